/*
 * Sends an HTTP POST in the background and hands the outcome to an observer as a response context.
 * processInBackground calls the remote service with the request's URL and parameters and, on
 * success, sets the success flag and the body. An I/O failure is only logged, so the returned
 * context has success never set to true by this code. A URI syntax error is rethrown unchecked
 * instead.
 */
package com.norbevia.android.modules.web.presenter.asynctask;

import android.content.Context;

import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.asynctask.ObservableAsyncTask;
import com.norbevia.android.modules.web.presenter.model.POSTRequestContext;
import com.norbevia.android.modules.web.presenter.model.POSTResponseContext;
import com.norbevia.logic.common.remote.RemoteService;
import com.norbevia.logic.common.remote.RequestMethod;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;

import java.io.IOException;
import java.net.URISyntaxException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class POSTRequestAsyncTask extends ObservableAsyncTask<POSTRequestContext, POSTResponseContext> {

    private static final Logger LOG = LoggerFactory.getLogger(POSTRequestAsyncTask.class);

    public POSTRequestAsyncTask(Context context, AsyncTaskObserver<? super POSTResponseContext> observer, boolean showProgressDialog) {
        super(context, observer, showProgressDialog);
    }

    @Override
    protected POSTResponseContext processInBackground(POSTRequestContext param) throws VersionNotSupportedException {
        POSTResponseContext result = new POSTResponseContext();

        try {
            String response = RemoteService.getDefaultRemoteService().call(param.getUrl(), param.getParameters(), RequestMethod.POST, true);
            result.setSuccess(true);
            result.setResponse(response);
        } catch (IOException e) {
            LOG.error("Error while sending HTTP post to " + param.getUrl(), e);
        } catch (URISyntaxException e) {
            // A malformed URL is thrown rather than reported through the result, so the observer
            // gets no response context for it.
            throw new IllegalStateException(e.getMessage(), e);
        }

        return result;
    }

}
