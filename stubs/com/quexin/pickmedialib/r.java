// Stands in for the media picker library's request (obfuscated com.quexin.pickmedialib.r), which
// no registry serves: what to list, how many may be picked, and a code the result echoes.
package com.quexin.pickmedialib;

import android.net.Uri;
import android.provider.MediaStore;

public class r {
    Uri collection;
    int requestCode;
    int maxCount = 1;

    /** Pick images. */
    public r g() {
        collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        return this;
    }

    /** The code that the result's b() gives back. */
    public r h(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /** At most this many items may be picked (1 unless set). */
    public r f(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }
}
