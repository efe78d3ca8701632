/*
 * Holds the sign-in screen's toolbar, its two buttons and a nested navigation bar binding.
 * setNavBarModel stores the model and also forwards it to that nested binding. reduceProminence is
 * only stored and read back; no view here changes with it. Nothing rebinds on its own, because the
 * overrides report no pending work and handle no variables.
 */
package com.norbevia.android.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.navigation.navbar.viewmodel.NavBarViewModel;
import com.norbevia.android.presentation.common.widget.TypefacedButton;

/**
 * Binding of layout/activity_reservation_sign_in (tag layout/reservation_sign_in_0): the toolbar,
 * the find-booking and sign-in buttons, whether finding a booking is shown less prominently, and
 * the nav bar's model.
 */
public class ReservationSignInBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final TypefacedButton reservationSignInButton;
    public final TypefacedButton buttonForgotCredentials;

    /**
     * Plain flag with a getter and setter; no view in this class reads it.
     */
    private boolean reduceProminence;
    public final NavigationBarLayoutBinding navigationBar;
    private NavBarViewModel navBarModel;

    protected ReservationSignInBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        toolbar = root.findViewById(R.id.toolbar);
        reservationSignInButton = root.findViewById(R.id.reservationSignInButton);
        buttonForgotCredentials = root.findViewById(R.id.buttonForgotCredentials);
        // Bound from the navigationBar view during construction, so it is ready before
        // setNavBarModel forwards to it.
        navigationBar = NavigationBarLayoutBinding.bind(root.findViewById(R.id.navigationBar));
    }

    public static ReservationSignInBinding bind(View root) {
        return new ReservationSignInBinding(root);
    }

    public void setReduceProminence(boolean reduceProminence) {
        this.reduceProminence = reduceProminence;
    }

    public boolean getReduceProminence() {
        return reduceProminence;
    }

    public void setNavBarModel(NavBarViewModel navBarModel) {
        this.navBarModel = navBarModel;
        // Forwarding keeps the nested navigation bar in step with this binding's own copy of the
        // model.
        navigationBar.setNavBarViewModel(navBarModel);
    }

    public NavBarViewModel getNavBarModel() {
        return navBarModel;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
