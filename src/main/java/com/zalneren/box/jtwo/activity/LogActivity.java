/*
 * Provides an editor for a record with a title, body text and optional image, saved through
 * LitePal. The type extra picks the mode: 0 builds a new RecordModel dated from the year, month
 * and day extras, and 1 loads the passed model and later updates its row by id. Picking an image
 * first asks for MANAGE_EXTERNAL_STORAGE and then runs a picker contract. The chosen path is kept
 * in imagePath until saveRecord writes it with the text fields. A banner ad is shown at the bottom
 * of the screen.
 */
package com.zalneren.box.jtwo.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.r;
import com.quexin.pickmedialib.s;
import com.zalneren.box.jtwo.ad.AdActivity;
import com.zalneren.box.jtwo.entity.RecordModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

import pac.jrtpdg.hhekh.R;

public class LogActivity extends AdActivity {
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.title)
    EditText et_title;
    @BindView(R.id.content)
    EditText et_content;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.time)
    TextView time;
    /**
     * 0 means creating a new record and 1 means editing the one passed in the model extra.
     */
    private int mode;
    private int year;
    private int month;
    private int day;
    private RecordModel record;
    private String titleText;
    private String contentText;
    private String imagePath;
    /**
     * This id is captured in edit mode so the update in saveRecord targets that row.
     */
    private long recordId;
    private ActivityResultLauncher<r> pickMediaLauncher;

    private void onBackClick(View v) {
        finish();
    }

    private void onSaveClick(View v) {
        saveRecord();
    }

    /**
     * Only type and model are put into the intent, so year, month and day are read back as 0
     * unless another caller adds them.
     */
    public static void start(Context context, RecordModel record, int mode) {
        Intent starter = new Intent(context, LogActivity.class);
        starter.putExtra("type", mode);
        starter.putExtra("model", record);
        context.startActivity(starter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_log;
    }

    @Override
    protected void initData() {

        topbar.setTitle("编写");
        topbar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
        topbar.addRightTextButton("保存",R.id.top_bar_right_image)
                .setOnClickListener(v -> onSaveClick(v));

        mode = getIntent().getIntExtra("type", 0);
        year = getIntent().getIntExtra("year", 0);
        month = getIntent().getIntExtra("month", 0);
        day = getIntent().getIntExtra("day", 0);
        // Edit mode requires a non-null model extra, because getId is called on it directly. The
        // existing image path is kept so a save without a new pick keeps the old image.
        if (mode == 1) {
            record = (RecordModel) getIntent().getSerializableExtra("model");
            recordId = record.getId();
            et_title.setText(record.getTitle());
            et_content.setText(record.getContent());
            imagePath = record.getImg();
            Glide.with(mContext).load(record.getImg()).into(img);
        }

        // 注册媒体选择器
        pickMediaLauncher = registerForActivityResult(new PickerMediaContract(), this::onMediaPicked);

        add.setOnClickListener(v -> onAddImageClick(v));

        // The label shows the current time when the screen opens, not the record's stored date.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd - HH:mm:ss");
        Date nowDate = new Date(System.currentTimeMillis());
        time.setText(formatter.format(nowDate));
        showBannerAd(bannerView, findViewById(R.id.bannerView2));
    }

    // 处理选择结果
    private void onMediaPicked(s result) {
        // Only a result that passes these checks replaces imagePath. Otherwise the previous path
        // and preview stay as they are.
        if (result.d() && result.b() == 1) {
            // 单选模式下直接取第一个
            imagePath = result.c().get(0).getPath();
            Glide.with(mContext).load(imagePath).into(img);
        }
    }

    /**
     * The picker request is sent only after the permission library reports back.
     */
    private void onAddImageClick(View v) {
        XXPermissions permissionRequest = XXPermissions.with(this);
        permissionRequest.permission("android.permission.MANAGE_EXTERNAL_STORAGE");
        permissionRequest.request(
                new OnPermissionCallback() {
                    // The picker opens only when all is true. Otherwise a toast says storage
                    // access was not granted.
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            r pickRequest = new r();
                            pickRequest.g();
                            pickRequest.h(1);
                            pickRequest.f(1);
                            pickMediaLauncher.launch(pickRequest);
                        } else {
                            Toast.makeText(LogActivity.this.mContext, "未授予访问存储权限，无法访问本地数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Saving is refused only when both fields are blank after trimming, so a title alone or body
     * text alone is enough.
     */
    private void saveRecord() {
        titleText = et_title.getText().toString();
        contentText = et_content.getText().toString();
        if (contentText.trim().isEmpty() && titleText.trim().isEmpty()) {
            showTip(topbar, "请输入内容！");
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM月");
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd");
        // New records get the date string year-month-day with no zero padding, so month 5 and day
        // 7 produce a value ending in "-5-7".
        if (mode == 0) {
            RecordModel recordModel = new RecordModel();
            recordModel.setImg(imagePath);
            recordModel.setDate(year + "-" + month + "-" + day);
            recordModel.setTitle(titleText);
            recordModel.setContent(contentText);
            recordModel.save();
        } else {
            // Edits rewrite only content, title and img on the row with recordId. The stored date
            // stays as it was.
            ContentValues values = new ContentValues();
            values.put("content", contentText);
            values.put("title", titleText);
            values.put("img", imagePath);
            LitePal.update(RecordModel.class, values, recordId);
        }
        finish();
    }
}
