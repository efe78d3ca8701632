/*
 * Shows three LiveData strings from an AgeVerificationViewModel in the card's text views,
 * observing them only while the root view is attached to a window. The observers are created once
 * and kept in fields so that the same instances can be removed later. An attach listener starts
 * the observing and a detach listener stops it. setViewModel stops observing the old model before
 * switching and restarts only if the root is attached.
 */
package com.norbevia.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import android.arch.lifecycle.Observer;

import com.norbevia.android.R;
import com.norbevia.android.presentation.keylessentry.ageverification.viewmodel.AgeVerificationViewModel;

/**
 * Binding of layout/keyless_age_verification_card (included in the age verification page): the
 * name on the booking's card, its type and number.
 */
public class KeylessAgeVerificationCardBinding extends ViewDataBinding {

    public final TextView cardHolder;
    public final TextView cardType;
    public final TextView cardNumber;

    private AgeVerificationViewModel viewModel;

    private final Observer<String> cardHolderObserver;
    private final Observer<String> cardTypeObserver;
    private final Observer<String> cardNumberObserver;

    protected KeylessAgeVerificationCardBinding(View root) {
        super(null, root, 0);
        cardHolder = root.findViewById(R.id.cardHolder);
        cardType = root.findViewById(R.id.cardType);
        cardNumber = root.findViewById(R.id.cardNumber);
        // The method references are made once, because a fresh reference at each call would be a
        // different instance that removeObserver could not match.
        cardHolderObserver = cardHolder::setText;
        cardTypeObserver = cardType::setText;
        cardNumberObserver = cardNumber::setText;
        // Attach and detach drive observation because observeForever is not tied to a lifecycle;
        // without removal, the LiveData would keep updating these views after they leave the
        // window.
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                startObserving();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                stopObserving();
            }
        });
    }

    private void startObserving() {
        // With no view model set, attaching does nothing; setViewModel starts observing later if
        // the root is attached at that time.
        if (viewModel == null) {
            return;
        }
        viewModel.getCardHolder().observeForever(cardHolderObserver);
        viewModel.getCardType().observeForever(cardTypeObserver);
        viewModel.getCardNumber().observeForever(cardNumberObserver);
    }

    private void stopObserving() {
        if (viewModel == null) {
            return;
        }
        viewModel.getCardHolder().removeObserver(cardHolderObserver);
        viewModel.getCardType().removeObserver(cardTypeObserver);
        viewModel.getCardNumber().removeObserver(cardNumberObserver);
    }

    public static KeylessAgeVerificationCardBinding bind(View root) {
        return new KeylessAgeVerificationCardBinding(root);
    }

    public void setViewModel(AgeVerificationViewModel viewModel) {
        // This must run before the field changes so that removal targets the old model's LiveData.
        // With a null old model it returns at once.
        stopObserving();
        this.viewModel = viewModel;
        // An unattached root waits for the attach listener, so observing never starts while the
        // card is off the window.
        if (getRoot().isAttachedToWindow()) {
            startObserving();
        }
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
