package com.norbevia.android.presentation.contact.router;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.aspect.contact.ContactUsLegalPageOmnitureAspect;
import com.norbevia.android.databinding.ContactUsLegalBinding;
import com.norbevia.android.di.component.ContactUsLegalPageComponent;
import com.norbevia.android.ui.common.router.EmailRouter;
import com.norbevia.android.ui.common.navigation.HomeNavigator;
import com.norbevia.android.ui.common.navigation.activity.base.BaseActivity;
import com.norbevia.android.ui.contact.viewmodel.ContactUsLegalViewModel;
import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;

public class ContactUsLegalActivity extends BaseActivity implements
                                                                                         ContactUsLegalRouter {

    ContactUsLegalViewModel legalViewModel;

    EmailRouter emailRouter;

    /**
     * Injects the component first; the finally block hands the same component to the page aspect
     * even when inject throws.
     */
    private void inject(ContactUsLegalPageComponent contactUsLegalPageComponent) {
        try {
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
        inject(createInjector());
    }

    @Override
    public void navigateToHome() {
        HomeNavigator.navigateHome(this);
    }

    @Override
    protected int getLayoutId() {
        return 2131492901;
    }

    @Override
    protected void bindLayout(ViewDataBinding dataBinding) {
        ContactUsLegalBinding contactUsLegalBinding = (ContactUsLegalBinding) dataBinding;
        contactUsLegalBinding.setViewModel(legalViewModel);
    }

    /**
     * The contact page report is in the finally block, so it fires even if super.onCreate or the
     * toolbar setup throws.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            getSupportActionBar().C(2131756055);
            getSupportActionBar().y(true);
            getSupportActionBar().t(true);
            getToolbar().setTitleMarginStart(getResources().getDimensionPixelSize(2131165410));
        } finally {
            ContactUsLegalPageOmnitureAspect.aspectOf().reportContactUsPage();
        }
    }

    @Override
    public void openEmail() {
        emailRouter.setEmailAddress(ConfigService.getValue(ConfigKey.SERVICE_EMAIL));
        emailRouter.open(ContactUsLegalActivity.this);
    }
}
