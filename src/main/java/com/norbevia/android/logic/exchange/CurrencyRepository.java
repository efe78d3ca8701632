/*
 * Fetches the currency catalog for the configured POS country by posting a GraphQL request over
 * HttpURLConnection and keeping the parsed reply. getCurrencies wraps the work in a Single, so
 * nothing runs until subscription, and each subscription checks the cache first. query writes the
 * operation's JSON body into an okio Buffer, posts it to the remote service's /graphql path and
 * parses the reply with the same operation.
 */
package com.norbevia.android.logic.exchange;

import com.apollographql.apollo3.api.ApolloResponse;
import com.apollographql.apollo3.api.Operations;
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter;
import com.norbevia.android.api.currency.CurrencyCatalog;
import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.logic.remote.RemoteService;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import io.reactivex.Single;
import okio.Buffer;

/**
 * The currency catalog of the POS country, asked of the GraphQL server once and kept; reloadData
 * asks again (after a change of country).
 */
public class CurrencyRepository {

    private final RemoteService remoteService;

    /**
     * Only a reply without GraphQL errors is stored here; volatile, so a subscription on another
     * thread sees the last one stored.
     */
    private volatile ApolloResponse<CurrencyCatalog.CurrencyResponse> cached;

    public CurrencyRepository(RemoteService remoteService) {
        this.remoteService = remoteService;
    }

    public Single<ApolloResponse<CurrencyCatalog.CurrencyResponse>> getCurrencies(boolean reloadData) {
        return Single.fromCallable(() -> {
            // Read once into a local so the null check and the return use the same value, even if
            // another subscription replaces the field meanwhile.
            ApolloResponse<CurrencyCatalog.CurrencyResponse> response = cached;
            if (reloadData || response == null) {
                response = query(new CurrencyCatalog(String.valueOf(ConfigService.getValue(ConfigKey.POS_COUNTRY))));
                // A reply with errors still goes to the caller but is not kept, so the next call
                // without reloadData queries again.
                if (!response.hasErrors()) {
                    cached = response;
                }
            }
            return response;
        });
    }

    private ApolloResponse<CurrencyCatalog.CurrencyResponse> query(CurrencyCatalog operation) throws IOException {
        Buffer body = new Buffer();
        Operations.composeJsonRequest(operation, new BufferedSinkJsonWriter(body));
        HttpURLConnection connection = (HttpURLConnection) new URL(remoteService.getBaseUrl() + "/graphql").openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try {
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.readByteArray());
            }
            // Any status but 200 becomes an IOException, which the Single delivers as an error.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + operation.name());
            }
            try (InputStream in = connection.getInputStream()) {
                return Operations.parseJsonResponse(operation, RemoteService.read(in));
            }
        } finally {
            // Runs after a success, a status error or a failed write or read.
            connection.disconnect();
        }
    }
}
