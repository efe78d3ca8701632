package com.norbevia.common.model.common.locale;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The points of sale: each is the site a user books on (its name as the server knows it) with the
 * language it is shown in. One site may be offered in several languages, so several points of
 * sale can share a name.
 */
public enum POS {

    ARGENTINA("HCOM_AR", "es", "AR", false),
    AUSTRALIA("HCOM_AU", "en", "AU", false),
    AUSTRIA("HCOM_AT", "de", "AT", false),
    BELIZE("HCOM_BZ", "es", "BZ", false),
    BENELUX_BE("HCOM_BE", "nl", "BE", false),
    BENELUX_DE("HCOM_BE", "de", "BE", false),
    BENELUX_FR("HCOM_BE", "fr", "BE", false),
    BOLIVIA("HCOM_BO", "es", "BO", false),
    BRAZIL("HCOM_BR", "pt", "BR", false),
    CANADA_EN("HCOM_CA", "en", "CA", false),
    CANADA_FR("HCOM_CA", "fr", "CA", false),
    CHILE("HCOM_CL", "es", "CL", false),
    CHINA_EN("HCOM_CN", "en", "CN", false),
    CHINA_ZH("HCOM_CN", "zh", "CN", false),
    COLOMBIA("HCOM_CO", "es", "CO", false),
    COSTA_RICA("HCOM_CR", "es", "CR", false),
    CROATIA("HCOM_HR", "hr", "HR", false),
    CZECH_REPUBLIC("HCOM_CZ", "cs", "CZ", false),
    DENMARK("HCOM_DK", "da", "DK", false),
    ECUADOR("HCOM_EC", "es", "EC", false),
    EL_SALVADOR("HCOM_SV", "es", "SV", false),
    ESTONIA("HCOM_EE", "et", "EE", false),
    FINLAND("HCOM_FI", "fi", "FI", false),
    FRANCE("HCOM_FR", "fr", "FR", false),
    FRENCH_GUIANA("HCOM_GF", "fr", "GF", false),
    GERMANY("HCOM_DE", "de", "DE", false),
    GREECE("HCOM_GR", "el", "GR", false),
    GUATEMALA("HCOM_GT", "es", "GT", false),
    GUYANA("HCOM_GY", "en", "GY", false),
    HONDURAS("HCOM_HN", "es", "HN", false),
    HONG_KONG_EN("HCOM_HK", "en", "HK", false),
    HONG_KONG_ZH("HCOM_HK", "zh", "HK", false),
    HUNGARY("HCOM_HU", "hu", "HU", false),
    ICELAND("HCOM_IS", "is", "IS", false),
    INDIA("HCOM_IN", "en", "IN", false),
    INDONESIA_EN("HCOM_ID", "en", "ID", false),
    INDONESIA_IN("HCOM_ID", "in", "ID", false),
    IRELAND("HCOM_IE", "en", "IE", false),
    ISRAEL("HCOM_IL", "iw", "IL", true),
    ITALY("HCOM_IT", "it", "IT", false),
    JAPAN_EN("HCOM_JP", "en", "JP", false),
    JAPAN_JP("HCOM_JP", "ja", "JP", false),
    KOREA_EN("HCOM_KR", "en", "KR", false),
    KOREA_KO("HCOM_KR", "ko", "KR", false),
    LATVIA("HCOM_LV", "lv", "LV", false),
    LITHUANIA("HCOM_LT", "lt", "LT", false),
    MALAYSIA_EN("HCOM_MY", "en", "MY", false),
    MALAYSIA_MS("HCOM_MY", "ms", "MY", false),
    MEXICO_EN("HCOM_MX", "en", "MX", false),
    MEXICO_ES("HCOM_MX", "es", "MX", false),
    NETHERLANDS("HCOM_NL", "nl", "NL", false),
    NEW_ZEALAND("HCOM_NZ", "en", "NZ", false),
    NICARAGUA("HCOM_NI", "es", "NI", false),
    NORWAY("HCOM_NO", "no", "NO", false),
    PANAMA("HCOM_PA", "es", "PA", false),
    PARAGUAY("HCOM_PY", "es", "PY", false),
    PERU("HCOM_PE", "es", "PE", false),
    PHILIPPINES("HCOM_PH", "en", "PH", false),
    POLAND("HCOM_PL", "pl", "PL", false),
    PORTUGAL("HCOM_PT", "pt", "PT", false),
    REST_OF_AFRICA_EN("HCOM_ZZ_AFRICA", "en", "ZA", false),
    REST_OF_ASIA_EN("HCOM_ZZ_ASIA", "en", "SG", false),
    REST_OF_EUROPE_EN("HCOM_ZZ_EUROPE", "en", "IE", false),
    REST_OF_MIDDLE_EAST_AR("HCOM_ZZ_MIDDLE_EAST", "ar", "AE", true),
    REST_OF_MIDDLE_EAST_EN("HCOM_ZZ_MIDDLE_EAST", "en", "AE", false),
    RUSSIAN_FEDERATION("HCOM_RU", "ru", "RU", false),
    SINGAPORE("HCOM_SG", "en", "SG", false),
    SLOVAKIA("HCOM_SK", "sk", "SK", false),
    SOUTH_AFRICA("HCOM_ZA", "en", "ZA", false),
    SPAIN("HCOM_ES", "es", "ES", false),
    SURINAME("HCOM_SR", "nl", "SR", false),
    SWEDEN("HCOM_SE", "sv", "SE", false),
    SWITZERLAND_DE("HCOM_CH", "de", "CH", false),
    SWITZERLAND_FR("HCOM_CH", "fr", "CH", false),
    SWITZERLAND_IT("HCOM_CH", "it", "CH", false),
    TAIWAN_EN("HCOM_TW", "en", "TW", false),
    TAIWAN_ZH("HCOM_TW", "zh", "TW", false),
    THAILAND_EN("HCOM_TH", "en", "TH", false),
    THAILAND_TH("HCOM_TH", "th", "TH", false),
    TURKEY("HCOM_TR", "tr", "TR", false),
    UKRAINE("HCOM_UA", "uk", "UA", false),
    UNITED_KINGDOM("HCOM_GB", "en", "GB", false),
    UNITED_STATES("HCOM_US", "en", "US", false),
    URUGUAY("HCOM_UY", "es", "UY", false),
    VENEZUELA("HCOM_VE", "es", "VE", false),
    VIETNAM_EN("HCOM_VN", "en", "VN", false),
    VIETNAM_VN("HCOM_VN", "vi", "VN", false);

    private final String posName;
    private final Locale locale;
    private final boolean rightToLeft;

    POS(String posName, String language, String country, boolean rightToLeft) {
        this.posName = posName;
        this.locale = new Locale(language, country);
        this.rightToLeft = rightToLeft;
    }

    public String getPosName() {
        return posName;
    }

    /**
     * The locale the server uses for this point of sale, e.g. en_US.
     */
    public Locale getHcomLocale() {
        return locale;
    }

    /**
     * The locale the program shows this point of sale in; the same language and country as the
     * server's.
     */
    public Locale getAndroidLocale() {
        return locale;
    }

    public boolean isRightToLeft() {
        return rightToLeft;
    }

    /**
     * The point of sale shown in exactly this locale, or null when there is none.
     */
    public static POS findPOSByAndroidLocale(Locale locale) {
        POS regional = null;
        if (locale != null) {
            for (POS pos : values()) {
                if (pos.getAndroidLocale().equals(locale)) {
                    if (!pos.posName.startsWith("HCOM_ZZ_")) {
                        return pos;
                    }
                    if (regional == null) {
                        regional = pos;
                    }
                }
            }
        }
        return regional;
    }

    /**
     * The points of sale with this name and server locale; empty when none match.
     */
    public static List<POS> findPOSByPOSNameHcomLocale(String posName, Locale hcomLocale) {
        List<POS> found = new ArrayList<POS>();
        for (POS pos : values()) {
            if (pos.posName.equals(posName) && pos.getHcomLocale().equals(hcomLocale)) {
                found.add(pos);
            }
        }
        return found;
    }

    /**
     * The point of sale of this locale; when none matches it exactly, the first one in its
     * language, and else REST_OF_EUROPE_EN.
     */
    /**
     * The point of sale of the given constant name, or null when there is none of that name.
     */
    public static POS fromKey(String key) {
        for (POS pos : values()) {
            if (pos.name().equals(key)) {
                return pos;
            }
        }
        return null;
    }

    public static POS fromLocale(Locale locale) {
        POS found = findPOSByAndroidLocale(locale);
        if (found == null && locale != null) {
            for (POS pos : values()) {
                if (pos.getAndroidLocale().getLanguage().equals(locale.getLanguage())) {
                    return pos;
                }
            }
        }
        return found != null ? found : REST_OF_EUROPE_EN;
    }

}
