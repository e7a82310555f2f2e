// Stands in for the image preview library's entry point (obfuscated cc.shinichi.library.a), which
// no registry serves: a singleton that is given a context and an image and starts
// PreviewActivity, a full-screen view of that image.
package cc.shinichi.library;

import android.content.Context;
import android.content.Intent;

public class a {
    private static final a INSTANCE = new a();
    private Context context;
    private String image;

    public static a m() {
        return INSTANCE;
    }

    public a K(Context context) {
        this.context = context;
        return this;
    }

    /** The image: a path or URL as Glide loads it. */
    public a L(String image) {
        this.image = image;
        return this;
    }

    /** Preview options whose meaning the callers do not show; this preview has none and ignores them. */
    public a M(boolean enable) {
        return this;
    }

    public a N(boolean enable) {
        return this;
    }

    /** Starts the preview and lets go of the context. */
    public void O() {
        context.startActivity(new Intent(context, PreviewActivity.class).putExtra(PreviewActivity.EXTRA_IMAGE, image));
        context = null;
    }
}
