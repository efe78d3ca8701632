/*
 * Collects extra guest details for a keyless-entry reservation, binding a
 * KeylessAdditionalDetailsViewModel to the layout and acting as its view. Country and nationality
 * are picked on a separate choice screen started with request codes 9560 and 9561.
 * onActivityResult uses that code to pass the first returned choice back into the view model.
 * showReview lists the entered details in a confirm dialog whose OK button calls confirmReview on
 * the view model. Page views and back presses are reported to the tracker.
 */
package com.norbevia.android.presentation.keylessentry.additionaldetails.router;

import android.content.DialogInterface;
import android.content.Intent;
import androidx.databinding.ViewDataBinding;
import android.os.Bundle;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.norbevia.android.R;
import com.norbevia.android.databinding.KeylessAdditionalDetailsActivityBinding;
import com.norbevia.android.injection.component.activity.ActivityInjector;
import com.norbevia.android.common.util.StringUtils;
import com.norbevia.android.util.ValidationUtils;
import com.norbevia.android.logic.api.search.service.model.Choice;
import com.norbevia.android.logic.keylessentry.KeylessAdditionalReservationParams;
import com.norbevia.android.logic.omniture.tracking.OmnitureTracker;
import com.norbevia.android.presentation.common.navigation.navigator.Navigator;
import com.norbevia.android.presentation.common.presenter.dialog.DialogLauncher;
import com.norbevia.android.presentation.common.presenter.dialog.DialogModel;
import com.norbevia.android.presentation.common.widget.ActionBarHelper;
import com.norbevia.android.presentation.keylessentry.additionaldetails.viewmodel.KeylessAdditionalDetailsViewModel;

import java.util.ArrayList;
import java.util.List;

import shared.mobile.app.presentation.common.ExtraKey;

public class KeylessAdditionalDetailsActivity extends KeylessAdditionalDetailsBaseActivity implements KeylessAdditionalDetailsView {

    OmnitureTracker tracker2;

    Navigator navigator3;

    KeylessAdditionalDetailsViewModel viewModel;

    DialogLauncher dialogPresenter2;

    private KeylessAdditionalDetailsActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bindToolbar reads binding, so it must come after super.onCreate, by which point the
        // binding has to be in place.
        bindToolbar();

        tracker2.trackPageView();
    }

    private void bindToolbar() {
        setToolbar(binding.toolbar);
        // Multi-step flows get the step-one-of-two title; single-step flows get the plain title.
        if (viewModel.isMultiStep()) {
            getActionBarView().setTitle(R.string.keyless_additional_details_title_step_one_of_two);
        } else {
            getActionBarView().setTitle(R.string.keyless_additional_details_title);
        }
        binding.toolbar.setTitleMarginStart(getResources().getDimensionPixelSize(R.dimen.keyless_find_booking_title_padding));
        ActionBarHelper.applyTitleColor(getActionBarView(), getResources().getColor(R.color.text_color_60));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no intent there is nothing to read, so country and nationality stay as they were.
        if (data == null) {
            return;
        }
        List<Choice> choiceList = (List<Choice>) data.getSerializableExtra(ExtraKey.CHOICE_ITEM.getKey());
        if (!ValidationUtils.isValid(choiceList)) {
            return;
        }
        // Only the first element is used, even if several choices came back; an empty or invalid
        // list has already returned above.
        Choice chosenItem = choiceList.get(0);
        // 9560: country choice, 9561: nationality choice
        switch (requestCode) {
            case 9560:
                viewModel.setCountry(chosenItem);
                break;
            case 9561:
                viewModel.setNationality(chosenItem);
                break;
            default:
                break;
        }
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        ActivityInjector.Component.builder(this).inject(this);
    }

    @Override
    protected void onBindingInflated(ViewDataBinding viewDataBinding) {
        binding = (KeylessAdditionalDetailsActivityBinding) viewDataBinding;
        binding.setViewModel(viewModel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_keyless_additional_details;
    }

    @Override
    public void onBackPressed() {
        // Tracked before super, because the default back handling may close the activity.
        tracker2.trackBackPressed();
        super.onBackPressed();
    }

    @Override
    public void showCountryChoice() {
        // Request code 9560 routes the picked country back through onActivityResult to setCountry.
        navigator3.choiceFor(this, viewModel.getCountryChoices(), getString(R.string.keyless_additional_details_country))
                  .requestCode(9560)
                  .start();
    }

    @Override
    public void recreateActivity() {
        // Opens the nationality choice; request code 9561 makes onActivityResult pass the result
        // to setNationality.
        navigator3.choiceFor(this, viewModel.getNationalityChoices(), getString(R.string.keyless_additional_details_nationality))
                  .requestCode(9561)
                  .start();
    }

    @Override
    public void showEditor(KeylessAdditionalReservationParams params, String hotelId) {
        navigator3.showEditor(this, params, hotelId).start();
    }

    @Override
    public void showReview(KeylessAdditionalReservationParams params) {
        String title = getString(R.string.keyless_additional_details_review_title);
        // Values that ValidationUtils.isValid rejects are dropped before joining, so an unused
        // address line, for example, leaves no gap in the body. The remaining values keep the
        // order set in toDisplayList, one per line.
        String body = StringUtils.join(
                Stream.of(toDisplayList(params))
                        .filter((Predicate<String>) path -> ValidationUtils.isValid(path))
                        .toList()
                , "\n");
        String okButton = getString(R.string.btn_common_ok);
        String cancelButton = getString(R.string.keyless_additional_details_cancel);
        DialogModel dialogModel = new DialogModel(title, body, okButton, cancelButton);
        // Only the confirm button gets a listener here, so cancelling triggers nothing in this
        // class.
        dialogModel.setOnConfirmListener(this::onReviewConfirmed);
        showDialog(dialogModel);
    }

    private void onReviewConfirmed(DialogInterface dialog, int which) {
        viewModel.confirmReview();
    }

    /**
     * Builds eleven display values in the order they appear in the review. Country and nationality
     * are read through getLabel, so both must be set before review or this throws
     * NullPointerException. The other values are added as they are and left to showReview's
     * filter.
     */
    private List<String> toDisplayList(KeylessAdditionalReservationParams params) {
        List<String> transform = new ArrayList<>();
        transform.add(params.getFirstName());
        transform.add(params.getLastName());
        transform.add(params.getAddressLine1());
        transform.add(params.getAddressLine2());
        transform.add(params.getAddressLine3());
        transform.add(params.getCity());
        transform.add(params.getState());
        transform.add(params.getZip());
        transform.add(params.getCountry().getLabel());
        transform.add(params.getNationality().getLabel());
        transform.add(params.getPassportNumber());
        return transform;
    }
}
