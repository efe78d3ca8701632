package com.norbevia.android.presentation.common.favourites;

import android.content.Intent;
import androidx.databinding.ViewDataBinding;

import com.annimon.stream.Optional;
import com.norbevia.android.R;
import com.norbevia.android.databinding.DialogFavouritesSignInBinding;
import com.norbevia.android.di.components.favourites.FavouritesSignInDialogComponent;
import com.norbevia.android.presentation.common.favourites.presenter.FavouritesSignInPresenter;
import com.norbevia.android.presentation.common.favourites.result.FavouritesResultListener;
import com.norbevia.android.presentation.common.favourites.view.FavouritesSignInView;
import com.norbevia.android.presentation.common.navigation.model.FavouritesSignInPage;
import com.norbevia.android.presentation.common.navigation.navigator.Navigator;
import com.norbevia.android.presentation.common.navigation.navigator.SignInNavigation;
import com.norbevia.android.presentation.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.ui.common.base.activity.result.ActivityResultDispatcher;

import javax.inject.Inject;

/**
 * An activity that asks the user to sign in for favourites, with the presenter and this view bound
 * into its layout through data binding. The presenter is injected in injectDependencies, and on
 * every onResume it is told which page to show on, taken from an intent extra. When a started
 * activity returns, its result goes through an ActivityResultDispatcher to a
 * FavouritesResultListener if the result code is 63 or 64. The activity then finishes whatever the
 * result was.
 */
public class FavouritesSignInDialogActivity extends HcomBaseActivity implements FavouritesSignInView {

    @Inject
    FavouritesSignInPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_favourites_sign_in;
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        FavouritesSignInDialogComponent.ActivityInjector.component(this).inject(this);
    }

    @Override
    protected void onBindingInflated(ViewDataBinding bindings) {
        super.onBindingInflated(bindings);
        DialogFavouritesSignInBinding b = (DialogFavouritesSignInBinding) bindings;
        // Binding both the presenter and the view lets layout expressions call into either one.
        b.setPresenter(presenter);
        b.setView(this);
    }

    @Override
    public void dismiss() {
        finish();
    }

    @Override
    public void recreateActivity() {
        new SignInNavigation().withResult(this, false).start();
    }

    @Override
    public void navigateToSignUp() {
        new Navigator().toSignUp(this).start();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent is replaced with an empty one, so the dispatcher and the listener
        // always receive an Intent.
        final Intent safeData = Optional.ofNullable(data).orElse(new Intent());

        ActivityResultDispatcher dispatcher = new ActivityResultDispatcher();
        // The predicate ignores the request code and decides only on the result code.
        dispatcher.register((resType, res) -> isSignInResultCode(resType, res), new FavouritesResultListener(this));
        dispatcher.dispatch(requestCode, resultCode, safeData);
        // The activity finishes after dispatch for every returned result, including ones no
        // listener matched.
        finish();
    }

    private boolean isSignInResultCode(int requestCode, int res) {
        return res == 63 || res == 64;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page type is read again on each resume and passed to the presenter, and a missing
        // extra yields null.
        presenter.setShowOnPage((FavouritesSignInPage.PageType) getIntent()
            .getSerializableExtra("FAVOURITE_SIGN_IN_SHOW_ON_PAGE"));
    }
}
