/*
 * Connects the car_map layout to typed fields. inflate builds the view tree and hands its root to
 * bind. bind looks up the footer ComposeView, the EGMapView and the marker ProgressBar by id and
 * stores them with the root, throwing if any of them is absent.
 */
package com.ixrezo.cars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrezo.android.maps.view.EGMapView;
import com.ixrezo.cars.R;

import x7.a_2;
import x7.b_2;

public final class CarMapBinding implements a_2 {
    private final ConstraintLayout rootView;
    public final ComposeView carEgMapFooter;
    public final EGMapView carEgMapView;
    public final ProgressBar markerLoader;

    private CarMapBinding(ConstraintLayout rootView, ComposeView carEgMapFooter, EGMapView carEgMapView, ProgressBar markerLoader) {
        this.rootView = rootView;
        this.carEgMapFooter = carEgMapFooter;
        this.carEgMapView = carEgMapView;
        this.markerLoader = markerLoader;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static CarMapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CarMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attaching, then adds the root to parent
        // itself. Passing attachToParent true with a null parent throws a NullPointerException at
        // parent.addView.
        View root = inflater.inflate(R.layout.car_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CarMapBinding bind(View rootView) {
        String missingId;
        // i always holds the id currently being looked up, so when a lookup yields null and
        // control falls through to the throw, i still names that first missing view.
        int i = R.id.car_eg_map_footer;
        ComposeView carEgMapFooter = (ComposeView) b_2.a(rootView, i);
        if (carEgMapFooter != null) {
            i = R.id.car_eg_map_view;
            EGMapView carEgMapView = (EGMapView) b_2.a(rootView, i);
            if (carEgMapView != null) {
                i = R.id.marker_loader;
                ProgressBar markerLoader = (ProgressBar) b_2.a(rootView, i);
                if (markerLoader != null) {
                    // Casts the root to ConstraintLayout, so a layout whose root is another type
                    // throws ClassCastException here.
                    return new CarMapBinding((ConstraintLayout) rootView, carEgMapFooter, carEgMapView, markerLoader);
                }
            }
        }
        missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
