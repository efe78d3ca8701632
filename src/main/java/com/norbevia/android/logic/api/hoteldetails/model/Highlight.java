/*
 * Describes one hotel highlight as an id, a description and an enabled flag, settable either
 * through setters or the three-argument constructor. Two nested enums support it: one names
 * predefined id strings, and the other maps an id string to a grey drawable resource, falling back
 * to a tick icon for unknown ids.
 */
package com.norbevia.android.logic.api.hoteldetails.model;

import com.norbevia.android.logic.R;

import java.io.Serializable;

/**
 * Model representing a single highlight.
 */
public class Highlight implements Serializable {

    /**
     * Constant names do not always match their stored values: BREAKFAST_INCLUDED holds lowercase
     * breakfast, the same id that HighlighIcons.BREAKFAST matches.
     */
    public enum PredefinedIds {
        RATE_NON_REFUNDABLE("RATE_NON_REFUNDABLE"), FREE_CANCELLATION("FREE_CANCELLATION"),
        LOWEST_PRICE_GUARANTEED("LOWEST_PRICE_GUARANTEED"), BREAKFAST_INCLUDED("breakfast"),
        PAY_AT_HOTEL("PAY_AT_HOTEL");

        private final String idValue;

        PredefinedIds(String value) {
            this.idValue = value;
        }

        public String getIdValue() {
            return idValue;
        }
    }


    public enum HighlighIcons {
        FREE_WIFI("wifi", R.drawable.ic_wifi_grey),
        BREAKFAST("breakfast", R.drawable.ic_breakfast_grey),
        PARKING("parking", R.drawable.ic_parking_grey),
        OTHER("", R.drawable.ic_tick_grey)
        ;
        private final int greyIcon;
        private final String id;

        HighlighIcons(String id, int greyIcon) {
            this.id = id;
            this.greyIcon = greyIcon;
        }

        /**
         * Scans the constants in declaration order and returns the first whose id equals the
         * argument exactly, case included. Anything unmatched, including null, yields OTHER, so
         * wifi gives FREE_WIFI while WiFi gives OTHER.
         */
        public static HighlighIcons fromId(String id) {
            HighlighIcons result = OTHER;

            for (HighlighIcons item : HighlighIcons.values()) {
                if (item.getId().equals(id)) {
                    result = item;
                    break;
                }
            }

            return result;
        }

        public int getGreyIcon() {
            return greyIcon;
        }

        public String getId() {
            return id;
        }
    }

    private String description;
    private boolean enabled;
    private String id;

    public Highlight() {
        super();
    }

    /**
     * Uses getClass, so subclass instances never compare equal. The description and id are
     * compared null-safely and enabled is compared by value.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Highlight other = (Highlight) obj;
        if (description == null) {
            if (other.description != null)
                return false;
        } else if (!description.equals(other.description))
            return false;
        if (enabled != other.enabled)
            return false;
        if (id == null) {
            if (other.id != null)
                return false;
        } else if (!id.equals(other.id))
            return false;
        return true;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((description == null) ? 0 : description.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false. With a null
        // description and id and enabled true, the first step gives 31, then 31*31+1231 = 2192,
        // then 31*2192 = 67952.
        result = prime * result + (enabled ? 1231 : 1237);
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "Highlight [description=" + description + ", enabled=" + enabled + ", id=" + id + "]";
    }

    public Highlight(String description, boolean enabled, String id) {
        this.description = description;
        this.enabled = enabled;
        this.id = id;
    }

}
