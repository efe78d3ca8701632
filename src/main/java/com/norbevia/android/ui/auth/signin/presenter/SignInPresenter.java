/*
 * Sends a model's token as the fbToken form field to /signin on an io thread, builds a
 * SignInResult from the JSON reply there, and hands it to the view on the main thread. The held
 * disposable is the only state: while it is live, further signIn calls are ignored and dismiss can
 * cancel. A reply with no errors makes its informal salutation the session user before the view
 * sees the result.
 */
package com.norbevia.android.ui.auth.signin.presenter;

import com.norbevia.android.logic.api.authentication.model.signin.local.SignInErrorCode;
import com.norbevia.android.logic.api.authentication.model.signin.local.SignInResult;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.logic.user.UserService;
import com.norbevia.android.presentation.authentication.model.signin.presenter.model.FacebookSignInModel;
import com.norbevia.android.presentation.authentication.model.signin.presenter.view.SignInView;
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
 * Signs in with the sign-in token of a model (POST /signin with fbToken) for a form that shows the
 * outcome; a signed-in user becomes the app's session user. One sign-in runs at a time.
 */
public class SignInPresenter {

    private final SignInView view;
    private final RemoteService remoteService;
    private final UserService userService;
    private Disposable disposable;

    public SignInPresenter(SignInView view, RemoteService remoteService, UserService userService) {
        this.view = view;
        this.remoteService = remoteService;
        this.userService = userService;
    }

    public void signIn(FacebookSignInModel model) {
        if (isInProgress()) {
            return;
        }
        view.showLoading();
        Map<String, String> form = new LinkedHashMap<>();
        form.put("fbToken", model.getToken());
        // Any exception that post does not catch goes to the error consumer instead of giving a
        // result; for example, a viewType the enum lacks makes valueOf throw
        // IllegalArgumentException, so onConnectCancelled runs.
        disposable = Single.fromCallable(() -> post(form))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResult, e -> view.onConnectCancelled());
    }

    public boolean isInProgress() {
        return disposable != null && !disposable.isDisposed();
    }

    /**
     * Stops a running sign-in; the form is told that it was cancelled.
     */
    public void dismiss() {
        if (isInProgress()) {
            // After disposal neither onResult nor the error consumer runs for this request.
            disposable.dispose();
            view.onSignInCancelled();
        }
    }

    private void onResult(SignInResult result) {
        if (!result.hasErrors()) {
            // The salutation may be null here, since post reads it with optString and a null
            // default.
            userService.getSession().setUser(result.getRemoteResult().getInformalSalutation());
        }
        view.onSignInResult(result);
    }

    private SignInResult post(Map<String, String> form) {
        SignInResult result = new SignInResult();
        try {
            JSONObject body = remoteService.post("/signin", form);
            SignInRemoteResult remote = new SignInRemoteResult();
            // getString makes viewType required: a missing key throws JSONException, which is
            // caught below as an access problem.
            remote.setViewType(SignInRemoteResult.SignInResponseType.valueOf(body.getString("viewType")));
            remote.setInformalSalutation(body.optString("informalSalutation", null));
            remote.setLoginToken(body.optString("loginToken", null));
            List<String> globalErrors = new ArrayList<>();
            JSONArray errors = body.optJSONArray("globalErrors");
            // A missing globalErrors array leaves the list empty rather than null.
            for (int i = 0; errors != null && i < errors.length(); i++) {
                globalErrors.add(errors.getString(i));
            }
            remote.setGlobalErrors(globalErrors);
            result.setRemoteResult(remote);
            // The remote result is kept on failure too, so the view can read globalErrors; any
            // viewType other than SUCCESS adds REMOTE_SERVICE_REMOTE_ERROR.
            if (remote.getViewType() != SignInRemoteResult.SignInResponseType.SUCCESS) {
                result.getErrors().add(SignInErrorCode.REMOTE_SERVICE_REMOTE_ERROR);
            }
        } catch (IOException | org.json.JSONException e) {
            // setRemoteResult comes after every call that can throw here, so this result is not
            // given a remote result.
            result.getErrors().add(SignInErrorCode.REMOTE_SERVICE_ACCESS_PROBLEM);
        }
        return result;
    }
}
