/*
 * Home page module that offers sign-in and registration. After injection supplies the layout id,
 * presenter and state providers, refreshModule shows or hides the module from the
 * HOMEPAGE_SIGN_IN_MODULE provider. It then reports that state to the presenter while the user is
 * logged out, and signals the module as loaded. Button taps reach the fragment through the
 * data-binding handler, notify the presenter and launch the sign-in or registration screen.
 * Results from those screens come back through onActivityResult and make the host activity reload.
 */
package com.norbevia.android.presentation.homepage.modules.signin.view;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.norbevia.android.R;
import com.norbevia.android.logic.user.UserService;
import com.norbevia.android.presentation.homepage.modules.common.presenter.HomePageModuleFragment;
import com.norbevia.android.ui.homepage.modules.ModuleType;

import app.base.lib.databinding.SignInModuleBinding;
import app.base.lib.di.component.homepage.SignInModuleComponent;
import app.base.lib.logic.homepage.signin.SignInModulePresenter;
import app.base.lib.logic.signin.state.SignInEntryPoint;
import app.base.lib.ui.common.navigation.navigators.RegistrationNavigator;
import app.base.lib.ui.common.navigation.navigators.SignInNavigator;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class HomePageSignInModuleFragment extends HomePageModuleFragment implements HomePageSignInModuleActions {

    @Inject
    public Map<SignInEntryPoint, Provider<Boolean>> signInStates;
    @Inject
    public SignInModulePresenter signInPresenter;
    @Inject
    public UserService loginState;

    /**
     * Skipped for a logged-in user, so the presenter hears about the module only while logged out.
     * The provider is read afresh on every call.
     */
    private void updateSignInState() {
        if(!loginState.isLoggedIn()){
            Boolean isModuleSignedIn = signInStates.get(SignInEntryPoint.HOMEPAGE_SIGN_IN_MODULE).get();
            signInPresenter.onModuleShown(isModuleSignedIn);
        }
    }

    public static HomePageModuleFragment newInstance() {
        HomePageModuleFragment frag = new HomePageSignInModuleFragment();
        return frag;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        layoutId = R.layout.sign_in_module;
        SignInModuleComponent.Initializer.init(getHomePageActivity()).inject(this);
    }

    @Override
    public void refreshModule() {
        // The Boolean from the provider is unboxed here, so the provider must not yield null.
        if (signInStates.get(SignInEntryPoint.HOMEPAGE_SIGN_IN_MODULE).get()) {
            showModule();
        } else {
            hideModule();
        }
        updateSignInState();
        onModuleLoaded(ModuleType.SIGN_IN.toString());
    }

    @Override
    protected void bindView(View inflatedView) {
        ((SignInModuleBinding) DataBindingUtil.bind(inflatedView)).setHandler(this);
    }

    @Override
    protected int getBackgroundColorRes() {
        return R.color.white;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only exactly matching request and result code pairs are handled here. The first pair
        // reloads the user state before refreshing modules, and the second reports a completed
        // registration. Anything else goes to the base class.
        if (requestCode == 63 && resultCode == 63) {
            getHomePageActivity().loadForUserState();
            getHomePageActivity().refreshModules();
        } else if (requestCode == 64 && resultCode == 64) {
            getHomePageActivity().onRegistrationCompleted();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRegisterClicked() {
        signInPresenter.onRegisterClicked();
        new RegistrationNavigator().forActivity(getActivity()).launch();
    }

    @Override
    public void onSignInClicked() {
        signInPresenter.onSignInClicked();
        // Launched with this fragment as its owner rather than the activity.
        new SignInNavigator().forFragment(this, false).launch();
    }

    /**
     * Both load hooks are empty: the module has no data to fetch, and its state comes only from
     * the injected providers.
     */
    @Override
    protected void handleLoadError() {
    }

    @Override
    protected void loadModuleData() {
    }
}
