package com.zalneren.box.jtwo.entity;

/**
 * A document entry. type picks the icon in CheckFileAdapter: 1 ppt, 2 xls, 3 txt, 4 pdf, 5 exe,
 * anything else doc.
 */
public class DocumentModel {
    private int type;
    private String title;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
