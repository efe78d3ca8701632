/*
 * Hosts one getting-there section screen using data binding. onBindingCreated stores the binding
 * and gives it the injected view model. onCreate uses the binding's toolbar to set up the action
 * bar with an up button. As the section navigator, the class opens directions through the maps
 * navigator only when that navigator reports it is available. It opens a nested section by
 * reporting the section name to analytics, then passing the parameters to the router and
 * navigating from this activity.
 */
package com.norbevia.android.presentation.travelguide.gettingthere.router;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.databinding.ActivityTravelGuideGettingThereSectionBinding;
import com.norbevia.android.di.component.travelguide.TravelGuideGettingThereSectionActivityComponent;
import com.norbevia.android.logic.analytics.reporter.TravelGuideReporter;
import com.norbevia.android.logic.geo.GeoCoordinates;
import com.norbevia.android.logic.travelguide.model.GettingThereParams;
import com.norbevia.android.presentation.common.widget.ToolbarHelper;
import com.norbevia.android.ui.common.navigation.maps.MapsNavigator;
import com.norbevia.android.ui.common.presenter.base.activity.HcomBindingActivity;
import com.norbevia.android.ui.travelguide.gettingthere.viewmodel.TravelGuideGettingThereSectionViewModel;

public class TravelGuideGettingThereSectionActivity extends HcomBindingActivity implements GettingThereSectionNavigator {

    TravelGuideGettingThereSectionViewModel viewModel;
    MapsNavigator mapsNavigator;
    GettingThereSectionRouter router;
    TravelGuideReporter reporter;

    private ActivityTravelGuideGettingThereSectionBinding binding;

    @Override
    protected void injectComponent() {
        TravelGuideGettingThereSectionActivityComponent.Companion.create(this).inject(this);
    }

    @Override
    public void showDirections(GeoCoordinates gettingThereParam, GeoCoordinates fabStatusDeparture) {
        // When the navigator reports that it is unavailable, the request is dropped with no
        // message and no error.
        if (mapsNavigator.isAvailable()) {
            mapsNavigator.showDirections(gettingThereParam, fabStatusDeparture);
        }
    }

    @Override
    public void openSubSection(GettingThereParams param) {
        // Reporting comes first, so the open is recorded before navigation starts. param must be
        // non-null because getSectionName is called on it.
        reporter.reportSectionOpened(param.getSectionName());
        router.setParams(param);
        router.navigate(this);
    }

    @Override
    protected void onBindingCreated(ViewDataBinding binding) {
        super.onBindingCreated(binding);

        this.binding = (ActivityTravelGuideGettingThereSectionBinding) binding;
        this.binding.setViewModel(viewModel);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike TravelGuideGettingThereActivity, this toolbar is set up without a progress bar.
        initToolbar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ToolbarHelper.setToolbarColor(getSupportActionBar(), getResources().getColor(2131100263));
            GettingThereParams param = (GettingThereParams) getIntent().getSerializableExtra("GETTING_THERE_SECTION_PARAMS");
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131492949;
    }

}
