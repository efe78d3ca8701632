package com.norbevia.android.logic.user;

import com.norbevia.android.common.model.common.user.dao.UserContextBean;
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
    private volatile boolean signInActive;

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

    /**
     * The signed-in user as the account screens read her: her name (the session's user); the
     * servers give no rewards account number with it.
     */
    public UserContextBean getUser() {
        UserContextBean user = new UserContextBean();
        user.setInformalSalutation(session.getUser());
        return user;
    }

    /**
     * Whether a sign-in screen is in front (set by the embedded sign-in screen while it shows).
     */
    public void setSignInActive(boolean signInActive) {
        this.signInActive = signInActive;
    }
}
