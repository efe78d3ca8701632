/*
 * Renders a rewards card from an HcomRewardsViewModel and an HcomRewardsViewLogic through the
 * deferred binding cycle. Each setter, and every property change of the view model, calls
 * invalidateAll, which sets dirty and requests a rebind. ViewDataBinding later calls
 * executeBindings, which writes all views together. The view model provides visibility, signed-in
 * state, colour and the rewards result, while the view logic formats the result into the three
 * texts and decides whether redeem shows. The click listeners are installed once in the
 * constructor and look up the current view model when tapped.
 */
package com.norbevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.modules.loyalty.model.HotelsRewardsResult;
import com.norbevia.android.presentation.homepage.modules.hcomrewards.presenter.view.HcomRewardsViewLogic;
import com.norbevia.android.presentation.homepage.modules.hcomrewards.presenter.viewmodel.HcomRewardsViewModel;

/**
 * Binding of layout/fragment_hcom_rewards_new_language: the rewards card in its tier's colour, with the tier, the nights
 * collected and the free nights of a signed-in user, the join button of a signed-out one, the
 * details and redeem buttons (redeem while she has a free night) and the new app downloaders'
 * coupon badge; the module shows while the view model is visible.
 */
public class FragmentHcomRewardsNewLanguageBinding extends ViewDataBinding {

    public final TextView rewardsTier;
    public final TextView rewardsNightsCollected;
    public final TextView rewardsFreeNights;
    public final View rewardsJoin;
    public final View rewardsDetails;
    public final View rewardsRedeem;
    public final View rewardsCoupon;
    private HcomRewardsViewModel viewModel;
    private HcomRewardsViewLogic viewLogic;
    private boolean dirty;
    /**
     * Reacts to every property id by requesting a rebind, so several changes before the next frame
     * collapse into one executeBindings call.
     */
    private final Observable.OnPropertyChangedCallback onChange = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            invalidateAll();
        }
    };

    protected FragmentHcomRewardsNewLanguageBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        rewardsTier = root.findViewById(R.id.rewardsTier);
        rewardsNightsCollected = root.findViewById(R.id.rewardsNightsCollected);
        rewardsFreeNights = root.findViewById(R.id.rewardsFreeNights);
        rewardsJoin = root.findViewById(R.id.rewardsJoin);
        rewardsDetails = root.findViewById(R.id.rewardsDetails);
        rewardsRedeem = root.findViewById(R.id.rewardsRedeem);
        rewardsCoupon = root.findViewById(R.id.rewardsCoupon);
        // Looked up at tap time, so the listener follows later setViewModel calls and does nothing
        // while no view model is set.
        rewardsJoin.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.onJoinClicked();
            }
        });
        rewardsDetails.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.onViewDetailsClicked();
            }
        });
        rewardsRedeem.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.onRedeemClicked();
            }
        });
    }

    public static FragmentHcomRewardsNewLanguageBinding bind(View root) {
        return new FragmentHcomRewardsNewLanguageBinding(root);
    }

    public static FragmentHcomRewardsNewLanguageBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_hcom_rewards_new_language, container, attachToParent));
    }

    public void setViewModel(HcomRewardsViewModel viewModel) {
        // The previous model is unhooked so its changes can no longer mark this card for
        // rebinding.
        if (this.viewModel != null) {
            this.viewModel.removeOnPropertyChangedCallback(onChange);
        }
        this.viewModel = viewModel;
        if (viewModel != null) {
            viewModel.addOnPropertyChangedCallback(onChange);
        }
        // Deferred: the views are updated when executeBindings runs, not inside this setter.
        invalidateAll();
    }

    public HcomRewardsViewModel getViewModel() {
        return viewModel;
    }

    public void setViewLogic(HcomRewardsViewLogic viewLogic) {
        this.viewLogic = viewLogic;
        invalidateAll();
    }

    public HcomRewardsViewLogic getViewLogic() {
        return viewLogic;
    }

    @Override
    protected void executeBindings() {
        // Cleared ahead of the early return, so a binding without both collaborators has nothing
        // pending and keeps its old view contents.
        dirty = false;
        if (viewModel == null || viewLogic == null) {
            return;
        }
        // Taken once, so the texts and the redeem decision are all derived from the same result.
        HotelsRewardsResult result = viewModel.getHotelsRewardsResult();
        getRoot().setVisibility(viewModel.isVisible() ? View.VISIBLE : View.GONE);
        // The strategy's colour resource id is resolved with the root's context, and the result
        // replaces the root's background.
        getRoot().setBackgroundColor(getRoot().getContext().getColor(viewModel.getColorStrategy().getBackgroundColorRes()));
        rewardsTier.setText(viewLogic.getTier(result));
        rewardsNightsCollected.setText(viewLogic.getNightsCollected(result));
        rewardsFreeNights.setText(viewLogic.getFreeNights(result));
        // Join and details are mutually exclusive: signed-in users see details, signed-out users
        // see join.
        rewardsJoin.setVisibility(viewModel.isSignedIn() ? View.GONE : View.VISIBLE);
        rewardsDetails.setVisibility(viewModel.isSignedIn() ? View.VISIBLE : View.GONE);
        // Redeem is decided from the rewards result alone, not from the sign-in state.
        rewardsRedeem.setVisibility(viewLogic.hasFreeNights(result) ? View.VISIBLE : View.GONE);
        rewardsCoupon.setVisibility(viewModel.isNewAppDownloaderEnabled() ? View.VISIBLE : View.GONE);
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
        // True between invalidateAll and the start of the next executeBindings.
        return dirty;
    }

    @Override
    public void invalidateAll() {
        // Marking dirty first lets executePendingBindings, if the host calls it, find pending work
        // and run executeBindings immediately.
        dirty = true;
        requestRebind();
    }
}
