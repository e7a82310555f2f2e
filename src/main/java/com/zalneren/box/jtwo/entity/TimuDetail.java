/*
 * Persistable pair of content and answer strings, saved and loaded through LitePal by extending
 * LitePalSupport.
 */
package com.zalneren.box.jtwo.entity;

import org.litepal.crud.LitePalSupport;

public final class TimuDetail extends LitePalSupport {
    private String answer;
    private String content;

    public TimuDetail() {
        // Delegates with two empty strings, so a default-built instance has non-null fields. The
        // setters still accept null.
        this("", "");
    }

    public TimuDetail(String content, String answer) {
        this.content = content;
        this.answer = answer;
    }

    public final String getAnswer() {
        return this.answer;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setAnswer(String answer) {
        this.answer = answer;
    }

    public final void setContent(String content) {
        this.content = content;
    }
}
