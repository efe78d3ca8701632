/*
 * Shows the age-verification step of keyless entry, binding a presenter and view model to the
 * layout and to its nested card view. It sets up the toolbar when created. As the
 * AgeVerificationView it shows a dialog explaining why a card is used, through the base class's
 * dialog launcher.
 */
package com.norbevia.android.presentation.keylessentry.ageverification.router;

import android.content.res.Resources;
import androidx.databinding.ViewDataBinding;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;

import com.norbevia.android.R;
import com.norbevia.android.databinding.KeylessAgeVerificationActivityBinding;
import com.norbevia.android.injection.component.activity.AgeVerificationInjector;
import com.norbevia.android.presentation.common.presenter.dialog.DialogModel;
import com.norbevia.android.presentation.common.widget.ActionBarHelper;
import com.norbevia.android.presentation.keylessentry.additionaldetails.router.KeylessAdditionalDetailsBaseActivity;
import com.norbevia.android.presentation.keylessentry.ageverification.viewmodel.AgeVerificationViewModel;
import com.norbevia.android.presentation.keylessentry.ageverification.presenter.AgeVerificationPresenter;

public class KeylessAgeVerificationActivity extends KeylessAdditionalDetailsBaseActivity implements AgeVerificationView{

    AgeVerificationPresenter presenter;

    AgeVerificationViewModel viewModel;

    KeylessAgeVerificationActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called after super.onCreate because it reads binding, which onBindingInflated assigns.
        recreateActivity();
    }

    @Override
    public void showWhyUseCardDialog() {
        // A single-button dialog built with setters. It goes out through the base showDialog, so
        // the base class's dialogPresenter must be set.
        DialogModel dialogModel = new DialogModel();
        Resources resources = getResources();

        dialogModel.setTitle(resources.getString(R.string.age_verification_page_why));
        dialogModel.setMessage(resources.getString(R.string.why_use_this_card_message));
        dialogModel.setButtonText(resources.getString(R.string.btn_got_it));

        showDialog(dialogModel);
    }

    private void recreateActivity() {
        setToolbar(binding.toolbar);
        getActionBarView().setTitle(R.string.keyless_age_verification_title);
        binding.toolbar.setTitleMarginStart(getResources().getDimensionPixelSize(R.dimen.keyless_find_booking_title_padding));
        ActionBarHelper.applyTitleColor(getActionBarView(), getResources().getColor(R.color.text_color_60));
    }

    @Override
    protected void onBindingInflated(ViewDataBinding viewDataBinding) {
        binding = (KeylessAgeVerificationActivityBinding) viewDataBinding;
        binding.setPresenter(presenter);
        binding.setViewModel(viewModel);
        // LinkMovementMethod lets link spans in this text respond to taps; without it the links
        // are shown but do nothing.
        binding.textView.setMovementMethod(LinkMovementMethod.getInstance());
        // The nested card layout has its own binding, so it needs the view model set separately.
        binding.cardView.setViewModel(viewModel);
    }

    @Override
    protected void injectDependencies() {
        AgeVerificationInjector.Component.builder(this).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.keyless_age_verification_layout;
    }

}
