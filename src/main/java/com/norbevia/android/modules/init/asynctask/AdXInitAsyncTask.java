/*
 * Runs the AdX referral processing off the main thread. It passes the application, a connect
 * timeout of 10 and a retry count of 5 to AdXReportUtil.
 */
package com.norbevia.android.modules.init.asynctask;

import android.app.Application;
import android.os.AsyncTask;

import com.norbevia.android.modules.init.util.AdXReportUtil;

public class AdXInitAsyncTask extends AsyncTask<Void, Void, Void> {

    private static final int    ADX_RETRIES         = 5;
    private static final int    ADX_CONNECT_TIMEOUT = 10;

    private final Application application;
    
    public AdXInitAsyncTask(Application application) {
        this.application = application;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // This runs on the AsyncTask worker thread, so blocking network retries here do not stall
        // the UI. The null return matches the Void result type.
        AdXReportUtil.processAdXReferrall(application, ADX_CONNECT_TIMEOUT, ADX_RETRIES);
        return null;
    }
   
}
