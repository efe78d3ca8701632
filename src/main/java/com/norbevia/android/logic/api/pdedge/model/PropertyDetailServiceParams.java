/*
 * Immutable set of request parameters for a property detail call, created only through the nested
 * Builder because the constructor is private. Callers chain Builder setters in any order and then
 * call build(), which copies the builder's current state. At that moment the check-in and
 * check-out Date values are turned into strings with DateFormatter, so later builder changes or
 * Date mutations do not affect an object that has already been built.
 */
package com.norbevia.android.logic.api.pdedge.model;

import com.norbevia.android.util.DateFormatter;

import java.util.Date;

public final class PropertyDetailServiceParams {
    private final String  checkInDate;
    private final String  checkOutDate;
    private final String  currency;
    private final String  dossierId;
    private final boolean guestReviewScale;
    private final String  guid;
    private final boolean isLoggedIn;
    private final boolean isPostSale;
    private final boolean isVrboEnabled;
    private final String  locale;
    private final String  nativeApp;
    private final String  pos;
    private final String  rffrid;
    private final String  roomsData;

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDossierId() {
        return dossierId;
    }

    public boolean getGuestReviewScale() {
        return guestReviewScale;
    }

    public String getGuid() {
        return guid;
    }

    public String getLocale() {
        return locale;
    }

    public String getNativeApp() {
        return nativeApp;
    }

    public String getPos() {
        return pos;
    }

    public String getRffrid() {
        return rffrid;
    }

    public String getRoomsData() {
        return roomsData;
    }

    public boolean isLoggedIn() {
        return isLoggedIn;
    }

    public boolean isPostSale() {
        return isPostSale;
    }

    public boolean isVrboEnabled() {
        return isVrboEnabled;
    }

    private PropertyDetailServiceParams(final Builder builder) {
        guid = builder.guid;
        // Each date is formatted with DateFormatter.now() as the first argument; a builder date
        // whose setter was never called is passed on as null.
        checkInDate = DateFormatter.format(DateFormatter.now(), builder.checkInDate);
        checkOutDate = DateFormatter.format(DateFormatter.now(), builder.checkOutDate);
        roomsData = builder.roomsData;
        locale = builder.locale;
        isLoggedIn = builder.isLoggedIn;
        // Reads the field assigned on the line above, so these two assignments must stay in this
        // order. A logged-out request drops dossierId even if setDossierId was called.
        dossierId = isLoggedIn ? builder.dossierId : null;
        pos = builder.pos;
        nativeApp = builder.nativeApp;
        currency = builder.currency;
        isPostSale = builder.isPostSale;
        rffrid = builder.rffrid;
        guestReviewScale = builder.guestReviewScale;
        isVrboEnabled = builder.isVrboEnabled;
    }

    /**
     * Collects values through chained setters that each return this. Booleans that are never set
     * stay false and references stay null. The builder can be reused, because build() reads its
     * fields but never clears them.
     */
    public static final class Builder {

        private Date    checkInDate;
        private Date    checkOutDate;
        private String  currency;
        private String  dossierId;
        private boolean guestReviewScale;
        private String  guid;
        private boolean isLoggedIn;
        private boolean isPostSale;
        private boolean isVrboEnabled;
        private String  locale;
        private String  nativeApp;
        private String  pos;
        private String  rffrid;
        private String  roomsData;

        /**
         * Each call returns a new params object built from the builder's current state and runs
         * the date formatting again.
         */
        public PropertyDetailServiceParams build() {
            return new PropertyDetailServiceParams(this);
        }

        public Builder setCheckInDate(Date checkInDate) {
            this.checkInDate = checkInDate;
            return this;
        }

        public Builder setCheckOutDate(Date checkOutDate) {
            this.checkOutDate = checkOutDate;
            return this;
        }

        public Builder setCurrency(String currency) {
            this.currency = currency;
            return this;
        }

        public Builder setDossierId(String dossierId) {
            this.dossierId = dossierId;
            return this;
        }

        public Builder setGuestReviewScale(boolean guestReviewScale) {
            this.guestReviewScale = guestReviewScale;
            return this;
        }

        public Builder setGuid(String guid) {
            this.guid = guid;
            return this;
        }

        /**
         * Besides the flag itself, this decides whether the value given to setDossierId survives
         * build().
         */
        public Builder setLoggedIn(boolean loggedIn) {
            isLoggedIn = loggedIn;
            return this;
        }

        public Builder setPostSale(boolean isPostSale) {
            this.isPostSale = isPostSale;
            return this;
        }

        public Builder setVrboEnabled(boolean vrboEnabled) {
            isVrboEnabled = vrboEnabled;
            return this;
        }

        public Builder setLocale(String locale) {
            this.locale = locale;
            return this;
        }

        public Builder setNativeApp(String nativeApp) {
            this.nativeApp = nativeApp;
            return this;
        }

        public Builder setPos(String pos) {
            this.pos = pos;
            return this;
        }
    }
}
