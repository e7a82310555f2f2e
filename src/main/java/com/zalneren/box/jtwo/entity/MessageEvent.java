package com.zalneren.box.jtwo.entity;

/**
 * EventBus message. type names the action (e.g. "recordDelete") and recordModel the record it
 * concerns. The three flags are read by Main2Fragment; no sender sets them, so they stay false.
 */
public class MessageEvent {
    private String type;
    private RecordModel recordModel;
    private boolean refreshMain2;
    private boolean hasPermissions;
    private boolean soundRecordTurn;

    public MessageEvent(String type, RecordModel recordModel) {
        this.type = type;
        this.recordModel = recordModel;
    }

    public String getType() {
        return type;
    }

    public RecordModel getRecordModel() {
        return recordModel;
    }

    public boolean isRefreshMain2() {
        return refreshMain2;
    }

    public boolean isHasPermissions() {
        return hasPermissions;
    }

    public boolean isSoundRecordTurn() {
        return soundRecordTurn;
    }
}
