package com.norbevia.android.modules.search.form.presenter.listener;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.android.modules.search.form.presenter.factory.CheckInDialogFactory;
import com.norbevia.android.modules.search.form.view.SearchFormView;

/**
 * An {@link AdapterView.OnItemClickListener} implementation which shows a check in date picker dialog if the item at position is the
 * first entry in the list.
 * 
 */
public class SearchParameterOnItemClickListener implements AdapterView.OnItemClickListener {

    private final Activity activity;
    private final SearchModel model;
    private final SearchFormView containerView;

    /**
     * Instantiates a new search parameter on item click listener.
     * 
     * @param activity
     *            the activity
     * @param model
     *            the model
     */
    public SearchParameterOnItemClickListener(Activity activity, SearchModel model, SearchFormView containerView) {
        this.activity = activity;
        this.model = model;
        this.containerView = containerView;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Only the first row opens the check-in picker; other rows are ignored. A new dialog and
        // listener are built on each click from the current model date and its limits.
        if (position == 0) {
            // use check-in date
            CheckInDialogFactory.create(activity, new CheckInDateSetListener(model, containerView), model).show();
        }
    }
}
