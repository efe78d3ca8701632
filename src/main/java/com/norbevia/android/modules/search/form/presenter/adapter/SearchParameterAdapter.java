/*
 * Shows a fixed list of three rows (check-in date, number of nights, number of rooms), each drawn
 * from the shared SearchModel. getView reuses or inflates the shared parameter cell and keeps a
 * SearchParameterView holder in the view's tag. It then hands the holder to the matching
 * SearchParameterViewHelper setup method for that position. The nights and rooms rows also get one
 * fresh click listener on both their plus and minus buttons, and only the rooms listener gets the
 * container form view. getItem reads the current value from the model on each call, so no row data
 * is kept in the adapter.
 */
package com.norbevia.android.modules.search.form.presenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norbevia.android.R;
import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.android.modules.search.form.presenter.listener.NumberOfNightsListener;
import com.norbevia.android.modules.search.form.presenter.listener.NumberOfRoomsListener;
import com.norbevia.android.modules.search.form.presenter.viewhelper.SearchParameterViewHelper;
import com.norbevia.android.modules.search.form.view.SearchFormView;
import com.norbevia.android.modules.search.form.view.SearchParameterView;

/**
 * Adapter for the ListView that holds the main search parameters
 * What date is the hotel planned for, for how many nights and how many rooms
 */
public class SearchParameterAdapter extends BaseAdapter {

    /**
     * Row indices that getItem and getView branch on; together with NUM_FIXED_ROWS they must cover
     * exactly 0 to 2, one row each.
     */
    public static final int CHECK_IN_DATE_POSITION = 0;

    public static final int NUMBER_OF_NIGHTS_POSITION = 1;

    public static final int NUMBER_OF_ROOMS_POSITION = 2;

    /**
     * getCount returns this, so it must match the number of position constants; a row at any other
     * position would be returned by getView without being set up.
     */
    public static final int NUM_FIXED_ROWS = 3;

    private final Context context;
    private final SearchModel model;
    private final SearchFormView containerView;

    /**
     * @param context
     *            Context
     * @param model
     *            Search Model
     * @param containerView
     *            Container Search Form View
     */
    public SearchParameterAdapter(Context context, SearchModel model, SearchFormView containerView) {
        this.context = context;
        this.model = model;
        this.containerView = containerView;
    }

    @Override
    public int getCount() {
        return NUM_FIXED_ROWS;
    }


    @Override
    public Object getItem(int position) {
        // Positions other than the three constants fall through and yield null.
        Object item = null;
        if (position == CHECK_IN_DATE_POSITION) {
            item = model.getCheckInDate();
        } else if (position == NUMBER_OF_NIGHTS_POSITION) {
            item = model.getNights();
        } else if (position == NUMBER_OF_ROOMS_POSITION) {
            item = model.getNumberOfRooms();
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rawView;
        // A recycled row from the list is reused; otherwise the cell is inflated with no parent,
        // which gives the list a fresh view to attach.
        if (convertView != null) {
            rawView = convertView;
        } else {
            rawView = View.inflate(context, R.layout.ser_for_p_searchform_parameter_cell, null);
        }

        // A freshly inflated cell has no tag, so its holder is built once and cached; later
        // recycles of that view reuse it.
        SearchParameterView viewObject = (SearchParameterView) rawView.getTag();
        if (viewObject == null) {
            viewObject = new SearchParameterView(rawView);
            rawView.setTag(viewObject);
        }

        if (position == CHECK_IN_DATE_POSITION) {
            SearchParameterViewHelper.setupCheckIn(viewObject, model, context);
        } else if (position == NUMBER_OF_NIGHTS_POSITION) {
            SearchParameterViewHelper.setupNumberOfNights(viewObject, model, context);
            // A new listener is set on every bind and replaces the earlier one, so a recycled cell
            // never keeps a listener tied to another row's holder.
            setPlusMinusListener(viewObject, new NumberOfNightsListener(model, viewObject));
        } else if (position == NUMBER_OF_ROOMS_POSITION) {
            SearchParameterViewHelper.setupNumberOfRooms(viewObject, model);
            setPlusMinusListener(viewObject, new NumberOfRoomsListener(model, viewObject, containerView));
        }
        return rawView;
    }

    /**
     * The same listener instance handles both buttons, so telling minus from plus is left to the
     * listener's own click handling.
     */
    private void setPlusMinusListener(SearchParameterView viewObject, View.OnClickListener listener) {
        viewObject.getBtnMinus().setOnClickListener(listener);
        viewObject.getBtnPlus().setOnClickListener(listener);
    }

}
