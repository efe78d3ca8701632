/*
 * Changes the model's night count by one per click on the parameter view's minus or plus button.
 * It then redraws the nights value from the model.
 */
package com.norbevia.android.modules.search.form.presenter.listener;

import android.view.View;

import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.android.modules.search.form.presenter.viewhelper.SearchParameterViewHelper;
import com.norbevia.android.modules.search.form.view.SearchParameterView;

/**
 * Increments/decrements the number of nights to stay.
 */
public class NumberOfNightsListener implements View.OnClickListener {

    private final SearchModel model;
    private final SearchParameterView view;

    public NumberOfNightsListener(SearchModel model, SearchParameterView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        // Compared by identity, so only the exact minus button decrements and any other view wired
        // here increments. For example, 3 nights becomes 2 on minus and 4 otherwise.
        if (v == view.getBtnMinus()) {
            // '-' button pressed
            model.setNights(model.getNights() - 1);
        } else {
            // '+' button pressed
            model.setNights(model.getNights() + 1);
        }

        // The display is refreshed from the model, not from the clicked button.
        SearchParameterViewHelper.updateNumberOfNightsValue(view, model, v.getContext());
    }
}
