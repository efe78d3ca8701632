/*
 * Uses startActivity rather than startActivityForResult, so nothing is returned to this activity
 * when the user comes back.
 */
package com.norbevia.android.presentation.settings.common.presenter.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * The currency row: opens the currency list.
 */
public class CurrencyClickListener implements View.OnClickListener {

    private final Activity activity;

    public CurrencyClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent().setClassName(activity,
                "com.norbevia.android.presentation.settings.currency.CurrencyActivity"));
    }
}
