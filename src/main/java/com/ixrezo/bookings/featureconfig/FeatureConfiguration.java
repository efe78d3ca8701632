/*
 * Fixed HCOM-brand settings for the shared feature-configuration base: the client short name,
 * bundled JSON paths for site, point-of-sale and server endpoint configs, survey ids and a long
 * run of feature flags. Apart from their arguments, only two answers depend on stored state.
 * getPointOfSaleId reads the saved point-of-sale key together with a legacy locale preference,
 * which it deletes while reading. showUserRewardsEnrollmentCheck follows the current PointOfSale.
 * Every other override returns a constant or works only on its arguments, so call order matters
 * only for the point-of-sale lookup.
 */
package com.ixrezo.bookings.featureconfig;

import android.content.Context;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import com.ixrezo.bookings.R;
import com.ixrezo.bookings.androidcommon.pos.IPointOfSale;
import com.ixrezo.bookings.androidcommon.utils.SettingUtils;
import com.ixrezo.bookings.data.pos.PointOfSale;
import com.ixrezo.bookings.initializer.PointOfSaleInitializer;
import com.ixrezo.bookings.itin.analytics.FacebookGBVMultiplier;
import com.ixrezo.bookings.utils.time.BaseJodaUtils;
import com.ixrezo.platformfeatures.pos.PointOfSaleId;

import org.joda.time.DateTime;

public class FeatureConfiguration extends BaseFeatureConfiguration {

    /**
     * The two arrays line up by index: BLUE pairs with supportPhoneNumber, SILVER with
     * supportPhoneNumberSilver and GOLD with supportPhoneNumberGold, so reordering one without the
     * other breaks the pairing. The getters return these arrays themselves, not copies, so an
     * element written by a caller is seen by all later callers.
     */
    private static final String[] rewardTierAPINames = {"BLUE", "SILVER", "GOLD"};
    private static final String[] rewardTierSupportPhoneNumberConfigNames = {"supportPhoneNumber", "supportPhoneNumberSilver", "supportPhoneNumberGold"};

    private static final String HCOM_RELEASE_PREFERENCE_PATH = "com.norbevia.android.settings_preference";
    private static final String HCOM_DEBUG_PREFERENCE_PATH = "com.norbevia.android.debug.settings_preference";
    /**
     * Key under which the locale point of sale is stored in the legacy preference file.
     */
    private static final String LOCALE_PREFERENCE = "LOCALE_PREFERENCE";
    //Reads the legacy HCOM point of sale from its native preference and clears it there
    private String getHcomPointOfSaleFromSharedPreference(Context context) {
        return getAndCleanPointOfSaleFromSharedPreference(context, HCOM_RELEASE_PREFERENCE_PATH);
    }
    /**
     * Returns the LOCALE_PREFERENCE string from the preference file at path, or null when it is
     * absent, then removes that key with a blocking commit before returning. The read therefore
     * works once: a first call returns the stored value and a second call on the same path returns
     * null.
     */
    private String getAndCleanPointOfSaleFromSharedPreference(Context context, String path) {
        String localePref = context.getSharedPreferences(path, Context.MODE_PRIVATE).getString(LOCALE_PREFERENCE, null);
        context.getSharedPreferences(path, Context.MODE_PRIVATE).edit().remove(LOCALE_PREFERENCE).commit();
        return localePref;
    }

    @NonNull
    @Override
    public String getClientShortName() {
        return "hcom";
    }

    @NonNull
    @Override
    public String getHostnameForShortUrl() {
        return "short.travel-app.example";
    }

    @Override
    public int getNotificationIndicatorLEDColor() {
        return 16499998;
    }

    @NonNull
    @Override
    public String getSiteConfigurationPath() {
        return "ExpediaSharedData/Sources/ExpediaSharedData/Resources/siteConfigs/HComSiteConfigs.json";
    }

    @NonNull
    @Override
    public FacebookGBVMultiplier getMultiplierForFBGBV() {
        return new FacebookGBVMultiplier(0.121, 0.014,
                0.131, 0.064,
                0.062, 0.182,
                0.129, 0.65);
    }

    @Override
    public PointOfSaleId getDefaultPOS() {
        return PointOfSaleId.HCOM_UNITED_STATES;
    }

    @Override
    public @NonNull
    String formatDateTimeForHotelUserReviews(@NonNull Context context, @NonNull DateTime dateTime) {
        // Bitwise OR joins the two DateUtils flags, so review dates show the year and an
        // abbreviated month name.
        return BaseJodaUtils.formatDateTime(context, dateTime, DateUtils.FORMAT_SHOW_YEAR
                | DateUtils.FORMAT_ABBREV_MONTH);
    }

    @NonNull
    @Override
    public String getSurveyIdForPropertyDetail() {
        return "SV_PLACEHOLDER_PROPERTY_DETAIL";
    }

    @NonNull
    @Override
    public String getSurveyInterceptIdForPropertyDetail() {
        return "SI_PLACEHOLDER_PROPERTY_DETAIL";
    }

    @Override
    public String getHotelInterceptId(@NonNull String constant) {
        // Maps the two known survey constants to intercept ids; any other value yields null.
        if("srp_always_on_survey".equals(constant)) {
            return "SI_PLACEHOLDER_ALWAYS_ON";
        }
        else if("srp_personalized_survey".equals(constant)) {
            return "SI_PLACEHOLDER_PERSONALIZED";
        }
        return null;
    }

    @NonNull
    @Override
    public String getPOSConfigurationPath() {
        return "ExpediaSharedData/Sources/ExpediaSharedData/Resources/HComPointOfSaleConfig.json";
    }

    @NonNull
    @Override
    public String getDebugPOSConfigurationPath() {
        // A shorter relative path ending in the same HComSiteConfigs.json file name that
        // getSiteConfigurationPath uses.
        return "siteConfigs/HComSiteConfigs.json";
    }

    @Override
    public boolean shouldChangeSchema() {
        return true;
    }

    @Override
    public String getServerEndpointsConfigurationPath() {
        return "ExpediaSharedData/Sources/ExpediaSharedData/Resources/HComServerURLs.json";
    }

    @Override
    public boolean shouldShowSignInPrompt() {
        return true;
    }

    @Override
    public boolean isButtonSdkEnabled() {
        return true;
    }

    @Override
    public boolean isHcomBrand() {
        return true;
    }

    @Override
    public boolean getShouldShowMIPIcon() {
        return true;
    }

    @Override
    public String getPointOfSaleId(@NonNull Context context) {
        // First reads the value saved under the PointOfSaleKey string resource, defaulting to
        // null. It then reads and deletes the legacy preference while building the arguments, and
        // lets initPointOfSaleKey choose between the two. Because the legacy value is removed,
        // only the first call after it was written passes it, and every later call passes null in
        // its place.
        PointOfSaleInitializer pointOfSaleInitializer = new PointOfSaleInitializer();
        String localePrefFromKeyPref = SettingUtils.get(context, context.getString(R.string.PointOfSaleKey), null);
        return pointOfSaleInitializer.initPointOfSaleKey(getHcomPointOfSaleFromSharedPreference(context), localePrefFromKeyPref);
    }

    @Override
    public boolean isLoyaltyInfoEnabled() {
        return true;
    }

    @Override
    public String[] getRewardTierAPINames() {
        return rewardTierAPINames;
    }

    @Override
    public String[] getRewardTierSupportNumberConfigNames() {
        return rewardTierSupportPhoneNumberConfigNames;
    }

    @Override
    public boolean isMessagesTabEnabled() {
        return true;
    }

    @Override
    public boolean isInboxTabEnabled() {
        return true;
    }

    @Override
    public boolean shouldHandleApplicationLocales() {
        return true;
    }

    @Override
    public boolean wantsCustomHandlingForLocaleConfiguration() {
        return false;
    }

    @Override
    public boolean shouldSendAppLaunchFacebookEvent() {
        return true;
    }

    @Override
    public boolean isGoogleSignInEnabled() { return false; }

    @Override
    public boolean isGoogleOneTapEnabled() {
        return false;
    }

    @Override
    public boolean isNotificationsTabEnabled() {
        return true;
    }

    @Override
    public boolean isOfflineAppFeatureEnabled() {
        return true;
    }

    @Override
    public boolean isUniversalLoginEnabled() {
        return true;
    }

    @Override
    public boolean shouldRemoveOIPCookie() {
        return true;
    }

    @Override
    public boolean shouldInitGuidCookie() {
        return true;
    }

    @Override
    public boolean shouldUseSalesforceMarketingCloud() {
        return true;
    }

    @Override
    public boolean isRewardProgramPointsType() {
        return true;
    }

    @Override
    public boolean shouldShowWarmStartName() { return true; }

    @Override
    public boolean shouldAddStatusBarToPDP() { return true; }

    @Override
    public boolean showUserRewardsEnrollmentCheck() {
        // A missing point of sale gives false instead of failing, so enrollment shows only when a
        // PointOfSale is set and it allows rewards.
        IPointOfSale posInfo = PointOfSale.getPointOfSale();
        return posInfo != null && posInfo.shouldShowRewards();
    }

    @Override
    public boolean shouldShowPackageIncludesView() {
        return true;
    }

    @Override
    public boolean shouldShowCelebratoryIllustrationForItinConfirmation() { return true; }

    @Override
    public boolean shouldShowItinRewardsBasePoints() {
        return true;
    }

    @Override
    public boolean shouldShowItinPendingPoints() {
        return true;
    }

    @Override
    public boolean shouldShowMarketingOptInBasedOnPOS() {
        return false;
    }

    @Override
    public boolean shouldShowMarketingOptInByDefault() { return true; }

    @Override
    public boolean shouldNotLoadNativeAppCookieToCookieManager() { return true; }
}
