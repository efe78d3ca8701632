/*
 * Opens the sign-in screen from the reservation form, first marking the shared model as a
 * reservation login; without a network connection it shows the network settings dialog and leaves
 * the model untouched.
 */
package com.norbevia.android.modules.reservation.form.presenter.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norbevia.android.common.service.NetworkConnectionService;
import com.norbevia.android.presentation.authentication.model.signin.presenter.SignInActivity;
import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;
import com.norbevia.common.model.reservation.list.local.ReservationFormModel;

public class SignInButtonOnClickListner implements View.OnClickListener {
	

	/**
	 * Used both for the network check and to start the activity, instead of the clicked view's
	 * context.
	 */
	private Context context;
	private ReservationFormModel model;
	
	public SignInButtonOnClickListner(Context context, ReservationFormModel model) {
		this.context = context;
		this.model = model;
		}
	
	@Override
	public void onClick(View v) {

		if (NetworkConnectionService.checkNetworkConnection(context)) {
			// Set before the activity starts, on the model instance shared with the caller.
			model.setReservationLogin(true);
							
			context.startActivity(setupIntent(createIntent()));
		} else {
			DialogFactory.showNetworkSettingsAlertDialog(context);
		}
	}

	private Intent setupIntent(Intent intent) {
		intent.setClass(context, SignInActivity.class);
		return intent;
		
	}

	private Intent createIntent() {
		Intent intent = new Intent();
		return intent;
	}

	
	

}
