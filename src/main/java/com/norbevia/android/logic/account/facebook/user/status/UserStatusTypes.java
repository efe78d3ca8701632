package com.norbevia.android.logic.account.facebook.user.status;

import com.norbevia.android.logic.api.authentication.model.facebook.local.CheckUserStatusModel;
import com.norbevia.android.logic.api.authentication.model.facebook.local.ConnectWithUserModel;
import com.norbevia.android.logic.remote.RemoteService;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Single;
import mobile.client.app.logic.auth.facebook.connect.remote.ConnectWithUserService;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * The sign-in server's Facebook calls, by endpoint, and the states it reports for the account
 * behind a Facebook token. Each call answers the raw HTTP response.
 */
public class UserStatusTypes {

    /** The account's state for a Facebook token: on 200 the body is the status's name. */
    public static final String CHECK_USER_STATUS = "/signin/facebook/status";

    /** Links a Facebook token to an existing account: on 200 the body is the quoted sign-in token. */
    public static final String CONNECT_WITH_USER = ConnectWithUserService.CONNECT_ENDPOINT;

    /** Creates the account of a new Facebook login: on 200 the body is the quoted sign-in token. */
    public static final String CREATE_USER = "/signin/facebook/create";

    private final RemoteService remoteService;

    public UserStatusTypes(RemoteService remoteService) {
        this.remoteService = remoteService;
    }

    public Single<Response<String>> connect(String endpoint, ConnectWithUserModel model) {
        return new ConnectWithUserService(remoteService).connect(endpoint, model);
    }

    public Single<Response<String>> fetchStatus(String endpoint, CheckUserStatusModel model) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("token", model.getToken());
        return post(endpoint, form);
    }

    public Single<Response<String>> createUser(String endpoint, String token, String clientId) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("token", token);
        form.put("clientId", clientId);
        return post(endpoint, form);
    }

    private Single<Response<String>> post(String endpoint, Map<String, String> form) {
        return Single.fromCallable(() -> {
            HttpURLConnection connection = remoteService.openPost(endpoint, form);
            try {
                int code = connection.getResponseCode();
                InputStream in = code == HttpURLConnection.HTTP_OK ? connection.getInputStream() : connection.getErrorStream();
                String body = in == null ? "" : RemoteService.read(in);
                return code == HttpURLConnection.HTTP_OK ? Response.success(body)
                        : Response.<String>error(code, ResponseBody.create(body, MediaType.get("application/json")));
            } finally {
                connection.disconnect();
            }
        });
    }

    /**
     * NEW: no account yet; EXISTING_CONNECTED: an account already joined to Facebook;
     * EXISTING_UNCONNECTED: an account with the same email, not joined yet.
     */
    public enum UserStatus {
        NEW,
        EXISTING_CONNECTED,
        EXISTING_UNCONNECTED;

        /**
         * The status a response names (quotes and surrounding blanks ignored); null for none.
         */
        public static UserStatus fromValue(String value) {
            String name = value == null ? "" : value.replace("\"", "").trim();
            for (UserStatus status : values()) {
                if (status.name().equals(name)) {
                    return status;
                }
            }
            return null;
        }
    }
}
