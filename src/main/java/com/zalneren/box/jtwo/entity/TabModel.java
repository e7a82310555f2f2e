package com.zalneren.box.jtwo.entity;

/**
 * An image with a title, as Tab3Adapter shows it.
 */
public class TabModel {
    public String img;
    public String title;
}
