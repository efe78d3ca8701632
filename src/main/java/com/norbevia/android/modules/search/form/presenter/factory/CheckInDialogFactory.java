/*
 * Builds a date picker dialog but does not show it. The dialog starts at the model's check-in date
 * and is bounded by the model's minimum and maximum check-in dates. The caller shows it and
 * receives the picked date through the given listener.
 */
package com.norbevia.android.modules.search.form.presenter.factory;

import android.app.Dialog;
import android.content.Context;

import com.norbevia.android.common.widget.HCOMDatePickerDialog;
import com.norbevia.android.modules.search.form.model.SearchModel;

import java.util.Calendar;

public final class CheckInDialogFactory {

    private CheckInDialogFactory() {
    }

    /**
     * Create the dialog but don't immediately show it.
     */
    public static Dialog create(Context context, HCOMDatePickerDialog.HCOMOnDateSetListener listener, SearchModel model) {
        Calendar cal = Calendar.getInstance();

        cal.setTime(model.getCheckInDate());
        int year = cal.get(Calendar.YEAR);
        // Calendar months are zero-based, so a 5 March check-in passes month 2. The listener gets
        // the same zero-based month back.
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        return new HCOMDatePickerDialog(context, listener, year, month, day, model.getMinimumCheckInDate(),
                model.getMaximumCheckInDate());
    }
}
