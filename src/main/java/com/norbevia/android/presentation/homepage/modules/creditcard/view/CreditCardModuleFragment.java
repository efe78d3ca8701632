/*
 * Hosts the credit card module on the home page: when attached it injects its view model through a
 * component built from getHomePageActivity(), and when its view is created it inflates a single
 * data-bound layout and binds that view model. The getter throws until injection has run, so
 * onAttachReady must come before onCreateView. New instances come from the shared static factory.
 */
package com.norbevia.android.presentation.homepage.modules.creditcard.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.databinding.FragmentCreditCardModuleBinding;
import com.norbevia.android.di.component.homepage.CreditCardModuleComponent;
import com.norbevia.android.presentation.homepage.modules.common.presenter.NewHomePageModuleFragment;
import com.norbevia.android.presentation.homepage.modules.creditcard.viewmodel.CreditCardViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CreditCardModuleFragment extends NewHomePageModuleFragment {
    public static final Factory factory;
    /**
     * Assigned only from outside this class, by injection; read through getViewModel, which throws
     * while it is null.
     */
    public CreditCardViewModel viewModel;

    static {
        factory = new Factory(null);
    }

    @Override
    protected CreditCardViewModel getViewModel() {
        CreditCardViewModel creditCardViewModel = this.viewModel;
        if (creditCardViewModel != null) {
            return creditCardViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public void onAttachReady() {
        CreditCardModuleComponent.builder.build(getHomePageActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The generated binding's inflate is told not to attach to the container, leaving that to
        // the fragment framework.
        FragmentCreditCardModuleBinding cast = FragmentCreditCardModuleBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(cast, "inflate(inflater, container, false)");
        cast.setViewModel(getViewModel());
        return cast.getRoot();
    }

    public static final CreditCardModuleFragment newInstance() {
        // Each call yields a new fragment with no arguments set.
        return factory.create();
    }

    public static final class Factory {
        private Factory() {
        }

        public final CreditCardModuleFragment create() {
            return new CreditCardModuleFragment();
        }

        // Used by the static initializer of the enclosing class
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
