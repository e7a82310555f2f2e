/*
 * Shows the saved MyWorksModel rows in a vertical list, highest id first, with an empty-state
 * image when there are none. Tapping a row opens DistinguishActivity with type 2 and that row's
 * content. The list is loaded once in initData and is not reloaded afterwards, and a banner ad is
 * shown below it.
 */
package com.zalneren.box.jtwo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zalneren.box.jtwo.ad.AdActivity;
import com.zalneren.box.jtwo.adapter.MyWorksAdapter;
import com.zalneren.box.jtwo.entity.MyWorksModel;

import java.util.List;

import org.litepal.LitePal;

import pac.jrtpdg.hhekh.R;

public class MyWorksActivity extends AdActivity {
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.empty_view)
    ImageView empty_view;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    private MyWorksAdapter adapter;
    /**
     * This same list instance is handed to the adapter, so changes made to it show up in the
     * adapter's data.
     */
    public List<MyWorksModel> works;

    private void onBackClick(View v) {
        finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_myworks;
    }

    @Override
    protected void initData() {

        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
        topBar.setTitle("我的作品");

        // Ordering by id descending puts the row with the highest id at the top.
        works = LitePal.order("id desc").find(MyWorksModel.class);
        // This must run after works is assigned, because it reads the list's size.
        updateEmptyView();

        list1.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MyWorksAdapter(works);
        list1.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The item comes from the activity's own adapter field, not from the callback's
                // adapter parameter.
                MyWorksModel model = MyWorksActivity.this.adapter.getItem(position);
                Intent intent = new Intent(MyWorksActivity.this.mContext, DistinguishActivity.class);
                // Type 2 together with the stored content tells DistinguishActivity what to show.
                // No other extras are passed.
                intent.putExtra("type", 2);
                intent.putExtra("content", model.getContent());
                startActivity(intent);
            }
        });

        showBannerAd(bannerView, findViewById(R.id.bannerView2));
    }

    private void updateEmptyView() {
        if (works.size() > 0) {
            empty_view.setVisibility(View.GONE);
        } else {
            empty_view.setVisibility(View.VISIBLE);
        }
    }
}
