/*
 * Shows a modal dialog in which the user picks one entry from an array of display strings, and
 * reports the index of that entry. Builder collects a title, the strings, a starting index and a
 * callback, and create copies them into a new dialog. onCreate inflates the layout and wraps its
 * views in NumberPickerDialogView. It then sets the picker's range and starting index, and gives
 * both buttons one shared NumberPickerDialogListener, which reports the chosen index and closes
 * the dialog.
 */
package com.norbevia.android.modules.common.numberpicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.numberpicker.listener.NumberPickerDialogListener;
import com.norbevia.android.modules.common.numberpicker.listener.OnNumberSetListener;
import com.norbevia.android.modules.common.numberpicker.view.NumberPickerDialogView;

public class NumberPickerDialog extends Dialog {

	public static class Builder {
		private String title;
		private String[] displayedValues;
		private int initialValueIndex;
		private OnNumberSetListener listener;

		/**
		 * Builder fields are read when create runs, so setters called afterwards do not change a
		 * dialog already created.
		 */
		public NumberPickerDialog create(Context context) {
			NumberPickerDialog dialog = new NumberPickerDialog(context);
			dialog.title = title;
			dialog.displayedValues = displayedValues;
			dialog.initialValueIndex = initialValueIndex;
			dialog.listener = listener;
			return dialog;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setDisplayedValues(String[] displayedValues) {
			this.displayedValues = displayedValues;
		}

		public void setInitialValueIndex(int initialValueIndex) {
			this.initialValueIndex = initialValueIndex;
		}

		public void setListener(OnNumberSetListener listener) {
			this.listener = listener;
		}
	}

	private String title;
	private String[] displayedValues;
	private int initialValueIndex;
	private OnNumberSetListener listener;
	private NumberPickerDialogView view;

	public NumberPickerDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to come before setContentView, or Android throws, and the icon
		// drawable can only be set once the feature is requested.
		this.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		this.setContentView(R.layout.common_number_picker_dialog);
		this.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, android.R.drawable.ic_menu_more);

		// Has to follow setContentView, because NumberPickerDialogView looks its widgets up in the
		// inflated layout.
		view = new NumberPickerDialogView(this);
		setTitle(title);

		// The picker holds indices, not strings: three displayed values give the range 0 to 2.
		// displayedValues has to be set on the builder, or this line throws a
		// NullPointerException.
		view.getNumberPicker().setRange(0, displayedValues.length - 1, displayedValues);
		view.getNumberPicker().setCurrentIncludingRangeValidation(initialValueIndex);

		// One listener serves both buttons and tells them apart by reference.
		NumberPickerDialogListener buttonListener = new NumberPickerDialogListener(this, view, listener);
		view.getBtnSet().setOnClickListener(buttonListener);
		view.getBtnCancel().setOnClickListener(buttonListener);
	}
}
