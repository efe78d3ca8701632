/*
 * Start-up step that launches the AdX referral task and returns at once.
 */
package com.norbevia.android.modules.init.command;

import android.app.Application;
import android.content.Context;

import com.norbevia.android.modules.init.asynctask.AdXInitAsyncTask;
import com.norbevia.android.modules.init.exception.ApplicationInitException;

public class AdvertisementTrackerCommand implements ApplicationInitCommand {

    @Override
    public void execute(Context context) throws ApplicationInitException {
         // The task runs asynchronously, so its failures never surface as an
         // ApplicationInitException from this method.
         AdXInitAsyncTask task = new AdXInitAsyncTask((Application) context.getApplicationContext());
         task.execute();
    }

}
