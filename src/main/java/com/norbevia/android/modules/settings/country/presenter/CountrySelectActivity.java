/*
 * Shows a list of points of sale for a continent passed in by Intent. onCreate prepares the list
 * and reads the ContinentModel from the launching Intent through CountrySelectHelper. It then
 * initializes and populates the list from the model's points of sale and sets the action bar
 * title. onResume tells analytics not to report this page.
 */
package com.norbevia.android.modules.settings.country.presenter;

import android.os.Bundle;

import com.norbevia.android.R;
import com.norbevia.android.util.ActionBarUtils;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseListActivity;
import com.norbevia.android.modules.settings.continent.model.ContinentModel;
import com.norbevia.android.modules.settings.country.presenter.helper.CountrySelectHelper;

public class CountrySelectActivity extends HcomBaseListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The list is set up before initialize and populate, because both of those act on the same
        // list returned by getList().
        setupList();
        ContinentModel model = CountrySelectHelper.fromIntent(getIntent());

        CountrySelectHelper.initialize(this, getList(), model.getPointOfSales());
        CountrySelectHelper.populate(getList(), model.getPointOfSales());

        ActionBarUtils.setActionBarTitle(getSupportActionBar(), R.string.settings_your_country_page_title);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.set_cou_p_countryselect;
    }

    @Override
    protected void onResume() {
        super.onResume();

        getSiteCatalystReporter().report(
                new SiteCatalystReportParameterBuilder().setPagename(SiteCatalystPagename.DO_NOT_REPORT_PAGE).build());
    }

    private void setupList() {
        CountrySelectHelper.initList(this, getList());
    }
}
