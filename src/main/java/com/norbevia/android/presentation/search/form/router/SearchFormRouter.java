package com.norbevia.android.presentation.search.form.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.databinding.ActivitySearchFormBinding;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.presentation.search.form.model.searchquery.SearchQueryInput;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.search.form.model.SearchFormModel;
import com.norbevia.android.ui.search.form.viewmodel.SearchFormViewModel;

import java.text.DateFormat;
import java.util.Date;

/**
 * The search form's page: shows the destination, the stay's dates and the rooms and adults, opens
 * the calendar from the dates, adds and removes rooms and adults from their buttons, and runs the
 * search from the search button (or the keyboard's search key). A search
 * goes back to the screen that asked for one, else opens the results page.
 */
public class SearchFormRouter {

    static final String SEARCH_RESULTS = "com.norbevia.android.presentation.search.result.router.SearchResultPageActivity";

    private final SearchFormActivity activity;
    private ActivitySearchFormBinding binding;
    private boolean subpageOpen;

    public SearchFormRouter(SearchFormActivity activity) {
        this.activity = activity;
    }

    public void bindTo(ViewDataBinding dataBinding, SearchFormViewModel viewModel) {
        binding = (ActivitySearchFormBinding) dataBinding;
        SearchFormModel model = viewModel.getSearchFormModel();
        model.getDestinationText().observe(activity, text -> {
            if (text != null && !text.equals(binding.destination.getText().toString())) {
                binding.destination.setText(text);
            }
        });
        DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
        model.getDates().observe(activity, dates -> binding.dates.setText(format.format(dates[0]) + " - " + format.format(dates[1])));
        binding.dates.setOnClickListener(view -> viewModel.openCalendar());
        SearchQueryInput rooms = viewModel.getSearchQuery();
        rooms.getRoomsData().observe(activity, list -> binding.rooms.setText(
                activity.getString(R.string.search_form_rooms, rooms.getRoomCount(), rooms.getTotalAdults())));
        binding.addRoom.setOnClickListener(view -> viewModel.addRoom());
        binding.removeRoom.setOnClickListener(view -> viewModel.removeRoom());
        binding.addAdult.setOnClickListener(view -> viewModel.changeAdults(1));
        binding.removeAdult.setOnClickListener(view -> viewModel.changeAdults(-1));
        binding.search.setOnClickListener(view -> viewModel.search(binding.destination.getText().toString()));
        binding.destination.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.search(view.getText().toString());
                return true;
            }
            return false;
        });
    }

    public EditText getSearchInputField() {
        return binding.destination;
    }

    public void clearFocus() {
        binding.destination.clearFocus();
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(binding.destination.getWindowToken(), 0);
    }

    /**
     * While a subpage (calendar, voice) is open over the form, its search button waits.
     */
    public void setSubpageOpen(boolean subpageOpen) {
        this.subpageOpen = subpageOpen;
        binding.search.setEnabled(!subpageOpen);
    }

    public boolean isSubpageOpen() {
        return subpageOpen;
    }

    public Context getContext() {
        return activity;
    }

    /**
     * Hands the search back to the screen that asked for it and closes, or opens the results page
     * with it.
     */
    public void showResults(SearchModel searchModel, boolean returnResult) {
        if (returnResult) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey(), searchModel));
            activity.finish();
        } else {
            activity.startActivity(new Intent().setClassName(activity, SEARCH_RESULTS)
                    .putExtra(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey(), searchModel));
        }
    }
}
