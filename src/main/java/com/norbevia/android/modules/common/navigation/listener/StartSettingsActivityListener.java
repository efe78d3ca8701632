/*
 * Opens SettingsActivity for a result from the activity given at construction, using the
 * COUNTRY_CHANGE_RESULT_CODE code as the request code. That activity's onActivityResult receives
 * the outcome.
 */
package com.norbevia.android.modules.common.navigation.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norbevia.android.presentation.settings.common.presenter.SettingsActivity;
import com.norbevia.android.modules.settings.common.presenter.util.SettingsResultCode;

public class StartSettingsActivityListener implements View.OnClickListener {

	private final Activity parentActivity;
	public StartSettingsActivityListener(Activity parentActivity) {
		super();
		this.parentActivity = parentActivity;
	}
	
	@Override
	public void onClick(View v) {
		 // There is no network check here, and the stored activity, not the clicked view's
		 // context, starts the screen so the result returns to it.
		 parentActivity.startActivityForResult(createIntent(), SettingsResultCode.COUNTRY_CHANGE_RESULT_CODE.getCode());
	}
	
    private Intent createIntent() {
        Intent intent = new Intent();
        intent.setClass(parentActivity.getApplicationContext(), SettingsActivity.class);
        return intent;
    }
}
