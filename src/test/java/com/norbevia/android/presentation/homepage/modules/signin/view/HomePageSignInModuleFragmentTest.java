package com.norbevia.android.presentation.homepage.modules.signin.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.ui.login.presenter.navigation.router.LoginNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home page's sign-in module, hosted in the home screen: a signed-out user sees it, and its
 * sign-in button opens the sign-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageSignInModuleFragmentTest {

    @Test
    public void showsToASignedOutUserAndOpensTheSignIn() {
        AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication()).userService().getSession().setUser(null);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        HomePageSignInModuleFragment module = (HomePageSignInModuleFragment) HomePageSignInModuleFragment.newInstance();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, module).commitNow();

        assertEquals(View.VISIBLE, module.getView().getVisibility());

        module.getView().findViewById(R.id.sign_in_module_sign_in).performClick();

        Intent signIn = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(LoginNavigator.ACTION_SIGN_IN, signIn.getAction());
    }
}
