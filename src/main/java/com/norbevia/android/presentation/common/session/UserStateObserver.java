/*
 * Watches user changes from UserService and calls a callback only when the user state actually
 * changes. The constructor subscribes at once, doing the work on the io scheduler and delivering
 * events on the main thread; onDestroy disposes that subscription.
 */
package com.norbevia.android.presentation.common.session;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.norbevia.android.logic.account.event.UserChangedEvent;
import com.norbevia.android.logic.user.UserService;

import com.annimon.stream.Optional;

import java.util.Objects;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UserStateObserver implements DefaultLifecycleObserver {

    private UserChangedEvent userState;
    private Callback callback;
    private Disposable disposable;

    public UserStateObserver(final UserService userService) {
        disposable = userService.observeUserChanges()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onStateChanged);
    }

    public void onStateChanged(UserChangedEvent event) {
        // The first event only sets the baseline and fires nothing. For events A, A, B, onChanged
        // is called once, on B, and only if a callback has been set.
        if (userState == null) {
            userState = event;
        } else if (!(Objects.equals(event, userState))) {
            this.userState = event;
            Optional.ofNullable(callback).ifPresent(Callback::onChanged);
        }
    }

    public void setCallback(final Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Runs only if this observer has been added to a lifecycle.
        disposable.dispose();
    }

    public interface Callback {
        void onChanged();
    }
}
