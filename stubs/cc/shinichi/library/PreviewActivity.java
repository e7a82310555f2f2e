// Stands in for the image preview library's preview screen, which no registry serves: the image
// fitted into a black full-screen view, loaded with Glide.
package cc.shinichi.library;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class PreviewActivity extends Activity {
    static final String EXTRA_IMAGE = "image";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView view = new ImageView(this);
        view.setBackgroundColor(Color.BLACK);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(view);
        Glide.with(view).load(getIntent().getStringExtra(EXTRA_IMAGE)).into(view);
    }
}
