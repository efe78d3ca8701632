/*
 * Sends HTTP GET or POST requests to the POS and returns the response body as text. Each public
 * call runs the static preprocessor commands, then handleCall, which repeats doCall up to two
 * times when retry is set, then the postprocessor commands with the parameters and result. doCall
 * picks get or post; each builds an HttpURLConnection with the same headers, has the cookie
 * handler service set up and then retrieve cookie information, and reads the body line by line.
 * The session is remembered after each request that returns.
 */
package com.norbevia.logic.common.remote;

import com.norbevia.common.util.Validation;
import com.norbevia.logic.common.remote.command.POSSynchronizationPreprocessorCommand;
import com.norbevia.logic.common.remote.command.RemoteServicePostprocessorCommand;
import com.norbevia.logic.common.remote.command.RemoteServicePreprocessorCommand;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;
import com.norbevia.logic.common.remote.session.SessionServiceImpl;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * This class is responsible for calls to the POS
 * 
 */
public class RemoteServiceImpl extends RemoteService {
    private static final Logger LOG = LoggerFactory.getLogger(RemoteServiceImpl.class);

    /**
     * Attempts per call: two when retry is set, one otherwise. The extra HTTPS re-request for an
     * empty result does not count as an attempt.
     */
    private static final int MAX_CALL_COUNT_RETRY = 2;
    private static final int MAX_CALL_COUNT_NO_RETRY = 1;
    private static final String DELIMITER = "?";
    private static final String HTTPS = "https://";
    private static final String NEW_LINE_CHARACTER = "\n";

    /**
     * Static, so every instance runs the same preprocessors, in array order, before each call.
     */
    private static final RemoteServicePreprocessorCommand[] REMOTE_SERVICE_PREEXECUTION_COMMANDS = {
        new POSSynchronizationPreprocessorCommand()
    };

    /**
     * Starts empty, so calls work before any postprocessors are set; the setter replaces the whole
     * array.
     */
    private RemoteServicePostprocessorCommand[] remoteServicePostprocessorCommands = {};

    /**
     * Preprocessors may throw and stop the call before any request is sent; postprocessors run
     * only after handleCall returns. This matches callDefaultPos except that preprocessors here
     * get targetDefaultPos false.
     */
    @Override
    public String call(String url, String parameters, RequestMethod requestMethod,
            boolean retry) throws IOException, URISyntaxException, VersionNotSupportedException {
        executePreprocessorCommands(url, parameters, requestMethod, false);

        String result = handleCall(url, parameters, requestMethod, retry);

        executePostprocessorCommands(parameters, result);

        return result;
    }

    @Override
    public String callDefaultPos(String url, String parameters, RequestMethod requestMethod, boolean retry)
            throws IOException, URISyntaxException, VersionNotSupportedException {
        executePreprocessorCommands(url, parameters, requestMethod, true);

        String result = handleCall(url, parameters, requestMethod, retry);

        executePostprocessorCommands(parameters, result);

        return result;
    }

    /**
     * With retry set, a first IOException drops the tries from 2 to 1 and the loop runs again, and
     * a second one drops them to 0 and is rethrown. Without retry, the first IOException is
     * rethrown. A URISyntaxException is never retried.
     */
    private String handleCall(String url, String parameters, RequestMethod requestMethod, boolean retry)
            throws URISyntaxException, IOException {
        boolean isSsl = url.startsWith(HTTPS);
        int possibleTries = retry ? MAX_CALL_COUNT_RETRY : MAX_CALL_COUNT_NO_RETRY;
        String result = null;

        while (possibleTries > 0) {
            try {
                result = doCall(url, parameters, requestMethod, isSsl);

                // An empty HTTPS result triggers one immediate re-request whose result is used as
                // is, even if it is empty too. An IOException from it is caught below like any
                // other.
                if (isSsl && Validation.empty(result)) {
                    result = doCall(url, parameters, requestMethod, isSsl); // avoid returning empty result when using
                                                                            // encrypted call
                }
                // Setting the tries to zero ends the loop after the first success.
                possibleTries = 0;
            } catch (IOException e) {
                if (--possibleTries == 0) {
                    throw e;
                }
            }
        }
        return result;
    }

    /**
     * A request method other than GET or POST sends nothing and returns null, yet the session is
     * still remembered.
     */
    private String doCall(String url, String parameters, RequestMethod requestMethod, boolean isSsl)
            throws IOException, URISyntaxException {
        String result = null;
        if (RequestMethod.GET.equals(requestMethod)) {
            result = get(url, parameters, isSsl);
        } else if (RequestMethod.POST.equals(requestMethod)) {
            result = post(url, parameters, isSsl);
        }

        SessionServiceImpl.getInstance().rememberSession();
        return result;
    }

    private String get(String url, String parameters, boolean isSsl)
            throws IOException, URISyntaxException {
        // Parameters always go in the query; an empty string leaves a trailing "?".
        URL target = new URL(url + DELIMITER + parameters);
        // GET has no body, so an empty string gives a Content-Length of 0.
        URLConnection connection = setupRequestProperties(createURLConnection(target, RequestMethod.GET), "", isSsl);
        // The cookie handler service must be set first, as isRemoteServiceInitialized checks; if
        // it is null this throws NullPointerException, which handleCall does not retry.
        getCookieHandlerService().setupCookieInformation(connection);
        getCookieHandlerService().retrieveCookieInformation(connection);
        return readResult(connection.getInputStream());
    }

    private String post(String url, String parameters, boolean isSsl) throws IOException,
            URISyntaxException {
        URL target = new URL(url);
        URLConnection connection = setupRequestProperties(createURLConnection(target, RequestMethod.POST), parameters,
                isSsl);
        // Cookie setup runs while the connection is unopened; writeParameters then opens it
        // through getOutputStream.
        getCookieHandlerService().setupCookieInformation(connection);
        writeParameters(connection, parameters);
        getCookieHandlerService().retrieveCookieInformation(connection);
        return readResult(connection.getInputStream());
    }

    private URLConnection createURLConnection(URL url, RequestMethod requestMethod) throws IOException {
        // The cast works only for http and https URLs; other protocols give a different connection
        // type and a ClassCastException.
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(requestMethod.name());
        connection.setUseCaches(false);
        requestMethod.httpMethodSpecificConnectionSetup(connection);
        return connection;
    }

    private URLConnection setupRequestProperties(URLConnection connection, String parameters, boolean isSsl) {
        connection.setRequestProperty("Accept", "application/json");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Counted in the platform default charset.
        connection.setRequestProperty("Content-Length", ""
                + Integer.toString(parameters.getBytes().length));
        connection.setRequestProperty("Content-Language", "en-US");

        // Plain HTTP connections are closed after each response; HTTPS ones are left to the
        // platform's connection reuse.
        if (!isSsl) {
            connection.setRequestProperty("Connection", "close");
        }

        return connection;
    }

    /**
     *
     * Executes the call pre execution {@link RemoteServicePreprocessorCommand}. Throws all caught {@link Exception}s.
     *
     * @param url
     * @param parameters
     * @param requestMethod
     * @param targetDefaultPos
     * @throws IOException
     * @throws URISyntaxException
     * @throws VersionNotSupportedException
     */
    private void executePreprocessorCommands(String url, String parameters, RequestMethod requestMethod,
            boolean targetDefaultPos)
                    throws IOException, URISyntaxException, VersionNotSupportedException {
        for (RemoteServicePreprocessorCommand command : REMOTE_SERVICE_PREEXECUTION_COMMANDS) {
            command.execute(url, parameters, requestMethod, targetDefaultPos);
        }
    }

    /**
     *
     * Executes the call post execution {@link RemoteServicePostprocessorCommand}. Throws all caught {@link Exception}s.
     *
     * @param parameters
     * @param result
     * @throws VersionNotSupportedException
     */
    private void executePostprocessorCommands(String parameters, String result)
            throws VersionNotSupportedException {
        for (RemoteServicePostprocessorCommand command : remoteServicePostprocessorCommands) {
            command.execute(parameters, result);
        }

    }

    /**
     * writeBytes writes only the low eight bits of each char, so parameters must be plain ASCII,
     * as URL-encoded form data is. Closing the stream in finally also ends the request body.
     */
    private void writeParameters(URLConnection connection, String parameters) throws IOException {
        OutputStream outputStream = connection.getOutputStream();
        DataOutputStream wr = new DataOutputStream(outputStream);
        try {
            wr.writeBytes(parameters);
            wr.flush();
        } finally {
            wr.close();
        }
    }

    /**
     * Reads with the platform default charset and appends "\n" after every line, so "a\r\nb"
     * becomes "a\nb\n" and an empty body gives "".
     */
    private String readResult(InputStream content) throws IOException {
        BufferedReader br = null;
        StringBuilder result = new StringBuilder();
        try {
            try {
                br = new BufferedReader(new InputStreamReader(content));

                String line = null;

                while ((line = br.readLine()) != null) {
                    result.append(line).append(NEW_LINE_CHARACTER);
                }
            } catch (NullPointerException e) {
                // A null stream makes the reader throw NullPointerException; mapping it to
                // IOException lets handleCall retry it.
                throw new IOException("Network connection error.");
            }
        } finally {
            if (br != null) {
                try {
                    // A failure to close is only logged, so the body already read is still
                    // returned.
                    br.close();
                } catch (IOException ex) {
                    LOG.warn("IOException while closing the reader", ex);
                }
            }
        }

        return result.toString();
    }

    /**
     * Sets the {@link RemoteServicePostprocessorCommand}s of this {@link RemoteServiceImpl}.
     *
     * @param remoteServicePostprocessorCommands
     *            {@link RemoteServicePostprocessorCommand}s to be set.
     */
    @Override
    public void setRemoteServicePostprocessorCommands(
            RemoteServicePostprocessorCommand[] remoteServicePostprocessorCommands) {
        // The given array is kept and read on every later call.
        this.remoteServicePostprocessorCommands = remoteServicePostprocessorCommands;

    }

}
