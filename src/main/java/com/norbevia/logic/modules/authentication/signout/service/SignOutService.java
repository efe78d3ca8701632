package com.norbevia.logic.modules.authentication.signout.service;

import com.norbevia.common.model.authentication.signout.local.SignOutErrorCode;
import com.norbevia.common.model.authentication.signout.local.SignOutResult;
import com.norbevia.common.model.authentication.signout.remote.SignOutRemoteResult;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.logic.common.json.GsonAdapter;
import com.norbevia.logic.common.json.Json;
import com.norbevia.logic.common.remote.RemoteService;
import com.norbevia.logic.common.remote.RequestMethod;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;
import com.norbevia.logic.common.util.URLStringUtil;

import java.io.IOException;
import java.net.URISyntaxException;

/**
 * Service which handles the HTTP communication of the sign out task, as SignInService does for
 * signing in: a POST to the configured sign-out address, whose reply is kept on the result.
 */
public class SignOutService {

    private Json json = new GsonAdapter(false);

    /**
     * An unreadable reply or a failed call is recorded as an access problem on the result.
     */
    public SignOutResult signOut() throws VersionNotSupportedException {
        SignOutResult result = new SignOutResult();
        try {
            String remoteResult = RemoteService.getDefaultRemoteService().call(URLStringUtil.getBaseSecureURL()
                    + ConfigurationProvider.getConfigValue(ConfigurationKey.SIGN_OUT_URL), "", RequestMethod.POST, true);
            SignOutRemoteResult remote = json.fromJson(remoteResult, SignOutRemoteResult.class);
            result.setRemoteResult(remote);
            if (remote == null) {
                result.getErrors().add(SignOutErrorCode.REMOTE_SERVICE_ACCESS_PROBLEM);
            }
        } catch (IOException e) {
            result.getErrors().add(SignOutErrorCode.REMOTE_SERVICE_ACCESS_PROBLEM);
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        return result;
    }
}
