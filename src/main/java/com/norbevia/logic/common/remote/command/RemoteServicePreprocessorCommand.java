package com.norbevia.logic.common.remote.command;

import com.norbevia.logic.common.remote.RequestMethod;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;

import java.io.IOException;
import java.net.URISyntaxException;

/**
 * Remote service preprocessor command, executed before a remote request is sent.
 * 
 */
public interface RemoteServicePreprocessorCommand {

    /**
     * Executes the command
     * 
     * @param targetUrlString
     *            target URL string
     * @param parameters
     *            request parameters
     * @param httpRequestMethod
     *            HTTP request method
     * @param targetDefaultPos
     *            true if the request targets the default POS
     * @throws IOException
     *             in case any IO error occurs
     * @throws URISyntaxException
     *             in case of an invalid URL
     * 
     */
    void execute(String targetUrlString, String parameters, RequestMethod httpRequestMethod,
            boolean targetDefaultPos) throws IOException, URISyntaxException, VersionNotSupportedException;
}
