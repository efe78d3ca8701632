/*
 * Treats Enter on the destination input as a submit: on key-down it copies the text into the model
 * and closes the destination screen, the same two helper calls in the same order as the submit
 * button.
 */
package com.norbevia.android.modules.search.destination.presenter.listener;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.norbevia.android.modules.search.destination.model.DestinationModel;
import com.norbevia.android.modules.search.destination.presenter.util.DestinationViewHelper;
import com.norbevia.android.modules.search.destination.view.DestinationView;

public class DestinationTextOnKeyListener implements View.OnKeyListener {

	private final Activity activity;
	private final DestinationModel model;
	private final DestinationView view;

	public DestinationTextOnKeyListener(Activity activity, DestinationModel model, DestinationView view) {
		this.activity = activity;
		this.model = model;
		this.view = view;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the key-down event is handled, so one Enter press, which also sends a key-up,
		// submits once.
		if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
			DestinationViewHelper.setupDestinationDataFromEditText(this.model, this.view);
			DestinationViewHelper.closeDestinationView(activity, this.view, this.model);
		}
		// Returning false leaves the event unconsumed, so the input still receives its default
		// Enter handling.
		return false;
	}
}
