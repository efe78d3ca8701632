/*
 * Starts the continent selection screen for a result when the button is clicked. It tags the
 * request with the country-change code so the calling activity can recognise the reply.
 */
package com.norbevia.android.modules.settings.common.presenter.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norbevia.android.modules.settings.common.presenter.util.SettingsResultCode;
import com.norbevia.android.presentation.settings.continent.presenter.ContinentActivity;

public class YourCountryButtonOnClickListener implements View.OnClickListener {
    private final Context context;

    /**
     * The context must be an Activity, because onClick casts it to start the screen for a result.
     */
    public YourCountryButtonOnClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ((Activity) context).startActivityForResult(setupIntent(createIntent()), SettingsResultCode.COUNTRY_CHANGE_RESULT_CODE.getCode());
    }

    private Intent setupIntent(Intent intent) {
        // The application context only names the target class; the launch itself goes through the
        // Activity.
        intent.setClass(context.getApplicationContext(), ContinentActivity.class);
        return intent;
    }

    private Intent createIntent() {
        Intent intent = new Intent();
        return intent;
    }
}
