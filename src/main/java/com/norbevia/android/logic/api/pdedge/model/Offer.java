/*
 * Serializable, mutable promotion description with a label, text, a promo type and a promo id, all
 * strings. label is set only through the constructor and has no getter, yet it still takes part in
 * toString, equals and hashCode. Equality and hashing are null-safe over all four fields, so two
 * offers are equal only when every field matches or is null on both sides.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;

public final class Offer implements Serializable {

    private String label;
    private String promoId;
    private String promoType;
    private String text;

    /**
     * Parameters run label, text, promoType, promoId; all are strings, so a mixed-up order
     * compiles but stores values in the wrong fields.
     */
    public Offer(String label, String text, String promoType, String promoId) {
        this.label = label;
        this.text = text;
        this.promoType = promoType;
        this.promoId = promoId;
    }

    public Offer() {
        this(null, null, null, null);
    }

    public final String getPromoId() {
        return promoId;
    }

    public final String getPromoType() {
        return promoType;
    }

    public final String getText() {
        return text;
    }

    public final void setPromoId(String promoId) {
        this.promoId = promoId;
    }

    public final void setPromoType(String promoType) {
        this.promoType = promoType;
    }

    public final void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "Offer(label=" + label + ", text=" + text + ", promoType=" + promoType + ", promoId=" + promoId + ")";
    }

    @Override
    public int hashCode() {
        // A null field adds 0; for example, label "a" with the other three null gives 97 * 31 * 31
        // * 31 = 2889727.
        int result = this.label == null ? 0 : this.label.hashCode();
        result = 31 * result + (this.text == null ? 0 : this.text.hashCode());
        result = 31 * result + (this.promoType == null ? 0 : this.promoType.hashCode());
        result = 31 * result + (this.promoId == null ? 0 : this.promoId.hashCode());
        return result;
    }

    @SuppressWarnings("StringEquality")
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Offer)) return false;
        final Offer other = (Offer) o;
        if (this.label == null ? other.label != null : !this.label.equals(other.label)) return false;
        if (this.text == null ? other.text != null : !this.text.equals(other.text)) return false;
        if (this.promoType == null ? other.promoType != null : !this.promoType.equals(other.promoType))
            return false;
        if (this.promoId == null ? other.promoId != null : !this.promoId.equals(other.promoId)) return false;
        return true;
    }
}
