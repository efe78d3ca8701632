package com.norbevia.android.presentation.homepage.presenter;

/**
 * The coupon pop-up, as its presenter drives it: it closes, and tells that the code was copied.
 */
public interface CouponPopUpView {

    void closeCouponPopUp();

    void showCouponToast();
}
