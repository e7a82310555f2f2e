// Stands in for the media picker library's result (obfuscated com.quexin.pickmedialib.s), which
// no registry serves.
package com.quexin.pickmedialib;

import java.util.ArrayList;

public class s {
    private final boolean success;
    private final ArrayList<MediaModel> media;
    private final int requestCode;

    s(boolean success, ArrayList<MediaModel> media, int requestCode) {
        this.success = success;
        this.media = media;
        this.requestCode = requestCode;
    }

    /** True when the user confirmed a pick. */
    public boolean d() {
        return success;
    }

    /** The picked items, in the order they were picked. */
    public ArrayList<MediaModel> c() {
        return media;
    }

    /** The request's code (r.h). */
    public int b() {
        return requestCode;
    }
}
