/*
 * Runs an autosuggest lookup in the background for the query string passed to the task. The query
 * is wrapped in a request together with the suggestion type and destination id fixed at
 * construction, sent through AutosuggestService, and the result is returned to the
 * ObservableAsyncTask base, which was given the observer. The observer is typed with a wildcard so
 * observers of any supertype of AutosuggestResult can be used.
 */
package com.norbevia.android.modules.search.destination.presenter.asynctask;

import android.content.Context;

import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.asynctask.ObservableAsyncTask;
import com.norbevia.common.model.autosuggest.AutoSuggestType;
import com.norbevia.common.model.autosuggest.AutosuggestRequest;
import com.norbevia.common.model.autosuggest.AutosuggestResult;
import com.norbevia.common.util.Validation;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;
import com.norbevia.logic.modules.autosuggest.AutosuggestService;

public class AutosuggestAsyncTask extends ObservableAsyncTask<String, AutosuggestResult> {

    private final AutoSuggestType autoSuggestType;
    private final Long destinationId;

    public AutosuggestAsyncTask(Context context, AsyncTaskObserver<? super AutosuggestResult> observer,
            AutoSuggestType autoSuggestType, Long destinationId) {
        super(context, observer);
        this.autoSuggestType = autoSuggestType;
        this.destinationId = destinationId;
    }

    @Override
    protected AutosuggestResult processInBackground(String param) throws VersionNotSupportedException {
        AutosuggestResult result = null;
        if (Validation.notEmpty(param)) {
            // A new service is created for each lookup, so no service state is carried between
            // tasks.
            AutosuggestService autosuggestService = new AutosuggestService();
            AutosuggestRequest request = setupAutosuggestRequest(param);
            result = autosuggestService.getAutosuggest(request);
        }
        return result;
    }

    /**
     * Copies the same type and destination id into every request this task builds; only the query
     * text differs.
     */
    private AutosuggestRequest setupAutosuggestRequest(String param) {
        AutosuggestRequest request = new AutosuggestRequest();
        request.setQueryString(param);
        request.setType(autoSuggestType);
        request.setDestinationId(destinationId);
        return request;
    }

}
