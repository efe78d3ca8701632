/*
 * Per-screen component for ContactUsLegalActivity that also implements ContactUsComponent for the
 * page's tracking aspect. Factory.create binds the activity and reads the AppComponent once.
 * inject(screen) sets the view model and email router, and inject(aspect) sets the Omniture
 * reporter.
 */
package com.norbevia.android.di.component;

import com.norbevia.android.aspect.contact.ContactUsLegalPageOmnitureAspect;
import com.norbevia.android.logic.omniture.reporter.ContactUsOmnitureReporter;
import com.norbevia.android.presentation.contact.router.ContactUsLegalActivity;
import com.norbevia.android.ui.common.router.EmailRouter;
import com.norbevia.android.ui.contact.viewmodel.ContactUsLegalViewModel;

/**
 * The contact us (legal) page's objects, made once per screen; app-wide services come from the
 * AppComponent.
 */
public class ContactUsLegalPageComponent implements ContactUsComponent {

    private final AppComponent app;
    private final ContactUsLegalActivity activity;

    private ContactUsLegalPageComponent(ContactUsLegalActivity activity) {
        // Looked up once, so both inject methods use the same AppComponent.
        this.app = AppComponent.AppComponentHelper.get(activity);
        this.activity = activity;
    }

    public void inject(ContactUsLegalActivity screen) {
        // The view model is built with the create-time activity, whichever screen is passed in.
        screen.legalViewModel = new ContactUsLegalViewModel(activity);
        screen.emailRouter = new EmailRouter();
    }

    @Override
    public void inject(ContactUsLegalPageOmnitureAspect aspect) {
        // Each call builds a new reporter on the app's shared reporting service.
        aspect.omnitureReporter = new ContactUsOmnitureReporter(app.reportingService());
    }

    public static final class Factory {

        private Factory() {
        }

        public static ContactUsLegalPageComponent create(ContactUsLegalActivity activity) {
            return new ContactUsLegalPageComponent(activity);
        }
    }
}
