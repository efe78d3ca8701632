/*
 * Binds the age verification page, wiring the included card layout through its own
 * KeylessAgeVerificationCardBinding and sending two button clicks to a presenter. Nothing is drawn
 * from state here: the view model is only stored. The card details are shown by the card binding,
 * which is reached through cardView and has its own setViewModel.
 */
package com.norbevia.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.presentation.keylessentry.ageverification.presenter.AgeVerificationPresenter;
import com.norbevia.android.presentation.keylessentry.ageverification.viewmodel.AgeVerificationViewModel;

/**
 * Binding of layout/keyless_age_verification_layout: the toolbar, the explanation text, the
 * included card (its own binding), and "why this card" and continue, which go to the presenter.
 */
public class KeylessAgeVerificationActivityBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final TextView textView;
    public final KeylessAgeVerificationCardBinding cardView;
    public final TextView whyUseCard;
    public final Button continueButton;

    private AgeVerificationPresenter presenter;
    private AgeVerificationViewModel viewModel;

    protected KeylessAgeVerificationActivityBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        toolbar = root.findViewById(R.id.toolbar);
        textView = root.findViewById(R.id.textView);
        // The include's root is bound to its own binding, so the card's fields live on cardView
        // rather than on this class.
        cardView = KeylessAgeVerificationCardBinding.bind(root.findViewById(R.id.cardView));
        whyUseCard = root.findViewById(R.id.whyUseCard);
        continueButton = root.findViewById(R.id.continueButton);
    }

    public static KeylessAgeVerificationActivityBinding bind(View root) {
        return new KeylessAgeVerificationActivityBinding(root);
    }

    /**
     * The listeners capture the presenter that is passed in, not the field, so each call replaces
     * both listeners with ones for the new presenter. The presenter is dereferenced only when a
     * click happens.
     */
    public void setPresenter(AgeVerificationPresenter presenter) {
        this.presenter = presenter;
        whyUseCard.setOnClickListener(v -> presenter.onWhyUseCardClicked());
        continueButton.setOnClickListener(v -> presenter.onContinueClicked());
    }

    public AgeVerificationPresenter getPresenter() {
        return presenter;
    }

    /**
     * The view model is only stored; nothing on this page reads it, and it is not passed to
     * cardView.
     */
    public void setViewModel(AgeVerificationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public AgeVerificationViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
