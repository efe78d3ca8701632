/*
 * Handles a tap on a country row, reading the chosen model from the tag the adapter set. If the
 * model's locale already equals the default locale, the screen simply closes with the
 * country-change result code. Otherwise the default locale, the saved POS preference and the
 * in-memory POS are all updated. Then either a sign-out task starts for a locally signed-in user,
 * with its result going to the observer, or app widgets are asked to refresh and the screen
 * closes.
 */
package com.norbevia.android.modules.settings.country.presenter.listener;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.norbevia.android.common.service.POSSettingsService;
import com.norbevia.android.common.service.UserContextService;
import com.norbevia.android.modules.authentication.signout.presenter.asynctask.SignOutAsyncTask;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.settings.common.presenter.util.SettingsResultCode;
import com.norbevia.android.modules.settings.country.model.CountrySelectModel;
import com.norbevia.android.modules.widget.broadcast.AppWidgetBroadcastSender;
import com.norbevia.common.model.authentication.signout.local.SignOutResult;
import com.norbevia.logic.modules.locale.POSService;

import java.util.Locale;

public class CountrySelectOnCheckedChangeListener implements AdapterView.OnItemClickListener {

    private final Activity activity;
    private final AsyncTaskObserver<? super SignOutResult> observer;

    public CountrySelectOnCheckedChangeListener(Activity activity, AsyncTaskObserver<? super SignOutResult> observer) {
        this.activity = activity;
        this.observer = observer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's tag must hold a CountrySelectModel, as the adapter sets it; the position and
        // id arguments are not used.
        final CountrySelectModel model = (CountrySelectModel) view.getTag();
        if (model.getPos().getAndroidLocale().equals(Locale.getDefault())) {
            finishActivity();
        } else {
            POSSettingsService.getInsatnce().setDefaultLocale(activity, model.getPos().getAndroidLocale());
            POSSettingsService.getInsatnce().savePOSPreference(activity, model.getPos());
            POSService.getInstance().setPOS(model.getPos());
            // This branch neither finishes the activity nor requests a widget update itself; after
            // sign-out, control passes to the observer.
            if (UserContextService.getDefaultUserContextService().isLocallyAutenticated(activity)) {
                new SignOutAsyncTask(activity, observer, true).execute();
            } else {
                AppWidgetBroadcastSender.getInstance().requestAppWidgetUpdate(activity);
                finishActivity();
            }
        }
    }

    private void finishActivity() {
        // The same result code is returned whether the country changed or was already selected.
        activity.setResult(SettingsResultCode.COUNTRY_CHANGE_RESULT_CODE.getCode());
        activity.finish();
    }
}
