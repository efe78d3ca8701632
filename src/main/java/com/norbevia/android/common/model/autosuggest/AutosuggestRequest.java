/*
 * Mutable request for suggestions: the typed query, a locale, an optional destination id and a
 * suggestion type. The destination id is a boxed Long, so it can be left null, and every field
 * stays null until its setter runs.
 */
package com.norbevia.android.common.model.autosuggest;

import java.util.Locale;

public class AutosuggestRequest {

    private String queryString;
    private Locale locale;
    private Long destinationId;
    private AutoSuggestType type;

    public String getQueryString() {
        return queryString;
    }

    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public Long getDestinationId() {
        return destinationId;
    }

    public void setDestinationId(Long destinationId) {
        this.destinationId = destinationId;
    }

    public AutoSuggestType getType() {
        return type;
    }

    public void setType(AutoSuggestType type) {
        this.type = type;
    }
}
