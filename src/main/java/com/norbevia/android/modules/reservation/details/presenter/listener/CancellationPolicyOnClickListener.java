/*
 * Opens the cancellation policy screen on click and passes the policy text, captured at
 * construction, as the "cancellationPolicy" extra.
 */
package com.norbevia.android.modules.reservation.details.presenter.listener;

import android.content.Intent;
import android.view.View;

import com.norbevia.android.modules.reservation.cancellationpolicy.presenter.CancellationPolicyActivity;

public class CancellationPolicyOnClickListener implements View.OnClickListener {

	private final String cancellationPolicy;

	public CancellationPolicyOnClickListener(String cancellationPolicy) {
		this.cancellationPolicy = cancellationPolicy;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("cancellationPolicy", cancellationPolicy);
		// The class is resolved against the application context, but the activity is started from
		// the view's own context. The extra key must match what the receiving activity reads.
		intent.setClass(view.getContext().getApplicationContext(), CancellationPolicyActivity.class);
		view.getContext().startActivity(intent);
	}

}
