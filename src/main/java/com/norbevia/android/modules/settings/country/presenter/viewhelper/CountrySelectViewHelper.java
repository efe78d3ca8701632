/*
 * Sets up the country list screen. It attaches the adapter and the click listener to a ListView,
 * reads the continent passed in the launching intent, and checks the row whose locale matches the
 * current default locale. setupAdapter and initPreferredPOSSelection need the same array, so that
 * the found index points at the row showing that country.
 */
package com.norbevia.android.modules.settings.country.presenter.viewhelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.settings.continent.model.ContinentModel;
import com.norbevia.android.modules.settings.country.model.CountrySelectModel;
import com.norbevia.android.modules.settings.country.presenter.adapter.CountrySelectArrayAdapter;
import com.norbevia.android.modules.settings.country.presenter.listener.CountrySelectOnCheckedChangeListener;
import com.norbevia.common.model.authentication.signout.local.SignOutResult;

import java.util.Locale;

public class CountrySelectViewHelper {

    public void setupOnItemClickListener(Activity activity, AsyncTaskObserver<? super SignOutResult> observer, ListView listView) {
        listView.setOnItemClickListener(new CountrySelectOnCheckedChangeListener(activity, observer));
    }

    public ContinentModel extractContinent(Intent intent) {
        // getExtras returns null when the intent carries no extras, so the caller must have put
        // the continent under this key.
        return (ContinentModel) intent.getExtras().get("continent");
    }

    public void setupAdapter(Context context, ListView listView, CountrySelectModel[] pointOfSales) {
        listView.setAdapter(new CountrySelectArrayAdapter(context, R.layout.set_cou_p_countryselect_list_item, pointOfSales));
    }

    /**
     * When no country matches the default locale, no row is checked.
     */
    public void initPreferredPOSSelection(ListView listView, CountrySelectModel[] pointOfSales) {
        final Integer preferredPOSPosition = findPreferredPOSPosition(pointOfSales);
        if (preferredPOSPosition != null) {
            listView.setItemChecked(preferredPOSPosition, true);
        }
    }

    /**
     * Returns the index of the first model whose locale equals Locale.getDefault(), or null if
     * none does. For example, with fr_FR, de_DE and de_AT and a default of de_DE, it returns 1.
     */
    private Integer findPreferredPOSPosition(CountrySelectModel[] pointOfSales) {
        Integer result = null;
        for (int i = 0; i < pointOfSales.length; i++) {
            CountrySelectModel pos = pointOfSales[i];
            if (pos.getPos().getAndroidLocale().equals(Locale.getDefault())) {
                result = i;
                break;
            }
        }
        return result;
    }
}
