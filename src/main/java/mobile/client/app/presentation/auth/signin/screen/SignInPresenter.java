/*
 * Email sign-in is checked locally first; both email and Facebook sign-in then go through send.
 * send shows progress, posts on the IO scheduler and delivers the result on the main thread. An
 * IOException becomes an error code inside the SignInResult. Any other exception thrown while
 * posting or parsing reaches onSignInError instead.
 */
package mobile.client.app.presentation.auth.signin.screen;

import com.norbevia.android.logic.api.authentication.model.signin.local.SignInErrorCode;
import com.norbevia.android.logic.api.authentication.model.signin.local.SignInResult;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.logic.user.UserService;
import com.norbevia.android.presentation.authentication.model.signin.presenter.SignInCallback;
import com.norbevia.android.presentation.authentication.model.signin.presenter.listener.SignInView;
import com.norbevia.android.presentation.authentication.model.signin.presenter.model.FacebookSignInModel;
import com.norbevia.common.model.authentication.signin.remote.SignInRemoteResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Signs the user in at the sign-in server (POST /signin with the e-mail address and the password,
 * or with a Facebook token) and hands the result to the screen's callback; a signed-in user
 * becomes the app's session user.
 */
public class SignInPresenter {

    private final SignInView view;
    private final SignInCallback callback;
    private final RemoteService remoteService;
    private final UserService userService;
    /**
     * Subscription of the most recent request; each send replaces it.
     */
    private Disposable disposable;

    public SignInPresenter(SignInView view, SignInCallback callback, RemoteService remoteService, UserService userService) {
        this.view = view;
        this.callback = callback;
        this.remoteService = remoteService;
        this.userService = userService;
    }

    /**
     * Empty fields give their error code without a request.
     */
    public void signIn(String email, String password) {
        SignInResult result = new SignInResult();
        // Both fields empty give the single combined code, not two codes. For example, email ""
        // and password "x" give only EMPTY_EMAIL_ADDRESS_FIELD. A field holding only spaces is not
        // empty, so it is sent.
        if (email.isEmpty() && password.isEmpty()) {
            result.getErrors().add(SignInErrorCode.EMPTY_EMAIL_AND_PASSWORD_FIELDS);
        } else if (email.isEmpty()) {
            result.getErrors().add(SignInErrorCode.EMPTY_EMAIL_ADDRESS_FIELD);
        } else if (password.isEmpty()) {
            result.getErrors().add(SignInErrorCode.EMPTY_PASSWORD_FIELD);
        }
        // On a local error the callback hears at once, and no progress is shown.
        if (result.hasErrors()) {
            callback.onSignInResult(result);
            return;
        }
        Map<String, String> form = new LinkedHashMap<>();
        form.put("email", email);
        form.put("password", password);
        send(form);
    }

    /**
     * No local check: the token is posted as it is.
     */
    public void signInWithFacebook(FacebookSignInModel model) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("fbToken", model.getToken());
        send(form);
    }

    /**
     * Smart Lock keeps no credentials here (see the stand-in), so there are none to restore.
     */
    public void restoreCredentials() {
    }

    public boolean isCredentialSaveEnabled() {
        return false;
    }

    private void send(Map<String, String> form) {
        // Progress is shown on the calling thread before the request is scheduled.
        view.showProgress();
        // post runs on an IO thread; the result and the error both arrive on the main thread.
        disposable = Single.fromCallable(() -> post(form))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResult, e -> callback.onSignInError());
    }

    private void onResult(SignInResult result) {
        // A result without errors always carries a SUCCESS remote result, so the remote result is
        // read only here. Its salutation, null when the reply lacked one, becomes the session
        // user.
        if (!result.hasErrors()) {
            userService.getSession().setUser(result.getRemoteResult().getInformalSalutation());
        }
        callback.onSignInResult(result);
    }

    private SignInResult post(Map<String, String> form) throws Exception {
        SignInResult result = new SignInResult();
        try {
            // An IOException here yields REMOTE_SERVICE_ACCESS_PROBLEM with no remote result. A
            // missing viewType throws JSONException and an unknown one throws
            // IllegalArgumentException; both escape to onSignInError.
            JSONObject body = remoteService.post("/signin", form);
            SignInRemoteResult remote = new SignInRemoteResult();
            remote.setViewType(SignInRemoteResult.SignInResponseType.valueOf(body.getString("viewType")));
            remote.setInformalSalutation(body.optString("informalSalutation", null));
            remote.setLoginToken(body.optString("loginToken", null));
            List<String> globalErrors = new ArrayList<>();
            JSONArray errors = body.optJSONArray("globalErrors");
            // The null check in the loop condition treats a missing globalErrors array as empty.
            for (int i = 0; errors != null && i < errors.length(); i++) {
                globalErrors.add(errors.getString(i));
            }
            remote.setGlobalErrors(globalErrors);
            result.setRemoteResult(remote);
            // The remote result is attached before this check, so a failed result still carries
            // the server's globalErrors.
            if (remote.getViewType() != SignInRemoteResult.SignInResponseType.SUCCESS) {
                result.getErrors().add(SignInErrorCode.REMOTE_SERVICE_REMOTE_ERROR);
            }
        } catch (IOException e) {
            result.getErrors().add(SignInErrorCode.REMOTE_SERVICE_ACCESS_PROBLEM);
        }
        return result;
    }
}
