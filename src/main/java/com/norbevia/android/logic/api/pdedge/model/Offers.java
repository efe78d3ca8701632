/*
 * Serializable, mutable bundle grouping one Offer, a list of ValueAdd items and a VipBenefits
 * object; any part may be null, and the no-argument constructor leaves all three null. equals and
 * hashCode check each part for null and otherwise defer to that part's own equals and hashCode, so
 * two bundles are equal only when the offer, the list (element by element, in order) and the VIP
 * benefits all match.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;
import java.util.List;

public final class Offers implements Serializable {

    private Offer offer;
    private List<ValueAdd> valueAdds;
    private VipBenefits vipBenefits;

    /**
     * Stores the given references directly, so later changes to the passed list are visible
     * through getValueAdds.
     */
    public Offers(Offer offer, List<ValueAdd> valueAdds, VipBenefits vipBenefits) {
        this.offer = offer;
        this.valueAdds = valueAdds;
        this.vipBenefits = vipBenefits;
    }

    public Offers() {
        this(null, null, null);
    }

    public final Offer getOffer() {
        return offer;
    }

    public final List<ValueAdd> getValueAdds() {
        return valueAdds;
    }

    public final VipBenefits getVipBenefits() {
        return vipBenefits;
    }

    public final void setOffer(Offer offer) {
        this.offer = offer;
    }

    public final void setValueAdds(List<ValueAdd> valueAdds) {
        this.valueAdds = valueAdds;
    }

    public final void setVipBenefits(VipBenefits vipBenefits) {
        this.vipBenefits = vipBenefits;
    }

    @Override
    public String toString() {
        return "Offers(offer=" + offer + ", valueAdds=" + valueAdds + ", vipBenefits=" + vipBenefits + ")";
    }

    @Override
    public int hashCode() {
        // For example, a null offer, null valueAdds and vipBenefits hashing to 5 give (0 * 31 + 0)
        // * 31 + 5 = 5.
        int result = this.offer == null ? 0 : this.offer.hashCode();
        result = 31 * result + (this.valueAdds == null ? 0 : this.valueAdds.hashCode());
        result = 31 * result + (this.vipBenefits == null ? 0 : this.vipBenefits.hashCode());
        return result;
    }

    @SuppressWarnings("StringEquality")
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Offers)) return false;
        final Offers other = (Offers) o;
        if (this.offer == null ? other.offer != null : !this.offer.equals(other.offer)) return false;
        if (this.valueAdds == null ? other.valueAdds != null : !this.valueAdds.equals(other.valueAdds))
            return false;
        if (this.vipBenefits == null ? other.vipBenefits != null : !this.vipBenefits.equals(other.vipBenefits))
            return false;
        return true;
    }
}
