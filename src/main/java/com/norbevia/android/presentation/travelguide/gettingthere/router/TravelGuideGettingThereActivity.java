/*
 * Hosts the getting-there travel guide screen using data binding. After injection,
 * onBindingCreated stores the binding and links the injected view model to it. onCreate then uses
 * that binding's toolbar and progress bar to set up the action bar with an up button. As this
 * screen's navigator, the class shows an error dialog on request and opens a section by passing
 * parameters to the router and navigating from this activity.
 */
package com.norbevia.android.presentation.travelguide.gettingthere.router;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.databinding.ActivityTravelGuideGettingThereBinding;
import com.norbevia.android.di.component.travelguide.TravelGuideGettingThereActivityComponent;
import com.norbevia.android.logic.travelguide.model.GettingThereParams;
import com.norbevia.android.presentation.common.widget.TestableProgressBar;
import com.norbevia.android.presentation.common.widget.ToolbarHelper;
import com.norbevia.android.ui.common.presenter.base.activity.HcomBindingActivity;
import com.norbevia.android.ui.common.presenter.dialog.DialogFactory;
import com.norbevia.android.ui.travelguide.gettingthere.viewmodel.TravelGuideGettingThereViewModel;

public class TravelGuideGettingThereActivity extends HcomBindingActivity implements GettingThereNavigator {
    TravelGuideGettingThereViewModel viewModel;
    GettingThereSectionRouter router;

    private ActivityTravelGuideGettingThereBinding binding;

    @Override
    protected void injectComponent() {
        TravelGuideGettingThereActivityComponent.Companion.create(this).inject(this);
    }

    @Override
    public void showError() {
        new DialogFactory().showErrorDialog(this);
    }

    @Override
    protected void onBindingCreated(ViewDataBinding binding) {
        super.onBindingCreated(binding);

        // onCreate reads binding.toolbar and binding.progressBar right after super.onCreate, so
        // this callback must have run by then, or the field would still be null.
        this.binding = (ActivityTravelGuideGettingThereBinding) binding;
        this.binding.setViewModel(viewModel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TestableProgressBar progressBar = binding.progressBar;
        initToolbarWithProgressBar(binding.toolbar, progressBar);
        // Action bar setup is skipped when there is no support action bar. The color is looked up
        // from the resource id given to getColor.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ToolbarHelper.setToolbarColor(getSupportActionBar(), getResources().getColor(2131100263));
        }
    }

    @Override
    public void openSection(GettingThereParams param) {
        router.setParams(param);
        router.navigate(this);
    }

    @Override
    protected int getLayoutId() {
        return 2131492948;
    }
}
