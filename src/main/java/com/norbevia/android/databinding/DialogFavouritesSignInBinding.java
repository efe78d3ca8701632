/*
 * Wraps an already inflated sign-in dialog root. The constructor looks up the three buttons once,
 * and the two setters attach click listeners that forward taps to a presenter and to a view.
 * Nothing is observed, so the ViewDataBinding hooks do nothing and no bindings are ever pending. A
 * button does nothing on tap until its setter has been called.
 */
package com.norbevia.android.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.favourites.presenter.FavouritesSignInPresenter;
import com.norbevia.android.presentation.common.favourites.view.FavouritesSignInView;

/**
 * Binding of layout/dialog_favourites_sign_in: the sign-in and sign-up buttons go to the
 * presenter, the close button dismisses the view.
 */
public class DialogFavouritesSignInBinding extends ViewDataBinding {

    public final Button signInButton;
    public final Button signUpButton;
    public final Button closeButton;

    protected DialogFavouritesSignInBinding(View root) {
        // No binding component and zero observable fields, so the base class tracks nothing for
        // this layout.
        super(null, root, 0);
        // Tags the root so ViewDataBinding can find this binding again from the view.
        setRootTag(root);
        signInButton = root.findViewById(R.id.favourites_sign_in_button);
        signUpButton = root.findViewById(R.id.favourites_sign_up_button);
        closeButton = root.findViewById(R.id.favourites_sign_in_close);
    }

    public static DialogFavouritesSignInBinding bind(View root) {
        return new DialogFavouritesSignInBinding(root);
    }

    public void setPresenter(FavouritesSignInPresenter presenter) {
        // Calling setPresenter again replaces both listeners, so only the latest presenter
        // receives taps.
        signInButton.setOnClickListener(v -> presenter.onSignInClicked());
        signUpButton.setOnClickListener(v -> presenter.onSignUpClicked());
    }

    public void setView(FavouritesSignInView view) {
        // The view is captured here, so a later setView call is needed to route the close button
        // elsewhere.
        closeButton.setOnClickListener(v -> view.dismiss());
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
