package mobile.client.app.logic.client;

import android.content.Context;

/**
 * The id under which this app calls the servers: its application id.
 */
public class ClientIdProvider {

    public String getClientId(Context context) {
        return context.getPackageName();
    }
}
