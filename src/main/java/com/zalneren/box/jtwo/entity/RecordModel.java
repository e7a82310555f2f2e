/*
 * LitePal row for one diary record; because it is Serializable, a record can also travel whole as
 * an Intent or Bundle extra, and MessageEvent hands it to EventBus subscribers.
 */
package com.zalneren.box.jtwo.entity;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * One diary record. date is "year-month-day" without zero padding, e.g. "2024-5-3".
 */
public class RecordModel extends LitePalSupport implements Serializable {
    /**
     * 0 until LitePal saves the row and fills in its id.
     */
    private long id;
    private String title;
    private String content;
    private String img;
    /**
     * Being unpadded text, dates do not sort by string order: "2024-10-1" comes before "2024-9-1".
     */
    private String date;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
