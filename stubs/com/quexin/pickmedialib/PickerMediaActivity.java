// Stands in for the media picker library's picker screen, which no registry serves: a grid of the
// MediaStore entries of the asked collection, newest first; a tap picks or unpicks one (up to the
// maximum, picked ones framed in blue), and the button on top returns the picked ones.
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PickerMediaActivity extends Activity {
    static final String EXTRA_COLLECTION = "collection";
    static final String EXTRA_MAX_COUNT = "maxCount";
    static final String EXTRA_MEDIA = "media";
    private static final int COLUMNS = 4;

    private final ArrayList<MediaModel> media = new ArrayList<>();
    private final ArrayList<MediaModel> picked = new ArrayList<>();
    private int maxCount;
    private Button confirm;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 1);
        load(getIntent().getParcelableExtra(EXTRA_COLLECTION));

        confirm = new Button(this);
        confirm.setOnClickListener(v -> {
            if (!picked.isEmpty()) {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_MEDIA, picked));
            }
            finish();
        });
        adapter = new GridAdapter();
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        grid.setAdapter(adapter);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(confirm, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateConfirm();
    }

    private void load(Uri collection) {
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.SIZE};
        try (Cursor cursor = getContentResolver().query(collection, projection, null, null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                media.add(new MediaModel(cursor.getString(0), cursor.getString(1), cursor.getLong(2) * 1000, 0, cursor.getLong(3)));
            }
        }
    }

    private void toggle(MediaModel model) {
        if (!picked.remove(model)) {
            if (picked.size() >= maxCount) {
                return;
            }
            picked.add(model);
        }
        adapter.notifyDataSetChanged();
        updateConfirm();
    }

    private void updateConfirm() {
        confirm.setText("确定 (" + picked.size() + "/" + maxCount + ")");
    }

    private class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDisplayMetrics().widthPixels / COLUMNS));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setPadding(8, 8, 8, 8);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MediaModel model = media.get(position);
            ImageView view = (ImageView) holder.itemView;
            view.setBackgroundColor(picked.contains(model) ? 0xFF1E88E5 : 0);
            view.setOnClickListener(v -> toggle(model));
            Glide.with(view).load(model.getPath()).into(view);
        }

        @Override
        public int getItemCount() {
            return media.size();
        }
    }
}
