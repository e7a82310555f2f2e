package com.zalneren.box.jtwo.entity;

/**
 * One "today in history" entry, filled by Gson from {"_id": .., "title": .., "des": .., "content": ..};
 * content, the full text, is what the detail request returns.
 */
public class DSAHistoryModel {
    private String _id;
    private String title;
    private String des;
    private String content;

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getContent() {
        return content;
    }
}
