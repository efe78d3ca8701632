package com.norbevia.android.d.a.r1;

import com.norbevia.android.g.u.b.UpdateViewModel;
import com.norbevia.android.presentation.update.router.UpdateAppActivity;

import java.lang.reflect.Field;

/**
 * The update screen's objects, made once per screen: its view model, which routes through the
 * screen.
 */
public class UpdateAppComponent {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public UpdateAppComponent create(UpdateAppActivity activity) {
            return new UpdateAppComponent(activity);
        }
    }

    private final UpdateAppActivity activity;

    private UpdateAppComponent(UpdateAppActivity activity) {
        this.activity = activity;
    }

    /**
     * Sets the screen's view model (a package-private field, so it is set by reflection).
     */
    public void inject(UpdateAppActivity target) {
        try {
            Field field = UpdateAppActivity.class.getDeclaredField("updateModel");
            field.setAccessible(true);
            field.set(target, new UpdateViewModel(target, activity.getPackageName()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inject " + target, e);
        }
    }
}
