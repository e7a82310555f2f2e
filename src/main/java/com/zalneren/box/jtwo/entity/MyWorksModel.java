/*
 * LitePal row holding one text: content is the only field the app sets, and id is filled in by
 * LitePal on save.
 */
package com.zalneren.box.jtwo.entity;

import org.litepal.crud.LitePalSupport;

/**
 * One saved speech-to-text result.
 */
public class MyWorksModel extends LitePalSupport {
    private long id;
    private String content;

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
