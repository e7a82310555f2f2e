// Stands in for the media picker library's media item (com.quexin.pickmedialib.MediaModel), which
// no registry serves: one picked or listed file with its display strings.
package com.quexin.pickmedialib;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MediaModel implements Serializable {
    private final String path;
    private final String name;
    private final String date;
    private final long duration;
    private final String size;
    private final String time;

    /**
     * @param dateMillis last change, shown as "yyyy-MM-dd HH:mm"
     * @param duration   length in ms (0 for images), also shown as "mm:ss"
     * @param sizeBytes  file size, shown as e.g. "1.2MB"
     */
    public MediaModel(String path, String name, long dateMillis, long duration, long sizeBytes) {
        this.path = path;
        this.name = name;
        this.date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(dateMillis));
        this.duration = duration;
        if (sizeBytes >= 1024 * 1024) {
            this.size = String.format(Locale.ROOT, "%.1fMB", sizeBytes / (1024f * 1024f));
        } else if (sizeBytes >= 1024) {
            this.size = String.format(Locale.ROOT, "%.1fKB", sizeBytes / 1024f);
        } else {
            this.size = sizeBytes + "B";
        }
        this.time = String.format(Locale.ROOT, "%02d:%02d", duration / 60000, duration / 1000 % 60);
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public long getDuration() {
        return duration;
    }

    public String getSize() {
        return size;
    }

    public String getTime() {
        return time;
    }
}
