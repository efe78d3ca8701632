package com.norbevia.android.common.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.Date;

/**
 * Dialog holding an {@link HCOMDatePicker} between a minimum and a maximum date (each may be null
 * for no limit). Its OK button hands the picked date to the listener; the month is zero-based, as
 * in {@link java.util.Calendar}.
 */
public class HCOMDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    /**
     * Told the date picked when the dialog's OK button is pressed.
     */
    public interface HCOMOnDateSetListener {
        void onDateSet(HCOMDatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final HCOMDatePicker datePicker;
    private final HCOMOnDateSetListener listener;

    public HCOMDatePickerDialog(Context context, HCOMOnDateSetListener listener, int year, int monthOfYear,
            int dayOfMonth, Date minDate, Date maxDate) {
        super(context);
        this.listener = listener;
        datePicker = new HCOMDatePicker(context);
        if (minDate != null) {
            datePicker.setMinDate(minDate.getTime());
        }
        if (maxDate != null) {
            datePicker.setMaxDate(maxDate.getTime());
        }
        datePicker.init(year, monthOfYear, dayOfMonth, null);
        setView(datePicker);
        setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getText(android.R.string.cancel), this);
    }

    public HCOMDatePicker getDatePicker() {
        return datePicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && listener != null) {
            datePicker.clearFocus();
            listener.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
    }
}
