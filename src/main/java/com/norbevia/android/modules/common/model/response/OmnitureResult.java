/*
 * Holds one string field that Jackson reads from and writes to the JSON key eVar34.
 */
package com.norbevia.android.modules.common.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class OmnitureResult {
    
    /**
     * The explicit name fixes the key as eVar34 rather than the one Jackson would derive from
     * getEVar34.
     */
    @JsonProperty("eVar34")
    private String eVar34;

    public String getEVar34() {
        return eVar34;
    }

    public void setEVar34(String eVar34) {
        this.eVar34 = eVar34;
    }

}
