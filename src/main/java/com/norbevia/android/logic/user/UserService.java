package com.norbevia.android.logic.user;

import com.norbevia.android.logic.account.event.UserChangedEvent;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Gives access to the user session and tells of each change of user.
 */
public class UserService implements UserIdProvider {

    private final BehaviorSubject<UserChangedEvent> userChanges = BehaviorSubject.createDefault(new UserChangedEvent(null));
    private final UserSession session;

    public UserService(Callable<String> signedInUser) {
        session = new UserSession(user -> userChanges.onNext(new UserChangedEvent(user)), signedInUser);
    }

    public UserSession getSession() {
        return session;
    }

    @Override
    public boolean isSignedIn() {
        return session.isSignedIn();
    }

    /**
     * The key that the user's data is kept under: the signed-in user's name, null when signed out.
     */
    public String getUserKey() {
        return session.getUser();
    }

    @Override
    public String getUserId() {
        return getUserKey();
    }

    public boolean isLoggedIn() {
        return isSignedIn();
    }

    public UserChangedEvent getUserChangedEvent() {
        return userChanges.getValue();
    }

    public Observable<UserChangedEvent> observeUserChanges() {
        return userChanges;
    }
}
