/*
 * A feedback form. submit checks the typed text and shows a toast, and closes the screen only when
 * the text is not blank.
 */
package com.zalneren.box.jtwo.activity;

import android.widget.EditText;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zalneren.box.jtwo.base.BaseActivity;

import pac.jrtpdg.hhekh.R;

/**
 * Feedback form with one content field; blank input is refused, anything else closes the screen.
 */
public class FeedbackActivity extends BaseActivity {
    private EditText etContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("意见反馈");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        etContent = findViewById(R.id.etContent);
        findViewById(R.id.btnSubmit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // trim makes input of only whitespace count as empty. For example, "   " gets the 未输入内容
        // toast and the screen stays open.
        if (etContent.getText().toString().trim().isEmpty()) {
            Toast.makeText(mContext, "未输入内容", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "提交成功，感谢您的反馈", Toast.LENGTH_SHORT).show();
            // The typed text is not read anywhere beyond the check above.
            finish();
        }
    }
}
