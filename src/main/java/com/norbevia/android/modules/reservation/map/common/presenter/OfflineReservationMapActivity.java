/*
 * Shows a hotel's map as a scrollable image for offline viewing. onCreate reads a HotelDetails
 * extra and starts an async request, whose result comes back to onResult. When image bytes are
 * present they are displayed and both scroll views are shifted; missing details, a null result or
 * missing bytes show the shared error dialog instead.
 */
package com.norbevia.android.modules.reservation.map.common.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.norbevia.android.R;
import com.norbevia.android.base.util.DensityUtil;
import com.norbevia.android.common.model.reservation.details.remote.HotelDetails;
import com.norbevia.android.modules.common.presenter.baseactivity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.dialog.AlertDialogInfo;
import com.norbevia.android.modules.common.presenter.dialog.ErrorDialogs;
import com.norbevia.android.modules.common.presenter.task.AsyncTaskRunner;
import com.norbevia.android.modules.common.presenter.task.ResultCallback;
import com.norbevia.android.modules.reservation.map.common.view.OfflineMapViews;
import com.norbevia.android.modules.reservation.shared.model.MapImageResult;
import com.norbevia.android.modules.reservation.shared.presenter.task.HotelDetailsRequestCallback;

public class OfflineReservationMapActivity extends HcomBaseActivity implements ResultCallback<Object> {

    private OfflineMapViews mapViews;

    @Override
    public final void onResult(Object result) {
        if (result != null) {
            // A non-null result is assumed to be a MapImageResult.
            final MapImageResult mapImageResult = (MapImageResult) result;
            if (mapImageResult.imageBytes != null) {
                byte[] imageData = mapImageResult.imageBytes;
                mapViews.mapView.setImageData(imageData);
                // Each axis is scrolled by the pixel amount DensityUtil.dpToPx returns for 100 on
                // this device.
                mapViews.horizontalScroll.scrollBy(DensityUtil.dpToPx(this, 100), 0);
                mapViews.verticalScroll.scrollBy(0, DensityUtil.dpToPx(this, 100));
                // Returning here skips the error dialog, which is shown for every other outcome.
                return;
            }
        }

        OfflineReservationMapActivity.showErrorDialog(this, true);
    }

    @Override
    public final void onFinished() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.res_det_p_reservationmap_offline);
        mapViews = new OfflineMapViews(getWindow());
        // The details arrive under the literal key "hotelDetails"; without them no request is
        // made.
        HotelDetails hotelDetails = (HotelDetails) getIntent().getSerializableExtra("hotelDetails");
        if (hotelDetails != null) {
            AsyncTaskRunner.execute(new HotelDetailsRequestCallback(this, this, false), true, new HotelDetails[]{hotelDetails});
        } else {
            OfflineReservationMapActivity.showErrorDialog(this, true);
        }
    }

    /**
     * Static so that other activities can show the same map error; reportable is passed through to
     * ErrorDialogs.showAlert.
     */
    public static void showErrorDialog(Activity activity, boolean reportable) {
        AlertDialogInfo errorDialogInfo = new AlertDialogInfo();
        errorDialogInfo.title = activity.getString(R.string.common_alert_title);
        errorDialogInfo.message = activity.getString(R.string.res_det_p_reservationmap_txt_error);
        errorDialogInfo.buttonText = activity.getString(R.string.BTN_COMMON_OK);
        ErrorDialogs.showAlert(activity, errorDialogInfo, true, reportable);
    }
}
