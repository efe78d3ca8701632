/*
 * Click listener that closes the given activity, first setting a result code when one was supplied
 * at construction.
 */
package com.norbevia.android.modules.common.presenter.listener;

import android.app.Activity;
import android.view.View;

public class CancelListener implements View.OnClickListener {

    private final Activity activity;
    private Integer resultCode;

    public CancelListener(Activity activity) {
        this.activity = activity;
    }

    public CancelListener(Activity activity, Integer resultCode) {
        this.activity = activity;
        this.resultCode = resultCode;
    }

    @Override
    public void onClick(View v) {
        // With the one-argument constructor resultCode stays null, so the activity's result is
        // left untouched before finish().
        if (resultCode != null) {
            activity.setResult(resultCode);
        }
        activity.finish();
    }

}
