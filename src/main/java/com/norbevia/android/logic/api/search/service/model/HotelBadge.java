/*
 * Describes a hotel badge by a raw type string, a label, and tooltip title and text, and maps the
 * raw type onto the BadgeType enum on demand. The lookup runs through the nested Companion, which
 * scans the enum constants for a matching type string and falls back to NONE. Equality, hashing
 * and toString cover all four string fields, and the class is Serializable.
 */
package com.norbevia.android.logic.api.search.service.model;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HotelBadge implements Serializable {

    private String type;
    private String label;
    private String tooltipTitle;
    private String tooltipText;

    /**
     * Computed on every call from the current type, so a later setType changes the result; for
     * example, type "vipSilver" gives VIP_SILVER.
     */
    public final BadgeType getBadgeType() {
        return BadgeType.Companion.findByType(type);
    }

    public enum BadgeType {

        NONE("none"),
        VIP_BASIC("vipBasic"),
        VIP_SILVER("vipSilver"),
        VIP_GOLD("vipGold");

        private final String type;

        BadgeType(String type) {
            this.type = type;
        }

        public final String getType() {
            return type;
        }

        /**
         * Single shared lookup helper, created through the marker constructor, which just calls
         * the private one.
         */
        public final static Companion Companion = new Companion(null);

        public final static BadgeType fromType(String type) {
            return Companion.findByType(type);
        }

        public final static class Companion {
            private Companion() {}

            // Falls back to NONE when no badge type matches
            public final BadgeType findByType(String type) {
                BadgeType[] types = BadgeType.values();

                BadgeType res = null;

                // Linear scan over values(); the first constant whose type string equals the
                // argument wins, and the loop stops there.
                int length = types.length;

                int i = 0;
                while (true) {
                    if (i < length) {
                        BadgeType it = types[i];
                        // Intrinsics.areEqual is a null-safe equals, so a null type matches no
                        // constant and the method returns NONE.
                        if (Intrinsics.areEqual(it.getType(), type)) {
                            res = it;
                            break;
                        }

                        ++i;
                    } else {
                        break;
                    }
                }

                return (res == null ? BadgeType.NONE : res);
            }

            public Companion(DefaultConstructorMarker $constructor_marker) {
                this();
            }
        }

    }

    public HotelBadge(String type, String label, String tooltipTitle, String tooltipText) {
        this.type = type;
        this.label = label;
        this.tooltipTitle = tooltipTitle;
        this.tooltipText = tooltipText;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getTooltipText() {
        return tooltipText;
    }

    public final void setTooltipText(String tooltipText) {
        this.tooltipText = tooltipText;
    }

    public final String getTooltipTitle() {
        return tooltipTitle;
    }

    public final void setTooltipTitle(String tooltipTitle) {
        this.tooltipTitle = tooltipTitle;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }


    /**
     * Nulls each argument whose bit is set in mask: 1 type, 2 label, 4 tooltipTitle, 8
     * tooltipText; for example, mask 5 nulls type and tooltipTitle and keeps label and
     * tooltipText.
     */
    public HotelBadge(String type, String label, String tooltipTitle, String tooltipText, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : type, (mask & 2) != 0 ? null : label, (mask & 4) != 0 ? null : tooltipTitle, (mask & 8) != 0 ? null : tooltipText);
    }

    /**
     * Mask 15 sets all four bits, so every field starts null.
     */
    public HotelBadge() {
        this(null, null, null, null, 15, null);
    }

    /**
     * Compares all four fields null-safely in declaration order and returns false at the first
     * mismatch.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof HotelBadge)) {
            return false;
        } else {
            HotelBadge badge = (HotelBadge) obj;
            if (!Intrinsics.areEqual(this.type, badge.type)) {
                return false;
            } else if (!Intrinsics.areEqual(this.label, badge.label)) {
                return false;
            } else if (!Intrinsics.areEqual(this.tooltipTitle, badge.tooltipTitle)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.tooltipText, badge.tooltipText);
            }
        }
    }

    public int hashCode() {
        // Uses the same four fields as equals, folded with multiplier 31 and with 0 for a null
        // field; for example, only type "a" set gives 97 * 29791 = 2889727.
        return (((this.type == null ? 0 : this.type.hashCode()) * 31 + (this.label == null ? 0 : this.label.hashCode())) * 31 + (this.tooltipTitle == null ? 0 : this.tooltipTitle.hashCode())) * 31 + (this.tooltipText == null ? 0 : this.tooltipText.hashCode());
    }

    public String toString() {
        return "HotelBadge(type=" + this.type + ", label=" + this.label + ", tooltipTitle=" + this.tooltipTitle + ", tooltipText=" + this.tooltipText + ")";
    }
}
