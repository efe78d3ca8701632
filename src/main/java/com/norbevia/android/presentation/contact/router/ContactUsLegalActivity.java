/*
 * Shows the legal contact page and carries out its two router actions: going home and opening an
 * email to the configured service address. Injection fills the public view model and email router
 * fields, and bindLayout hands the view model to the layout binding. onCreate sets the action bar
 * title, enables the up button and sets the toolbar title margin. The aspect is told of the
 * injection and of the page report inside finally blocks, so those calls run even when the step
 * before them throws.
 */
package com.norbevia.android.presentation.contact.router;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;

import com.norbevia.android.aspect.contact.ContactUsLegalPageOmnitureAspect;
import com.norbevia.android.databinding.ContactUsLegalBinding;
import com.norbevia.android.di.component.ContactUsLegalPageComponent;
import com.norbevia.android.ui.common.router.EmailRouter;
import com.norbevia.android.ui.common.navigation.HomeNavigator;
import com.norbevia.android.ui.common.base.activity.core.BaseActivity;
import com.norbevia.android.ui.contact.viewmodel.ContactUsLegalViewModel;
import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;

public class ContactUsLegalActivity extends BaseActivity implements
                                                                                         ContactUsLegalRouter {

    public ContactUsLegalViewModel legalViewModel;

    public EmailRouter emailRouter;

    private void inject(ContactUsLegalPageComponent contactUsLegalPageComponent) {
        try {
            // If this injection throws, the finally block below still passes the component to the
            // aspect, and the exception then continues upward.
            contactUsLegalPageComponent.inject(this);
        } finally {
            ContactUsLegalPageOmnitureAspect.aspectOf().inject(contactUsLegalPageComponent);
        }
    }

    private ContactUsLegalPageComponent createInjector() {
        return ContactUsLegalPageComponent.Factory.create(this);
    }

    @Override
    protected void injectDependencies() {
        // A new component is built on each call and used once, for this activity only.
        inject(createInjector());
    }

    @Override
    public void navigateToHome() {
        HomeNavigator.navigateHome(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.contact_us_legal;
    }

    @Override
    protected void bindLayout(ViewDataBinding dataBinding) {
        // The cast holds only if the layout from getLayoutId produces a ContactUsLegalBinding; any
        // other binding throws ClassCastException.
        ContactUsLegalBinding contactUsLegalBinding = (ContactUsLegalBinding) dataBinding;
        // Hands over whatever legalViewModel holds at this point, so injection has to have filled
        // it first or the binding receives null.
        contactUsLegalBinding.setViewModel(legalViewModel);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            getSupportActionBar().setTitle(R.string.contact_us_legal_title);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getToolbar().setTitleMarginStart(getResources().getDimensionPixelSize(R.dimen.contact_us_legal_title_margin_start));
        } finally {
            // Runs in finally, so the page is reported even when the action bar or toolbar setup
            // above throws.
            ContactUsLegalPageOmnitureAspect.aspectOf().reportContactUsPage();
        }
    }

    @Override
    public void openEmail() {
        // The address is read from config again on every call and set just before open, so each
        // email uses the current value.
        emailRouter.setEmailAddress(ConfigService.getValue(ConfigKey.SERVICE_EMAIL));
        emailRouter.open(ContactUsLegalActivity.this);
    }
}
