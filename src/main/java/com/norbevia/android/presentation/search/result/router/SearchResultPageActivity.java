/*
 * Hosts the search result page. It builds the SRP component, injects itself and a set of AspectJ
 * aspects from it, and hands the data binding and view model to the router. Lifecycle callbacks go
 * to the view model, with tracking aspects called around them. Back presses, activity results and
 * permission grants are passed on to the router or the handler. A page view requested before the
 * activity is resumed is held in a flag and sent from onResume.
 */
package com.norbevia.android.presentation.search.result.router;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;

import com.norbevia.android.R;
import com.norbevia.android.aspect.pricing.AllInPricingOmnitureAspect;
import com.norbevia.android.aspect.srp.SRPLargePartySearchAspect;
import com.norbevia.android.aspect.srp.SRPMapAspect;
import com.norbevia.android.aspect.srp.SRPPropertyOwnerInformationAspect;
import com.norbevia.android.aspect.srp.SearchResultPageDealAppearanceReportAspect;
import com.norbevia.android.aspect.srp.SearchResultPageFilterAspect;
import com.norbevia.android.aspect.srp.SearchResultPageHaitpAspect;
import com.norbevia.android.aspect.srp.SearchResultPageOmnitureAspect;
import com.norbevia.android.aspect.srp.SearchResultPageShortlistAspect;
import com.norbevia.android.aspect.srp.StrikethroughPriceToolTipAspect;
import com.norbevia.android.ui.search.result.page.SearchResultPageViewModel;
import com.norbevia.android.kes.KesOnAppTracker;
import com.norbevia.android.logic.aspect.SearchResultPageSpeedTrackingAspect;
import com.norbevia.android.logic.aspect.SrpFilterChangeReportingAspect;
import com.norbevia.android.logic.srp.request.SearchTrigger;
import com.norbevia.android.logic.search.form.history.IntlidPage;
import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.feature.MvtFeature;
import com.norbevia.android.logic.tracking.TrackingScreen;
import com.norbevia.android.databinding.SearchResultPageBinding;
import com.norbevia.android.di.component.srp.SrpComponent;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.common.base.activity.core.BaseActivity;
import com.norbevia.android.ui.common.callus.data.CallUsHost;
import com.norbevia.android.ui.common.callus.data.CallUsData;
import com.norbevia.android.ui.search.result.filter.state.option.SrpFilterStateOptions;
import com.norbevia.android.presentation.common.widget.ToolbarHelper;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

import org.aspectj.lang.Aspects;

public class SearchResultPageActivity extends BaseActivity implements CallUsHost {

    /**
     * Fixed screen identity returned by getTrackingScreen.
     */
    private final TrackingScreen trackingScreen = TrackingScreen.SRP;

    @Inject
    public SearchResultPageRouter router;

    @Inject
    public SearchResultPageViewModel viewModel;

    @Inject
    public SearchResultPageHandler handler;

    @Inject
    public KesOnAppTracker kesOnAppTracker;

    @Inject
    public MvtConfig mvtConfig;

    private SearchResultPageBinding binding;
    /**
     * Set when a page view is requested before RESUMED; onResume clears it and sends that page
     * view once.
     */
    private boolean pendingTracking;

    @Override
    protected int getLayoutResId() {
        return R.layout.search_result_page;
    }

    @Override
    public TrackingScreen getTrackingScreen() {
        return trackingScreen;
    }

    @Override
    protected void onInjectComponent() {
        injectAspects(buildComponent());
    }

    private SrpComponent buildComponent() {
        return SrpComponent.Companion.create(this);
    }

    private void injectAspects(SrpComponent srpComponent) {
        // the Haitp and property owner aspects are injected even when an earlier injection fails
        try {
            try {
                // This must come first: it fills the injected fields, and the mvtConfig handed to
                // the filter-change aspect below is one of them.
                srpComponent.inject(this);
                srpComponent.inject(Aspects.aspectOf(SearchResultPageSpeedTrackingAspect.class));
                Aspects.aspectOf(SrpFilterChangeReportingAspect.class).setMvtConfig(mvtConfig);
                AllInPricingOmnitureAspect.aspectOf().inject(srpComponent);
                SearchResultPageFilterAspect.aspectOf().inject(srpComponent);
                SRPMapAspect.aspectOf().inject(srpComponent);
                com.norbevia.android.aspect.srp.SearchResultPageSpeedTrackingAspect.aspectOf().inject(srpComponent);
                SearchResultPageDealAppearanceReportAspect.aspectOf().inject(srpComponent);
            } finally {
                SearchResultPageHaitpAspect.aspectOf().inject(srpComponent);
            }
            StrikethroughPriceToolTipAspect.aspectOf().inject(srpComponent);
            SearchResultPageShortlistAspect.aspectOf().inject(srpComponent);
            SearchResultPageOmnitureAspect.aspectOf().inject(srpComponent);
        } finally {
            SRPPropertyOwnerInformationAspect.aspectOf().inject(srpComponent);
        }
        // Runs only when nothing above threw; an exception is still rethrown after both finally
        // blocks have injected their aspects.
        SRPLargePartySearchAspect.aspectOf().inject(srpComponent);
    }

    @Override
    protected void trackPageViewWhenResumed() {
        // Example: a call made during onCreate or onStart finds the state below RESUMED, so only
        // the flag is set and onResume sends the page view.
        if (getLifecycle().getCurrentState()
                .isAtLeast(Lifecycle.State.RESUMED)) {
            trackPageView();
        } else {
            pendingTracking = true;
        }
    }

    private void trackPageView() {
        viewModel.setSearchTrigger(SearchTrigger.Type.OTHER);
        viewModel.getSrpComponent()
                .getTracker()
                .trackPage();
        viewModel.onPageShown();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);

        // Handled only on versions above Android Q and only for this request code; every other
        // grant goes no further than the base class.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (requestCode == 52519) {
                router.requestLocation(IntlidPage.SRP);
            }
        }
    }

    public final SearchResultPageHandler getHandler() {
        return handler;
    }

    public final KesOnAppTracker getKesOnAppTracker() {
        return kesOnAppTracker;
    }

    public final MvtConfig getMvtConfig() {
        return mvtConfig;
    }

    @Override
    protected void bindDataBinding(ViewDataBinding dataBinding) {
        // The cast relies on the layout from getLayoutResId producing a SearchResultPageBinding;
        // the router gets the binding together with the view model.
        binding = (SearchResultPageBinding) dataBinding;
        router.bind(binding, viewModel);
    }

    public final SearchResultPageRouter getRouter() {
        return router;
    }

    public final SearchResultPageViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class sees the result first, then the handler gets it along with the view
        // model.
        handler.onActivityResult(requestCode, resultCode, data, viewModel);
    }

    @Override
    public void onBackPressed() {
        // Back handling is left entirely to the router; the base onBackPressed is not called.
        router.navigateBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is filled by bindDataBinding, so it must have been called by the time
        // super.onCreate returns.
        Toolbar toolbar = binding.materialToolbar;
        toolbar.setTitle("");
        setupToolbar(toolbar, binding.toolbarLayout);
        router.setUpNavigation(true);

        // Picks the starting fragment from the intent extra; when the extra is missing, the
        // position of the ALL filter option is used.
        viewModel.getSrpComponent()
                .getStartupFragment()
                .select(getIntent().getIntExtra(IntentExtraKey.SRP_STARTING_FRAGMENT.getKey(),
                        SrpFilterStateOptions.ALL.getPosition()));

        handler.init();
        applyRewardsFilter();
        kesOnAppTracker.track();
        AllInPricingOmnitureAspect.aspectOf().reportTargetingOnSrp();
        SearchResultPageOmnitureAspect.aspectOf().reportSrp();
    }

    private void applyRewardsFilter() {
        mvtConfig.isFeatureEnabled(MvtFeature.REWARDS_FILTER);
    }

    @Override
    protected void onDestroy() {
        // The view model's SRP component is released before the base class finishes destroying the
        // activity.
        viewModel.getSrpComponent().release();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case R.id.menu_filters:
                // The filter item consumes the click and only refreshes its state: enabled when
                // menu actions are not blocked and are enabled; any other item goes to the base
                // class.
                ToolbarHelper.updateMenuItem(this, !isMenuActionBlocked() && isMenuActionEnabled());
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    protected void onPause() {
        // The finally block sends the stored seen-image impressions even when super.onPause or
        // viewModel.onPaused throws.
        try {
            super.onPause();
            viewModel.onPaused();
        } finally {
            SearchResultPageHaitpAspect.aspectOf().sendStoredSeenImageImpressions();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The result is set to RESULT_OK on every resume, so the caller gets OK once the page has
        // been shown.
        setResult(RESULT_OK);
        viewModel.onResumed();

        // Runs after viewModel.onResumed; clearing the flag before tracking means a deferred page
        // view is sent only once.
        if (pendingTracking) {
            pendingTracking = false;
            trackPageView();
        }
    }

    @Override
    protected void onStart() {
        // The scroll direction is reset in finally, even when super.onStart or viewModel.onStarted
        // throws.
        try {
            Timber.i("AND-18475 - Start of SRPActivity onStart (MapView.initialize to be called in super)");
            super.onStart();
            Timber.i("AND-18475 - End of SRPActivity onStart (MapView.initialize called)");
            viewModel.onStarted();
        } finally {
            SearchResultPageHaitpAspect.aspectOf().resetScrollDirection();
        }
    }

    @Override
    protected void onStop() {
        // The view model stops before the base class, and speed tracking is reported only when
        // super.onStop returns normally.
        viewModel.onStopped();
        super.onStop();
        com.norbevia.android.aspect.srp.SearchResultPageSpeedTrackingAspect.aspectOf().reportSpeedTrackingOnStop();
    }

    @Override
    public CallUsData getScreenType() {
        // Tells the call-us feature that this screen is the search result page.
        return CallUsData.SRP;
    }

}
