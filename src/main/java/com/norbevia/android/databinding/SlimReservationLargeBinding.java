package com.norbevia.android.databinding;

import android.view.View;

/**
 * Binding of layout/slim_reservation_large: the same views and bindings as layout/slim_reservation's.
 */
public class SlimReservationLargeBinding extends SlimReservationBinding {

    protected SlimReservationLargeBinding(View root) {
        super(root);
    }

    public static SlimReservationLargeBinding bind(View root) {
        return new SlimReservationLargeBinding(root);
    }
}
