/*
 * Opened through start with an entry id. initData queries the "today in history" detail endpoint
 * and fills the title and content views from the first result. RxLife.toMain delivers the answer
 * on the main thread and ties the subscription to this activity's lifecycle. A network error and
 * an empty result both end in the same toast.
 */
package com.zalneren.box.jtwo.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;
import com.zalneren.box.jtwo.base.BaseActivity;
import com.zalneren.box.jtwo.entity.DListRsp;
import com.zalneren.box.jtwo.entity.DSAHistoryModel;

import java.util.List;

import pac.jrtpdg.hhekh.R;
import rxhttp.wrapper.param.RxHttp;

/**
 * Fetches one "today in history" entry by its id and shows its title, summary and text.
 */
public class HistoryDetailActivity extends BaseActivity {
    private TextView tvTitle;
    private TextView tvContent;

    /**
     * Open the screen through this method so the "id" extra is set. initData sends it as the "id"
     * query parameter.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, HistoryDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_detail;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("历史上的今天");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
    }

    @Override
    protected void initData() {
        // Runs after initView in BaseActivity.onCreate, so tvTitle and tvContent are already found
        // before any response can arrive.
        RxHttp.get("http://api.juheapi.com/japi/tohdet?key=YOUR_API_KEY&v=1.0")
                .add("id", getIntent().getStringExtra("id"))
                .asClass(DListRsp.class)
                .to(RxLife.toMain(this))
                .subscribe(rsp -> onDetailLoaded(rsp), throwable -> onDetailError());
    }

    private void onDetailLoaded(DListRsp rsp) {
        List<DSAHistoryModel> result = rsp.getResult();
        // The API answers an unknown id with no result.
        if (result == null || result.isEmpty()) {
            onDetailError();
            return;
        }
        // Only the first entry is shown; any further entries are ignored.
        DSAHistoryModel model = result.get(0);
        tvTitle.setText(model.getTitle());
        // Shows the summary, then a blank line, then the full text.
        tvContent.setText(model.getDes() + "\n\n" + model.getContent());
    }

    /**
     * Leaves both views as they are. Nothing retries, so reopening the screen is the only way to
     * load again.
     */
    private void onDetailError() {
        Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
    }
}
