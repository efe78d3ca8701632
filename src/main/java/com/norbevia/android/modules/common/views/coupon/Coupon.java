/*
 * Promotional coupon view that shows itself only while the configured coupon applies. The current
 * moment must be before the expiration date and outside an optional blackout window, and the
 * config must hold a non-empty coupon code. The dates are read from ConfigService as yyyy/MM/dd
 * strings and reparsed when the view is built and each time its window gains focus, so config
 * changes take effect when the user returns. Every touch reaches the coupon's own onTouchEvent
 * while its children, such as the tap-to-copy area, still receive it.
 */
package com.norbevia.android.modules.common.views.coupon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.logging.Logger;
import com.norbevia.android.modules.common.views.taptocopy.TapToCopyLayout;
import com.norbevia.android.util.DateUtils;
import com.norbevia.android.util.DeviceUtils;
import com.norbevia.android.common.util.ObjectUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Coupon extends LinearLayout {

    /**
     * A single instance is shared by all coupons, and every parse goes through it.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

    private Calendar expirationDate;
    private Calendar blackoutStartDate;
    private Calendar blackoutEndDate;
    private final TextView discountText;
    private final TapToCopyLayout tapToCopy;

    public Coupon(Context context) {
        this(context, null);
    }

    public Coupon(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Skipped in edit mode. updateVisibility below parses again in either case.
        if (!isInEditMode()) {
            parseExpirationDate();
        }

        LayoutInflater.from(context).inflate(R.layout.evergreen_coupon, this);
        discountText = (TextView) findViewById(R.id.coupon_discount_text);
        tapToCopy = (TapToCopyLayout) findViewById(R.id.tap_to_copy);

        // On tablets the discount text is aligned to the end edge and centred vertically.
        if (DeviceUtils.isTablet(context)) {
            discountText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }

        // Sets the initial visibility from the config as it stands at construction.
        updateVisibility();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Rechecks only when focus is gained, such as on returning to the screen, not on every
        // focus change.
        if (hasFocus) {
            updateVisibility();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The coupon handles each touch itself, and returning false lets the same events continue
        // to the children.
        onTouchEvent(ev);
        return false;
    }

    /**
     * Both comparisons are strict: the coupon is valid only while currentDate is before
     * expirationDate, and a moment equal to a blackout bound counts as outside the blackout.
     */
    public boolean isValidOn(Calendar currentDate, Calendar expirationDate, Calendar blackoutStartDate,
                             Calendar blackoutEndDate) {
        return currentDate.before(expirationDate) && !isInBlackout(currentDate, blackoutStartDate, blackoutEndDate);
    }

    /**
     * No blackout applies unless both bounds are non-null.
     */
    private boolean isInBlackout(Calendar date, Calendar blackoutStartDate, Calendar blackoutEndDate) {
        return blackoutStartDate != null && blackoutEndDate != null && date.after(blackoutStartDate) && date
                .before(blackoutEndDate);
    }

    private void updateVisibility() {
        // Reparse the dates so they follow the current config values
        parseExpirationDate();
        // Read after the expiration date, so a missing one (the moment of parsing) is never ahead
        Calendar currentDate = Calendar.getInstance();
        parseBlackoutDates();
        // Example: if the expiration parses to the end of its day and now is earlier that day, the
        // coupon shows, unless it falls inside a blackout or the code is empty.
        boolean showCoupon = isValidOn(currentDate, expirationDate, blackoutStartDate, blackoutEndDate)
                && ObjectUtils.isNotEmpty(ConfigService.getValue(ConfigKey.COUPON_CODE));
        int visibility = showCoupon ? View.VISIBLE : View.GONE;
        setVisibility(visibility);
    }

    /**
     * Without a parseable date, expirationDate stays at the moment of parsing, so the coupon is
     * hidden. A parsed date is moved to the end of that day, so the coupon lasts through its whole
     * last day.
     */
    private void parseExpirationDate() {
        // Reset on each call so a date from an earlier config is never kept.
        expirationDate = Calendar.getInstance();
        String expirationDateString = ConfigService.getValue(ConfigKey.COUPON_EXPIRATION_DATE);
        if (ObjectUtils.isNotEmpty(expirationDateString)) {
            try {
                expirationDate.setTime(dateFormat.parse(expirationDateString));
                DateUtils.setEndOfDay(expirationDate);
            } catch (ParseException e) {
                Logger.error("Coupon", "Error at parsing the coupon expiration date");
            }
        }
    }

    /**
     * Both bounds stay null unless both strings are non-empty. currentDate is read before this
     * method runs, so a bound that fails to parse lands slightly after currentDate. A failed start
     * therefore keeps the coupon out of blackout, while a failed end with an earlier valid start
     * puts it in.
     */
    private void parseBlackoutDates() {
        blackoutStartDate = null;
        blackoutEndDate = null;

        String startDateString = ConfigService.getValue(ConfigKey.COUPON_BLACKOUT_STARTDATE);
        String endDateString = ConfigService.getValue(ConfigKey.COUPON_BLACKOUT_ENDDATE);
        if (ObjectUtils.isNotEmpty(startDateString) && ObjectUtils.isNotEmpty(endDateString)) {

            blackoutStartDate = Calendar.getInstance();
            try {
                // The parsed start is midnight of its day. Midnight itself is not after it, but
                // any later moment that day is in the blackout.
                blackoutStartDate.setTime(dateFormat.parse(startDateString));
            } catch (ParseException e) {
                Logger.error("Coupon", "Error at parsing the coupon blackout start date");
            }

            blackoutEndDate = Calendar.getInstance();
            try {
                blackoutEndDate.setTime(dateFormat.parse(endDateString));
                // Moved to the end of its day so the last blackout day is covered in full.
                DateUtils.setEndOfDay(blackoutEndDate);
            } catch (ParseException e) {
                Logger.error("Coupon", "Error at parsing the coupon blackout end date");
            }
        }
    }

    public TextView getCouponDiscountText() {
        return discountText;
    }

    public TapToCopyLayout getTapToCopy() {
        return tapToCopy;
    }
}
