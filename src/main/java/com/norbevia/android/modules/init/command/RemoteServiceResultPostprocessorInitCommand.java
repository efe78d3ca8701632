/*
 * Installs the post-processor commands applied to remote service results on the default
 * RemoteService. The set is a ForceUpdateCommand followed by a context-bound
 * NativeAppRemoteServicePostprocessCommand.
 */
package com.norbevia.android.modules.init.command;

import android.content.Context;

import com.norbevia.android.common.command.servicepostprocessor.ForceUpdateCommand;
import com.norbevia.android.common.command.servicepostprocessor.NativeAppRemoteServicePostprocessCommand;
import com.norbevia.android.modules.init.exception.ApplicationInitException;
import com.norbevia.logic.common.remote.RemoteService;
import com.norbevia.logic.common.remote.command.RemoteServicePostprocessorCommand;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * {@link ApplicationInitCommand} for setting up {@link RemoteServicePostprocessorCommand}
 */
public class RemoteServiceResultPostprocessorInitCommand implements ApplicationInitCommand {
    
    /**
     * Context-free post-processors, created once per instance of this command and reused on each
     * execute.
     */
    private final RemoteServicePostprocessorCommand[] remoteServicePostprocessorCommands = new RemoteServicePostprocessorCommand[] {
            new ForceUpdateCommand()
    };

    @Override
    public void execute(Context context) throws ApplicationInitException {
        // The list is copied into an ArrayList because the list from Arrays.asList is fixed-size,
        // and the add below would throw on it.
        List<RemoteServicePostprocessorCommand> remoteServicePostprocessorCommandList = new ArrayList<RemoteServicePostprocessorCommand>(
                Arrays.asList(remoteServicePostprocessorCommands));
        // Appended last, so it runs after ForceUpdateCommand if RemoteService applies them in
        // array order. A fresh instance bound to the given context is created on each call.
        remoteServicePostprocessorCommandList.add(new NativeAppRemoteServicePostprocessCommand(context));
        // Replaces any previously set post-processors with this two-element array.
        RemoteService.getDefaultRemoteService().setRemoteServicePostprocessorCommands(
                remoteServicePostprocessorCommandList.toArray(new RemoteServicePostprocessorCommand[0]));
    }

}
