package com.zalneren.box.jtwo.entity;

/**
 * One wallpaper: img is the image shown in the grid, content the image the preview opens.
 */
public class DataModel {
    public String img;
    public String content;
}
