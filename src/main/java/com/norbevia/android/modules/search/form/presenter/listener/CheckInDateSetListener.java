/*
 * Receives the date picked in the check-in dialog and writes it into the search model. It then
 * stores it through CheckInDateUtil using the picker's context. Finally it asks the form view
 * helper to refresh the parameter list so the new date appears.
 */
package com.norbevia.android.modules.search.form.presenter.listener;

import com.norbevia.android.common.widget.HCOMDatePicker;
import com.norbevia.android.common.widget.HCOMDatePickerDialog;
import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.android.modules.search.form.presenter.util.CheckInDateUtil;
import com.norbevia.android.modules.search.form.presenter.viewhelper.SearchFormViewHelper;
import com.norbevia.android.modules.search.form.view.SearchFormView;

import java.util.Calendar;

/**
 * An OnDateSetListener used for controlling the updating of CheckIn date on the search model and updating the check in date display
 * on the relevant text view.
 */
public class CheckInDateSetListener implements HCOMDatePickerDialog.HCOMOnDateSetListener {

    private final SearchModel model;
    private final SearchFormView containerView;

    public CheckInDateSetListener(SearchModel model, SearchFormView containerView) {
        this.model = model;
        this.containerView = containerView;
    }

    @Override
    public void onDateSet(HCOMDatePicker view, int year, int monthOfYear, int dayOfMonth) {

        // Starts from the current moment and overwrites only year, month and day, so the stored
        // date keeps the time of day at which the pick happened. monthOfYear is zero-based,
        // matching the month the dialog factory read from Calendar.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, monthOfYear);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        model.setCheckInDate(cal.getTime());

        CheckInDateUtil.storeCheckInDate(view.getContext(), cal.getTime());

        // Runs last so the refreshed list reads the already-updated model.
        SearchFormViewHelper.notifyParametersList(containerView);
    }
}
