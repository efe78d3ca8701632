/*
 * Shows a travel guide section's places as a row of text tabs over a list of place names, all read
 * from the injected view model. Every property change of the view model re-runs render, which
 * toggles the spinner and retry button and rebuilds the tabs when their count changes. A tab tap
 * tells the view model and shows the page at the same index. The screen is also the view model's
 * router.
 */
package com.norbevia.android.presentation.travelguide.poilist.router;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Observable;

import com.norbevia.android.R;
import com.norbevia.android.di.component.travelguide.TravelGuidePoiListActivityComponent;
import com.norbevia.android.logic.travelguide.model.PoiEntry;
import com.norbevia.android.presentation.common.widget.tabs.TabItem;
import com.norbevia.android.presentation.travelguide.poilist.viewmodel.PoiListPageViewModel;
import com.norbevia.android.presentation.travelguide.poilist.viewmodel.TravelGuidePoiListViewModel;
import com.norbevia.android.ui.common.base.activity.core.BaseActivity;
import com.norbevia.android.ui.common.presenter.dialog.DialogFactory;

/**
 * A travel guide section's list of places: the section as the title, a tab for each of its
 * categories with places, and the selected tab's places. Its view model loads them; up closes it.
 */
public class TravelGuidePoiListActivity extends BaseActivity implements TravelGuidePoiListRouter {

    /**
     * Package-private so injectComponent can fill it; onCreate reads it, so injection must already
     * have run.
     */
    TravelGuidePoiListViewModel viewModel;

    private ProgressBar progressBar;
    private Button retryButton;
    private LinearLayout tabs;
    private LinearLayout pois;

    @Override
    protected void injectComponent() {
        TravelGuidePoiListActivityComponent.Companion.create(this).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_travel_guide_poi_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressBar = findViewById(R.id.progressBar);
        retryButton = findViewById(R.id.retryButton);
        tabs = findViewById(R.id.tabs);
        pois = findViewById(R.id.pois);
        // With no action bar the title and up arrow are skipped; getTitle is a string resource id.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(viewModel.getTitle());
        }
        retryButton.setOnClickListener(v -> viewModel.onRetryClicked());
        // Each change, whatever the property, redraws through render.
        viewModel.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                render();
            }
        });
        // The first draw, since the callback only fires on later changes.
        render();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            viewModel.onCloseClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showNoNetworkError() {
        new DialogFactory().showErrorDialog(this);
    }

    private void render() {
        progressBar.setVisibility(viewModel.isLoading() ? View.VISIBLE : View.GONE);
        // Retry shows only when idle and not loaded, e.g. after a failed load; while loading only
        // the spinner shows.
        retryButton.setVisibility(!viewModel.isLoading() && !viewModel.isLoaded() ? View.VISIBLE : View.GONE);
        // Tabs are rebuilt only when their count differs from the view model's, e.g. 0 shown and 3
        // loaded rebuilds them and shows page 0, while 3 shown and 3 loaded keeps the shown page.
        if (tabs.getChildCount() != viewModel.getTabs().size()) {
            tabs.removeAllViews();
            for (TabItem tab : viewModel.getTabs()) {
                // Taken before addView, so it equals this tab's index and the page index it shows.
                int position = tabs.getChildCount();
                TextView tabView = new TextView(this);
                tabView.setText(tab.getTitle());
                tabView.setPadding(0, 0, 32, 0);
                tabView.setOnClickListener(v -> {
                    viewModel.onPageSelected(position);
                    showPage(position);
                });
                tabs.addView(tabView);
            }
            // The first page shows until another tab is tapped.
            if (tabs.getChildCount() > 0) {
                showPage(0);
            }
        }
    }

    private void showPage(int position) {
        pois.removeAllViews();
        // Pages must be PoiListPageViewModel and line up with the tabs by index.
        for (PoiEntry poi : ((PoiListPageViewModel) viewModel.getPages().get(position)).getPois()) {
            TextView row = new TextView(this);
            row.setText(poi.getName());
            pois.addView(row);
        }
    }
}
