/*
 * Shows a hotel map as a still image. It uses a bitmap passed in the intent when one is present.
 * Otherwise it downloads the images from the HotelDetails extra, and with neither it shows an
 * error dialog. The same observer callback receives the download result and, when the screen is
 * launched as the start screen, whatever ApplicationInitHandler reports. The view must exist
 * before any image is set, which onCreate ensures by calling setupView first.
 */
package com.norbevia.android.modules.reservation.map.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.images.asynctask.HotelImagesDownloaderAsyncTask;
import com.norbevia.android.modules.common.images.model.HotelImagesDTO;
import com.norbevia.android.modules.common.navigation.listener.GoHomeOnClickListener;
import com.norbevia.android.modules.common.navigation.listener.StartSignInActivityListener;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;
import com.norbevia.android.modules.common.presenter.listener.SimpleAlertDialogListener;
import com.norbevia.android.modules.init.util.ApplicationInitHandler;
import com.norbevia.android.modules.reservation.map.view.OfflineReservationMapView;
import com.norbevia.common.model.authentication.signin.local.SignInResult;
import com.norbevia.common.model.reservation.details.remote.HotelDetails;

public class OfflineReservationMapActivity extends Activity implements AsyncTaskObserver<Object> {
    public static final String EXTRA_HOTEL_MAP_IMAGE = "hotelMapImage";
    public static final String IS_START_SCREEN_EXTRA_KEY = "isStartScreen";
    public static final String EXTRA_HOTEL_DETAILS = "hotelDetails";
    private OfflineReservationMapView view;

    /**
     * Dispatches on the result's type. Null shows the map error, whichever task produced it. A
     * SignInResult with errors offers a dialog that opens sign-in. Any other non-null value is
     * cast to HotelImagesDTO, so an unexpected type would throw a ClassCastException.
     */
    @Override
    public void asyncTaskFinished(Object input) {
        if (input == null) {
            showError();
        } else if (input instanceof SignInResult) {
            SignInResult signInResult = (SignInResult) input;
            if (signInResult.hasErrors()) {
                DialogFactory.showAlertDialog(this, getString(R.string.common_alert_title),
                        getString(R.string.common_auto_signin_dialog_message), new StartSignInActivityListener(this,
                                false));
            }
        } else {
            HotelImagesDTO hotelImages = (HotelImagesDTO) input;
            if (hotelImages.getHotelMapImage() != null) {
                setupMapImage(hotelImages.getHotelMapImage());
            } else {
                showError();
            }
        }
    }

    @Override
    public void asyncTaskCancelled() {
        // do nothing
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView; calling this
        // later throws.
        getWindow().requestFeature(Window.FEATURE_CUSTOM_TITLE);

        Intent intent = getIntent();

        if (intent.getBooleanExtra(IS_START_SCREEN_EXTRA_KEY, false)) {
            // This activity is passed as both context and observer, so the init outcome arrives in
            // asyncTaskFinished.
            new ApplicationInitHandler().init(this, this);
        }

        setContentView(R.layout.res_det_p_reservationmap_offline);
        // The custom title layout can only be applied after the content view is set.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.common_title);

        // The view field stays null until setupView runs, so both the listeners and setupMapImage
        // depend on this order.
        setupView();
        setupEventListeners();

        // check if we already have the image
        Bitmap hotelMapImage = intent.getParcelableExtra(EXTRA_HOTEL_MAP_IMAGE);
        if (hotelMapImage != null) {
            setupMapImage(hotelMapImage);
        } else {
            HotelDetails hotel = (HotelDetails) intent.getSerializableExtra(EXTRA_HOTEL_DETAILS);
            if (hotel != null) {
                // The downloaded images come back through asyncTaskFinished, which shows the map
                // or an error.
                new HotelImagesDownloaderAsyncTask(this, this).execute(hotel);
            } else {
                showError();
            }
        }

    }

    private void showError() {
        DialogFactory.showAlertDialog(this, getString(R.string.common_alert_title),
                getString(R.string.res_det_p_reservationmap_txt_error), new SimpleAlertDialogListener(this, true));
    }

    private void setupView() {
        view = new OfflineReservationMapView(getWindow());
    }

    private void setupEventListeners() {
        view.getHome().setOnClickListener(new GoHomeOnClickListener());
    }

    private void setupMapImage(Bitmap hotelMapImage) {
        view.getOfflineMapImage().setImageBitmap(hotelMapImage);
    }
}
