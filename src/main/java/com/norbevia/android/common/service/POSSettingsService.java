package com.norbevia.android.common.service;

import android.content.Context;
import android.content.res.Configuration;

import com.norbevia.android.common.service.PreferenceService.PreferenceKey;
import com.norbevia.android.modules.init.util.DefaultCookieUtil;
import com.norbevia.common.model.common.locale.POS;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.logic.modules.locale.util.LocaleParser;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Locale;

/**
 * The POS settings service to handle locale settings.
 * 
 */
public final class POSSettingsService {

    private static final String COUNFIGURATION_RULE_PREFIX = "COUNTRY_RULE_";
    
    private static POSSettingsService instance;
    
    private POSSettingsService(){        
    }
    
    public static POSSettingsService getInsatnce() {
        if (instance == null) {
            instance = new POSSettingsService();
        }
        return instance;
    }
    
    /**
     * Sets default locale.
     * 
     * @param context
     *            - current {@link Context}
     * @param locale
     *            - {@link Locale} of available language
     */
    public void setDefaultLocale(Context context, Locale locale) {
        // Cookies are removed under the old locale and set up again only after the default locale,
        // the resources and the configuration have all been updated.
        removeCookieSettings(context);
        setDefaultLocale(locale);
        updateBaseContext(context, locale);
        ConfigurationProvider.reload();
        updateCookieSettings(context);
    }

    /**
     * Lookup order is the stored preference, then the default locale, then the country rule for
     * that locale's country, then COUNTRY_RULE_DEFAULT.
     */
    public POS getPOSPreferences(Context context) {
        POS foundPOS = lookupStoredPOS(context);

        if (foundPOS == null) {
            // This may already be a locale set earlier by setDefaultLocale rather than the
            // device's original one.
            Locale androidLocale = Locale.getDefault();
            foundPOS = POS.findPOSByAndroidLocale(androidLocale);
            if (foundPOS == null) {
                foundPOS = lookupPosByCountryRule(androidLocale);
            }
        }

        return foundPOS;
    }

    public void savePOSPreference(Context context, POS pos) {
        // Stored as Locale.toString(), for example en_GB, which lookupStoredPOS parses back with
        // LocaleParser.
        PreferenceService.getInstance().setPreference(PreferenceKey.LOCALE_PREFERENCE, pos.getAndroidLocale().toString(), context);
    }

    /**
     * Loading user default locale if it is available. If not, locale remains the default one.
     * 
     * @param context
     *            - current {@link Context}
     */
    public void loadPOSPreference(Context context) {
        POS sharedPOS = getPOSPreferences(context);
        // Skips the locale switch, along with its cookie reset and configuration reload, when the
        // default locale already matches.
        if (!Locale.getDefault().equals(sharedPOS.getAndroidLocale())) {
            POSSettingsService.this.setDefaultLocale(context, sharedPOS.getAndroidLocale());
        }
    }

    /**
     * Updates base context locale. Use on activity level
     * 
     * @param context
     *            - current {@link Context}
     * @param locale
     *            - {@link Locale} of available language
     */
    private void updateBaseContext(Context context, Locale locale) {
        Configuration config = new Configuration();
        // Only the locale is set on the new Configuration before it is applied to this context's
        // resources.
        config.locale = locale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    /**
     * Sets default locale.
     * 
     * @param locale
     *            - {@link Locale} of available language
     */
    private void setDefaultLocale(Locale locale) {
        Locale.setDefault(locale);
    }

    /**
     * Removes default cookie settings. Used before locale changening
     * 
     * @param context
     *            - current {@link Context}
     */
    private void removeCookieSettings(Context context) {
        try {
            DefaultCookieUtil.removeDefaultCookies(context);
        } catch (IOException e) {
            // Checked cookie exceptions become IllegalStateException, so a failed removal stops
            // setDefaultLocale before the locale changes.
            throw new IllegalStateException("Cookie handler intializtion problem.", e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException("Cookie handler intializtion problem.", e);
        }
    }

    /**
     * Updates default cookie settings. Used after locale changening
     * 
     * @param context
     *            - current {@link Context}
     */
    private void updateCookieSettings(Context context) {
        try {
            DefaultCookieUtil.setupDefaultCookies(context);
        } catch (IOException e) {
            throw new IllegalStateException("Cookie handler intializtion problem.", e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException("Cookie handler intializtion problem.", e);
        }
    }

    /**
     * Searching default POS by country name
     * 
     * @param androidLocale
     *            - {@link Locale} of available language
     * @return default {@link POS} for CURRENT country
     */
    private POS lookupPosByCountryRule(Locale androidLocale) {
        // The key name is the prefix plus the upper-cased country, for example COUNTRY_RULE_DE for
        // a locale whose country is de.
        ConfigurationKey confKey = ConfigurationKey.valueOf(COUNFIGURATION_RULE_PREFIX + androidLocale.getCountry().toUpperCase());
        String confValue = null;
        if (confKey != null) {
            confValue = ConfigurationProvider.getConfigValue(confKey);
        }
        // Falls back to COUNTRY_RULE_DEFAULT when the country rule yields no value.
        if (confValue == null) {
            confValue = ConfigurationProvider.getConfigValue(ConfigurationKey.COUNTRY_RULE_DEFAULT);
        }
        return POS.findPOSByAndroidLocale(LocaleParser.parse(confValue));
    }

    /**
     * Searching saved POS
     * 
     * @param context
     *            - current {@link Context}
     * @return the {@link POS} matching the stored locale preference
     */
    private POS lookupStoredPOS(Context context) {
        String localeName = PreferenceService.getInstance().getStringPreference(PreferenceKey.LOCALE_PREFERENCE, context);
        Locale locale = LocaleParser.parse(localeName);
        return POS.findPOSByAndroidLocale(locale);
    }
}
