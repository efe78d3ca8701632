/*
 * Connects the search form's layout to its view model, and bindTo must run first because
 * getSearchInputField, clearFocus and setSubpageOpen all use the binding it stores. The
 * destination text moves both ways: the model's text is written into the field, and typed text
 * goes back as a query, with equality checks so that neither side echoes the other. The suggestion
 * rows come from three LiveData sources and are merged into one list that an ArrayAdapter shows.
 * The buttons only forward to the view model. showResults either returns the search model as the
 * activity's result or starts the results page by class name.
 */
package com.norbevia.android.presentation.search.form.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.norbevia.android.R;
import com.norbevia.android.databinding.ActivitySearchFormBinding;
import com.norbevia.android.logic.api.autosuggest.model.AutosuggestItem;
import com.norbevia.android.logic.api.destination.model.recommendation.RecommendedDestination;
import com.norbevia.android.logic.recentsearch.model.SuggestionItem;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.presentation.search.form.model.SearchFormModel;
import com.norbevia.android.presentation.search.form.model.autosuggest.AutoSuggestModel;
import com.norbevia.android.presentation.search.form.model.autosuggest.AutoSuggestState;
import com.norbevia.android.presentation.search.form.model.searchquery.SearchQueryInput;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.search.form.viewmodel.SearchFormViewModel;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The search form's page: shows the destination (its suggestions listed below it as it is typed,
 * the recent searches and recommended destinations while it is empty; a tap on one chooses it), the stay's dates and the rooms and adults, opens
 * the calendar from the dates, adds and removes rooms and adults from their buttons, and runs the
 * search from the search button (or the keyboard's search key). A search
 * goes back to the screen that asked for one, else opens the results page.
 */
public class SearchFormRouter implements LifecycleOwner {

    /**
     * The results page is started by this class name, not by a class literal, so a name that
     * doesn't match an activity fails only when the intent is started.
     */
    static final String SEARCH_RESULTS = "com.norbevia.android.presentation.search.result.router.SearchResultPageActivity";

    private final SearchFormActivity activity;
    /**
     * This is null until bindTo runs.
     */
    private ActivitySearchFormBinding binding;
    /**
     * This follows the search button's enabled state: the button is disabled while this is true.
     */
    private boolean subpageOpen;

    public SearchFormRouter(SearchFormActivity activity) {
        this.activity = activity;
    }

    /**
     * The binding must be an ActivitySearchFormBinding, or the cast throws. Every observer
     * registered here is tied to the activity's lifecycle.
     */
    public void bindTo(ViewDataBinding dataBinding, SearchFormViewModel viewModel) {
        binding = (ActivitySearchFormBinding) dataBinding;
        SearchFormModel model = viewModel.getSearchFormModel();
        model.getDestinationText().observe(activity, text -> {
            // Null text is ignored. Text already equal to the field's is skipped, so the field
            // isn't reset and the TextWatcher isn't run again for nothing.
            if (text != null && !text.equals(binding.destination.getText().toString())) {
                binding.destination.setText(text);
            }
        });
        binding.destination.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Only what the user types is a new query; the model's own text is not.
                if (!text.toString().equals(model.getDestinationText().getValue())) {
                    model.setQuery(text.toString());
                }
            }
        });
        // The adapter shows this list directly, so the refresh lambda and the click handler change
        // the rows by editing it and then calling notifyDataSetChanged.
        List<Object> suggestions = new ArrayList<>();
        ArrayAdapter<Object> adapter = new ArrayAdapter<Object>(activity, android.R.layout.simple_list_item_1, suggestions) {
            @Override
            public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
                // simple_list_item_1 yields a TextView whose text is the row's toString. It is
                // replaced here with the row's label.
                android.widget.TextView row = (android.widget.TextView) super.getView(position, convertView, parent);
                row.setText(label(getItem(position)));
                return row;
            }
        };
        binding.suggestions.setAdapter(adapter);
        AutoSuggestModel autoSuggest = viewModel.getAutoSuggestModel();
        // Typed text lists its suggestions; an empty field the recent searches and the recommended
        // destinations.
        Runnable refresh = () -> {
            // The state is read from the LiveData, not from an observer argument, so whichever of
            // the three sources fires, the whole list is rebuilt the same way.
            AutoSuggestState state = autoSuggest.getSearchState().getValue();
            suggestions.clear();
            // With the query "par", only the state's items are listed. With an empty query or no
            // state, the recent searches come first and the recommended destinations follow.
            if (state != null && !state.getQuery().isEmpty()) {
                suggestions.addAll(state.getItems());
            } else {
                addAll(suggestions, autoSuggest.getSuggestions().getValue());
                addAll(suggestions, autoSuggest.getRecommendedDestinations().getValue());
            }
            adapter.notifyDataSetChanged();
        };
        // Observing a LiveData that already holds a value delivers it at once, so the rows are
        // filled at bind time once the sources have data.
        autoSuggest.getSearchState().observe(activity, state -> refresh.run());
        autoSuggest.getSuggestions().observe(activity, items -> refresh.run());
        autoSuggest.getRecommendedDestinations().observe(activity, items -> refresh.run());
        // The raw row object is handed on, one of three types. The list is then emptied and stays
        // hidden until a source emits again.
        binding.suggestions.setOnItemClickListener((list, view, position, id) -> {
            viewModel.onSuggestionSelected(adapter.getItem(position));
            suggestions.clear();
            adapter.notifyDataSetChanged();
        });
        // This builds a medium date style in the default locale, once, and the dates observer
        // reuses it.
        DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
        model.getDateRange().observe(activity, dates -> binding.dates.setText(
                format.format(dates.getCheckInDate()) + " - " + format.format(dates.getCheckOutDate())));
        binding.dates.setOnClickListener(view -> viewModel.openCalendar());
        SearchQueryInput rooms = viewModel.getSearchQuery();
        // The list argument is unused. The label reads the room count and the total adults from
        // the input, so any change to the rooms redraws both numbers.
        rooms.getRoomsData().observe(activity, list -> binding.rooms.setText(
                activity.getString(R.string.search_form_rooms, rooms.getRoomCount(), rooms.getTotalAdults())));
        binding.addRoom.setOnClickListener(view -> viewModel.addRoom());
        binding.removeRoom.setOnClickListener(view -> viewModel.removeRoom());
        binding.addAdult.setOnClickListener(view -> viewModel.changeAdults(1));
        binding.removeAdult.setOnClickListener(view -> viewModel.changeAdults(-1));
        // The search takes the field's current text, which can differ from the model's destination
        // text.
        binding.search.setOnClickListener(view -> viewModel.search(binding.destination.getText().toString()));
        binding.destination.setOnEditorActionListener((view, actionId, event) -> {
            // Only the keyboard's search action is consumed. Other actions return false, so the
            // system's default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.search(view.getText().toString());
                return true;
            }
            return false;
        });
    }

    /**
     * A source that hasn't emitted yet is null and adds no rows.
     */
    private static void addAll(List<Object> rows, List<?> items) {
        if (items != null) {
            rows.addAll(items);
        }
    }

    /**
     * Rows must be an AutosuggestItem, a SuggestionItem or a RecommendedDestination. Any other
     * object reaches the last cast and throws ClassCastException.
     */
    private static String label(Object row) {
        if (row instanceof AutosuggestItem) {
            return ((AutosuggestItem) row).getLabel();
        }
        return row instanceof SuggestionItem ? ((SuggestionItem) row).getText() : ((RecommendedDestination) row).getDestinationName();
    }

    public EditText getSearchInputField() {
        return binding.destination;
    }

    public void clearFocus() {
        binding.destination.clearFocus();
        // Hiding needs the field's window token. Clearing focus first keeps the field from asking
        // for the keyboard again.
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

    @Override
    public Lifecycle getLifecycle() {
        return activity.getLifecycle();
    }

    /**
     * Hands the search back to the screen that asked for it and closes, or opens the results page
     * with it.
     */
    public void showResults(SearchModel searchModel, boolean returnResult) {
        if (returnResult) {
            // The search model goes back under the shared extra key with RESULT_OK. Finishing then
            // returns the caller to its own screen, where it can read it.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey(), searchModel));
            activity.finish();
        } else {
            // The form is not finished here, so Back from the results page returns to it.
            activity.startActivity(new Intent().setClassName(activity, SEARCH_RESULTS)
                    .putExtra(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey(), searchModel));
        }
    }
}
