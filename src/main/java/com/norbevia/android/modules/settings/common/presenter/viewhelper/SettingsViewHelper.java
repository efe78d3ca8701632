/*
 * Shows the user's current country on a text view. It reads the stored point-of-sale setting, maps
 * it to its country selection model, and sets that model's text.
 */
package com.norbevia.android.modules.settings.common.presenter.viewhelper;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

import com.norbevia.android.common.service.POSSettingsService;
import com.norbevia.android.modules.settings.country.model.CountrySelectModel;
import com.norbevia.common.model.common.locale.POS;

public class SettingsViewHelper {
    public void updateYourCountryText(Context context, TextView yourCountryText, Resources resources) {
        POS newPOS = POSSettingsService.getInsatnce().getPOSPreferences(context);
        CountrySelectModel model = CountrySelectModel.findCountrySelectModel(newPOS);
        // getText gives a string resource id, which is resolved through the Resources passed in.
        yourCountryText.setText(resources.getString(model.getText()));
    }
}
