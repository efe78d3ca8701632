/*
 * Renders each country choice as a list row. The base ArrayAdapter inflates the row from the given
 * layout resource. getView then swaps the row text for the model's string resource, puts the
 * model's flag drawable at the start of the row, and tags the row with its model so that the click
 * listener can read the choice back.
 */
package com.norbevia.android.modules.settings.country.presenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norbevia.android.modules.settings.country.model.CountrySelectModel;

import java.util.List;

public class CountrySelectArrayAdapter extends ArrayAdapter<CountrySelectModel> {
    /**
     * Gap in pixels between the flag and the text.
     */
    private static final int DEFAULT_PADDING = 10;

    public CountrySelectArrayAdapter(Context context, int textViewResourceId, List<CountrySelectModel> objects) {
        super(context, textViewResourceId, objects);
    }

    public CountrySelectArrayAdapter(Context context, int textViewResourceId, CountrySelectModel[] objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // If the layout root is not a TextView, the row keeps the base adapter's text and gets no
        // flag, but it is still tagged.
        if (view instanceof TextView) {
            ((TextView) view).setText(getContext().getResources().getString(getItem(position).getText()));
            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(getItem(position).getFlag()), null,
                    null, null);
            ((TextView) view).setCompoundDrawablePadding(DEFAULT_PADDING);
        }
        // pass pos selection to listener
        view.setTag(getItem(position));
        return view;
    }
}
