package com.norbevia.android.feature.more.menu;

import com.norbevia.android.R;

/**
 * The More screen's view logic, as its layout binds it.
 */
public class MoreViewLogic {

    /**
     * The label of the sort order row: how hotels are sorted.
     */
    public int getSortOrderText() {
        return R.string.sort_order_info_title;
    }
}
