/*
 * Shows the user's favourites and offers an undo after a removal. Injection fills the four public
 * fields, and bindLayout passes them to the layout through getters that throw if a field is still
 * unset. onResume asks the view model to refresh unless it is already loading. showUndoSnackbar
 * shows a snackbar with an undo action and runs the dismiss action when the snackbar closes, but
 * only if undo was not tapped.
 */
package com.norbevia.android.presentation.favourites.view;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.databinding.FavouritesBinding;
import com.norbevia.android.di.component.favourites.FavouritesComponent;
import com.norbevia.android.ui.common.base.activity.core.BaseActivity;
import com.norbevia.android.ui.common.router.scope.RouterAnnotations.ScreenInRouter;
import com.norbevia.android.presentation.common.navigation.navbar.viewmodel.NavBarViewModel;
import com.norbevia.android.presentation.common.widget.HcomSnackbar;
import com.norbevia.android.presentation.common.widget.ToolbarHelper;
import com.norbevia.android.presentation.favourites.viewmodel.FavouritesGetStartedCardViewModel;
import com.norbevia.android.presentation.favourites.viewmodel.FavouritesViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

@ScreenInRouter
public final class FavouritesActivity extends BaseActivity {

    /**
     * Set only in bindLayout, and showUndoSnackbar reads it for the snackbar's parent view, so the
     * snackbar can only be shown after the layout is bound.
     */
    private FavouritesBinding binding;

    public FavouritesViewModel viewModel;

    public FavouritesViewLogic viewLogic;

    public NavBarViewModel navBarViewModel;

    public FavouritesGetStartedCardViewModel favouritesGetStartedCardViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.favourites;
    }

    @Override
    protected void injectDependencies() {
        FavouritesComponent.Factory.create(this).inject(this);
    }

    /**
     * Example: the user taps undo, so undo runs and the flag becomes false; when the snackbar then
     * closes, the callback sees false and skips dismiss. If the user does not tap undo, the flag
     * stays true and dismiss runs once when the snackbar closes.
     */
    public final void showUndoSnackbar(Runnable undo, Runnable dismiss) {
        Intrinsics.checkNotNullParameter(undo, "undo");
        Intrinsics.checkNotNullParameter(dismiss, "dismiss");
        // A mutable holder, so the undo action and UndoSnackbarCallback read and write the same
        // flag. A local boolean could not be changed from inside the lambda.
        Ref.BooleanRef isPendingAction = new Ref.BooleanRef();
        isPendingAction.element = true;
        HcomSnackbar snackbar = HcomSnackbar.make(binding.favouritesContainer, R.layout.favourites_undo_snackbar, getString(R.string.favourites_removed), 0);
        snackbar.setAction(R.string.favourites_undo, view -> {
            undo.run();
            // The flag is cleared only after undo.run() returns, so if undo throws, the flag stays
            // true and dismiss still runs on close.
            isPendingAction.element = false;
        });
        // The callback shares this snackbar's flag, so each call to showUndoSnackbar tracks its
        // own undo separately.
        snackbar.addCallback(new UndoSnackbarCallback(isPendingAction, dismiss));
        snackbar.show();
    }

    @Override
    protected void bindLayout(ViewDataBinding dataBinding) {
        Intrinsics.checkNotNullParameter(dataBinding, "dataBinding");
        // The binding is kept for showUndoSnackbar as well as used here.
        binding = (FavouritesBinding) dataBinding;
        // Each getter throws if its field was not injected, so injectDependencies must have run
        // before the layout is bound.
        binding.setViewModel(getViewModel());
        binding.setNavBarViewModel(getNavBarViewModel());
        binding.favouritesGetStartedCard.setViewModel(getFavouritesGetStartedCardViewModel());
        binding.setViewLogic(getViewLogic());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarHelper.setTitle(getSupportActionBar(), R.string.favourites_title);
        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar can return null when the activity has no action bar, so the up
        // button is turned off only when one exists.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the refresh while the view model still reports loading, so returning to the screen
        // does not start a second refresh.
        if (!getViewModel().getLoading()) {
            getViewModel().refresh();
        }
    }

    /**
     * Returns the injected field, or throws UninitializedPropertyAccessException naming it. The
     * throw null after that call is never reached, because the call always throws. The three
     * getters below work the same way.
     */
    public final FavouritesViewModel getViewModel() {
        FavouritesViewModel favouritesViewModel = this.viewModel;
        if (favouritesViewModel != null) {
            return favouritesViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    public final FavouritesViewLogic getViewLogic() {
        FavouritesViewLogic favouritesViewLogic = this.viewLogic;
        if (favouritesViewLogic != null) {
            return favouritesViewLogic;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewLogic");
        throw null;
    }

    public final NavBarViewModel getNavBarViewModel() {
        NavBarViewModel navBarViewModel = this.navBarViewModel;
        if (navBarViewModel != null) {
            return navBarViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("navBarViewModel");
        throw null;
    }

    public final FavouritesGetStartedCardViewModel getFavouritesGetStartedCardViewModel() {
        FavouritesGetStartedCardViewModel favouritesGetStartedCardViewModel = this.favouritesGetStartedCardViewModel;
        if (favouritesGetStartedCardViewModel != null) {
            return favouritesGetStartedCardViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("favouritesGetStartedCardViewModel");
        throw null;
    }

    // Runs the dismiss action only if the removal was not undone
    public static final class UndoSnackbarCallback extends HcomSnackbar.Callback {

        /**
         * The same holder that the undo action clears, so this callback learns whether undo was
         * tapped.
         */
        final Ref.BooleanRef isPendingAction;

        final Runnable dismiss;

        UndoSnackbarCallback(Ref.BooleanRef isPendingAction, Runnable dismiss) {
            this.isPendingAction = isPendingAction;
            this.dismiss = dismiss;
        }

        @Override
        public void onDismissed(HcomSnackbar snackbar, int event) {
            super.onDismissed(snackbar, event);

            // The event code is not checked, so every kind of dismissal runs dismiss unless undo
            // cleared the flag first.
            if (isPendingAction.element) {
                dismiss.run();
            }
        }
    }
}
