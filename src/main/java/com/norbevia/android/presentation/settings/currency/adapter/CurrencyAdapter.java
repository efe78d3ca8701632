/*
 * Binds each currency row's CheckedTextView as "name (code)" and checks it when the code equals
 * the formatter's selected code.
 */
package com.norbevia.android.presentation.settings.currency.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.norbevia.android.logic.currency.model.CurrencyItem;
import com.norbevia.android.logic.exchange.format.CurrencyFormatter;

import java.util.List;

/**
 * The currency rows (the given layout, a CheckedTextView with id text1): each currency's name and
 * code, the selected one checked.
 */
public class CurrencyAdapter extends ArrayAdapter<CurrencyItem> {

    private final CurrencyFormatter currencyFormatter;
    private final int layoutId;

    public CurrencyAdapter(Context context, CurrencyFormatter currencyFormatter, List<CurrencyItem> items, int layoutId) {
        super(context, layoutId, items);
        this.currencyFormatter = currencyFormatter;
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given; inflating into parent without attaching keeps
        // the layout params.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        CurrencyItem item = getItem(position);
        CheckedTextView text = row.findViewById(android.R.id.text1);
        text.setText(item.getCurrencyName() + " (" + item.getCurrencyValue() + ")");
        // The item's code must not be null, as equals is called on it; the check is worked out on
        // every bind, so a reused row never carries another row's mark.
        text.setChecked(item.getCurrencyValue().equals(currencyFormatter.getSelectedCode()));
        return row;
    }
}
