/*
 * Forwards taps on the allow and deny buttons of the notifications prompt to a
 * NotificationsPromptCallback. Nothing is bound from data, so the binding never has pending work
 * and invalidation does nothing.
 */
package com.norbevia.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.presentation.boarding.notification.NotificationsPromptCallback;

/**
 * Binding of layout/notifications_activity: its two buttons allow or deny notifications.
 */
public class NotificationsActivityBinding extends ViewDataBinding {

    private NotificationsPromptCallback callback;

    protected NotificationsActivityBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        root.findViewById(R.id.notificationsAllow).setOnClickListener(v -> {
            // The callback is read at tap time, so taps before setCallback, or after it is set to
            // null, do nothing.
            if (callback != null) {
                callback.onAllowNotifications();
            }
        });
        root.findViewById(R.id.notificationsDeny).setOnClickListener(v -> {
            if (callback != null) {
                callback.onDenyNotifications();
            }
        });
    }

    public static NotificationsActivityBinding bind(View root) {
        return new NotificationsActivityBinding(root);
    }

    public void setCallback(NotificationsPromptCallback callback) {
        // No rebind is requested, because the callback matters only to the click listeners.
        this.callback = callback;
    }

    @Override
    protected void executeBindings() {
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
        // Always false, since executeBindings has nothing to apply.
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
