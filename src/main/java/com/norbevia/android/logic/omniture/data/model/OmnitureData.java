package com.norbevia.android.logic.omniture.data.model;

import com.norbevia.android.logic.search.form.history.IntlidPage;

/**
 * A property details page load as the page-load report gives it: the property, its name and the
 * page that opened it.
 */
public class OmnitureData {

    private final Long propertyId;
    private final String propertyName;
    private IntlidPage pageOrigin;

    public OmnitureData(Long propertyId, String propertyName) {
        this.propertyId = propertyId;
        this.propertyName = propertyName;
    }

    public Long getPropertyId() {
        return propertyId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public IntlidPage getPageOrigin() {
        return pageOrigin;
    }

    public void setPageOrigin(IntlidPage pageOrigin) {
        this.pageOrigin = pageOrigin;
    }
}
