/*
 * Runs a focus countdown: the display shows the chosen number of minutes, the button starts or
 * abandons a countdown, and a random line from an asset file appears as a tip. The button and the
 * settings icon each only record a code in pendingAction and show an interstitial, and
 * onFragmentReady then acts on that code. startFocus and stopFocus change the button's label,
 * colour and background together, and onFragmentReady reads that label to decide between starting
 * and offering to stop.
 */
package com.zalneren.box.jtwo.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.zalneren.box.jtwo.activity.SettingActivity;
import com.zalneren.box.jtwo.ad.AdFragment;
import com.zalneren.box.jtwo.util.TextAssetReader;
import com.zalneren.box.jtwo.view.TimeDownCount;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import pac.jrtpdg.hhekh.R;

public class Tab3Frament extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tomatoView)
    TextView tomatoView;
    @BindView(androidx.media.R.id.title)
    TextView title;
    @BindView(R.id.cancel)
    Button btnCancel;

    /**
     * Starts as a fresh Timer, so stopFocus can cancel it even before any countdown has run;
     * startFocus replaces it and stopFocus sets it to null.
     */
    private Timer timer = new Timer();
    private TimerTask tickTask;
    private Handler handler;
    private TimeDownCount countDownTimer;
    private int pendingAction = -1; // -1无动作，1开始/放弃按钮，10设置
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }
    /**
     * Length of one countdown in minutes; only the duration dialog changes it, and it is used for
     * the display text and read by startFocus when a countdown begins.
     */
    private int minutes = 60;

    @Override
    public void onStop() {
        super.onStop();
        // Stopping here cancels the countdown and the tick timer when the fragment stops, and
        // resets the display and the button.
        stopFocus();
    }

    @Override
    protected void initView() {
        topBar.setTitle("番茄钟");
        topBar.addLeftTextButton("时间设置", R.id.top_bar_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDurationDialog();
            }
        });
        tomatoView.setText(String.valueOf(minutes)+":00");
        topBar.addRightImageButton(R.mipmap.ic_mine, R.id.top_bar_right_image).setOnClickListener(this::onSettingsClick);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = 1;
                showInterstitialAd();
            }
        });
        ArrayList<String> tips = TextAssetReader.readLines("rensheng.txt");
        // nextInt needs a positive bound, so rensheng.txt must yield at least one line; the index
        // then falls in 0 to size minus one.
        int num =new Random().nextInt(tips.size());
        String tip = tips.get(num);
        title.setText(tip);
    }

    private void onSettingsClick(View view) {
        pendingAction = 10;
        showInterstitialAd();



    }

    private void showDurationDialog() {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getContext());
        builder.setTitle("请设置时间");
        builder.setPlaceholder("输入时长(分钟)");
        // Any text can be typed. Non-numbers are rejected by parseInt below.
        builder.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        });
        builder.addAction("确定", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                String inputText = builder.getEditText().getText().toString();
                if (!TextUtils.isEmpty(inputText)) {
                    try {
                        int value = Integer.parseInt(inputText);
                        // A count below one minute is refused like any text that is not a number.
                        if (value <= 0) {
                            throw new NumberFormatException(inputText);
                        }
                        minutes = value;
                        tomatoView.setText(String.valueOf(minutes)+":00");
                        Log.d("TAG", "onClick: "+minutes);
                        // pendingAction is not set here, so if it still holds -1, the next
                        // onFragmentReady only resets it.
                        showInterstitialAd();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), "请输入数字", Toast.LENGTH_SHORT).show();
                        // Returning before dismiss keeps the dialog open so the user can correct
                        // the entry, whereas the empty-text branch below closes the dialog after
                        // its toast.
                        return;
                    }
                } else {
                    Toast.makeText(getContext(), "请输入数字", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        QMUIDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onFragmentReady() {
        super.onFragmentReady();
        topBar.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread after the current callback. pendingAction goes back to
                // -1 afterwards whatever the code was, so each click triggers its action once.
                if (pendingAction != -1) {
                    switch (pendingAction) {
                        case 1:
                            // The label is the running state: startFocus sets 放弃 and stopFocus
                            // sets 开始关注. So this asks for confirmation before stopping a running
                            // countdown, and otherwise starts a new one.
                            if (btnCancel.getText().toString().equals("放弃")) {
                                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getContext());
                                builder.setMessage("提示");
                                builder.setTitle("结束关注吗?");
                                builder.addAction("结束", new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        stopFocus();
                                        dialog.dismiss();
                                    }
                                });
                                builder.addAction("继续计时", new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.show();
                            } else {
                                startFocus();
                            }
                            break;
                        case 10:
                            startActivity(new Intent(getContext(), SettingActivity.class));
                            break;
                    }
                }
                pendingAction = -1;
            }
        });
    }
    private void startFocus() {
        // Start the focus logic
        btnCancel.setText("放弃");
        btnCancel.setTextColor(Color.parseColor("#9A9A9A"));
        btnCancel.setBackgroundResource(R.drawable.bg_c_pause);
        // A new Timer is made on each start, because stopFocus cancels the previous one and a
        // cancelled Timer cannot schedule tasks.
        timer = new Timer();
        // Converts minutes to milliseconds with 1000 ms ticks, e.g. 25 minutes gives 1,500,000 ms.
        countDownTimer = new TimeDownCount(minutes * 60000L, 1000) {

            @Override
            public void onFinish() {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getContext());
                builder.setMessage("提示");
                builder.setTitle("恭喜您，专注成功");
                // Back and outside taps cannot close this dialog, so the only way out is 确认, which
                // also resets the display and the button through stopFocus.
                builder.setCancelable(false);
                builder.setCanceledOnTouchOutside(false);
                builder.addAction("确认", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        stopFocus();

                    }
                });
                builder.show();
            }
        };
        handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
            }
        };
        tickTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        };
        countDownTimer.setClockShow(tomatoView);
        countDownTimer.start();
        // The tick task first runs 2000 ms after start and then every 1000 ms on the Timer's
        // background thread, separately from the countdown.
        timer.schedule(tickTask, 2000, 1000);

    }
    private void stopFocus() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // timer is null after an earlier stop, so a repeated call, such as onStop after the finish
        // dialog, skips this cancel.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Resets the display to the full duration whatever time was left, e.g. 60:00 for the
        // default.
        tomatoView.setText(String.valueOf(minutes)+":00");
        btnCancel.setText("开始关注");
        btnCancel.setTextColor(Color.parseColor("#FFFFFF"));
        btnCancel.setBackgroundResource(R.drawable.bg_c_start);
    }

}
