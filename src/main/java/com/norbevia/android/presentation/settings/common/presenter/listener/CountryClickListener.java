/*
 * Launches its target by class name rather than by a class reference, so the target is resolved
 * only at run time.
 */
package com.norbevia.android.presentation.settings.common.presenter.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norbevia.android.modules.settings.common.presenter.util.SettingsResultCode;

/**
 * The country row: opens the continent list, whose country change comes back under
 * COUNTRY_CHANGE_RESULT_CODE.
 */
public class CountryClickListener implements View.OnClickListener {

    private final Activity activity;

    public CountryClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The request code comes from SettingsResultCode, so the host activity's onActivityResult
        // must check for the same value to pick up the change.
        activity.startActivityForResult(new Intent().setClassName(activity,
                "com.norbevia.android.presentation.settings.continent.presenter.ContinentActivity"),
                SettingsResultCode.COUNTRY_CHANGE_RESULT_CODE.getCode());
    }
}
