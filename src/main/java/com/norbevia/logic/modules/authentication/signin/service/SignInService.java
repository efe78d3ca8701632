/*
 * Runs one sign-in attempt. It first clears the shared session's authenticated flag, then
 * validates the model with either the plain or the auto validator chain, chosen by the model's
 * runtime type. It then builds a form-style parameter string with the matching builder and posts
 * it to the configured sign-in URL. Each stage records problems as error codes in one
 * SignInResult, and every later stage is skipped once that result holds an error. Callers
 * therefore inspect the returned result rather than catching exceptions. Only a parsed reply whose
 * view type is SUCCESS marks the session authenticated.
 */
package com.norbevia.logic.modules.authentication.signin.service;

import com.norbevia.common.model.authentication.signin.local.AutoSignInModel;
import com.norbevia.common.model.authentication.signin.local.SignInErrorCode;
import com.norbevia.common.model.authentication.signin.local.SignInModel;
import com.norbevia.common.model.authentication.signin.local.SignInResult;
import com.norbevia.common.model.authentication.signin.remote.SignInRemoteResult;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.logic.common.json.GsonAdapter;
import com.norbevia.logic.common.json.Json;
import com.norbevia.logic.common.remote.RemoteService;
import com.norbevia.logic.common.remote.RequestMethod;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;
import com.norbevia.logic.common.remote.session.SessionServiceImpl;
import com.norbevia.logic.common.util.URLStringUtil;
import com.norbevia.logic.modules.authentication.signin.service.exception.SignInException;
import com.norbevia.logic.modules.authentication.signin.service.urlbuilder.AutoSignInUrlBuilder;
import com.norbevia.logic.modules.authentication.signin.service.urlbuilder.SignInUrlBuilder;
import com.norbevia.logic.modules.authentication.signin.service.validator.AutoSignInValidator;
import com.norbevia.logic.modules.authentication.signin.service.validator.SignInValidator;
import com.norbevia.logic.modules.authentication.signin.service.validator.SignInValidatorCommand;
import com.norbevia.logic.modules.common.url.UrlBuilderCommand;

import java.io.IOException;
import java.net.URISyntaxException;

/**
 * Service which handles the HTTP communication of sign in task.
 */
public class SignInService {

    /**
     * Tag which can make the tasks identificable.
     */
    public static final String SIGN_IN_SERVICE_TAG = "SIGN_IN_SERVICE_TASK";

    /**
     * Chain used for any model that is not an AutoSignInModel at runtime; it can be replaced
     * through setValidator.
     */
    private SignInValidatorCommand validator = new SignInValidator();

    /**
     * Chain used when the model is an AutoSignInModel at runtime; it checks email and token
     * instead of password.
     */
    private SignInValidatorCommand autoValidator = new AutoSignInValidator();

    /**
     * Produces the email and password parameters for plain models; it can be replaced through
     * setUrlBuilder.
     */
    private UrlBuilderCommand<SignInModel> urlBuilder = new SignInUrlBuilder();

    private UrlBuilderCommand<AutoSignInModel> autoSignInUrlBuilder = new AutoSignInUrlBuilder();

    /**
     * Parses the server's reply text into a SignInRemoteResult; it can be replaced through
     * setJson.
     */
    private Json json = new GsonAdapter(false);

    /**
     * Executes the http sign in process.
     * @param model Model instance to be signed in.
     * @return Result of sign in process.
     * @throws VersionNotSupportedException Thrown when the version is not supported on client side.
     */
    public SignInResult signIn(SignInModel model) throws VersionNotSupportedException {
        // Cleared before anything else, so a failed validation, a network error or a non-SUCCESS
        // reply all leave the session unauthenticated, even after an earlier successful attempt.
        SessionServiceImpl.getInstance().setSessionAuthenticated(false);
        final SignInResult result = new SignInResult();
        // Records at most one validation error, because each validator chain stops at its first
        // failing check.
        validate(model, result);
        // Yields an empty string when validation has already failed.
        String parameters = buildParameters(result, model);
        // The target is the base secure URL followed by the configured sign-in path. Nothing is
        // sent if validation failed.
        callRemoteService(URLStringUtil.getBaseSecureURL()
                + ConfigurationProvider.getConfigValue(ConfigurationKey.SIGN_IN_URL), parameters, result);
        return result;
    }

    private String buildParameters(SignInResult result, SignInModel param) {
        String str = "";
        if (!result.hasErrors()) {
            str = buildUrl(param);
        }
        return str;
    }

    private void callRemoteService(String url, String parameters, SignInResult result)
            throws VersionNotSupportedException {
        String remoteResult;
        if (!result.hasErrors()) {
            try {
                // The request uses the POST method, and the reply text goes straight to
                // processRemoteResult.
                remoteResult = RemoteService.getDefaultRemoteService()
                        .call(url, parameters, RequestMethod.POST, true);
                processRemoteResult(result, remoteResult);
            } catch (IOException e) {
                // A network failure becomes an error code rather than an exception, so callers see
                // it only in the result.
                result.getErrors().add(SignInErrorCode.REMOTE_SERVICE_ACCESS_PROBLEM);
            } catch (URISyntaxException e) {
                // A malformed URL is not recorded as an error code; it escapes signIn as an
                // unchecked IllegalArgumentException.
                throw new IllegalArgumentException(e.getMessage(), e);
            }
        }
    }

    private void processRemoteResult(SignInResult result, String remoteResult) {
        SignInRemoteResult remote = json.fromJson(remoteResult, SignInRemoteResult.class);
        // Stored even when null, so callers can always read the parsed reply as it came back.
        result.setRemoteResult(remote);
        // A reply that parses to null is reported like a failure to reach the service.
        if (remote == null) {
            result.getErrors().add(SignInErrorCode.REMOTE_SERVICE_ACCESS_PROBLEM);
        } else if (remote.getViewType() == SignInRemoteResult.SignInResponseType.SUCCESS) {
            SessionServiceImpl.getInstance().setSessionAuthenticated(true);
        } else {
            // Any view type other than SUCCESS counts as a server-side rejection; the session flag
            // stays false from the reset in signIn.
            result.getErrors().add(SignInErrorCode.REMOTE_SERVICE_REMOTE_ERROR);
        }
    }

    private void validate(SignInModel model, SignInResult result) {
        try {
            // Dispatch depends on the runtime type, so an AutoSignInModel passed as a SignInModel
            // still gets the email and token checks.
            if (model instanceof AutoSignInModel) {
                autoValidator.execute(model);
            } else {
                validator.execute(model);
            }
        } catch (SignInException e) {
            // Only the code of the first failing check is added.
            result.getErrors().add(e.getErrorCode());
        }
    }

    private String buildUrl(SignInModel model) {
        String result;
        // Uses the same runtime-type dispatch as validate, so the parameters match the checks that
        // ran; for example, an auto model yields email=...&loginToken=...
        if (model instanceof AutoSignInModel) {
            // Starting from an empty string leaves no leading ? or & before the first parameter.
            result = autoSignInUrlBuilder.execute("", (AutoSignInModel) model);
        } else {
            result = urlBuilder.execute("", model);
        }
        return result;
    }

    public void setJson(Json json) {
        this.json = json;
    }

    /**
     * Affects plain models only; AutoSignInModel instances keep using the auto chain.
     */
    public void setValidator(SignInValidatorCommand validator) {
        this.validator = validator;
    }

    public void setUrlBuilder(UrlBuilderCommand<SignInModel> urlBuilder) {
        this.urlBuilder = urlBuilder;
    }
}
