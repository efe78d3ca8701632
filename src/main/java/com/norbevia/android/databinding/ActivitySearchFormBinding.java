/*
 * Holds the search form's views, each looked up once by id when bound, for the caller to fill and
 * listen on. The binding itself sets no text, listeners or visibility.
 */
package com.norbevia.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;

/**
 * Binding of layout/activity_search_form (and its compact form): the toolbar, the destination
 * field with its suggestions, the stay's dates, the rooms and guests with their buttons, the search button and the
 * progress indicator.
 */
public class ActivitySearchFormBinding extends ViewDataBinding {

    /**
     * Each field is assigned in the constructor from findViewById on the root, so a layout that
     * lacks one of these ids leaves that field null.
     */
    public final Toolbar toolbar;
    public final EditText destination;
    public final ListView suggestions;
    public final TextView dates;
    public final TextView rooms;
    public final Button addRoom;
    public final Button removeRoom;
    public final Button addAdult;
    public final Button removeAdult;
    public final Button search;
    public final ContentLoadingProgressBar progress;

    protected ActivitySearchFormBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        toolbar = root.findViewById(R.id.search_form_toolbar);
        destination = root.findViewById(R.id.search_form_destination);
        suggestions = root.findViewById(R.id.search_form_suggestions);
        dates = root.findViewById(R.id.search_form_dates);
        rooms = root.findViewById(R.id.search_form_rooms);
        addRoom = root.findViewById(R.id.search_form_add_room);
        removeRoom = root.findViewById(R.id.search_form_remove_room);
        addAdult = root.findViewById(R.id.search_form_add_adult);
        removeAdult = root.findViewById(R.id.search_form_remove_adult);
        search = root.findViewById(R.id.search_form_search);
        // The progress indicator's id lacks the search_form_ prefix that the other ids share.
        progress = root.findViewById(R.id.progress_indicator);
    }

    public static ActivitySearchFormBinding bind(View root) {
        return new ActivitySearchFormBinding(root);
    }

    /**
     * This is empty because nothing is bound from variables. With setVariable refusing every id
     * and hasPendingBindings always false, executePendingBindings leaves these views as they are.
     */
    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
