/*
 * Wires the rewards screen's three buttons once, in the constructor. The listeners read callback
 * and swapCta when tapped, so setCallback and setSwapCta can be called later without rewiring.
 * With swapCta on, setSwapCta trades the two labels and the listeners trade the routing, so each
 * label stays with its action.
 */
package com.norbevia.android.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.presentation.boarding.rewards.RewardsScreenCallback;

/**
 * Binding of layout/rewards_activity: sign in, sign-in onboarding and done. With swapCta the two
 * sign-in buttons trade places.
 */
public class RewardsActivityBinding extends ViewDataBinding {

    private final Button primary;
    private final Button secondary;
    private RewardsScreenCallback callback;
    private boolean swapCta;

    protected RewardsActivityBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        primary = root.findViewById(R.id.rewardsSignIn);
        secondary = root.findViewById(R.id.rewardsSignInOnboarding);
        // With swapCta false this button opens reboarding sign-in; with it true the same button,
        // now showing the other label, opens sign-in onboarding.
        primary.setOnClickListener(v -> {
            // Taps that come before setCallback are ignored rather than throwing.
            if (callback != null) {
                if (swapCta) {
                    callback.openSignInOnboarding();
                } else {
                    callback.openReboardingSignIn();
                }
            }
        });
        secondary.setOnClickListener(v -> {
            if (callback != null) {
                if (swapCta) {
                    callback.openReboardingSignIn();
                } else {
                    callback.openSignInOnboarding();
                }
            }
        });
        root.findViewById(R.id.rewardsDone).setOnClickListener(v -> {
            if (callback != null) {
                callback.onRewardsComplete();
            }
        });
    }

    public static RewardsActivityBinding bind(View root) {
        return new RewardsActivityBinding(root);
    }

    public void setCallback(RewardsScreenCallback callback) {
        this.callback = callback;
    }

    public void setSwapCta(boolean swapCta) {
        // Texts move only on a real change: calling setSwapCta(true) twice swaps once, and
        // setSwapCta(false) on a fresh binding moves nothing, so labels stay matched to the
        // routing.
        boolean changed = this.swapCta != swapCta;
        this.swapCta = swapCta;
        // Saves the first button's text before it is overwritten, so it can move to the second
        // button.
        CharSequence first = primary.getText();
        if (changed) {
            primary.setText(secondary.getText());
            secondary.setText(first);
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
