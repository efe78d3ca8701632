/*
 * Connects the map_car_native layout to one typed field. inflate builds the view tree, and bind
 * finds the CarMapView by id and wraps it with the ConstraintLayout root.
 */
package com.ixrezo.cars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrezo.cars.R;
import com.ixrezo.cars.components.CarMapView;

import x7.a_2;
import x7.b_2;

public final class MapCarNativeBinding implements a_2 {
    private final ConstraintLayout rootView;
    public final CarMapView carMap;

    private MapCarNativeBinding(ConstraintLayout rootView, CarMapView carMap) {
        this.rootView = rootView;
        this.carMap = carMap;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static MapCarNativeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MapCarNativeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added to parent only when attachToParent is true, so
        // a null parent is fine only with false.
        View root = inflater.inflate(R.layout.map_car_native, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MapCarNativeBinding bind(View rootView) {
        String missingId;
        int i = R.id.car_map;
        CarMapView carMap = (CarMapView) b_2.a(rootView, i);
        if (carMap != null) {
            return new MapCarNativeBinding((ConstraintLayout) rootView, carMap);
        }
        // Reached only when the car_map lookup yields null. The resource name of that id goes into
        // the exception message.
        missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
