/*
 * Holds three string values used for price reporting: a reporting price and two named properties.
 * Each is a plain serializable property with no formatting, parsing or validation. All three start
 * null.
 */
package com.norbevia.android.modules.common.model.price;

import java.io.Serializable;

public class HybridPriceReportingDetails implements Serializable {

    private String reportingPrice;
    private String prop75;
    private String prop71;
    
    public String getReportingPrice() {
        return reportingPrice;
    }
    
    public void setReportingPrice(String reportingPrice) {
        this.reportingPrice = reportingPrice;
    }
    
    public String getProp75() {
        return prop75;
    }
    
    public void setProp75(String prop75) {
        this.prop75 = prop75;
    }
    
    public String getProp71() {
        return prop71;
    }
    
    public void setProp71(String prop71) {
        this.prop71 = prop71;
    }
    
    
}
