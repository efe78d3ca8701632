/*
 * Shows a keyless check-in's progress on screen. setPresenter stores the presenter, subscribes
 * showState to the presenter's state stream and sends retry taps back to the presenter. Each state
 * the presenter emits picks one status string and decides whether the retry button shows, so the
 * screen follows the presenter without binding expressions. The data-binding overrides at the end
 * do nothing and report no pending work.
 */
package com.norbevia.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.presentation.keylessentry.checkin.model.KeylessEntryCheckInModel.KeyState;
import com.norbevia.android.presentation.keylessentry.checkin.presenter.KeylessEntryCheckInPresenter;

/**
 * Binding of layout/keyless_entry_check_in_activity: the check-in's state as the presenter gives
 * it, and the retry button, shown while a retry may help.
 */
public class KeylessEntryCheckInBinding extends ViewDataBinding {

    public final TextView status;
    public final Button retryButton;

    private KeylessEntryCheckInPresenter presenter;

    protected KeylessEntryCheckInBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        status = root.findViewById(R.id.checkInStatus);
        retryButton = root.findViewById(R.id.retryButton);
    }

    public static KeylessEntryCheckInBinding bind(View root) {
        return new KeylessEntryCheckInBinding(root);
    }

    public void setPresenter(KeylessEntryCheckInPresenter presenter) {
        this.presenter = presenter;
        // observeForever is not tied to a lifecycle owner, so showState runs on every emitted
        // state whether or not the screen is started.
        presenter.getState().observeForever(this::showState);
        retryButton.setOnClickListener(v -> presenter.onRetry());
    }

    public KeylessEntryCheckInPresenter getPresenter() {
        return presenter;
    }

    private void showState(KeyState state) {
        // The retry button is visible for ERROR_TRY_AGAIN only; every other state, null included,
        // hides it.
        retryButton.setVisibility(state == KeyState.ERROR_TRY_AGAIN ? View.VISIBLE : View.GONE);
        // The states are compared by reference with the enum constants, so a null state matches no
        // branch and falls through to the last one instead of throwing.
        if (state == KeyState.SUCCESS) {
            status.setText(R.string.keyless_check_in_success);
        } else if (state == KeyState.ERROR_TRY_AGAIN) {
            status.setText(R.string.keyless_check_in_try_again);
        } else if (state == KeyState.ERROR) {
            status.setText(R.string.keyless_entry_checkin_error);
        } else if (state == KeyState.FETCHING_KEY) {
            status.setText(R.string.keyless_check_in_fetching_key);
        } else {
            // Any state not matched above, null included, shows the checking-in text.
            status.setText(R.string.keyless_check_in_checking_in);
        }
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
