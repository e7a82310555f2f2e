/*
 * Main screen with a four-tab bar driving a non-swipeable pager of four fragments, plus a banner
 * ad. initView runs initTabs, then initFragments, then initAd. The tabs are added to the segment
 * before setupWithViewPager links it to the pager, and the false argument keeps those tabs instead
 * of building them from adapter titles. Tab i selects page i, so the tab order in initTabs must
 * match the fragment order in initFragments.
 */
package com.zalneren.box.jtwo;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.zalneren.box.jtwo.ad.AdActivity;
import com.zalneren.box.jtwo.ad.AdConfig;
import com.zalneren.box.jtwo.ad.BannerAdManager;
import com.zalneren.box.jtwo.base.BaseFragment;
import com.zalneren.box.jtwo.fragment.ImageFragment;
import com.zalneren.box.jtwo.fragment.JishiFragment;
import com.zalneren.box.jtwo.fragment.MineFragment;
import com.zalneren.box.jtwo.fragment.ZixunFragment;

import java.util.ArrayList;
import java.util.List;

import pac.jrtpdg.hhekh.R;

public class MainActivity extends AdActivity {
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    /**
     * The activity owns this list and hands it to FragmentTabAdapter by reference; the adapter
     * reads its size and items from it.
     */
    private ArrayList<BaseFragment> fragments;

    private void initFragments() {
        fragments = new ArrayList<BaseFragment>();
        // The add order fixes pages 0 to 3, matching the tabs added in initTabs.
        fragments.add(new JishiFragment());
        fragments.add(new ZixunFragment());
        fragments.add(new ImageFragment());
        fragments.add(new MineFragment());
        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments));
        // Swiping is turned off, so pages change only through tab taps.
        viewPager.setSwipeable(false);
        tabSegment.setupWithViewPager(viewPager, false);
    }

    /**
     * One builder is reused for all tabs; the shared settings at the top carry over, and each tab
     * only replaces its icons and title before build(this) builds it.
     */
    private void initTabs() {
        QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
        tabBuilder.setTypeface(null, Typeface.DEFAULT_BOLD);
        tabBuilder.setSelectedIconScale(1f);
        // Normal and selected text both use 9sp, so a label does not change size when its tab is
        // selected.
        tabBuilder.setTextSize(QMUIDisplayHelper.sp2px(this, 9), QMUIDisplayHelper.sp2px(this, 9));
        tabBuilder.setDynamicChangeIconColor(false);

        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        tabBuilder.setText("首页");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        tabSegment.addTab(tabBuilder.build(this));

        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        tabBuilder.setText("攻略");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        tabSegment.addTab(tabBuilder.build(this));

        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        tabBuilder.setText("壁纸");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        tabSegment.addTab(tabBuilder.build(this));

        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_sel));
        tabBuilder.setText("我的");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        tabSegment.addTab(tabBuilder.build(this));

        // Called once after all four addTab calls, so the segment shows the tabs it has collected.
        tabSegment.notifyDataChanged();
    }

    private void initAd() {
        // When ads are disabled, nothing is attached and no banner is requested.
        if (AdConfig.disabled) {
            return;
        }

        // For adType 2, the BannerAdManager singleton is attached to this activity and then
        // disabled, before the shared showBannerAd call below runs.
        if (AdConfig.adType == 2) {
            BannerAdManager manager = BannerAdManager.getInstance();
            manager.attach(this);
            manager.setEnabled(false);
        }

        // Both banner containers are passed. The second is looked up here because it has no bound
        // field.
        showBannerAd(bannerView, findViewById(R.id.bannerView2));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Sets the fade animations for the transition into this activity.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        // initTabs must run before initFragments, so the tabs already exist when
        // setupWithViewPager is called.
        initTabs();
        initFragments();
        initAd();
    }


    /**
     * Serves pages straight from the shared list. getItem returns the instance created in
     * initFragments rather than a new fragment, and the pager asks only for positions below
     * getCount.
     */
    private class FragmentTabAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public FragmentTabAdapter(@NonNull FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
