package com.norbevia.android.presentation.settings.common.presenter.listener;

import android.view.View;
import android.widget.AdapterView;

import com.norbevia.android.logic.currency.model.CurrencyItem;
import com.norbevia.android.logic.exchange.format.CurrencyFormatter;
import com.norbevia.android.presentation.settings.common.presenter.callback.SettingsDialogListener;
import com.norbevia.android.presentation.settings.common.presenter.util.SettingsViewUpdater;
import com.norbevia.android.ui.settings.common.view.SettingsDialogViewHolder;

/**
 * A currency row of the settings dialog: the currency becomes the one prices are shown in, its
 * name the row's value, the list closes and the host is told.
 */
public class CurrencyItemClickListener implements AdapterView.OnItemClickListener {

    private final SettingsDialogViewHolder viewHolder;
    private final SettingsDialogListener listener;

    public CurrencyItemClickListener(SettingsDialogViewHolder viewHolder, SettingsDialogListener listener) {
        this.viewHolder = viewHolder;
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CurrencyItem item = (CurrencyItem) parent.getItemAtPosition(position);
        new CurrencyFormatter().setSelectedCode(item.getCurrencyValue());
        SettingsViewUpdater.setCurrencyText(viewHolder.getCurrencyValue(), item.getCurrencyName());
        viewHolder.getCurrencySection().hide();
        listener.onCurrencyChanged();
    }
}
