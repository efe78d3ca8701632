/*
 * Carries one string that Jackson binds to the exact JSON key eVar34, as set by the annotation.
 */
package com.norbevia.android.common.model.common.response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class OmnitureResult {

    @JsonProperty("eVar34")
    private String eVar34;

    public String getEVar34() {
        return eVar34;
    }

    public void setEVar34(final String eVar34) {
        this.eVar34 = eVar34;
    }
}
