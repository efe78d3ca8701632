/*
 * Hosts a web shopping flow inside the embedded browser and adapts the activity chrome to the page
 * being shown. Injected dependencies sit in public fields, each read through a getter that throws
 * UninitializedPropertyAccessException while still null. onPrepareExtras sets or removes cookies
 * for the target URL, three JavaScript bridges are registered on the web view, and shopping-flow
 * URL handlers join the page-controller list. A ShoppingFlowNavigationHandler built from these
 * pieces receives this activity, whose overrides collapse or expand the app bar, toggle
 * FLAG_SECURE, clear history, reload and swap URL handlers. The binding captured in
 * onBindingInflated must exist before onCreate reads the toolbar and app bar from it.
 */
package com.norbevia.android.presentation.web.koa.router;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norbevia.android.R;
import com.norbevia.android.databinding.ActivityEmbeddedShoppingFlowBinding;
import com.norbevia.android.d.a.o0.EmbeddedShoppingFlowComponentFactory;
import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;
import com.norbevia.android.g.w.a.a.ShoppingFlowPageDetector;
import com.norbevia.android.g.w.a.a.a.ShoppingFlowView;
import com.norbevia.android.kes.KesOnAppTracker;
import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.logic.referral.ReferralIdStorage;
import com.norbevia.android.logic.user.UserService;
import com.norbevia.android.logic.firebase.AppInstanceIdService;
import com.norbevia.android.logic.network.cookie.CookieHelper;
import com.norbevia.android.presentation.reservation.list.retriever.NetworkState;
import com.norbevia.android.presentation.reservation.list.retriever.ReservationRetriever;
import com.norbevia.android.presentation.trips.list.launcher.TripsListLauncher;
import com.norbevia.android.presentation.web.presenter.EmbeddedBrowserActivity;
import com.norbevia.android.presentation.web.presenter.creditcard.CreditCardJsBridge;
import com.norbevia.android.presentation.web.presenter.page.controller.PageController;
import com.norbevia.android.presentation.web.presenter.page.controller.RewardsUrlHandler;
import com.norbevia.android.presentation.web.presenter.page.controller.ShoppingFlowActionUrlHandler;
import com.norbevia.android.presentation.web.presenter.page.controller.ShoppingFlowUrlHandler;
import com.norbevia.android.presentation.web.presenter.page.controller.TripsPageController;
import com.norbevia.android.presentation.web.presenter.bridge.DioBridge;
import com.norbevia.android.presentation.web.presenter.bridge.googlepay.GooglePayBridge;
import com.norbevia.android.presentation.web.presenter.handler.NavigationHandler;
import com.norbevia.android.presentation.web.presenter.handler.NavigationPresenterHelper;
import com.norbevia.android.presentation.web.view.BookingFormBackButtonController;
import com.norbevia.android.presentation.web.view.WebViewHolder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EmbeddedShoppingFlowActivity extends EmbeddedBrowserActivity implements ShoppingFlowView {

    /**
     * Taken from the binding in onCreate and handed to setToolbar; null until then.
     */
    private Toolbar toolbar;

    /**
     * Taken from the binding in onCreate; collapseAppBar and expandAppBar throw if they run before
     * that.
     */
    private AppBarLayout appBarLayout;

    /**
     * This and the following public fields are filled by injectDependencies; code reads them
     * through the getters below, which throw instead of returning null.
     */
    public ShoppingFlowPageDetector shoppingFlowPageDetector;

    public GooglePayBridge googlePayJsBridge;

    public DioBridge dioJsBridge;

    public BookingFormBackButtonController bookingFormBackButtonController;

    public ReferralIdStorage referralIdStorage;

    public KesOnAppTracker kesOnAppTracker;

    public ActionBuilder rewardsNavigationUtilFactory;

    public CreditCardJsBridge creditCardPrintJavascriptBridge;

    public AppInstanceIdService appInstanceIdService;

    /**
     * Set by onBindingInflated; onCreate, collapseAppBar and expandAppBar throw
     * UninitializedPropertyAccessException while it is null.
     */
    private ActivityEmbeddedShoppingFlowBinding binding;

    /**
     * Predicate for updateUrlHandlers; instanceof also matches subclasses, so every
     * ShoppingFlowUrlHandler in the list, including the one from addPageControllers, is removed.
     */
    private static final boolean isShoppingFlowUrlHandler(PageController urlHandler) {
        return urlHandler instanceof ShoppingFlowUrlHandler;
    }

    /**
     * Used to remove any TripsPageController before updateUrlHandlers appends a new one, so an
     * earlier trips controller is replaced rather than kept beside the new one.
     */
    private static final boolean isTripsUrlHandler(PageController urlHandler) {
        return urlHandler instanceof TripsPageController;
    }

    @Override
    public void clearWebHistory() {
        // With the back stack dropped, web back navigation after this call cannot return to pages
        // loaded earlier.
        getWebViewHolder().getWebView().clearHistory();
    }

    @Override
    public void setSecureWindow(boolean isCheckoutPage) {
        // FLAG_SECURE, which blocks screenshots and display on non-secure screens, is set only
        // when the page is a checkout page and the config switch is off. Example: isCheckoutPage
        // true with the switch off sets it; the same page with the switch on, or any non-checkout
        // page, clears it, so leaving checkout removes the flag.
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
        // Fills the public fields; it has to run before any getter below is used, or that getter
        // throws.
        EmbeddedShoppingFlowComponentFactory.create(this).inject(this);
    }

    @Override
    protected void onPrepareExtras() {
        // The app_instance_id cookie is written only when an ID exists; a null ID leaves any
        // earlier cookie on that URL in place.
        String appInstanceId = getAppInstanceIdService().getAppInstanceId(getApplicationContext());
        if (appInstanceId != null) {
            String url = getUrl();
            // Throws if getUrl returns null, so the URL must already be set by the time extras are
            // prepared.
            Intrinsics.checkNotNullExpressionValue(url, "url");
            CookieHelper.setCookie(url, "app_instance_id", appInstanceId);
        }

        String distributionPartnerData = getReferralIdStorage().getReferralData();
        // Unlike the instance ID, missing referral data actively removes the
        // DISTRIBUTION_PARTNER_DATA cookie, so a value stored earlier for that URL is not kept.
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
    protected void addPageControllers(List<PageController> urlHandlerList, boolean pageRefresh) {
        Intrinsics.checkNotNullParameter(urlHandlerList, "urlHandlerList");
        // Base controllers are added first and the two shopping-flow handlers are appended after
        // them.
        super.addPageControllers(urlHandlerList, pageRefresh);

        urlHandlerList.add(new ShoppingFlowUrlHandler(this, urlHandlerCallback));
        urlHandlerList.add(new ShoppingFlowActionUrlHandler(this));
    }

    @Override
    protected void createWebViewHolder() {
        super.createWebViewHolder();
        // Bridges are attached only after super.createWebViewHolder has built the web view; each
        // name becomes the global object through which page scripts call that bridge.
        getWebViewHolder().getWebView().addJavascriptInterface(getGooglePayJsBridge(), "GooglePayAndroidBridge");
        getWebViewHolder().getWebView().addJavascriptInterface(getDioJsBridge(), "DioJsBridge");
        getWebViewHolder().getWebView().addJavascriptInterface(getCreditCardPrintJavascriptBridge(), "WFCBCCJSBridge");
    }

    /**
     * Returns the injected service; the Kotlin Intrinsics call throws
     * UninitializedPropertyAccessException when the field is still null, so the trailing throw is
     * never reached and callers never see null. The other getters follow the same pattern.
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
        // Toolbar content is hidden through the binding first, then the app bar collapses with
        // animation, which the second argument true requests.
        ActivityEmbeddedShoppingFlowBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.setToolbarVisible(false);
        AppBarLayout appBarLayout = this.appBarLayout;
        if (appBarLayout != null) {
            appBarLayout.setExpanded(false, true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("appBarLayout");
            throw null;
        }
    }

    public final CreditCardJsBridge getCreditCardPrintJavascriptBridge() {
        CreditCardJsBridge creditCardPrintJavascriptBridge = this.creditCardPrintJavascriptBridge;
        if (creditCardPrintJavascriptBridge != null) {
            return creditCardPrintJavascriptBridge;
        }
        Intrinsics.throwUninitializedPropertyAccessException("creditCardPrintJavascriptBridge");
        throw null;
    }

    public final DioBridge getDioJsBridge() {
        DioBridge dioJsBridge = this.dioJsBridge;
        if (dioJsBridge != null) {
            return dioJsBridge;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dioJsBridge");
        throw null;
    }

    public final GooglePayBridge getGooglePayJsBridge() {
        GooglePayBridge googlePayJsBridge = this.googlePayJsBridge;
        if (googlePayJsBridge != null) {
            return googlePayJsBridge;
        }
        Intrinsics.throwUninitializedPropertyAccessException("googlePayJsBridge");
        throw null;
    }

    @Override
    public void expandAppBar() {
        // Reverse order of collapseAppBar: the app bar expands with animation first and the
        // toolbar is shown after.
        AppBarLayout appBarLayout = this.appBarLayout;
        if (appBarLayout != null) {
            appBarLayout.setExpanded(true, true);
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

    public final ActionBuilder getRewardsNavigationUtilFactory() {
        ActionBuilder rewardsNavigationUtilFactory = this.rewardsNavigationUtilFactory;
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
    protected void onBindingInflated(ViewDataBinding dataBinding) {
        Intrinsics.checkNotNullParameter(dataBinding, "dataBinding");
        super.onBindingInflated(dataBinding);
        // The cast relies on getLayoutId returning activity_embedded_shopping_flow; a binding of
        // another layout would throw ClassCastException here.
        this.binding = (ActivityEmbeddedShoppingFlowBinding) dataBinding;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the Google Pay request started from the web page
        if (requestCode == 26852) {
            getGooglePayJsBridge().handlePaymentResult(resultCode, data);
        } else {
            // Every other request code goes to the base class unchanged.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only when handleBackInWebView returns false.
        if (!handleBackInWebView()) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // By now super.onCreate must have led to onBindingInflated storing the binding; if not,
        // this branch throws.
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

        // setToolbar runs before the getSupportActionBar calls below, which may still return null
        // and are therefore checked each time.
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            // Default-arguments variant: mask 2 leaves the second argument at its default
            setToolbar(toolbar);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        // Helper setup runs last, after the toolbar and action bar are configured.
        getActivityHelper().setUp();
    }

    @Override
    public void updateUrlHandlers() {
        List<PageController> pageControllers = getPageControllers();
        // Drops shopping-flow and trips controllers, then appends a rewards handler and a fresh
        // TripsPageController built with the user service and a new retriever helper.
        pageControllers.removeIf(urlHandler -> isShoppingFlowUrlHandler(urlHandler));
        getPageControllers().removeIf(urlHandler -> isTripsUrlHandler(urlHandler));
        getPageControllers().add(new RewardsUrlHandler(this, getRewardsNavigationUtilFactory()));
        getPageControllers().add(new TripsPageController(createRetrieverHelper(), new TripsListLauncher(this), getUserService(), true));
    }


    @Override
    protected NavigationHandler createNavigationHandler() {
        // Each navigation handler gets new reservation objects: a cache, a retriever and a store,
        // the latter two combined in a NetworkState, all wrapped with the user service in a
        // NavigationPresenterHelper.
        UserService userService = getUserService();
        Intrinsics.checkNotNullExpressionValue(userService, "userService");
        com.norbevia.android.g.b.u.b.ReservationCache cache = new com.norbevia.android.g.b.u.b.ReservationCache(this);
        ReservationRetriever retriever = new ReservationRetriever(this);
        com.norbevia.android.presentation.reservation.list.retriever.l.ReservationStore reservationStore = new com.norbevia.android.presentation.reservation.list.retriever.l.ReservationStore();
        NetworkState networkState = new NetworkState(retriever, reservationStore);

        NavigationPresenterHelper presenterHelper = new NavigationPresenterHelper(userService, cache, networkState);
        WebViewHolder view = getWebViewHolder();
        Intrinsics.checkNotNullExpressionValue(view, "view");
        List<PageController> urlHandlerList = getPageControllers();
        Intrinsics.checkNotNullExpressionValue(urlHandlerList, "urlHandlerList");
        ShoppingFlowPageDetector pageDetector = getShoppingFlowPageDetector();
        BookingFormBackButtonController backButtonController = getBookingFormBackButtonController();
        KesOnAppTracker kesOnAppTracker = getKesOnAppTracker();

        // The activity is passed in two parameter positions, beside the current page-controller
        // list, page detector, back-button controller and tracker; the getters above throw here if
        // injection has not run.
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
