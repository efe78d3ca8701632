/*
 * Gives the default RemoteService a cookie handler service if it has none.
 */
package com.norbevia.android.modules.init.command;

import android.content.Context;

import com.norbevia.android.common.service.CookieHandlerServiceImpl;
import com.norbevia.android.modules.init.exception.ApplicationInitException;
import com.norbevia.logic.common.remote.RemoteService;

public class RemoteServiceInitCommand implements ApplicationInitCommand {

    @Override
    public void execute(Context context) throws ApplicationInitException {
        // An already set service is kept, so running this again never replaces it.
        if (RemoteService.getDefaultRemoteService().getCookieHandlerService() == null) {
            RemoteService.getDefaultRemoteService().setCookieHandlerService(new CookieHandlerServiceImpl());
        }    
        
    }
}
