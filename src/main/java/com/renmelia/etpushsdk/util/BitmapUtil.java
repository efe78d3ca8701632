/*
 * Downloads an image over an HttpURLConnection and decodes it into a Bitmap. Returns null when an
 * IOException occurs or the data cannot be decoded. The input stream is closed even if decoding
 * throws, and an opened connection is disconnected in the outer finally.
 */
package com.renmelia.etpushsdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.renmelia.etpushsdk.ETPush;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtil {
    private static final String TAG = "jb4ASDK@BitmapUtil";

    public static Bitmap getBitmapFromURL(String imageURL) {
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        try {
            // A malformed URL throws MalformedURLException, which is an IOException, so it is also
            // logged and yields null.
            URL url = new URL(imageURL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                // decodeStream returns null for data it cannot decode, and that null becomes the
                // result.
                bitmap = BitmapFactory.decodeStream(input);
            } finally {
                input.close();
            }
        } catch (IOException e) {
            // The exception is logged only when the SDK log level is at or below Log.ERROR. Either
            // way the caller just receives null.
            int logLevel = ETPush.getLogLevel();
            if (logLevel <= Log.ERROR) {
                Log.e(TAG, e.getMessage(), e);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        return bitmap;
    }
}
