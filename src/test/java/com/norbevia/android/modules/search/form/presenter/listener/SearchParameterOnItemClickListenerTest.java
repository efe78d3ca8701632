/*
 * Builds a parameters ListView with the id SearchFormView looks up and counts the change
 * notifications of its adapter. The list is set as the content before SearchFormView is made from
 * the window. A model with a check-in date between a minimum and a maximum is passed to the
 * listener, and a click on position 0 opens the date dialog. The test checks the picker's bounds
 * and starting day, picks a new day and confirms. It then checks the model, the stored check-in
 * date and exactly one list refresh.
 */
package com.norbevia.android.modules.search.form.presenter.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.DataSetObserver;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norbevia.android.R;
import com.norbevia.android.common.widget.HCOMDatePicker;
import com.norbevia.android.common.widget.HCOMDatePickerDialog;
import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.android.modules.search.form.presenter.util.CheckInDateUtil;
import com.norbevia.android.modules.search.form.view.SearchFormView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The search form's check-in row opens a date picker held to the search's first and last
 * check-in dates; the date picked there becomes the search's check-in date, kept for the next
 * search, and the parameter list shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchParameterOnItemClickListenerTest {

    @Test
    public void theCheckInRowPicksTheCheckInDate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView parameters = new ListView(activity);
        // This id lets SearchFormView, built from the activity's window, find this list.
        parameters.setId(R.id.ser_for_p_searchform_lst_search_parameters);
        ArrayAdapter<String> rows = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"Check-in", "Nights"});
        // Counted in a one-slot array, because the anonymous observer can only capture effectively
        // final locals.
        final int[] refreshed = new int[1];
        rows.registerDataSetObserver(new DataSetObserver() {
            // Each onChanged call is one notifyDataSetChanged on the adapter.
            @Override public void onChanged() { refreshed[0]++; }
        });
        parameters.setAdapter(rows);
        activity.setContentView(parameters);
        SearchModel model = new SearchModel();
        // The current check-in day sits inside the minimum and maximum set just below, so the
        // picker can open on it.
        model.setCheckInDate(new GregorianCalendar(2030, Calendar.APRIL, 2).getTime());
        model.setMinimumCheckInDate(new GregorianCalendar(2030, Calendar.APRIL, 1).getTime());
        model.setMaximumCheckInDate(new GregorianCalendar(2030, Calendar.DECEMBER, 31).getTime());

        new SearchParameterOnItemClickListener(activity, model, new SearchFormView(activity.getWindow()))
                .onItemClick(parameters, null, 0, 0);
        // getLatestDialog returns the most recently shown dialog, which the click opened.
        HCOMDatePickerDialog dialog = (HCOMDatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        HCOMDatePicker picker = dialog.getDatePicker();
        // The picker's bounds are compared in milliseconds with the model's minimum and maximum
        // dates.
        assertEquals(model.getMinimumCheckInDate().getTime(), picker.getMinDate());
        assertEquals(model.getMaximumCheckInDate().getTime(), picker.getMaxDate());
        // The picker opens on the model's current check-in month and day.
        assertEquals(Calendar.APRIL, picker.getMonth());
        assertEquals(2, picker.getDayOfMonth());

        // Moving the picker alone does not touch the model. The change is applied when the
        // positive button is clicked.
        picker.updateDate(2030, Calendar.MAY, 14);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs any work the confirmation posted to the main thread before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        Calendar picked = Calendar.getInstance();
        picked.setTime(model.getCheckInDate());
        assertEquals(2030, picked.get(Calendar.YEAR));
        assertEquals(Calendar.MAY, picked.get(Calendar.MONTH));
        assertEquals(14, picked.get(Calendar.DAY_OF_MONTH));
        // The stored copy equals the date now in the model, so the next search can read it back.
        assertEquals(model.getCheckInDate(), CheckInDateUtil.retrieveCheckInDate(activity));
        // One confirmation causes exactly one adapter change notification.
        assertEquals(1, refreshed[0]);
    }
}
