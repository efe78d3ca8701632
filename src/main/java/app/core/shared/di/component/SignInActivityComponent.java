/*
 * Builds the sign-in screen's call-us config once from the activity. inject then sets it into the
 * activity's callUsConfig field by reflection, which also reaches a private field.
 */
package app.core.shared.di.component;

import com.norbevia.android.presentation.authentication.model.signin.presenter.SignInActivity;

import java.lang.reflect.Field;

import app.core.shared.ui.common.config.CallUsConfig;

/**
 * The sign-in screen's objects, set into its fields by field name.
 */
public class SignInActivityComponent {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public SignInActivityComponent create(SignInActivity activity) {
            return new SignInActivityComponent(activity);
        }
    }

    private final CallUsConfig callUsConfig;

    private SignInActivityComponent(SignInActivity activity) {
        callUsConfig = new CallUsConfig(activity);
    }

    public void inject(SignInActivity activity) {
        try {
            // The field is looked up by its name. Renaming or removing it in SignInActivity
            // therefore breaks inject at run time, not at compile time.
            Field field = SignInActivity.class.getDeclaredField("callUsConfig");
            field.setAccessible(true);
            field.set(activity, callUsConfig);
        } catch (ReflectiveOperationException e) {
            // A failed lookup or access becomes an unchecked exception, so inject never returns
            // with the field left unset.
            throw new IllegalStateException("Cannot inject callUsConfig", e);
        }
    }
}
