package com.norbevia.android.presentation.settings.common.presenter.listener;

import android.content.Intent;
import android.view.View;

import com.norbevia.android.logic.app.config.LocaleProvider;
import com.norbevia.android.presentation.info.menu.presenter.InformationMenuActivity;
import com.norbevia.android.presentation.info.sort.order.SortOrderPresenter;
import com.norbevia.android.ui.settings.common.view.SettingsDialogViewHolder;

/**
 * The rows of the settings dialog: country and currency open their list in the dialog (closing the
 * other), sort order shows how hotels are sorted, help, legal and about open the information menu.
 */
public class SettingsClickListener implements View.OnClickListener {

    private final SettingsDialogViewHolder viewHolder;
    private final LocaleProvider localeProvider;
    private final SortOrderPresenter sortOrderPresenter;

    public SettingsClickListener(SettingsDialogViewHolder viewHolder, LocaleProvider localeProvider, SortOrderPresenter sortOrderPresenter) {
        this.viewHolder = viewHolder;
        this.localeProvider = localeProvider;
        this.sortOrderPresenter = sortOrderPresenter;
    }

    @Override
    public void onClick(View v) {
        if (v == viewHolder.getCountryRow()) {
            localeProvider.refresh();
            viewHolder.getCurrencySection().hide();
            viewHolder.getCountrySection().toggle();
        } else if (v == viewHolder.getCurrencyRow()) {
            viewHolder.getCountrySection().hide();
            viewHolder.getCurrencySection().toggle();
        } else if (v == viewHolder.getSortOrderRow()) {
            sortOrderPresenter.show(v.getContext());
        } else {
            v.getContext().startActivity(new Intent(v.getContext(), InformationMenuActivity.class));
        }
    }
}
