/*
 * Defines a parcelable error handler that responds to an error by acting on a given activity.
 */
package com.norbevia.android.presentation.hotel.details.common.error;

import android.os.Parcelable;

import com.norbevia.android.ui.common.presenter.base.activity.BaseActivity;

public interface PDPErrorHandler extends Parcelable {
    void handleError(BaseActivity baseActivity);
}
