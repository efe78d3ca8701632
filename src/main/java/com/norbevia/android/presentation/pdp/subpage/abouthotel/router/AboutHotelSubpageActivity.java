/*
 * Activity for the about-hotel subpage. The injector fills the page view model and the map
 * presenter, and onBindingCreated puts the view model on the root binding and the presenter on the
 * included content binding. onCreate then installs the toolbar with an up arrow and a fixed title.
 */
package com.norbevia.android.presentation.pdp.subpage.abouthotel.router;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.databinding.AboutHotelSubpageActivityBinding;
import com.norbevia.android.di.component.pdp.abouthotel.AboutHotelSubpageInjector;
import com.norbevia.android.features.pdp.subpage.abouthotel.viewmodel.AboutHotelViewModel;
import com.norbevia.android.features.pdp.subpage.base.map.MapPresenter;
import com.norbevia.android.features.pdp.subpage.base.router.BaseSubpageActivity;
import com.norbevia.android.presentation.common.widget.ResourceHelper;
import com.norbevia.android.presentation.common.widget.ToolbarHelper;

import javax.inject.Inject;

public class AboutHotelSubpageActivity extends BaseSubpageActivity {

    @Inject
    MapPresenter contentViewModel;
    @Inject
    AboutHotelViewModel viewModel;
    private AboutHotelSubpageActivityBinding binding;

    @Override
    protected void injectDependencies() {
        AboutHotelSubpageInjector.create(this).inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.about_hotel_subpage_activity;
    }

    @Override
    protected void onBindingCreated(ViewDataBinding binding) {
        super.onBindingCreated(binding);
        // The cast requires the layout from getLayoutResId to generate this binding class.
        this.binding = (AboutHotelSubpageActivityBinding)binding;
        this.binding.setViewModel(viewModel);
        // Both injected fields are read here, so injection must have run before the binding is
        // delivered.
        this.binding.content.setViewModel(contentViewModel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
    }

    private void setupToolbar() {
        // findViewById finds the toolbar only once the layout is set, which is why the toolbar is
        // set up after super.onCreate.
        setSupportActionBar(findViewById(R.id.pdp_toolbar_top));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow drawable is taken from the theme's homeAsUpIndicator attribute rather than
        // a fixed resource.
        ToolbarHelper.setHomeAsUpIndicator(getSupportActionBar(), ResourceHelper.resolveAttribute(this, androidx.appcompat.R.attr.homeAsUpIndicator));
        ToolbarHelper.setTitle(getSupportActionBar(), R.string.pdp_about_hotel_title);
    }

}
