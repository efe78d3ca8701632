/*
 * Posts a Facebook token as a form together with the client id, user name and password. It wraps
 * the status and body in a Retrofit Response, so callers check isSuccessful instead of catching
 * errors. Nothing is sent until the returned Single is subscribed, and each subscription sends the
 * request again on the subscriber's scheduler.
 */
package mobile.client.app.logic.auth.facebook.connect.remote;

import com.norbevia.android.logic.api.authentication.model.facebook.local.ConnectWithUserModel;
import com.norbevia.android.logic.remote.RemoteService;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Single;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Links a Facebook token to an existing account at the sign-in server. The answer is the raw HTTP
 * response: on 200 its body is the quoted sign-in token.
 */
public class ConnectWithUserService {

    public static final String CONNECT_ENDPOINT = "/signin/facebook/connect";

    private final RemoteService remoteService;

    public ConnectWithUserService(RemoteService remoteService) {
        this.remoteService = remoteService;
    }

    /**
     * Posts to whatever endpoint it is given; the LinkedHashMap keeps the form keys in the order
     * they are put.
     */
    public Single<Response<String>> connect(String endpoint, ConnectWithUserModel model) {
        return Single.fromCallable(() -> {
            Map<String, String> form = new LinkedHashMap<>();
            form.put("token", model.getToken());
            form.put("clientId", model.getClientId());
            form.put("userName", model.getUserName());
            form.put("password", model.getPassword());
            HttpURLConnection connection = remoteService.openPost(endpoint, form);
            try {
                int code = connection.getResponseCode();
                // A non-200 reply is read from the error stream, which can be null when the server
                // sent no body; that case becomes an empty body.
                InputStream in = code == HttpURLConnection.HTTP_OK ? connection.getInputStream() : connection.getErrorStream();
                String body = in == null ? "" : RemoteService.read(in);
                return code == HttpURLConnection.HTTP_OK ? Response.success(body)
                        : Response.<String>error(code, ResponseBody.create(body, MediaType.get("text/plain")));
            } finally {
                // Disconnects only after the body has been read, whether the reply succeeded or
                // failed.
                connection.disconnect();
            }
        });
    }
}
