/*
 * Shows a list of continents from which the user drills down to choose a country. The adapter is
 * fed getNotEmptyValues, so a continent with no usable country entry is left out. Row clicks go to
 * ContinentItemClickListener. When a child screen returns the country-change code, a subscription
 * update is sent, the code is passed to this screen's caller and the screen closes.
 */
package com.norbevia.android.modules.settings.continent.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.exacttarget.service.ExactTargetReporter;
import com.norbevia.android.modules.common.exacttarget.service.ExactTargetSubscriptionHelper;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseListActivity;
import com.norbevia.android.modules.settings.common.presenter.result.SettingsResultCodes;
import com.norbevia.android.modules.settings.continent.model.ContinentModel;
import com.norbevia.android.modules.settings.continent.presenter.adapter.ContinentAdapter;
import com.norbevia.android.modules.settings.continent.presenter.listener.ContinentItemClickListener;
import com.norbevia.android.util.ActionBarUtils;

public class ContinentActivity extends HcomBaseListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initAdapter();
        initListeners();

        ActionBarUtils.setTitle(getSupportActionBar(), R.string.settings_your_continent_page_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.set_con_p_continent;
    }

    @Override
    protected void onResume() {
        // No work is done on resume beyond the base class; the list is built only once, in
        // onCreate.
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other result codes are ignored, so the user stays on the continent list.
        if (resultCode == SettingsResultCodes.COUNTRY_CHANGE_RESULT_CODE.getCode()) {
            new ExactTargetSubscriptionHelper(this).createSubscriber(new ExactTargetReporter(this).getRegistration().getSubscriberKey()).send();

            // setResult must come before finish so the caller receives the country-change code in
            // its own onActivityResult.
            setResult(SettingsResultCodes.COUNTRY_CHANGE_RESULT_CODE.getCode());
            finish();
        }
    }

    private void initAdapter() {
        // The continent array is taken once, when the screen is created, so the list reflects
        // which countries have a pos at that moment.
        getBaseListView().setAdapter(new ContinentAdapter(this, R.layout.set_con_p_continent_list_item, ContinentModel.getNotEmptyValues()));
    }

    private void initListeners() {
        getBaseListView().setOnItemClickListener(new ContinentItemClickListener(this));
    }
}
