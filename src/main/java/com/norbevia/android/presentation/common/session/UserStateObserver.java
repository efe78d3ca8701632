package com.norbevia.android.presentation.common.session;

import androidx.lifecycle.c_2;
import androidx.lifecycle.o;

import com.norbevia.android.logic.session.event.UserChangedEvent;
import com.norbevia.android.logic.user.UserService;

import d.b.a.g_2;

import java.util.Objects;

public class UserStateObserver implements c_2 {

    private UserChangedEvent userState;
    private Callback callback;
    private f.a.c0.c_2 disposable;

    public UserStateObserver(final UserService userService) {
        // Subscribes at construction, so events can arrive before setCallback. Changes seen then
        // are recorded without notifying anyone.
        disposable = userService.observeUserState()
                .e0(f.a.k0.a.c())
                .N(f.a.b0.b.a.a())
                .Z(this::onStateChanged);
    }

    public void onStateChanged(UserChangedEvent event) {
        // The first event only sets the baseline and never triggers the callback. Later events
        // trigger it only when they differ by equals.
        if (userState == null) {
            userState = event;
        } else if (!(Objects.equals(event, userState))) {
            this.userState = event;
            g_2.j(callback).f(Callback::onChanged);
        }
    }

    public void setCallback(final Callback callback) {
        this.callback = callback;
    }

    @Override
    public void v0(o owner) {
        // After disposal no further state changes reach onStateChanged.
        disposable.dispose();
    }

    public interface Callback {
        void onChanged();
    }
}
