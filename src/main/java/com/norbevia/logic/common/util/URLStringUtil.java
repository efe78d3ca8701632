package com.norbevia.logic.common.util;

import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.common.util.Validation;
import com.norbevia.logic.common.builder.CookieDomainBuilder;
import com.norbevia.logic.modules.locale.POSService;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Util class to generate URLs
 * 
 */
public final class URLStringUtil {

    /**
     * One shared builder serves the POS cookies and session cookie clearing, so their domains
     * always agree.
     */
    private static final CookieDomainBuilder COOKIE_DOMAIN_BUILDER = new CookieDomainBuilder();

    /** URL patter for OpinionLab url string construction */
    private static final String OPINIONLAB_URL_PATTERN_REGEXP = "(https?://)(.*)";

    /**
     * Group 1 is the scheme including "://", and group 2 is everything after it.
     */
    private static final Pattern OPINIONLAB_URL_PATTERN = Pattern.compile(OPINIONLAB_URL_PATTERN_REGEXP);

    /**
     * Private constructor suppresses default public one.
     */
    private URLStringUtil() {
        super();
    }

    /**
     * @param host
     *            String
     * @return The cookie domain based on the host.
     */
    public static String buildCookieDomain(String host) {
        return COOKIE_DOMAIN_BUILDER.build(host);
    }

    /**
     * @return Base URL for OpinionLab with the locale prefixed to the host
     */
    public static String getOpinionLabSpecBaseURL() {
        StringBuilder result = new StringBuilder();
        String hcomUrl = formatBaseURLTemplate(ConfigurationProvider.getConfigValue(ConfigurationKey.SERVER_BASE_URL));

        Matcher separator = OPINIONLAB_URL_PATTERN.matcher(hcomUrl);
        if (separator.matches()) {
            result.append(separator.group(1));
            result.append(POSService.getInstance().getLocalePOS().getHcomLocale().toString());
            result.append('.');
            result.append(separator.group(2));
        }

        return result.toString();
    }

    /**
     * @return Base URL
     */
    public static String getBaseURL() {
        return formatBaseURLTemplate(ConfigurationProvider.getConfigValue(ConfigurationKey.SERVER_BASE_URL));
    }

    /**
     * @return Base secure URL
     */
    public static String getBaseSecureURL() {
        return formatBaseURLTemplate(ConfigurationProvider.getConfigValue(ConfigurationKey.SERVER_BASE_SECURE_URL));
    }

    /**
     * @return CrashReport full URL.
     */
    public static String getCrashReportURL() {
        return formatCrashURLTemplate(ConfigurationProvider.getConfigValue(ConfigurationKey.CRASH_REPORT_FULL_URL));
    }

    /**
     * Returns absolute hotel image urls e.g.
     * "http://images.host.example/2424559/824/823988/thumb/99415458a.jpg" returns the input as it is e.g.
     * "/map/86234.jpg" returns "http://www.host.example/map/86234.jpg"
     * 
     * @param url
     *            input local or absolute image url
     * @return string which contains absolute url for hotel images
     */
    public static String toAbsoluteHotelImageUrl(String url) {

        StringBuilder b = new StringBuilder();

        if (Validation.notEmpty(url)) {
            // Any value starting with "http" is kept as is, which covers https. Anything else is
            // appended directly to the base URL, so a relative path needs its leading "/". Null or
            // empty input gives "".
            if (!url.startsWith("http")) {
                b.append(URLStringUtil.getBaseURL());
            }
            b.append(url);
        }

        return b.toString();
    }

    private static String formatBaseURLTemplate(String urlTemplate) {
        // The base URL and the secure base URL share the same POS-specific fragment. The crash URL
        // uses its own fragment but the same environment fragment.
        return formatURLTemplate(urlTemplate,
                ConfigurationProvider.getConfigValue(ConfigurationKey.SERVER_BASE_URL_POS_SPECIFIC_FRAGMENT));
    }

    private static String formatCrashURLTemplate(String urlTemplate) {
        return formatURLTemplate(urlTemplate,
                ConfigurationProvider.getConfigValue(ConfigurationKey.CRASH_REPORT_FULL_URL_POS_SPECIFIC_FRAGMENT));
    }

    private static String formatURLTemplate(String urlTemplate, String formatParameter) {
        String envFragment = ConfigurationProvider
                .getConfigValue(ConfigurationKey.SERVER_BASE_URL_ENVIRONMENT_FRAGMENT);

        // first formating fragments of urlTemplate
        return String.format(urlTemplate, String.format(envFragment, formatParameter));
    }
}
