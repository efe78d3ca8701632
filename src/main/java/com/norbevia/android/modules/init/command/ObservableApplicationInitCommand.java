package com.norbevia.android.modules.init.command;

import android.content.Context;

import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.init.exception.ApplicationInitException;

/**
 * Interface for observable init commands
 */
public interface ObservableApplicationInitCommand {

    /**
     * 
     * @see ApplicationInitCommand#execute(Context)
     * @param context
     *            the context
     * @param observer
     *            observer for the async task
     * @return <code>true</code> if some init task was started in background, <code>false</code> if the init task was
     *         not started or completed within call
     * @throws ApplicationInitException
     *             if error occurred during execution
     */
    boolean execute(Context context, AsyncTaskObserver<Object> observer) throws ApplicationInitException;

}
