/*
 * Turns a tap on a continent row into a request for the country selection screen: setupIntent aims
 * a blank Intent at CountrySelectActivity with the row's ContinentModel under "continent", and the
 * Activity starts it for a result under the country-change code.
 */
package com.norbevia.android.modules.settings.continent.presenter.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norbevia.android.modules.settings.common.presenter.util.SettingsResultCode;
import com.norbevia.android.modules.settings.continent.model.ContinentModel;
import com.norbevia.android.modules.settings.country.presenter.CountrySelectActivity;

public class ContinentOnItemClickListener implements AdapterView.OnItemClickListener {

    private final Context context;

    public ContinentOnItemClickListener(Context context) {
        this.context = context;
    }

    /**
     * The stored Context is cast to Activity, so a listener built with any other Context throws
     * ClassCastException on the first click; position and id are unused.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((Activity) context).startActivityForResult(setupIntent(createIntent(), view), SettingsResultCode.COUNTRY_CHANGE_RESULT_CODE.getCode());
    }

    private Intent setupIntent(Intent intent, View view) {
        intent.setClass(context.getApplicationContext(), CountrySelectActivity.class);
        // The tapped row view's tag must hold a ContinentModel, or this cast throws.
        intent.putExtra("continent", (ContinentModel) view.getTag());
        return intent;
    }

    private Intent createIntent() {
        Intent intent = new Intent();
        return intent;
    }
}
