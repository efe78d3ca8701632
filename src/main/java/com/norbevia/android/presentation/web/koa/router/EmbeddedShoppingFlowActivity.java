package com.norbevia.android.presentation.web.koa.router;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norbevia.android.R;
import com.norbevia.android.c.ActivityEmbeddedShoppingFlowBinding;
import com.norbevia.android.d.a.o0.EmbeddedShoppingFlowComponentFactory;
import com.norbevia.android.g.b.r.k.RewardsNavigationUtilFactory;
import com.norbevia.android.g.b.t.d.a.BaseActivity;
import com.norbevia.android.g.w.a.a.ShoppingFlowPageDetector;
import com.norbevia.android.g.w.a.a.a.ShoppingFlowView;
import com.norbevia.android.h.KesOnAppTracker;
import com.norbevia.android.logic.f.ConfigKey;
import com.norbevia.android.logic.f.ConfigService;
import com.norbevia.android.logic.k.ReferralIdStorage;
import com.norbevia.android.logic.l0.UserService;
import com.norbevia.android.logic.m.AppInstanceIdService;
import com.norbevia.android.logic.network.k.CookieHelper;
import com.norbevia.android.presentation.reservation.list.retriever.NetworkState;
import com.norbevia.android.presentation.reservation.list.retriever.ReservationRetriever;
import com.norbevia.android.presentation.trips.list.d.TripsListLauncher;
import com.norbevia.android.presentation.web.presenter.EmbeddedBrowserActivity;
import com.norbevia.android.presentation.web.presenter.creditcard.CreditCardPrintJavascriptBridge;
import com.norbevia.android.presentation.web.presenter.p.c.RewardsUrlHandler;
import com.norbevia.android.presentation.web.presenter.p.c.ShoppingFlowActionUrlHandler;
import com.norbevia.android.presentation.web.presenter.p.c.ShoppingFlowUrlHandler;
import com.norbevia.android.presentation.web.presenter.p.c.TripsUrlHandler;
import com.norbevia.android.presentation.web.presenter.p.c.UrlHandler;
import com.norbevia.android.presentation.web.presenter.r.DioJsBridge;
import com.norbevia.android.presentation.web.presenter.r.c.GooglePayJsBridge;
import com.norbevia.android.presentation.web.presenter.s.NavigationHandler;
import com.norbevia.android.presentation.web.presenter.s.NavigationPresenterHelper;
import com.norbevia.android.presentation.web.view.BookingFormBackButtonController;
import com.norbevia.android.presentation.web.view.WebViewHolder;

import java.util.List;

import kotlin.w.d.Intrinsics;

/**
 * Full-screen web shopping flow with native JavaScript bridges and a collapsible app bar. Checkout
 * pages get a secure window.
 */
public final class EmbeddedShoppingFlowActivity extends EmbeddedBrowserActivity implements ShoppingFlowView {

    private Toolbar toolbar;

    private AppBarLayout appBarLayout;

    public ShoppingFlowPageDetector shoppingFlowPageDetector;

    public GooglePayJsBridge googlePayJsBridge;

    public DioJsBridge dioJsBridge;

    public BookingFormBackButtonController bookingFormBackButtonController;

    public ReferralIdStorage referralIdStorage;

    public KesOnAppTracker kesOnAppTracker;

    public RewardsNavigationUtilFactory rewardsNavigationUtilFactory;

    public CreditCardPrintJavascriptBridge creditCardPrintJavascriptBridge;

    public AppInstanceIdService appInstanceIdService;

    private ActivityEmbeddedShoppingFlowBinding binding;

    private static final boolean isShoppingFlowUrlHandler(UrlHandler urlHandler) {
        return urlHandler instanceof ShoppingFlowUrlHandler;
    }

    private static final boolean isTripsUrlHandler(UrlHandler urlHandler) {
        return urlHandler instanceof TripsUrlHandler;
    }

    @Override
    public void clearWebHistory() {
        getWebViewHolder().getWebView().clearHistory();
    }

    @Override
    public void setSecureWindow(boolean isCheckoutPage) {
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays. It is set only
        // on checkout pages while the config key is off. Every other page clears it, so leaving
        // checkout lifts the protection.
        boolean disableSecureWindow = ConfigService.isEnabled(ConfigKey.DISABLE_BOOKING_SECURITY);
        if (!disableSecureWindow && isCheckoutPage) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public void reloadPage() {
        getWebViewHolder().getWebView().reload();
    }

    @Override
    protected void injectDependencies() {
        EmbeddedShoppingFlowComponentFactory.create(this).inject(this);
    }

    @Override
    protected void onPrepareExtras() {
        // A missing app instance id skips the cookie but leaves any earlier value in place.
        String appInstanceId = getAppInstanceIdService().getAppInstanceId(getApplicationContext());
        if (appInstanceId != null) {
            String url = getUrl();
            // This throws NullPointerException if getUrl returns null, so the URL must be set
            // before extras are prepared.
            Intrinsics.checkNotNullExpressionValue(url, "url");
            CookieHelper.setCookie(url, "app_instance_id", appInstanceId);
        }

        String distributionPartnerData = getReferralIdStorage().getReferralData();
        if (distributionPartnerData != null) {
            String url = getUrl();
            Intrinsics.checkNotNullExpressionValue(url, "url");
            CookieHelper.setCookie(url, "DISTRIBUTION_PARTNER_DATA", distributionPartnerData);
        } else {
            String url = getUrl();
            Intrinsics.checkNotNullExpressionValue(url, "url");
            CookieHelper.removeCookie(url, "DISTRIBUTION_PARTNER_DATA");
        }
    }

    @Override
    protected void addPageControllers(List<UrlHandler> urlHandlerList, boolean pageRefresh) {
        Intrinsics.checkNotNullParameter(urlHandlerList, "urlHandlerList");
        super.addPageControllers(urlHandlerList, pageRefresh);

        // These are appended after the base handlers. updateUrlHandlers later drops
        // ShoppingFlowUrlHandler again but keeps ShoppingFlowActionUrlHandler.
        urlHandlerList.add(new ShoppingFlowUrlHandler(this, urlHandlerCallback));
        urlHandlerList.add(new ShoppingFlowActionUrlHandler(this));
    }

    @Override
    protected void createWebViewHolder() {
        super.createWebViewHolder();
        // The web view exists only after super.createWebViewHolder. The second argument is the
        // global name page scripts use, so renaming one breaks the page's calls to it.
        getWebViewHolder().getWebView().addJavascriptInterface(getGooglePayJsBridge(), "GooglePayAndroidBridge");
        getWebViewHolder().getWebView().addJavascriptInterface(getDioJsBridge(), "DioJsBridge");
        getWebViewHolder().getWebView().addJavascriptInterface(getCreditCardPrintJavascriptBridge(), "WFCBCCJSBridge");
    }

    /**
     * Each getter for an injected field throws UninitializedPropertyAccessException if it is read
     * before injectDependencies. The trailing throw is never reached.
     */
    public final AppInstanceIdService getAppInstanceIdService() {
        AppInstanceIdService appInstanceIdService = this.appInstanceIdService;
        if (appInstanceIdService != null) {
            return appInstanceIdService;
        }
        Intrinsics.throwUninitializedPropertyAccessException("appInstanceIdService");
        throw null;
    }

    public final BookingFormBackButtonController getBookingFormBackButtonController() {
        BookingFormBackButtonController bookingFormBackButtonController = this.bookingFormBackButtonController;
        if (bookingFormBackButtonController != null) {
            return bookingFormBackButtonController;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bookingFormBackButtonController");
        throw null;
    }

    @Override
    public void collapseAppBar() {
        // Requires onCreate to have run. The toolbar flag is set before the app bar call here, and
        // expandAppBar does the two in the opposite order.
        ActivityEmbeddedShoppingFlowBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.setToolbarVisible(false);
        AppBarLayout appBarLayout = this.appBarLayout;
        if (appBarLayout != null) {
            appBarLayout.r(true, true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("appBarLayout");
            throw null;
        }
    }

    public final CreditCardPrintJavascriptBridge getCreditCardPrintJavascriptBridge() {
        CreditCardPrintJavascriptBridge creditCardPrintJavascriptBridge = this.creditCardPrintJavascriptBridge;
        if (creditCardPrintJavascriptBridge != null) {
            return creditCardPrintJavascriptBridge;
        }
        Intrinsics.throwUninitializedPropertyAccessException("creditCardPrintJavascriptBridge");
        throw null;
    }

    public final DioJsBridge getDioJsBridge() {
        DioJsBridge dioJsBridge = this.dioJsBridge;
        if (dioJsBridge != null) {
            return dioJsBridge;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dioJsBridge");
        throw null;
    }

    public final GooglePayJsBridge getGooglePayJsBridge() {
        GooglePayJsBridge googlePayJsBridge = this.googlePayJsBridge;
        if (googlePayJsBridge != null) {
            return googlePayJsBridge;
        }
        Intrinsics.throwUninitializedPropertyAccessException("googlePayJsBridge");
        throw null;
    }

    @Override
    public void expandAppBar() {
        AppBarLayout appBarLayout = this.appBarLayout;
        if (appBarLayout != null) {
            appBarLayout.r(false, true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("appBarLayout");
            throw null;
        }
        ActivityEmbeddedShoppingFlowBinding binding = this.binding;
        if (binding != null) {
            binding.setToolbarVisible(true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public final KesOnAppTracker getKesOnAppTracker() {
        KesOnAppTracker kesOnAppTracker = this.kesOnAppTracker;
        if (kesOnAppTracker != null) {
            return kesOnAppTracker;
        }
        Intrinsics.throwUninitializedPropertyAccessException("kesOnAppTracker");
        throw null;
    }

    public final ReferralIdStorage getReferralIdStorage() {
        ReferralIdStorage referralIdStorage = this.referralIdStorage;
        if (referralIdStorage != null) {
            return referralIdStorage;
        }
        Intrinsics.throwUninitializedPropertyAccessException("referralIdStorage");
        throw null;
    }

    public final RewardsNavigationUtilFactory getRewardsNavigationUtilFactory() {
        RewardsNavigationUtilFactory rewardsNavigationUtilFactory = this.rewardsNavigationUtilFactory;
        if (rewardsNavigationUtilFactory != null) {
            return rewardsNavigationUtilFactory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rewardsNavigationUtilFactory");
        throw null;
    }

    public final ShoppingFlowPageDetector getShoppingFlowPageDetector() {
        ShoppingFlowPageDetector shoppingFlowPageDetector = this.shoppingFlowPageDetector;
        if (shoppingFlowPageDetector != null) {
            return shoppingFlowPageDetector;
        }
        Intrinsics.throwUninitializedPropertyAccessException("shoppingFlowPageDetector");
        throw null;
    }


    @Override
    protected void bindDataBinding(ViewDataBinding dataBinding) {
        Intrinsics.checkNotNullParameter(dataBinding, "dataBinding");
        super.bindDataBinding(dataBinding);
        // onCreate reads this right after super.onCreate. If the base onCreate did not call
        // bindDataBinding, onCreate throws UninitializedPropertyAccessException.
        this.binding = (ActivityEmbeddedShoppingFlowBinding) dataBinding;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the Google Pay request started from the web page
        if (requestCode == 26852) {
            getGooglePayJsBridge().handleActivityResult(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The web view gets the back press first. The activity finishes only when the web view
        // does not consume it.
        if (!handleBackInWebView()) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Toolbar and app bar are cached from the binding. collapseAppBar and expandAppBar throw
        // until this has run.
        ActivityEmbeddedShoppingFlowBinding binding = this.binding;
        if (binding != null) {
            Toolbar shoppingToolbar = binding.toolbarShopping;
            Intrinsics.checkNotNullExpressionValue(shoppingToolbar, "binding.toolbarShopping");
            this.toolbar = shoppingToolbar;
            ActivityEmbeddedShoppingFlowBinding bindingForAppBar = this.binding;
            if (bindingForAppBar != null) {
                AppBarLayout appBarLayout = bindingForAppBar.appBarLayoutShopping;
                Intrinsics.checkNotNullExpressionValue(appBarLayout, "binding.appBarLayoutShopping");
                this.appBarLayout = appBarLayout;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // The shopping toolbar from the layout becomes the action bar, so getSupportActionBar
        // below refers to it.
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            // Default-arguments variant: mask 2 leaves the second argument at its default
            BaseActivity.setUpToolbar(this, toolbar, null, 2, null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.t(true);
        }
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.y(false);
        }
        getActivityHelper().setUp();
    }

    @Override
    public void updateUrlHandlers() {
        List<UrlHandler> pageControllers = getPageControllers();
        // removeIf changes the returned list in place, so getPageControllers must return a mutable
        // list, otherwise UnsupportedOperationException is thrown. Shopping-flow and trips
        // handlers are dropped before the rewards and trips handlers are appended.
        pageControllers.removeIf(urlHandler -> isShoppingFlowUrlHandler(urlHandler));
        List<UrlHandler> pageControllers2 = getPageControllers();
        pageControllers2.removeIf(urlHandler -> isTripsUrlHandler(urlHandler));
        getPageControllers().add(new RewardsUrlHandler(this, getRewardsNavigationUtilFactory()));
        // The trips handler is rebuilt with a fresh retriever helper and launcher on each call.
        getPageControllers().add(new TripsUrlHandler(createRetrieverHelper(), new TripsListLauncher(this), getUserSession(), true));
    }


    @Override
    protected NavigationHandler createNavigationHandler() {
        UserService userService = getUserSession();
        Intrinsics.checkNotNullExpressionValue(userService, "userService");
        // Every call builds a new cache, retriever and store, so no reservation state is shared
        // with earlier handlers.
        com.norbevia.android.g.b.u.b.ReservationCache cache = new com.norbevia.android.g.b.u.b.ReservationCache(this);
        ReservationRetriever retriever = new ReservationRetriever(this);
        com.norbevia.android.presentation.reservation.list.retriever.l.ReservationStore reservationStore = new com.norbevia.android.presentation.reservation.list.retriever.l.ReservationStore();
        NetworkState networkState = new NetworkState(retriever, reservationStore);

        // Default-arguments variant: mask 8 leaves the fourth argument at its default.
        NavigationPresenterHelper presenterHelper = new NavigationPresenterHelper(userService, cache, networkState, null, 8, null);
        WebViewHolder view = getWebViewHolder();
        Intrinsics.checkNotNullExpressionValue(view, "view");
        List<UrlHandler> urlHandlerList = getPageControllers();
        Intrinsics.checkNotNullExpressionValue(urlHandlerList, "urlHandlerList");
        ShoppingFlowPageDetector pageDetector = getShoppingFlowPageDetector();
        BookingFormBackButtonController backButtonController = getBookingFormBackButtonController();
        KesOnAppTracker kesOnAppTracker = getKesOnAppTracker();

        // This activity is passed twice, once as the host and once as the ShoppingFlowView that
        // receives page callbacks such as setSecureWindow and collapseAppBar.
        return new com.norbevia.android.g.w.a.a.ShoppingFlowNavigationHandler(view, this, urlHandlerList, this, pageDetector, presenterHelper, backButtonController, kesOnAppTracker);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_embedded_shopping_flow;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }
}
