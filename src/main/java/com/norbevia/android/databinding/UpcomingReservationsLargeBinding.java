/*
 * Binds the large upcoming reservations layout with exactly the behaviour of the regular binding.
 * Only the layout it inflates differs, so the large layout needs the same view ids.
 */
package com.norbevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.R;

/**
 * Binding of layout/upcoming_reservations_large: the same views and bindings as layout/upcoming_reservations's.
 */
public class UpcomingReservationsLargeBinding extends UpcomingReservationsBinding {

    protected UpcomingReservationsLargeBinding(View root) {
        super(root);
    }

    public static UpcomingReservationsLargeBinding bind(View root) {
        return new UpcomingReservationsLargeBinding(root);
    }

    public static UpcomingReservationsLargeBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        // The superclass constructor looks up the cards container by id, so this layout has to
        // contain that id for the rows to be built.
        return bind(inflater.inflate(R.layout.upcoming_reservations_large, container, attachToParent));
    }
}
