/*
 * Hosts the travel guide hub list using data binding and acts as its navigator. onBindingCreated
 * links the injected view model to the binding. The navigator methods open the POI list, the
 * reservation details screen or a coming-soon dialog, scroll the list to the top, or show errors.
 * The buttons of both error dialogs start the home screen intent, marked with the FROM_DEEPLINK
 * extra. How reservation details open depends on the FROM_CLASS_NAME intent extra, which names the
 * screen that started the hub.
 */
package com.norbevia.android.presentation.travelguide.hub.router;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.databinding.ActivityTravelGuideHubBinding;
import com.norbevia.android.di.component.travelguide.TravelGuideHubActivityComponent;
import com.norbevia.android.logic.analytics.reporter.TravelGuideReporter;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetails2;
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;
import com.norbevia.android.presentation.reservationdetails.main.router.ReservationDetailsActivity;
import com.norbevia.android.presentation.travelguide.hub.viewmodel.HubItem;
import com.norbevia.android.presentation.travelguide.hub.viewmodel.TravelGuideHubViewModel;
import com.norbevia.android.presentation.travelguide.poilist.router.PoiListRouter;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.common.presenter.base.activity.HcomBindingActivity;
import com.norbevia.android.ui.common.presenter.dialog.DialogFactory;
import com.norbevia.android.ui.common.presenter.dialog.DialogParams;
import com.norbevia.android.ui.reservationdetails.router.ReservationDetailsRouter;

public class TravelGuideHubActivity extends HcomBindingActivity implements TravelGuideHubNavigator {
    TravelGuideHubViewModel viewModel;
    PoiListRouter poiListRouter;
    ReservationDetailsRouter reservationDetailsRouter;
    TravelGuideReporter reporter;
    DialogFactory dialogFactory;

    private ActivityTravelGuideHubBinding binding;

    @Override
    public void showReservationError() {
        // The dialog gets an empty first argument plus these two strings. Its positive button
        // opens the home screen instead of just closing the dialog.
        String title = getString(R.string.travel_guide_hub_reservation_error_title);
        String message = getString(R.string.travel_guide_hub_reservation_error_message);

        DialogParams param = new DialogParams("", title, message);
        param.setPositiveButtonListener(this::onErrorDialogClicked);

        dialogFactory.showDialog(this, param, true);
    }

    @Override
    public void scrollToTop() {
        // scrollToPosition jumps to the first item at once, with no animation.
        binding.recyclerView.scrollToPosition(0);
    }

    @Override
    protected void injectComponent() {
        TravelGuideHubActivityComponent.Companion.create(this).inject(this);
    }

    @Override
    public void openReservationDetails(ReservationDetails2 reservationParam) {
        // This is null when the hub was started without the extra. equals then returns false, and
        // a new details screen is opened.
        String fromActivity = (String) getIntent().getSerializableExtra(IntentExtraKey.FROM_CLASS_NAME.getKey());
        // Coming back from the reservation details screen: return to it instead of opening a new one
        if (ReservationDetailsActivity.class.getSimpleName().equals(fromActivity)) {
            finish();
        } else {
            // The same extra key is set on the outgoing details screen, the counterpart of the
            // check above. The back stack is cleared and the params are set before navigating.
            reservationDetailsRouter.putExtra(IntentExtraKey.FROM_CLASS_NAME.getKey(), TravelGuideHubActivity.class.getSimpleName());
            reservationDetailsRouter.clearBackStack();
            reservationDetailsRouter.setParams(reservationParam);
            reservationDetailsRouter.navigate(this);
            // Reported only on this branch, after navigate. Going back through finish is not
            // reported.
            reporter.reportReservationOpened();
        }
    }

    @Override
    public void showComingSoonDialog(HubItem sectionParam) {
        SectionComingSoonDialogFragment dialog = SectionComingSoonDialogFragment.newInstance(sectionParam);
        // Each call creates and shows a new fragment instance under this same tag.
        dialog.show(getSupportFragmentManager(), "TravelGuideSectionComingSoonDialog");
    }

    @Override
    public void openPoiList(HubItem sectionParam, String cityName) {
        poiListRouter.setParams(new PoiListParams(cityName, sectionParam));
        poiListRouter.navigate(this);
    }

    @Override
    public void showLoadingError() {
        // The confirm listener, onRetryDialogClicked, opens the home screen, the same as
        // onErrorDialogClicked.
        dialogFactory.showConfirmErrorDialog(this, true, this::onRetryDialogClicked);
    }

    @Override
    protected int getLayoutId() {
        return 2131492950;
    }

    @Override
    protected void onBindingCreated(ViewDataBinding binding) {
        super.onBindingCreated(binding);

        this.binding = (ActivityTravelGuideHubBinding) binding;
        this.binding.setViewModel(viewModel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null is passed for the progress bar, so this screen's toolbar has none.
        initToolbarWithProgressBar(binding.toolbar, null);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void onErrorDialogClicked(DialogInterface dialog, int which) {
        openHome();
    }

    private void onRetryDialogClicked(DialogInterface dialogInterface, int i) {
        openHome();
    }

    private void openHome() {
        Intent intent = HotelsAndroidApplication.getInstance().createHomeIntent(this);
        // Sets the FROM_DEEPLINK extra to true on the home intent. This activity is not finished
        // after the intent is started.
        intent.putExtra(IntentExtraKey.FROM_DEEPLINK.getKey(), true);
        startActivity(intent);
    }

}
