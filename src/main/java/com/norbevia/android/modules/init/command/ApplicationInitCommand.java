package com.norbevia.android.modules.init.command;

import android.content.Context;

import com.norbevia.android.modules.init.exception.ApplicationInitException;

/**
 * A single start-up step. Failures are reported as ApplicationInitException.
 */
public interface ApplicationInitCommand {

    void execute(Context context) throws ApplicationInitException;

}
