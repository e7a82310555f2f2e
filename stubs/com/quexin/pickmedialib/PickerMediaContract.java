// Stands in for the media picker library's activity-result contract, which no registry serves:
// starts PickerMediaActivity for the request and turns its answer into an s.
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;

public class PickerMediaContract extends ActivityResultContract<r, s> {
    private int requestCode;

    @Override
    public Intent createIntent(Context context, r input) {
        requestCode = input.requestCode;
        return new Intent(context, PickerMediaActivity.class)
                .putExtra(PickerMediaActivity.EXTRA_COLLECTION, input.collection)
                .putExtra(PickerMediaActivity.EXTRA_MAX_COUNT, input.maxCount);
    }

    @SuppressWarnings("unchecked")
    @Override
    public s parseResult(int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return new s(false, new ArrayList<>(), requestCode);
        }
        return new s(true, (ArrayList<MediaModel>) intent.getSerializableExtra(PickerMediaActivity.EXTRA_MEDIA), requestCode);
    }
}
