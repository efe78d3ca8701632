/*
 * Drives suggestions while the user types in the destination input. On each change it reads the
 * whole input; once the text reaches the configured minimum length it filters locally when
 * DestinationViewHelper.verifyLocalAutosuggest accepts it, and otherwise starts a remote lookup
 * whose result goes to the observer. Shorter text falls back to the stored destinations unless the
 * model is for filters. The model's destination data is synced from the input on every change.
 */
package com.norbevia.android.modules.search.destination.presenter.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.search.destination.model.DestinationModel;
import com.norbevia.android.modules.search.destination.presenter.util.DestinationViewHelper;
import com.norbevia.android.modules.search.destination.view.DestinationView;
import com.norbevia.common.model.autosuggest.AutosuggestResult;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;

public class DestinationTextWatcher implements TextWatcher {

    private final AsyncTaskObserver<AutosuggestResult> observer;
    private final DestinationModel model;
    private final DestinationView view;

    public DestinationTextWatcher(AsyncTaskObserver<AutosuggestResult> observer, DestinationModel model, DestinationView view) {
        this.observer = observer;
        this.model = model;
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the full text from the view instead of using the changed range passed in.
        String userInput = view.getInput().getText().toString();

        // The minimum is read from configuration on each change. Example: with a minimum of 3,
        // "Ro" takes the short-text branch and "Rom" the lookup branch.
        if (userInput.length() >= ConfigurationProvider.getIntConfigValue(ConfigurationKey.AUTOSUGGEST_MINIMUM_LENGTH)) {
            if (DestinationViewHelper.verifyLocalAutosuggest(model, userInput)) {
                DestinationViewHelper.executeLocalAutosuggest(model, view, userInput);
            } else {
                DestinationViewHelper.executeRemoteAutosuggest(observer, model, userInput);
                // The last destination text is updated only when a remote lookup starts, not when
                // the local filter is used.
                model.setLastDestinationText(userInput);
            }
        } else if (!model.isForFilters()) {

            DestinationViewHelper.setupStoredDestinationAsDataSource(model, view);
            model.setLastDestinationText(userInput);
        }

        // Runs in every branch, so the model tracks the input even when no suggestion work is
        // done.
        DestinationViewHelper.setupDestinationDataFromEditText(model, view);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
