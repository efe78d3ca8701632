/*
 * Given the tapped continent, launches the country selection screen by class name with that
 * continent attached as an extra.
 */
package com.norbevia.android.presentation.settings.continent.presenter.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norbevia.android.modules.settings.common.presenter.util.SettingsResultCode;
import com.norbevia.android.presentation.settings.country.presenter.helper.CountrySelectHelper;
import com.norbevia.android.ui.settings.continent.model.ContinentRepository;

/**
 * A continent row: opens the list of its countries, whose country change comes back under
 * COUNTRY_CHANGE_RESULT_CODE.
 */
public class ContinentItemClickListener implements AdapterView.OnItemClickListener {

    private final Activity activity;

    public ContinentItemClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // putExtra accepts the continent only because ContinentRepository is Serializable or
        // Parcelable. The country screen must read it back under the same CONTINENT_EXTRA key.
        Intent intent = new Intent().setClassName(activity, "com.norbevia.android.presentation.settings.country.presenter.CountrySelectActivity")
                .putExtra(CountrySelectHelper.CONTINENT_EXTRA, (ContinentRepository) parent.getItemAtPosition(position));
        // Uses the same request code that CountryClickListener uses to launch the continent
        // screen.
        activity.startActivityForResult(intent, SettingsResultCode.COUNTRY_CHANGE_RESULT_CODE.getCode());
    }
}
