/*
 * Read-only holder with no constructor arguments or setters, so every getter returns null until
 * something outside this class fills the fields reflectively.
 */
package com.zalneren.box.jtwo.entity;

/**
 * A log entry as LogAdapter and Tab2Adapter show it.
 */
public class LogModel {
    private String img;
    private String title;
    private String day;
    private String month;
    private String content;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }

    public String getContent() {
        return content;
    }
}
