/*
 * Dialog that collects one AccountModel of a fixed type and saves it. A slot tap goes to the
 * host's ImgListener, and the pick's result returns over EventBus, which reaches this dialog only
 * while it is registered, between onStart and onStop. Save requires a name, writes the row through
 * LitePal, posts UpdateEvent so lists reload, and then closes.
 */
package com.zalneren.box.jtwo.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zalneren.box.jtwo.entity.AccountModel;
import com.zalneren.box.jtwo.entity.UpdateEvent;
import com.zalneren.box.jtwo.entity.UpdateImageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pac.jrtpdg.hhekh.R;

/**
 * Adds one AccountModel of the given type. Tapping image slot 1 to 3 calls the ImgListener with
 * that slot; the picked paths come back as an UpdateImageEvent whose pos is the slot.
 */
public class DialogAdd extends Dialog {
    private final String type;
    /**
     * Picked path per slot, at index 0 to 2 for slots 1 to 3; an unpicked slot stays null and is
     * saved as null.
     */
    private final String[] imgs = new String[3];
    private final ImageView[] imgViews = new ImageView[3];
    private EditText name;
    private EditText count;
    private EditText total;
    private EditText buyTime;
    private EditText passTime;
    private EditText expireTime;
    private ImgListener mImgListener;

    public interface ImgListener {
        void onClick(int index);
    }

    public DialogAdd(Context context, String type) {
        super(context);
        this.type = type;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_add);
        name = findViewById(R.id.et_name);
        count = findViewById(R.id.et_count);
        total = findViewById(R.id.et_total);
        buyTime = findViewById(R.id.et_buy_time);
        passTime = findViewById(R.id.et_pass_time);
        expireTime = findViewById(R.id.et_expire_time);
        imgViews[0] = findViewById(R.id.iv_img1);
        imgViews[1] = findViewById(R.id.iv_img2);
        imgViews[2] = findViewById(R.id.iv_img3);
        for (int i = 0; i < imgViews.length; i++) {
            // A fresh variable in each pass keeps each lambda's slot number fixed, because the
            // changing loop variable cannot be captured.
            int slot = i + 1;
            // setmImgListener must have been called before any slot is tapped; otherwise this
            // dereferences null.
            imgViews[i].setOnClickListener(v -> mImgListener.onClick(slot));
        }
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
    }

    /**
     * Returns this so the call can be chained straight after the constructor.
     */
    public DialogAdd setmImgListener(ImgListener listener) {
        mImgListener = listener;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so a dialog that is no longer
        // shown stops receiving pick events and is no longer held by the bus.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * The first picked path goes into the slot the pick was made for.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImagePicked(UpdateImageEvent event) {
        // pos 2, for example, maps to index 1 and the middle image view.
        int index = event.getPos() - 1;
        imgs[index] = event.getPaths().get(0);
        Glide.with(getContext()).load(imgs[index]).into(imgViews[index]);
    }

    private void save() {
        // Only the name is required; the check trims it, yet the stored name keeps its spaces, and
        // the other fields may be empty.
        if (name.getText().toString().trim().isEmpty()) {
            Toast.makeText(getContext(), "请输入名称", Toast.LENGTH_SHORT).show();
            return;
        }
        AccountModel model = new AccountModel();
        model.setType(type);
        model.setName(name.getText().toString());
        model.setCount(count.getText().toString());
        model.setTotal(total.getText().toString());
        model.setBuyTime(buyTime.getText().toString());
        model.setPassTime(passTime.getText().toString());
        model.setExpireTime(expireTime.getText().toString());
        model.setImg1(imgs[0]);
        model.setImg2(imgs[1]);
        model.setImg3(imgs[2]);
        model.save();
        // Posted after save so that subscribers which reload find the new row.
        EventBus.getDefault().post(new UpdateEvent());
        dismiss();
    }
}
