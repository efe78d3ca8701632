/*
 * Binds the app-download offer module to a NewAppDownloaderViewModel and a
 * NewAppDownloaderViewLogic. Six views forward their taps to the view model. Each rebind reads the
 * view model's state and asks the view logic which groups to show. Both setters request a rebind,
 * but executeBindings returns early until both are set, so they may be set in either order. Only
 * the view model is subscribed to: any change in it marks the binding dirty and requests a rebind.
 * The view logic is consulted anew on each rebind.
 */
package com.norbevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.presentation.homepage.modules.newappdownloader.viewmodel.NewAppDownloaderViewModel;
import com.norbevia.android.ui.homepage.modules.newappdownloader.model.NewAppDownloaderState;
import com.norbevia.android.ui.homepage.modules.newappdownloader.view.NewAppDownloaderViewLogic;

/**
 * Binding of layout/new_app_downloader_legacy: the offer's discount, the sign-in and create-account buttons of a
 * signed-out user, an eligible user's code (a tap copies it; it reads "copied" once it is on the
 * clipboard) and her find-a-stay button, the terms link and the dismiss button; the module shows
 * while the view model is visible.
 */
public class NewAppDownloaderBindingLegacy extends ViewDataBinding {

    public final TextView newAppDownloaderDiscount;
    public final TextView newAppDownloaderCode;
    public final TextView newAppDownloaderCopied;
    public final View newAppDownloaderSignIn;
    public final View newAppDownloaderCreateAccount;
    public final View newAppDownloaderFindYourStay;
    public final View newAppDownloaderTerms;
    public final View newAppDownloaderDismiss;
    /**
     * Observed through onChange, and swapped or cleared only through setViewModel.
     */
    private NewAppDownloaderViewModel viewModel;
    /**
     * Not observed, so a changed answer from it shows only after the next rebind.
     */
    private NewAppDownloaderViewLogic viewLogic;
    private boolean dirty;
    private final Observable.OnPropertyChangedCallback onChange = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            invalidateAll();
        }
    };

    protected NewAppDownloaderBindingLegacy(View root) {
        super(null, root, 0);
        setRootTag(root);
        newAppDownloaderDiscount = root.findViewById(R.id.newAppDownloaderDiscount);
        newAppDownloaderCode = root.findViewById(R.id.newAppDownloaderCode);
        newAppDownloaderCopied = root.findViewById(R.id.newAppDownloaderCopied);
        newAppDownloaderSignIn = root.findViewById(R.id.newAppDownloaderSignIn);
        newAppDownloaderCreateAccount = root.findViewById(R.id.newAppDownloaderCreateAccount);
        newAppDownloaderFindYourStay = root.findViewById(R.id.newAppDownloaderFindYourStay);
        newAppDownloaderTerms = root.findViewById(R.id.newAppDownloaderTerms);
        newAppDownloaderDismiss = root.findViewById(R.id.newAppDownloaderDismiss);
        // Each listener reads viewModel when tapped, so taps before a view model is set do
        // nothing.
        newAppDownloaderCode.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.onCopyCode();
            }
        });
        newAppDownloaderSignIn.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.onSignIn();
            }
        });
        newAppDownloaderCreateAccount.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.onCreateAccount();
            }
        });
        newAppDownloaderFindYourStay.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.onFindYourStay();
            }
        });
        newAppDownloaderTerms.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.onTermsAndConditions();
            }
        });
        newAppDownloaderDismiss.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.onDismiss();
            }
        });
    }

    public static NewAppDownloaderBindingLegacy bind(View root) {
        return new NewAppDownloaderBindingLegacy(root);
    }

    public static NewAppDownloaderBindingLegacy inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        // Inflates new_app_downloader_legacy into container, attaching it only if asked, and binds
        // the result.
        return bind(inflater.inflate(R.layout.new_app_downloader_legacy, container, attachToParent));
    }

    public void setViewModel(NewAppDownloaderViewModel viewModel) {
        // Removes the old subscription before the swap, so the earlier model stops triggering
        // rebinds.
        if (this.viewModel != null) {
            this.viewModel.removeOnPropertyChangedCallback(onChange);
        }
        this.viewModel = viewModel;
        if (viewModel != null) {
            viewModel.addOnPropertyChangedCallback(onChange);
        }
        invalidateAll();
    }

    public NewAppDownloaderViewModel getViewModel() {
        return viewModel;
    }

    public void setViewLogic(NewAppDownloaderViewLogic viewLogic) {
        // Not subscribed to. A rebind is requested because the visibility of two groups depends on
        // it.
        this.viewLogic = viewLogic;
        invalidateAll();
    }

    public NewAppDownloaderViewLogic getViewLogic() {
        return viewLogic;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // If either one is null, dirty is cleared and the views keep their layout defaults or last
        // bound values.
        if (viewModel == null || viewLogic == null) {
            return;
        }
        NewAppDownloaderState state = viewModel.getState();
        // GONE hides the whole module, yet the children below are still bound.
        getRoot().setVisibility(viewModel.isVisible() ? View.VISIBLE : View.GONE);
        newAppDownloaderDiscount.setText(state.getDiscount());
        boolean signIn = viewLogic.isSignInVisible(state);
        newAppDownloaderSignIn.setVisibility(signIn ? View.VISIBLE : View.GONE);
        // Sign-in and create-account use one flag, so they always appear and disappear together.
        newAppDownloaderCreateAccount.setVisibility(signIn ? View.VISIBLE : View.GONE);
        boolean code = viewLogic.isCodeVisible(state);
        newAppDownloaderCode.setVisibility(code ? View.VISIBLE : View.GONE);
        // The code text is filled in even while hidden, so it is ready when the code group
        // appears.
        newAppDownloaderCode.setText(state.getCode());
        // Example: a shown code that has not been copied displays the code and find-your-stay with
        // the copied label gone. A hidden code keeps the label gone even after copying.
        newAppDownloaderCopied.setVisibility(code && viewModel.isCodeCopied() ? View.VISIBLE : View.GONE);
        // Terms and dismiss are not touched here, so they keep the visibility the layout gives
        // them.
        newAppDownloaderFindYourStay.setVisibility(code ? View.VISIBLE : View.GONE);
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
        return dirty;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }
}
