/*
 * Compound view showing a coupon's discount text and its code inside a TapToCopyLayout. Text is
 * filled only when a coupon is set and CouponValidator accepts its code and expiration. Binding
 * runs on setCoupon and again whenever the window regains focus, so validity is rechecked then.
 * Touches are passed to its own onTouchEvent but never intercepted, so children such as the copy
 * layout still get them.
 */
package com.norbevia.android.presentation.common.views.coupon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.views.taptocopy.TapToCopyLayout;

import core.base.app.data.model.Evergreen;
import core.base.app.ui.homepage.coupon.validation.CouponValidator;
import core.base.app.util.NullUtil;
import core.base.app.util.ScreenUtil;

public class CouponView extends LinearLayout {

    private final TextView discountText;
    private final TapToCopyLayout tapToCopyLayout;
    private CouponValidator validator;
    private Evergreen.Coupon coupon;

    public CouponView(Context context) {
        this(context, null);
    }

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.evergreen_coupon, this);
        discountText = findViewById(R.id.coupon_discount_text);
        tapToCopyLayout = findViewById(R.id.tap_to_copy);
        /*
         *  On tablet, text is centered.
         */
        if (ScreenUtil.isTablet(context)) {
            discountText.setGravity(Gravity.CENTER);
        }
        validator = new CouponValidator();
        // coupon is still null here, so this first bind changes nothing.
        bindCoupon();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        onTouchEvent(ev);
        //We don't care about intercepting touch events, just tracking them
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // An invalid or missing coupon sets nothing, so any previously shown text stays.
        if (hasWindowFocus) {
            bindCoupon();
        }
    }

    private void bindCoupon() {
        if (NullUtil.isNotNull(coupon) && validator.isValid(coupon.getCode(), coupon.getExpiration())) {
            discountText.setText(coupon.getDiscountText());
            // In the layout editor preview the code text is not set.
            if (!tapToCopyLayout.isInEditMode()) {
                tapToCopyLayout.getContent().setText(coupon.getCode());
            }
        }
    }

    public void setCoupon(Evergreen.Coupon coupon) {
        this.coupon = coupon;
        bindCoupon();
    }
}
