package com.norbevia.android.common.model.search;

/**
 * build() returns the same instance every time, so a with* call made after build() also changes
 * objects already built.
 */
public class FilterParams$FilterParamsBuilder {

    private FilterParams paramConstruct;

    public FilterParams$FilterParamsBuilder() {

        // empty string to check against
        paramConstruct = new FilterParams();
        paramConstruct.setHotelName("");
    }

    public static FilterParams$FilterParamsBuilder create() {

        return new FilterParams$FilterParamsBuilder();
    }

    public final FilterParams$FilterParamsBuilder withAutoSuggestUsage(final AutoSuggestUsages autoSuggestUsage) {
        paramConstruct.setAutoSuggestUsage(autoSuggestUsage);
        return this;
    }

    public final FilterParams$FilterParamsBuilder withDealsOnly(final Boolean dealsOnly) {
        paramConstruct.setDealsOnly(dealsOnly);
        return this;
    }

    public final FilterParams build() {
        return paramConstruct;
    }

}
