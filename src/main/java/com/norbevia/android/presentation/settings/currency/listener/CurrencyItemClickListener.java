/*
 * Handles a tap on a currency row by saving its code as the selected currency through a new
 * CurrencyFormatter, then closing the screen.
 */
package com.norbevia.android.presentation.settings.currency.listener;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.norbevia.android.logic.currency.model.CurrencyItem;
import com.norbevia.android.logic.exchange.format.CurrencyFormatter;

/**
 * A currency row: the currency becomes the one prices are shown in, and the list closes.
 */
public class CurrencyItemClickListener implements AdapterView.OnItemClickListener {

    private final Activity activity;

    public CurrencyItemClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list must hold CurrencyItem rows, as CurrencyAdapter does, or the cast fails.
        CurrencyItem item = (CurrencyItem) parent.getItemAtPosition(position);
        new CurrencyFormatter().setSelectedCode(item.getCurrencyValue());
        // No result is set, so the caller sees only the screen closing.
        activity.finish();
    }
}
