package com.norbevia.android.logic.listener;

import com.norbevia.android.logic.propertydetails.PropertyDetailsEvent;

/**
 * Told of each property details result before the page's parts are.
 */
public interface PropertyDetailsResultListener {

    void onResult(PropertyDetailsEvent result);
}
