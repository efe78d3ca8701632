/*
 * Mutable holder for two strings, legalInfoForStrikethroughPrices and pimmsAttributes, and the
 * boolean flag showLegalInfoForStrikethroughPrices, exposed through plain getters and setters with
 * no validation or equality logic.
 */
package com.norbevia.android.logic.api.pdedge.model;

public class Miscellaneous {

    private String legalInfoForStrikethroughPrices;
    private String pimmsAttributes;
    /**
     * A primitive boolean, so it reads false until set, while the two strings read null.
     */
    private boolean showLegalInfoForStrikethroughPrices;

    public String getLegalInfoForStrikethroughPrices() {
        return legalInfoForStrikethroughPrices;
    }

    public String getPimmsAttributes() {
        return pimmsAttributes;
    }

    public boolean isShowLegalInfoForStrikethroughPrices() {
        return showLegalInfoForStrikethroughPrices;
    }

    public void setLegalInfoForStrikethroughPrices(String legalInfoForStrikethroughPrices) {
        this.legalInfoForStrikethroughPrices = legalInfoForStrikethroughPrices;
    }

    public void setPimmsAttributes(String pimmsAttributes) {
        this.pimmsAttributes = pimmsAttributes;
    }

    public void setShowLegalInfoForStrikethroughPrices(boolean showLegalInfoForStrikethroughPrices) {
        this.showLegalInfoForStrikethroughPrices = showLegalInfoForStrikethroughPrices;
    }

}
