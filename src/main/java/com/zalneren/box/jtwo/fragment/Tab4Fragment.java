/*
 * Shows today's date and a horizontal list of history entries for today's month and day, fetched
 * over HTTP with RxHttp. Tapping an entry stores it, and tapping the settings icon stores code 10;
 * each then shows an interstitial. onFragmentReady opens either the entry's detail screen or
 * SettingActivity, then clears both. The fetch starts in initView; on success its result replaces
 * the adapter's data, and on failure a tip is shown.
 */
package com.zalneren.box.jtwo.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;
import com.zalneren.box.jtwo.activity.HistoryDetailActivity;
import com.zalneren.box.jtwo.activity.SettingActivity;
import com.zalneren.box.jtwo.ad.AdFragment;
import com.zalneren.box.jtwo.adapter.HistoryAdapter;
import com.zalneren.box.jtwo.entity.DListRsp;
import com.zalneren.box.jtwo.entity.DSAHistoryModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import pac.jrtpdg.hhekh.R;
import rxhttp.wrapper.param.RxHttp;

public class Tab4Fragment extends AdFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.year)
    TextView year;
    @BindView(R.id.month_d)
    TextView month_d;
    @BindView(R.id.day_d)
    TextView day_d;
    private DSAHistoryModel selectedItem;
    private int pendingAction = -1;
    private HistoryAdapter historyAdapter;
    private List<DSAHistoryModel> historyList = new ArrayList<>();
    @BindView(R.id.list)
    RecyclerView list;
    private String yearText;
    private String monthText;
    private String dayText;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initView() {
        topBar.setTitle("历史上的今天");
        topBar.addRightImageButton(R.mipmap.ic_mine, R.id.top_bar_right_image).setOnClickListener(this::onSettingsClick);
        historyAdapter = new HistoryAdapter(historyList);
        historyAdapter.setOnItemClickListener((adapter, view, position) -> onHistoryItemClick(adapter, view, position));
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        list.setAdapter(historyAdapter);
        fetchHistory();
        // The three formats give the year, the two-digit month followed by 月, and the two-digit
        // day, e.g. month 3 shows as 03月 and day 5 as 05. format receives the current time as a
        // Long.
        SimpleDateFormat yearsdf = new SimpleDateFormat("yyyy");
        SimpleDateFormat monthsdf = new SimpleDateFormat("MM月", Locale.CHINESE);
        SimpleDateFormat daysdf = new SimpleDateFormat("dd");
         yearText = yearsdf.format(System.currentTimeMillis());
        monthText = monthsdf.format(System.currentTimeMillis());
        dayText = daysdf.format(System.currentTimeMillis());

        year.setText(yearText);
        month_d.setText(monthText);
        day_d.setText(dayText);


    }

    private void onSettingsClick(View view) {
        pendingAction = 10;
        showInterstitialAd();
    }
    private void onHistoryItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedItem = historyAdapter.getItem(position);
        showInterstitialAd();

    }



    private void onHistoryLoaded(DListRsp rsp) {
        // setList replaces the adapter's items with the response's result list, so each successful
        // fetch shows only that response.
        historyAdapter.setList(rsp.getResult());
    }

    private void onHistoryError(Throwable throwable) {
        showTip(list, "获取数据失败");
    }

    private void fetchHistory() {
        String url = "http://api.juheapi.com/japi/toh?key=YOUR_API_KEY&v=1.0";


        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 gives the calendar month, e.g. March is 2 and
        // is sent as 3.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        RxHttp.get(url)
                .add("month", currentMonth)
                .add("day", currentDay)
                .asClass(DListRsp.class)
                .to(RxLife.toMain(this))
                .subscribe(rsp -> onHistoryLoaded(rsp), throwable -> onHistoryError(throwable));
    }
    @Override
    protected void onFragmentReady() {
        topBar.post(new Runnable() {
            @Override
            public void run() {
                // A stored entry takes priority: if both an entry and code 10 are pending, only
                // the detail screen opens, and both are cleared below.
                if (selectedItem != null) {
                    HistoryDetailActivity.start(getActivity(),selectedItem.get_id());

                }else if (pendingAction == 10) {
                    startActivity(new Intent(getContext(), SettingActivity.class));
                }
                selectedItem = null;
                pendingAction = -1;
            }
        });
    }
}
