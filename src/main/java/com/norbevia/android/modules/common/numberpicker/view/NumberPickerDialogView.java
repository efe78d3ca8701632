package com.norbevia.android.modules.common.numberpicker.view;

import android.app.Dialog;
import android.widget.Button;

import com.norbevia.android.R;
import com.norbevia.android.common.widget.HCOMNumberPicker;

/**
 * Looks up the picker and the two buttons in a dialog's content once, at construction, and exposes
 * them through getters. The dialog and its click listener therefore compare and read the same
 * widget references.
 */
public class NumberPickerDialogView {

	private final Dialog dialog;
	private final HCOMNumberPicker numberPicker;
	private final Button btnSet;
	private final Button btnCancel;

	/**
	 * Has to be built after the dialog's setContentView, otherwise findViewById finds nothing and
	 * every getter returns null.
	 */
	public NumberPickerDialogView(Dialog dialog) {
		super();
		this.dialog = dialog;
		// The casts throw ClassCastException if a layout id belongs to a widget of another type.
		numberPicker = (HCOMNumberPicker) dialog.findViewById(R.id.common_number_picker_dialog_picker);
		btnSet = (Button) dialog.findViewById(R.id.common_number_picker_dialog_btn_set);
		btnCancel = (Button) dialog.findViewById(R.id.common_number_picker_dialog_btn_cancel);
	}

	public HCOMNumberPicker getNumberPicker() {
		return this.numberPicker;
	}

	public Button getBtnSet() {
		return this.btnSet;
	}

	public Button getBtnCancel() {
		return this.btnCancel;
	}

	public Dialog getDialog() {
		return this.dialog;
	}

}
