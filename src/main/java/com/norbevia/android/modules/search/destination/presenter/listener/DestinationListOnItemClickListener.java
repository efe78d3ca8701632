/*
 * Handles a tap on the destination list. Only rows holding a SimpleDestinationListItem are acted
 * on: the name is copied into the view's input field, then DestinationViewHelper closes the
 * destination screen with the activity, view and model given at construction. Taps on any other
 * entry, such as separators, do nothing.
 */
package com.norbevia.android.modules.search.destination.presenter.listener;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.norbevia.android.modules.search.destination.model.DestinationListItem;
import com.norbevia.android.modules.search.destination.model.DestinationModel;
import com.norbevia.android.modules.search.destination.model.SimpleDestinationListItem;
import com.norbevia.android.modules.search.destination.presenter.util.DestinationViewHelper;
import com.norbevia.android.modules.search.destination.view.DestinationView;

public class DestinationListOnItemClickListener implements AdapterView.OnItemClickListener {

	private final Activity activity;
	private final DestinationModel model;
	/**
	 * This field shares its name with the view parameter of onItemClick, which is why the method
	 * uses this.view.
	 */
	private final DestinationView view;

	public DestinationListOnItemClickListener(Activity activity, DestinationModel model, DestinationView view) {
		this.activity = activity;
		this.model = model;
		this.view = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads the entry through the AdapterView, so it follows whichever adapter is attached at
		// the time of the tap.
		DestinationListItem destinationListItem = (DestinationListItem) parent.getItemAtPosition(position);
		if (destinationListItem instanceof SimpleDestinationListItem) {
			// The input is filled before the screen is closed, so the closing helper receives a
			// view already holding the chosen name.
			this.view.getInput().setText(((SimpleDestinationListItem) destinationListItem).getName());
			DestinationViewHelper.closeDestinationView(activity, this.view, this.model);
		}
	}
}
