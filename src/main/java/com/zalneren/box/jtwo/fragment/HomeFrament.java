package com.zalneren.box.jtwo.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.zalneren.box.jtwo.activity.AccountActivity;
import com.zalneren.box.jtwo.ad.AdFragment;

import pac.jrtpdg.hhekh.R;

/**
 * A category tap only stores the type and shows an ad. The screen change waits until
 * onFragmentReady runs.
 */
public class HomeFrament extends AdFragment {
    @BindView(R.id.clothes)
    QMUIAlphaImageButton clothes;
    private String selectedType;

    @Override // com.zalneren.box.jtwo.base.BaseFragment
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onFragmentReady() {
        // Opens AccountActivity with the last tapped category as the "type" extra. The type is
        // then cleared, so a later onFragmentReady without a new tap opens nothing.
        this.clothes.post(new Runnable() {
            public void run() {
                if (HomeFrament.this.selectedType != null) {
                    Intent intent = new Intent(HomeFrament.this.mContext, AccountActivity.class);
                    intent.putExtra("type", HomeFrament.this.selectedType);
                    HomeFrament.this.startActivity(intent);
                }
                HomeFrament.this.selectedType = null;
            }
        });
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.book:
                this.selectedType = "书籍";
                break;
            case R.id.clothes:
                this.selectedType = "衣服";
                break;
            case R.id.cosmetics:
                this.selectedType = "化妆品";
                break;
            case R.id.food:
                this.selectedType = "食品";
                break;
            default:
                break;
        }
        // Runs for every click, including ids that leave selectedType unchanged.
        showInterstitialAd();
    }
}
