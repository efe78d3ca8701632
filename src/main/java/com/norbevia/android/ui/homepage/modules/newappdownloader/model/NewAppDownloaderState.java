package com.norbevia.android.ui.homepage.modules.newappdownloader.model;

import com.norbevia.android.ui.homepage.modules.newappdownloader.NewAppDownloaderSignInState;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * What the new app downloader module shows: whether the banner is shown, the user's state, whether
 * she may use the first-booking code, the code and the address of its terms, and its discount.
 * Each field has a default (false, signed out, ""), which the constructor's mask selects (bit i
 * for the i-th field).
 */
public final class NewAppDownloaderState {

    private final boolean displayed;
    private final NewAppDownloaderSignInState userState;
    private final String code;
    private final String termsUrl;
    private final boolean eligible;
    private final String discount;

    public NewAppDownloaderState(boolean displayed, NewAppDownloaderSignInState userState, String code, String termsUrl, boolean eligible, String discount) {
        this.displayed = displayed;
        this.userState = userState == null ? NewAppDownloaderSignInState.SIGNED_OUT : userState;
        this.code = code == null ? "" : code;
        this.termsUrl = termsUrl == null ? "" : termsUrl;
        this.eligible = eligible;
        this.discount = discount == null ? "" : discount;
    }

    public NewAppDownloaderState(boolean displayed, NewAppDownloaderSignInState userState, String code, String termsUrl, boolean eligible, String discount, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : displayed,
                (mask & 2) != 0 ? NewAppDownloaderSignInState.SIGNED_OUT : userState,
                (mask & 4) != 0 ? "" : code,
                (mask & 8) != 0 ? "" : termsUrl,
                (mask & 16) != 0 ? false : eligible,
                (mask & 32) != 0 ? "" : discount);
    }

    public final boolean isDisplayed() {
        return displayed;
    }

    public final NewAppDownloaderSignInState getUserState() {
        return userState;
    }

    public final String getCode() {
        return code;
    }

    public final String getTermsUrl() {
        return termsUrl;
    }

    public final boolean isEligible() {
        return eligible;
    }

    public final String getDiscount() {
        return discount;
    }
}
