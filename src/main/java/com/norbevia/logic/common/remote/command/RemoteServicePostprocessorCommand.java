package com.norbevia.logic.common.remote.command;

import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;

/**
 * Remote service postprocessor command, executed after the response has been received from the server.
 * 
 */
public interface RemoteServicePostprocessorCommand {

    /**
     * Executes the command
     * 
     * @param targetUrlString
     *            target URL string
     * @param responseString
     *            response data as string
     * @throws VersionNotSupportedException
     *             if the implementation intends to interrupt further flow
     */
    void execute(String targetUrlString, String responseString) throws VersionNotSupportedException;
}
