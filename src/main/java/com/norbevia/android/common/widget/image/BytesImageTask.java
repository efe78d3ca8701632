/*
 * onPreExecute reports loading, doInBackground decodes the bytes off the main thread, and
 * onPostExecute reports the bitmap or a failure. A null result from doInBackground is the single
 * signal for failure.
 */
package com.norbevia.android.common.widget.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norbevia.android.common.model.ImageTransformerParameters;
import com.norbevia.android.modules.common.presenter.task.AsyncPresenterTask;

/**
 * Decodes an image from bytes already at hand, at the display's density, scaled down to the
 * parameters' maximum size when both are set, and hands it to the listener.
 */
public class BytesImageTask extends AsyncPresenterTask<ByteSource, Void, Bitmap> {

    private final Context context;
    private final ImageListener listener;
    private final ImageTransformerParameters parameters;

    public BytesImageTask(Context context, ImageListener listener, ImageTransformerParameters parameters) {
        this.context = context;
        this.listener = listener;
        this.parameters = parameters;
    }

    @Override
    protected void onPreExecute() {
        listener.onImageLoading();
    }

    @Override
    protected Bitmap doInBackground(ByteSource... sources) {
        // Only the first source is read; any further sources are ignored.
        byte[] bytes = sources[0].getBytes();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
        try {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            // Bytes that don't decode give null, which is passed on and reported through
            // onImageFailed.
            return bitmap == null ? null : UriImageTask.fitToMaximum(bitmap, parameters);
        } catch (OutOfMemoryError e) {
            timber.log.Timber.w(e, "Image bytes could not be decoded");
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            listener.onImageLoaded(bitmap);
        } else {
            listener.onImageFailed();
        }
    }
}
