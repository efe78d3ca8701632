/*
 * Handles the submit button: the typed destination text is copied into the model, then the
 * destination screen is closed, both through DestinationViewHelper. The copy runs first so the
 * model holds the latest input before the view is dismissed.
 */
package com.norbevia.android.modules.search.destination.presenter.listener;

import android.app.Activity;
import android.view.View;

import com.norbevia.android.modules.search.destination.model.DestinationModel;
import com.norbevia.android.modules.search.destination.presenter.util.DestinationViewHelper;
import com.norbevia.android.modules.search.destination.view.DestinationView;

public class DestinationSumbitButtonOnClickListener implements View.OnClickListener {

	private final Activity activity;
	private final DestinationModel model;
	private final DestinationView view;

	public DestinationSumbitButtonOnClickListener(Activity activity, DestinationModel model, DestinationView view) {
		this.activity = activity;
		this.model = model;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// Repeats the copy DestinationTextWatcher does on each change, so the model matches the
		// text at the moment of the tap.
		DestinationViewHelper.setupDestinationDataFromEditText(model, view);
		DestinationViewHelper.closeDestinationView(activity, view, model);
	}
}
