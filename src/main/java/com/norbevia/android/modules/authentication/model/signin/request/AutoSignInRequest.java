/*
 * Background request for automatic sign-in: it returns the SignInResult that AutoSignInService
 * produces from the stored context and the AutoSignInModel given to setParam.
 */
package com.norbevia.android.modules.authentication.model.signin.request;

import android.content.Context;

import com.norbevia.android.modules.authentication.service.AutoSignInService;
import com.norbevia.common.model.authentication.signin.local.AutoSignInModel;
import com.norbevia.android.modules.authentication.model.signin.local.SignInResult;
import com.octo.android.robospice.request.SpiceRequest;

public class AutoSignInRequest extends SpiceRequest {

    private Context context;
    private AutoSignInModel param;

    public AutoSignInRequest(Context context) {
        // SignInResult.class is declared as the result type, which matches what performAutoSignIn
        // returns.
        super(SignInResult.class);
        this.context = context;
    }

    @Override
    public Object loadDataFromNetwork() throws Exception {
        return performAutoSignIn();
    }

    public SignInResult performAutoSignIn() throws Exception {
        // param is whatever setParam stored; it must be set before the request runs, or null is
        // passed to the service.
        return AutoSignInService.getInstance().autoSignIn(context, param);
    }

    public void setParam(AutoSignInModel param) {
        this.param = param;
    }

    public AutoSignInModel getParam() {
        return param;
    }
}
