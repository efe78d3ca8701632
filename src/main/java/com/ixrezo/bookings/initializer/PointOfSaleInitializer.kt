/*
 * Turns an incoming language_COUNTRY style code into a point-of-sale key, or falls back to a key
 * the caller already has. initPointOfSaleKey is the only public entry. For a non-empty code it
 * calls getHcomPointOfSaleKey, which looks the code up in getHcomPointOfSaleId and returns the
 * string form of that id's getId(). For a null or empty code it returns the caller's current value
 * untouched. The class keeps no state, so its methods can be called in any order.
 */
package com.ixrezo.bookings.initializer

import com.ixrezo.platformfeatures.pos.PointOfSaleId

class PointOfSaleInitializer {

    /**
     * Codes match by exact, case-sensitive string comparison, so "en_US" matches but "en-US" or
     * "EN_US" do not. Many codes share one id: "de_CH", "fr_CH" and "it_CH" all give
     * HCOM_SWITZERLAND, and Spanish-language codes such as "es_BO" and "es_PA" collapse into
     * HCOM_LATAM. Any code not listed, including the empty string, reaches the else branch and
     * returns HCOM_UNITED_STATES, so unknown input never fails here.
     */
    private fun getHcomPointOfSaleId(hcomPointOfSale: String): PointOfSaleId {
        return when (hcomPointOfSale) {
            "ar_AE" -> PointOfSaleId.HCOM_UNITED_ARAB_EMIRATES
            "ar_RM" -> PointOfSaleId.HCOM_MIDDLE_EAST_AND_AFRICA
            "cs_CZ" -> PointOfSaleId.HCOM_REST_OF_EUROPE
            "da_DK" -> PointOfSaleId.HCOM_DENMARK
            "de_AT" -> PointOfSaleId.HCOM_AUSTRIA
            "de_BE" -> PointOfSaleId.HCOM_BELGIUM
            "de_CH" -> PointOfSaleId.HCOM_SWITZERLAND
            "de_DE" -> PointOfSaleId.HCOM_GERMANY
            "el_GR" -> PointOfSaleId.HCOM_GREECE
            "en_AE" -> PointOfSaleId.HCOM_UNITED_ARAB_EMIRATES
            "en_AU" -> PointOfSaleId.HCOM_AUSTRALIA
            "en_CA" -> PointOfSaleId.HCOM_CANADA
            "en_CN" -> PointOfSaleId.HCOM_CHINA
            "en_GB" -> PointOfSaleId.HCOM_UNITED_KINGDOM
            "en_HK" -> PointOfSaleId.HCOM_HONG_KONG
            "en_ID" -> PointOfSaleId.HCOM_INDONESIA
            "en_IE" -> PointOfSaleId.HCOM_IRELAND
            "en_IL" -> PointOfSaleId.HCOM_MIDDLE_EAST_AND_AFRICA
            "en_IN" -> PointOfSaleId.HCOM_INDIA
            "en_JP" -> PointOfSaleId.HCOM_JAPAN
            "en_KR" -> PointOfSaleId.HCOM_SOUTH_KOREA
            "en_MX" -> PointOfSaleId.HCOM_MEXICO
            "en_MY", "ms_MY" -> PointOfSaleId.HCOM_MALAYSIA
            "en_NZ" -> PointOfSaleId.HCOM_NEW_ZEALAND
            "en_PH" -> PointOfSaleId.HCOM_PHILIPPINES
            "en_PR" -> PointOfSaleId.HCOM_LATAM
            "en_RE" -> PointOfSaleId.HCOM_REST_OF_EUROPE
            "en_RF" -> PointOfSaleId.HCOM_MIDDLE_EAST_AND_AFRICA
            "en_RM" -> PointOfSaleId.HCOM_MIDDLE_EAST_AND_AFRICA
            "en_RS" -> PointOfSaleId.HCOM_REST_OF_ASIA
            "en_SG" -> PointOfSaleId.HCOM_SINGAPORE
            "en_TH" -> PointOfSaleId.HCOM_THAILAND
            "en_TW" -> PointOfSaleId.HCOM_TAIWAN
            "en_US" -> PointOfSaleId.HCOM_UNITED_STATES
            "en_VN" -> PointOfSaleId.HCOM_VIETNAM
            "en_ZA" -> PointOfSaleId.HCOM_SOUTH_AFRICA
            "es_AR" -> PointOfSaleId.HCOM_ARGENTINA
            "es_BO" -> PointOfSaleId.HCOM_LATAM
            "es_BZ" -> PointOfSaleId.HCOM_LATAM
            "es_CL" -> PointOfSaleId.HCOM_CHILE
            "es_CO" -> PointOfSaleId.HCOM_COLOMBIA
            "es_CR" -> PointOfSaleId.HCOM_LATAM
            "es_EC" -> PointOfSaleId.HCOM_LATAM
            "es_ES" -> PointOfSaleId.HCOM_SPAIN
            "es_GT" -> PointOfSaleId.HCOM_LATAM
            "es_GY" -> PointOfSaleId.HCOM_LATAM
            "es_HN" -> PointOfSaleId.HCOM_LATAM
            "es_MX" -> PointOfSaleId.HCOM_MEXICO
            "es_NI" -> PointOfSaleId.HCOM_LATAM
            "es_PA" -> PointOfSaleId.HCOM_LATAM
            "es_PE" -> PointOfSaleId.HCOM_PERU
            "es_PY" -> PointOfSaleId.HCOM_LATAM
            "es_SV" -> PointOfSaleId.HCOM_LATAM
            "es_US" -> PointOfSaleId.HCOM_UNITED_STATES
            "es_UY" -> PointOfSaleId.HCOM_LATAM
            "es_VE" -> PointOfSaleId.HCOM_LATAM
            "fi_FI" -> PointOfSaleId.HCOM_FINLAND
            "fr_BE" -> PointOfSaleId.HCOM_BELGIUM
            "fr_CA" -> PointOfSaleId.HCOM_CANADA
            "fr_CH" -> PointOfSaleId.HCOM_SWITZERLAND
            "fr_FR" -> PointOfSaleId.HCOM_FRANCE
            "fr_GF" -> PointOfSaleId.HCOM_FRANCE
            "hu_HU" -> PointOfSaleId.HCOM_HUNGARY
            "in_ID" -> PointOfSaleId.HCOM_INDONESIA
            "is_IS" -> PointOfSaleId.HCOM_ICELAND
            "it_CH" -> PointOfSaleId.HCOM_SWITZERLAND
            "it_IT" -> PointOfSaleId.HCOM_ITALY
            "iw_IL" -> PointOfSaleId.HCOM_MIDDLE_EAST_AND_AFRICA
            "ja_JP" -> PointOfSaleId.HCOM_JAPAN
            "ko_KR" -> PointOfSaleId.HCOM_SOUTH_KOREA
            "nl_BE" -> PointOfSaleId.HCOM_BELGIUM
            "nl_NL" -> PointOfSaleId.HCOM_NETHERLANDS
            "nl_SR" -> PointOfSaleId.HCOM_LATAM
            "no_NO" -> PointOfSaleId.HCOM_NORWAY
            "pl_PL" -> PointOfSaleId.HCOM_REST_OF_EUROPE
            "pt_BR" -> PointOfSaleId.HCOM_BRAZIL
            "pt_PT" -> PointOfSaleId.HCOM_PORTUGAL
            "sk_SK" -> PointOfSaleId.HCOM_REST_OF_EUROPE
            "sv_SE" -> PointOfSaleId.HCOM_SWEDEN
            "th_TH" -> PointOfSaleId.HCOM_THAILAND
            "tr_TR" -> PointOfSaleId.HCOM_TURKEY
            "uk_UA" -> PointOfSaleId.HCOM_REST_OF_EUROPE
            "vi_VN" -> PointOfSaleId.HCOM_VIETNAM
            "zh_CN" -> PointOfSaleId.HCOM_CHINA
            "zh_HK" -> PointOfSaleId.HCOM_HONG_KONG
            "zh_TW" -> PointOfSaleId.HCOM_TAIWAN
            else -> PointOfSaleId.HCOM_UNITED_STATES
        }
    }

    /**
     * Every code yields a key here, recognized or not, because the lookup always returns some id.
     * The key is whatever getId() returns, turned into a String.
     */
    private fun getHcomPointOfSaleKey(hcomPointOfSale: String): String {
        return getHcomPointOfSaleId(hcomPointOfSale).getId().toString()
    }

    /**
     * Returns the key mapped from hcomPointOfSale if it is not null or empty.
     * If it is null or empty, then returns currentPointOfSale.
     * */
    fun initPointOfSaleKey(
        hcomPointOfSale: String?,
        currentPointOfSale: String?
    ): String? =
        if (hcomPointOfSale.isNullOrEmpty()) {
            // Both null and "" take this branch. currentPointOfSale is returned as given and may
            // itself be null, which is why the result type is nullable.
            currentPointOfSale
        } else {
            // hcomPointOfSale is smart-cast to non-null here. A non-empty but unlisted value such
            // as " " or "xx_YY" does not fall back to currentPointOfSale; it resolves to the
            // United States key.
            getHcomPointOfSaleKey(hcomPointOfSale)
        }
}
