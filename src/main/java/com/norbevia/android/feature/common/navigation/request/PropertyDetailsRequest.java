package com.norbevia.android.feature.common.navigation.request;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.ui.common.navigation.action.NavigationRequest;

/**
 * The request that opens a property's details page.
 */
public class PropertyDetailsRequest extends NavigationRequest {

    public PropertyDetailsRequest(Activity activity, Intent intent) {
        super(activity, intent);
    }
}
