package com.zalneren.box.jtwo.entity;

/**
 * One "today in history" entry, filled by Gson from {"_id": .., "title": .., "des": ..}.
 */
public class DSAHistoryModel {
    private String _id;
    private String title;
    private String des;

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }
}
