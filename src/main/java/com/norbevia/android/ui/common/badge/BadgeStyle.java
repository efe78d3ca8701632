/*
 * Pairs each loyalty badge with a colour resource and an icon resource, which the two getters
 * return.
 */
package com.norbevia.android.ui.common.badge;

import com.norbevia.android.R;

/**
 * The colour and icon of each loyalty badge, named as the badge types.
 */
public enum BadgeStyle {
    NONE(R.color.badge_none, R.drawable.badge_none),
    /**
     * The three VIP levels share one icon and differ only by colour, while NONE has an icon of its
     * own.
     */
    VIP_BASIC(R.color.badge_vip_basic, R.drawable.badge_vip),
    VIP_SILVER(R.color.badge_vip_silver, R.drawable.badge_vip),
    VIP_GOLD(R.color.badge_vip_gold, R.drawable.badge_vip);

    private final int colorRes;
    private final int iconRes;

    BadgeStyle(int colorRes, int iconRes) {
        this.colorRes = colorRes;
        this.iconRes = iconRes;
    }

    public int getColorRes() {
        return colorRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
