package com.norbevia.logic.common.remote.service;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URLConnection;

/**
 * Service to handle cookie information before and after a remote resource access.
 * <p/>
 * {@link #setupCookieInformation(URLConnection)} is responsible to create and set the request property containing
 * cookie information. {@link #retrieveCookieInformation(URLConnection)} is responsible for storing cookie information
 * from the response.
 * 
 */
public interface CookieHandlerService {

    /**
     * Adds cookie information to the request header before a remote resource access.
     * 
     * @param urlConnection
     *            connection context used for accessing the remote resource
     * @throws IOException
     *             in case any IO error occurs
     * @throws URISyntaxException
     *             in case of an invalid URL
     * 
     */
    void setupCookieInformation(URLConnection urlConnection) throws IOException, URISyntaxException;

    /**
     * Retrieves cookie information from the response.
     * 
     * @param urlConnection
     *            connection context used for accessing the remote resource
     * @throws IOException
     *             in case any IO error occurs
     * @throws URISyntaxException
     *             in case of an invalid URI
     */
    void retrieveCookieInformation(URLConnection urlConnection) throws IOException, URISyntaxException;
}
