/*
 * Makes CallUsDialogFragment's presenter and text formatter for one activity and writes them into
 * the fragment's fields by reflection. Companion.create binds the activity, then inject calls set
 * once per field.
 */
package com.norbevia.android.di.component;

import android.app.Activity;

import com.norbevia.android.common.service.PhoneNumberServiceImpl;
import com.norbevia.android.feature.common.phone.CallUsTextFormatter;
import com.norbevia.android.logic.callus.presenter.CallUsPresenter;
import com.norbevia.android.presentation.common.presenter.dialog.callus.CallUsDialogFragment;

import java.lang.reflect.Field;

/**
 * The call-us dialog's objects, made for its host activity and set into the dialog's fields by
 * field name.
 */
public final class ComponentProvider {

    /**
     * A static Companion gives Java callers the ComponentProvider.Companion.create(activity) call
     * form.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public ComponentProvider create(Activity activity) {
            return new ComponentProvider(activity);
        }
    }

    private final Activity activity;

    private ComponentProvider(Activity activity) {
        this.activity = activity;
    }

    /**
     * The presenter gets the activity bound at create time, not the fragment's own host.
     */
    public void inject(CallUsDialogFragment fragment) {
        set(fragment, "presenter", new CallUsPresenter(activity));
        set(fragment, "callUsFormatter", new CallUsTextFormatter(PhoneNumberServiceImpl.getInsatnce()));
    }

    /**
     * getDeclaredField sees only fields declared on CallUsDialogFragment itself, not inherited
     * ones. Renaming the field or moving it to a superclass makes injection fail.
     */
    private static void set(CallUsDialogFragment fragment, String name, Object value) {
        try {
            Field field = CallUsDialogFragment.class.getDeclaredField(name);
            // Needed because the target fields need not be public; without it field.set throws
            // IllegalAccessException.
            field.setAccessible(true);
            field.set(fragment, value);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field stops injection with an unchecked exception naming
            // the field, instead of leaving it silently null.
            throw new IllegalStateException("Cannot inject " + name, e);
        }
    }
}
