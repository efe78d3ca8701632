package com.norbevia.android.ui.homepage.modules.rewards.presenter.model;

/**
 * The new app downloaders' coupon that the user may still redeem on her next booking: its code,
 * "" when she has none.
 */
public final class CouponEvent {

    private final String couponCode;

    public CouponEvent(String couponCode) {
        this.couponCode = couponCode == null ? "" : couponCode;
    }

    public String getCouponCode() {
        return couponCode;
    }
}
