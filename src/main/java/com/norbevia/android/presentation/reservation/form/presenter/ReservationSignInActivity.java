/*
 * Offers two ways into the user's bookings and routes the results of those flows to the trips list
 * or to one itinerary. Two injectors fill the fields. onCreate wires the reservationSignInButton
 * view to the embedded auth navigator, launched with request code 63. It wires the
 * buttonForgotCredentials view to the sign-in launcher, launched with code 98 after the
 * reservation repository is cleared. onActivityResult handles code 63 and code 32685 when the
 * result code is one of the accepted values, and passes every other result to the base class.
 * onResume refreshes the session on each return to this screen.
 */
package com.norbevia.android.presentation.reservation.form.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.databinding.ReservationSignInBinding;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.presentation.common.navigation.annotation.NavigationAnnotations;
import com.norbevia.android.core.base.router.auth.SignInLauncher;
import com.norbevia.android.presentation.common.base.view.activity.BaseInboxActivity;
import com.norbevia.android.util.CollectionUtils;
import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.feature.MvtFeature;
import com.norbevia.android.logic.account.repository.SessionRepository;
import com.norbevia.android.logic.account.repository.ReservationRepository;
import com.norbevia.android.presentation.authentication.embedded.navigation.EmbeddedAuthNavigator;
import com.norbevia.android.presentation.common.navigation.navbar.viewmodel.NavBarViewModel;
import com.norbevia.android.presentation.common.widget.TypefacedButton;
import com.norbevia.android.presentation.reservation.details.retriever.ReservationDetailsRetriever;
import com.norbevia.android.presentation.trips.list.launcher.TripsItineraryLauncher;
import com.norbevia.android.presentation.trips.list.launcher.TripsListLauncher;
import com.norbevia.android.di.component.signin.SignInComponent;
import com.norbevia.android.di.component.reservation.ReservationSignInInjector;

@NavigationAnnotations.Destination
public class ReservationSignInActivity extends BaseInboxActivity {

    SessionRepository sessionRepository;
    ReservationRepository reservationRepository;
    ReservationDetailsRetriever reservationDetailsRetriever;
    NavBarViewModel navBarModel;

    EmbeddedAuthNavigator embeddedAuthNavigator;

    MvtConfig featureFlags;

    @Override
    protected void injectDependencies() {
        // Both injectors run, the component first and then ReservationSignInInjector; the fields
        // must be set before onCreate and bindViewModel use them.
        SignInComponent.Factory.create(this).inject(this);
        ReservationSignInInjector.inject(this);
    }

    /**
     * Attached to the buttonForgotCredentials view in onCreate, so that button leads to
     * openSignIn.
     */
    private View.OnClickListener findBookingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            openSignIn(view);
        }
    };

    private void openTripsList() {
        TripsListLauncher tripsListLauncher = new TripsListLauncher(this);
        tripsListLauncher.navigate();
    }

    @Override
    public void setupTripsList() {
        // After the base setup, this screen always navigates on to the trips list.
        super.setupTripsList();
        openTripsList();
    }

    private void openSignIn(View view) {
        // Stored reservations are cleared before sign-in starts, and the launcher is configured
        // with request code 98, defaults and the restart flag before launch.
        reservationRepository.clear();
        SignInLauncher signInLauncher = new SignInLauncher(this);
        signInLauncher.setRequestCode(98);
        signInLauncher.addDefaults();
        signInLauncher.setRestart(true);
        signInLauncher.launch();
    }

    private void openFindBooking(View view) {
        // The screen name is passed with its %s placeholder as is; prepare runs before start.
        embeddedAuthNavigator.setScreenName("Mob :: %s :: Your bookings :: Sign in or find");
        embeddedAuthNavigator.setRequestCode(63);
        embeddedAuthNavigator.prepare();
        embeddedAuthNavigator.start(this);
    }

    @Override
    protected void bindViewModel(ViewDataBinding viewDataBinding) {
        super.bindViewModel(viewDataBinding);
        ReservationSignInBinding binding = (ReservationSignInBinding) viewDataBinding;
        // The binding's prominence flag follows the feature flag each time the view model is
        // bound.
        binding.setReduceProminence(featureFlags.isFeatureEnabled(MvtFeature.REDUCE_FIND_A_BOOKING_PROMINENCE));
        binding.setNavBarModel(navBarModel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reservation_sign_in;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 63 && (resultCode == 63 || resultCode == 64)) {
            // The itinerary id comes from the intent that started this screen, not from the
            // returned data.
            String itineraryId = getIntent().getStringExtra(IntentExtraKey.RESERVATION_ITINERARY_ID.getKey());

            if (CollectionUtils.isNotBlank(itineraryId)) {
                // The retriever is handed to the launcher so the itinerary can be opened from the
                // id.
                TripsItineraryLauncher tripsItineraryLauncher = new TripsItineraryLauncher(this, itineraryId, reservationDetailsRetriever);
                tripsItineraryLauncher.setShowSnackbar(true);
                tripsItineraryLauncher.launch();

            } else {
                // With no itinerary id, the snackbar flag is set on this screen's own intent
                // before the trips list opens.
                getIntent().putExtra(IntentExtraKey.SIGN_IN_SNACKBAR.getKey(), true);
                openTripsList();
            }
        } else {
            if (requestCode == 32685 && (resultCode == 65 || resultCode == 63 || resultCode == 64)) {
                getIntent().putExtra(IntentExtraKey.SIGN_IN_SNACKBAR.getKey(), true);
                openTripsList();
            } else {
                // The snackbar flag is set even for results this screen does not handle, before
                // the base class sees them.
                getIntent().putExtra(IntentExtraKey.SIGN_IN_SNACKBAR.getKey(), true);
                super.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The casts assume the layout holds TypefacedButton views with these ids; any other type
        // throws ClassCastException.
        TypefacedButton signInButton = (TypefacedButton) findViewById(R.id.reservationSignInButton);
        TypefacedButton findBookingButton = (TypefacedButton) findViewById(R.id.buttonForgotCredentials);
        // The reservationSignInButton view leads to openFindBooking, the embedded auth flow with
        // request code 63.
        signInButton.setOnClickListener(this::openFindBooking);
        findBookingButton.setOnClickListener(findBookingClickListener);

        // The action bar can be null depending on the theme, so the title and up arrow are set
        // only when it exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.reservation_sign_in_title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on each resume picks up session changes made by the sign-in and find-booking
        // flows.
        sessionRepository.refresh();
    }
}
