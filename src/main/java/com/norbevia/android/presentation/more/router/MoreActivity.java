/*
 * Hosts a menu screen whose entries are dispatched by navigate. The menuActions map turns a
 * MenuItemType into a bound function reference; that reference calls a public static invoke
 * wrapper, which calls one private goTo method that opens a navigator, a builder action or a web
 * page. Collaborators arrive as public fields set by initializeInjections, and the binding arrives
 * through setDataBoundVariables. Each getter throws while its field is null, so both steps must
 * run before any menu action. Several entries finish the activity after launching, and results
 * reach the caller through setResult, either directly or via onActivityResult for country changes
 * and the sign-in request started by openSignInPage.
 */
package com.norbevia.android.presentation.more.router;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.databinding.ActivityMoreBinding;
import com.norbevia.android.di.component.AppComponentProvider;
import com.norbevia.android.feature.account.signout.handler.SignOutHandler;
import com.norbevia.android.feature.common.activity.SignInLauncher;
import com.norbevia.android.ui.common.base.activity.core.BaseActivity;
import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;
import com.norbevia.android.feature.common.phone.CallUsTextFormatter;
import com.norbevia.android.feature.contact.navigation.ContactUsNavigator;
import com.norbevia.android.presentation.more.menu.MenuItemType;
import com.norbevia.android.feature.more.menu.MoreViewLogic;
import com.norbevia.android.feature.privacy.ccpa.donotsell.navigation.DoNotSellMyInfoNavigator;
import com.norbevia.android.feature.privacy.cookie.navigation.CookiePolicyNavigator;
import com.norbevia.android.feature.privacy.settings.manage.navigation.ManageSettingsNavigator;
import com.norbevia.android.tracking.more.MorePageTracker;
import com.norbevia.android.util.UrlProvider;
import com.norbevia.android.logic.api.pos.service.AbTestSettings;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.common.model.common.locale.POS;
import com.norbevia.android.presentation.authentication.embedded.navigation.EmbeddedAuthNavigator;
import com.norbevia.android.presentation.common.navigation.navbar.viewmodel.NavBarViewModel;
import com.norbevia.android.presentation.more.viewmodel.MoreViewModel;
import com.norbevia.android.modules.settings.common.presenter.util.SettingsResultCode;
import com.norbevia.android.presentation.web.presenter.creditcard.CreditCardNavigator;
import com.norbevia.android.presentation.web.presenter.feedback.FeedbackUrlBuilder;

import java.util.Arrays;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KFunction;

public final class MoreActivity extends BaseActivity implements MoreView {

    /**
     * Set only by setBinding, which setDataBoundVariables calls. Read it through getBinding, which
     * throws UninitializedPropertyAccessException while this field is still null.
     */
    public ActivityMoreBinding binding;
    /**
     * This collaborator and the ones below are assigned by the component's inject call in
     * initializeInjections. Each has a getter that throws UninitializedPropertyAccessException
     * while the field is still null.
     */
    public ContactUsNavigator contactUsNavigator;
    public CookiePolicyNavigator cookiePolicyNavigator;
    public CreditCardNavigator creditCardNavigator;
    public DoNotSellMyInfoNavigator doNotSellMyInfoNavigator;
    public FeedbackUrlBuilder feedbackUrlBuilder;
    public ManageSettingsNavigator manageSettingsNavigator;
    public MorePageTracker morePageTracker;
    public NavBarViewModel navBarViewModel;
    public ActionBuilder navigationUtilFactory;
    public CallUsTextFormatter phoneNumberService;
    public AbTestSettings posService;
    public PreferenceService preferenceService;
    public EmbeddedAuthNavigator signInEmbeddedNavigator;
    public SignOutHandler signOutHandler;
    public MoreViewLogic viewLogic;
    public MoreViewModel viewModel;
    public boolean resultPending;

    /**
     * Maps each handled menu entry to a function reference bound to this activity; navigate casts
     * the looked-up value to Function0 and invokes it. The map is built during construction with
     * this as the receiver, so every reference targets this same instance. A MenuItemType that has
     * no entry here makes navigate throw instead of doing nothing.
     */
    private final Map<MenuItemType, KFunction> menuActions = MapsKt.mapOf(
            TuplesKt.to(MenuItemType.SUBITEM_UPDATE_YOUR_ACCOUNT_SETTINGS, new UpdateAccountAction(this)),
            TuplesKt.to(MenuItemType.SUBITEM_MANAGE_YOUR_PAYMENT_CARDS, new ManageCardsAction(this)),
            TuplesKt.to(MenuItemType.SUBITEM_YOUR_REVIEWS, new YourReviewsAction(this)),
            TuplesKt.to(MenuItemType.SIGN_OUT, new SignOutAction(this)),
            TuplesKt.to(MenuItemType.MESSAGES, new MessagesAction(this)),
            TuplesKt.to(MenuItemType.DEALS, new DealsAction(this)),
            TuplesKt.to(MenuItemType.CREDIT_CARD_INFO, new CreditCardInfoAction(this)),
            TuplesKt.to(MenuItemType.LIST_YOUR_PROPERTY, new ListPropertiesAction(this)),
            TuplesKt.to(MenuItemType.CALL_US, new CallUsAction(this)),
            TuplesKt.to(MenuItemType.CC_PORTAL, new CustomerCarePortalAction(this)),
            TuplesKt.to(MenuItemType.FEEDBACK, new FeedbackAction(this)),
            TuplesKt.to(MenuItemType.SETTINGS, new SettingsAction(this)),
            TuplesKt.to(MenuItemType.ABOUT_OUR_PROPERTY_SORT, new AboutOurSortAction(this)),
            TuplesKt.to(MenuItemType.DO_NOT_SELL_MY_PERSONAL_INFORMATION, new DoNotSellAction(this)),
            TuplesKt.to(MenuItemType.PRIVACY_POLICY, new PrivacyPolicyAction(this)),
            TuplesKt.to(MenuItemType.COOKIE_POLICY, new CookiePolicyAction(this)),
            TuplesKt.to(MenuItemType.TERMS_AND_CONDITIONS, new TermsAndConditionsAction(this)),
            TuplesKt.to(MenuItemType.VRBO_TERMS_AND_CONDITIONS, new VrboTermsAction(this)),
            TuplesKt.to(MenuItemType.MANAGE_PRIVACY_SETTINGS, new ManagePrivacyAction(this))
    );

    /**
     * The result is set before finish so the launching screen receives resultCode when this
     * activity closes. handleResultCode is the only caller shown.
     */
    private void finishWithResult(int resultCode) {
        setResult(resultCode);
        finish();
    }

    private void goToAboutOurSort() {
        // Uses launch rather than start and does not finish, so this menu stays on the back stack
        // beneath the launched page.
        getNavigationUtilFactory().aboutOurSort(this).launch();
    }

    /**
     * Signed-in users go to contact-us and everyone else goes to sign-in. Either way the activity
     * finishes right after starting the next screen, so this menu is not returned to.
     */
    private void goToCallUs() {
        if (isLoggedIn()) {
            getContactUsNavigator().navigate(this);
        } else {
            SignInLauncher.launch(this);
        }
        finish();
    }

    private void goToCookiePolicy() {
        getCookiePolicyNavigator().navigate(this);
    }

    private void goToCreditCardInfo() {
        // Calls the navigator's init and prepare before navigate, the same set-up-then-start order
        // openSignInPage uses with its navigator. This menu is not finished afterwards.
        CreditCardNavigator navigator = getCreditCardNavigator();
        navigator.init();
        navigator.prepare();
        navigator.navigate(this);
    }

    /**
     * There are three outcomes. A signed-in user gets the portal. A signed-out user with a phone
     * number available is sent to sign-in. A signed-out user without one gets no new screen. All
     * three end with finish.
     */
    private void goToCustomerCarePortal() {
        if (getUserSession().isSignedIn()) {
            getNavigationUtilFactory().customerCarePortal(this).start();
        } else if (getPhoneNumberService().hasPhoneNumber()) {
            SignInLauncher.launch(this);
        }
        finish();
    }

    private void goToDeals() {
        // Unlike the launch-based entries, this uses start and then finishes unconditionally,
        // whether or not anything opened.
        getNavigationUtilFactory().deals(this).start();
        finish();
    }

    private void goToDoNotSellMyPersonalInformationCCPAScreen() {
        getDoNotSellMyInfoNavigator().navigate(this);
    }

    private void goToFeedback() {
        // The activity finishes only when launch returns true. If the web page cannot be opened,
        // the menu stays visible.
        String url = getFeedbackUrlBuilder().build();
        if (getNavigationUtilFactory().openWebPage(this, url).launch()) {
            finish();
        }
    }

    private void goToListYourProperties() {
        // The configured value is a format string that takes two arguments: the Android locale's
        // language, then the POS locale as text. For example, a format "x/%s/y/%s" with "de" and
        // "de_DE" yields "x/de/y/de_DE". Tracking runs before launch, so it is recorded even when
        // launch returns false and the menu stays open.
        POS pos = getPosService().getPos();
        String yourPropertyUrl = ConfigService.getString(ConfigKey.EMBEDDED_YOUR_PROPERTY_URL);
        // Throws a NullPointerException naming yourPropertyUrl when the config lookup returns
        // null, before any formatting or tracking happens.
        Intrinsics.checkNotNullExpressionValue(yourPropertyUrl, "yourPropertyUrl");
        String url = String.format(yourPropertyUrl, Arrays.copyOf(new Object[]{pos.getAndroidLocale().getLanguage(), pos.getHcomLocale().toString()}, 2));
        Intrinsics.checkNotNullExpressionValue(url, "java.lang.String.format(format, *args)");
        getMorePageTracker().trackListYourProperties();
        if (getNavigationUtilFactory().openWebPage(this, url).launch()) {
            finish();
        }
    }

    private void goToManagePrivacySettings() {
        // Tracking here happens after navigating, the reverse of goToListYourProperties. This
        // entry keeps the menu open.
        getManageSettingsNavigator().navigate(this);
        getMorePageTracker().trackManagePrivacySettings();
    }

    private void goToMessages() {
        getNavigationUtilFactory().messages(this).start();
        finish();
    }

    private void goToPrivacyPolicy() {
        getNavigationUtilFactory().privacyPolicy(this).launch();
    }

    private void goToSettings() {
        getNavigationUtilFactory().settings(this, false).start();
    }

    private void goToTermsAndConditions() {
        getNavigationUtilFactory().termsAndConditions(this).launch();
    }

    private void goToVrboTermsAndConditions() {
        // The terms URL comes from config and goes to the builder, which launches it. The menu is
        // not finished afterwards.
        String url = ConfigService.getString(ConfigKey.INFO_VRBO_TERMS_AND_CONDITIONS_URL);
        getNavigationUtilFactory().vrboTermsAndConditions(this, url).launch();
    }

    // Passes the sign-in result on only for the result codes the caller handles.
    private void handleResultCode(int resultCode) {
        // Any result code other than 63, 64 or 65 is ignored and the menu stays open. For example,
        // 64 leads to finishWithResult(64), while 0 changes nothing.
        if (CollectionsKt.listOf(new Integer[]{65, 63, 64}).contains(resultCode)) {
            finishWithResult(resultCode);
        }
    }

    private void openUrl(String url) {
        // The path is appended to UrlProvider.getBaseUrl() by plain concatenation, so a base "B"
        // and a path "p" give "Bp"; no separator is added. The activity finishes only when launch
        // returns true.
        if (getNavigationUtilFactory().openWebPage(this, Intrinsics.stringPlus(UrlProvider.getBaseUrl(), url)).launch()) {
            finish();
        }
    }

    /**
     * Static target of the sign-out callback. checkNotNullParameter rejects a null activity before
     * finish is called.
     */
    private static final void finishActivity(MoreActivity moreActivity) {
        Intrinsics.checkNotNullParameter(moreActivity, "this$0");
        moreActivity.finish();
    }

    private final void gotoManageYourCards() {
        // Each of the three embedded-account entries follows this pattern. It reads a relative
        // path from config, throws NullPointerException if the value is missing, and hands the
        // path to openUrl to be prefixed with the base URL.
        String url = ConfigService.getString(ConfigKey.EMBEDDED_MANAGE_YOUR_PAYMENT_CARDS_URL);
        Intrinsics.checkNotNullExpressionValue(url, "getConfigValue(Configura\u2026E_YOUR_PAYMENT_CARDS_URL)");
        openUrl(url);
    }

    private final void gotoUpdateAccountSettings() {
        String url = ConfigService.getString(ConfigKey.EMBEDDED_UPDATE_YOUR_ACCOUNT_SETTINGS_URL);
        Intrinsics.checkNotNullExpressionValue(url, "getConfigValue(Configura\u2026OUR_ACCOUNT_SETTINGS_URL)");
        openUrl(url);
    }

    private final void gotoYourReviews() {
        String url = ConfigService.getString(ConfigKey.EMBEDDED_YOUR_REVIEWS_URL);
        Intrinsics.checkNotNullExpressionValue(url, "getConfigValue(Configura\u2026MBEDDED_YOUR_REVIEWS_URL)");
        openUrl(url);
    }

    private final void setUpToolbar() {
        // Installs the bound toolbar as the action bar, then hides the up arrow and sets the
        // title. The null check skips both steps when no support action bar is available.
        Toolbar toolbar = getBinding().materialToolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.materialToolbar");
        BaseActivity.setToolbar$default(this, toolbar, null, 2, null);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(false);
            supportActionBar.setTitle(getString(R.string.more_title));
        }
    }

    private final void signOut() {
        // Result 66 is set before the handler runs, so the result is already in place whenever the
        // callback finishes the activity. Finishing happens only if the handler invokes that
        // callback.
        setResult(66);
        getSignOutHandler().execute(true, () -> finishActivity(this));
    }

    // Static entry points used by the menu action references.
    public static final void invokeAboutOurSort(MoreActivity activity) {
        // Each wrapper forwards to exactly one private method. This is how the separate action
        // classes reach those methods, using the activity that each reference was bound to.
        activity.goToAboutOurSort();
    }

    public static final void invokeCallUs(MoreActivity activity) {
        activity.goToCallUs();
    }

    public static final void invokeCookiePolicy(MoreActivity activity) {
        activity.goToCookiePolicy();
    }

    public static final void invokeCreditCardInfo(MoreActivity activity) {
        activity.goToCreditCardInfo();
    }

    public static final void invokeCustomerCarePortal(MoreActivity activity) {
        activity.goToCustomerCarePortal();
    }

    public static final void invokeDeals(MoreActivity activity) {
        activity.goToDeals();
    }

    public static final void invokeDoNotSell(MoreActivity activity) {
        activity.goToDoNotSellMyPersonalInformationCCPAScreen();
    }

    public static final void invokeFeedback(MoreActivity activity) {
        activity.goToFeedback();
    }

    public static final void invokeListYourProperties(MoreActivity activity) {
        activity.goToListYourProperties();
    }

    public static final void invokeManagePrivacySettings(MoreActivity activity) {
        activity.goToManagePrivacySettings();
    }

    public static final void invokeManageYourCards(MoreActivity activity) {
        activity.gotoManageYourCards();
    }

    public static final void invokeMessages(MoreActivity activity) {
        activity.goToMessages();
    }

    public static final void invokePrivacyPolicy(MoreActivity activity) {
        activity.goToPrivacyPolicy();
    }

    public static final void invokeSettings(MoreActivity activity) {
        activity.goToSettings();
    }

    public static final void invokeSignOut(MoreActivity activity) {
        activity.signOut();
    }

    public static final void invokeTermsAndConditions(MoreActivity activity) {
        activity.goToTermsAndConditions();
    }

    public static final void invokeUpdateAccountSettings(MoreActivity activity) {
        activity.gotoUpdateAccountSettings();
    }

    public static final void invokeVrboTermsAndConditions(MoreActivity activity) {
        activity.goToVrboTermsAndConditions();
    }

    public static final void invokeYourReviews(MoreActivity activity) {
        activity.gotoYourReviews();
    }

    public ActivityMoreBinding getBinding() {
        // Throws UninitializedPropertyAccessException until setBinding has run. The trailing throw
        // null is never reached because the Intrinsics call always throws; it exists only to
        // satisfy the return requirement.
        ActivityMoreBinding activityMoreBinding = this.binding;
        if (activityMoreBinding != null) {
            return activityMoreBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public ContactUsNavigator getContactUsNavigator() {
        ContactUsNavigator contactUsNavigator2 = this.contactUsNavigator;
        if (contactUsNavigator2 != null) {
            return contactUsNavigator2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("contactUsNavigator");
        throw null;
    }

    public CookiePolicyNavigator getCookiePolicyNavigator() {
        CookiePolicyNavigator cookiePolicyNavigator2 = this.cookiePolicyNavigator;
        if (cookiePolicyNavigator2 != null) {
            return cookiePolicyNavigator2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cookiePolicyNavigator");
        throw null;
    }

    public CreditCardNavigator getCreditCardNavigator() {
        CreditCardNavigator creditCardNavigator2 = this.creditCardNavigator;
        if (creditCardNavigator2 != null) {
            return creditCardNavigator2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("creditCardNavigator");
        throw null;
    }

    public DoNotSellMyInfoNavigator getDoNotSellMyInfoNavigator() {
        DoNotSellMyInfoNavigator doNotSellMyInfoNavigator2 = this.doNotSellMyInfoNavigator;
        if (doNotSellMyInfoNavigator2 != null) {
            return doNotSellMyInfoNavigator2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("doNotSellMyInfoNavigator");
        throw null;
    }

    @Override
    protected int getFragmentContainerResourceId() {
        return R.layout.activity_more;
    }

    public FeedbackUrlBuilder getFeedbackUrlBuilder() {
        FeedbackUrlBuilder feedbackUrlBuilder2 = this.feedbackUrlBuilder;
        if (feedbackUrlBuilder2 != null) {
            return feedbackUrlBuilder2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("feedbackUrlBuilder");
        throw null;
    }

    public ManageSettingsNavigator getManageSettingsNavigator() {
        ManageSettingsNavigator manageSettingsNavigator2 = this.manageSettingsNavigator;
        if (manageSettingsNavigator2 != null) {
            return manageSettingsNavigator2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("manageSettingsNavigator");
        throw null;
    }

    public MorePageTracker getMorePageTracker() {
        MorePageTracker morePageTracker2 = this.morePageTracker;
        if (morePageTracker2 != null) {
            return morePageTracker2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("morePageTracker");
        throw null;
    }

    public NavBarViewModel getNavBarViewModel() {
        NavBarViewModel navBarViewModel2 = this.navBarViewModel;
        if (navBarViewModel2 != null) {
            return navBarViewModel2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("navBarViewModel");
        throw null;
    }

    public ActionBuilder getNavigationUtilFactory() {
        // Most menu entries build their action through this factory, so a missing injection
        // surfaces here first with the field name in the exception.
        ActionBuilder actionBuilder = this.navigationUtilFactory;
        if (actionBuilder != null) {
            return actionBuilder;
        }
        Intrinsics.throwUninitializedPropertyAccessException("navigationUtilFactory");
        throw null;
    }

    public CallUsTextFormatter getPhoneNumberService() {
        CallUsTextFormatter callUsTextFormatter = this.phoneNumberService;
        if (callUsTextFormatter != null) {
            return callUsTextFormatter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("phoneNumberService");
        throw null;
    }

    public AbTestSettings getPosService() {
        AbTestSettings abTestSettings = this.posService;
        if (abTestSettings != null) {
            return abTestSettings;
        }
        Intrinsics.throwUninitializedPropertyAccessException("posService");
        throw null;
    }

    public PreferenceService getPreferenceService() {
        PreferenceService preferenceService2 = this.preferenceService;
        if (preferenceService2 != null) {
            return preferenceService2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("preferenceService");
        throw null;
    }

    public EmbeddedAuthNavigator getSignInEmbeddedNavigator() {
        EmbeddedAuthNavigator embeddedAuthNavigator = this.signInEmbeddedNavigator;
        if (embeddedAuthNavigator != null) {
            return embeddedAuthNavigator;
        }
        Intrinsics.throwUninitializedPropertyAccessException("signInEmbeddedNavigator");
        throw null;
    }

    public SignOutHandler getSignOutHandler() {
        SignOutHandler signOutHandler2 = this.signOutHandler;
        if (signOutHandler2 != null) {
            return signOutHandler2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("signOutHandler");
        throw null;
    }

    public MoreViewLogic getViewLogic() {
        MoreViewLogic moreViewLogic = this.viewLogic;
        if (moreViewLogic != null) {
            return moreViewLogic;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewLogic");
        throw null;
    }

    public MoreViewModel getViewModel() {
        MoreViewModel moreViewModel = this.viewModel;
        if (moreViewModel != null) {
            return moreViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    protected void initializeInjections() {
        // Creates the screen's component for this activity and injects its fields. The getters
        // above throw until this has run.
        AppComponentProvider.MoreComponentFactory.create(this).inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A request with the country-change code finishes the activity in both cases. It sets
        // result 56847 only when the result code matches that same code, so any other result
        // finishes with no new result set. Request 63 is the sign-in request from openSignInPage
        // and is handed to handleResultCode. Every other request goes to the base class.
        int countryChangeCode = SettingsResultCode.COUNTRY_CHANGE_RESULT_CODE.getCode();
        if (requestCode == countryChangeCode) {
            if (resultCode == countryChangeCode) {
                setResult(56847);
            }
            finish();
        } else if (requestCode == 63) {
            handleResultCode(resultCode);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setUpToolbar reads getBinding, which throws until setDataBoundVariables has stored the
        // binding, so that step must have happened by this point.
        setUpToolbar();
        getMorePageTracker().trackScreenView();
    }

    @Override
    public void onSignInSuccess() {
        super.onSignInSuccess();
        // The sign-in flag is stored before the refresh action starts, so the refreshed screen can
        // already read it.
        getPreferenceService().put(PreferenceService.PreferenceKey.SIGN_IN_SUCCESS, Boolean.TRUE);
        getNavigationUtilFactory().refresh(this).start();
    }

    @Override
    public void openSignInPage() {
        EmbeddedAuthNavigator navigator = getSignInEmbeddedNavigator();
        // Request code 63 links this launch to the handleResultCode branch of onActivityResult.
        // The screen name keeps a %s placeholder for the navigator to fill.
        navigator.setScreenName("Mob :: %s :: More");
        navigator.setRequestCode(63);
        navigator.prepare();
        navigator.start(this);
    }

    @Override
    public void refreshUiForCountryChange() {
        super.refreshUiForCountryChange();
        getNavigationUtilFactory().refresh(this).start();
    }

    @Override
    public void onCountryChanged() {
        super.onCountryChanged();
        // Uses the same result 56847 as the country-change branch of onActivityResult, so the
        // caller sees one code whichever path reports the change.
        setResult(56847);
        finish();
    }

    @Override
    public void navigate(MenuItemType menuItemType) {
        // For example, CALL_US maps to a CallUsAction, whose invoke calls dispatch, then
        // invokeCallUs, then goToCallUs. A type with no map entry raises IllegalArgumentException
        // with "Unhandled menu option " followed by the type, and a null type is rejected before
        // the lookup.
        Intrinsics.checkNotNullParameter(menuItemType, "menuItemType");
        Object action = this.menuActions.get(menuItemType);
        if (action != null) {
            ((Function0) action).invoke();
        } else {
            throw new IllegalArgumentException(Intrinsics.stringPlus("Unhandled menu option ", menuItemType));
        }
    }

    @Override
    protected void setDataBoundVariables(ViewDataBinding dataBinding) {
        // The cast fails with ClassCastException for any binding other than ActivityMoreBinding.
        // The binding is stored before the getters read it back. The three variables come from
        // injected fields, so injection must already have run or these getters throw.
        Intrinsics.checkNotNullParameter(dataBinding, "dataBinding");
        setBinding((ActivityMoreBinding) dataBinding);
        getBinding().setViewModel(getViewModel());
        getBinding().setNavBarViewModel(getNavBarViewModel());
        getBinding().setViewLogic(getViewLogic());
    }

    public void setBinding(ActivityMoreBinding bindingBinding) {
        // A null argument is rejected, which keeps getBinding from seeing null once this has been
        // called.
        Intrinsics.checkNotNullParameter(bindingBinding, "<set-?>");
        this.binding = bindingBinding;
    }
}
