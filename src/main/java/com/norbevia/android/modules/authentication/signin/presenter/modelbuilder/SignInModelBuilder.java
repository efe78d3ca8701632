package com.norbevia.android.modules.authentication.signin.presenter.modelbuilder;

import com.norbevia.android.modules.authentication.signin.view.SignInView;
import com.norbevia.common.model.authentication.signin.local.SignInModel;

/**
 * Fills the {@link SignInModel} with the email address and password entered in the {@link SignInView}.
 * 
 */
public final class SignInModelBuilder {

    /**
     * Private constructor utility class.
     */
    private SignInModelBuilder() {
    }

    /**
     * Overwrites the email and then the password on the given model with the fields' text as
     * entered, without trimming. Empty fields give empty strings.
     */
    public static void build(final SignInModel model, final SignInView view) {
        buildEmailAddress(model, view);
        buildPassword(model, view);
    }

    private static void buildPassword(final SignInModel model, final SignInView view) {
        model.setPassword(view.getPasswordPromptEditText().getText().toString());
    }

    private static void buildEmailAddress(final SignInModel model, final SignInView view) {
        model.setEmail(view.getEmailAddressPromptEditText().getText().toString());
    }

}
