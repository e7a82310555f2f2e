/*
 * Event carrying a list of image paths and an int position. JishiFragment builds one from picker
 * results and posts it on EventBus.
 */
package com.zalneren.box.jtwo.entity;

import java.util.List;

public class UpdateImageEvent {
    private List<String> paths;
    private int pos;

    /**
     * With this constructor, pos keeps its default of 0.
     */
    public UpdateImageEvent(List<String> list) {
        // Keeps the caller's list reference, so later changes to that list show through getPaths.
        this.paths = list;
    }

    public UpdateImageEvent(List<String> list, int i) {
        this.paths = list;
        this.pos = i;
    }

    public List<String> getPaths() {
        return this.paths;
    }

    public int getPos() {
        return this.pos;
    }

    public void setPaths(List<String> list) {
        this.paths = list;
    }

    public void setPos(int i) {
        this.pos = i;
    }
}
