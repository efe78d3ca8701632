package com.norbevia.android.logic.common.params;

import java.util.Locale;

/**
 * The locale and country parameters that a page request of the mobile site carries.
 */
public class SearchParamsBuilder {

    private Locale locale;
    private String country;
    private boolean includeDefaults;
    private boolean postRequest;

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setIncludeDefaults(boolean includeDefaults) {
        this.includeDefaults = includeDefaults;
    }

    public void setPostRequest(boolean postRequest) {
        this.postRequest = postRequest;
    }

    public boolean isPostRequest() {
        return postRequest;
    }

    /**
     * "locale=en_US&pos=US" (each part only when set); empty unless the defaults are included.
     */
    public String build() {
        StringBuilder params = new StringBuilder();
        if (includeDefaults) {
            if (locale != null) {
                params.append("locale=").append(locale);
            }
            if (country != null) {
                params.append(params.length() > 0 ? "&" : "").append("pos=").append(country);
            }
        }
        return params.toString();
    }
}
