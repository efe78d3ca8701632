/*
 * Handles clicks on both buttons of the number picker dialog. The set button passes the picker's
 * current index to the OnNumberSetListener, and any click closes the dialog.
 */
package com.norbevia.android.modules.common.numberpicker.listener;

import android.view.View;

import com.norbevia.android.modules.common.numberpicker.NumberPickerDialog;
import com.norbevia.android.modules.common.numberpicker.view.NumberPickerDialogView;

public class NumberPickerDialogListener implements View.OnClickListener {

	private final NumberPickerDialog dialog;
	private final NumberPickerDialogView view;
	private final OnNumberSetListener listener;

	public NumberPickerDialogListener(NumberPickerDialog dialog, NumberPickerDialogView view,
									  OnNumberSetListener listener) {
		this.dialog = dialog;
		this.view = view;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Compared by reference, so the cancel button or any other view skips the callback and
		// only dismisses.
		if (v == view.getBtnSet()) {		
			// The value sent is the index into the displayed strings, not their text, and the
			// listener has to be non-null when set is pressed.
			listener.onNumberSet(view.getNumberPicker().getCurrent());
		}
		
		dialog.dismiss();
	}
}
