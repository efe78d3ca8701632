package com.norbevia.android.databinding;

import android.view.View;

/**
 * Binding of layout/new_need_a_hotel: the same views and bindings as layout/need_a_hotel's.
 */
public class NewNeedAHotelBinding extends NeedAHotelBinding {

    protected NewNeedAHotelBinding(View root) {
        super(root);
    }

    public static NewNeedAHotelBinding bind(View root) {
        return new NewNeedAHotelBinding(root);
    }
}
