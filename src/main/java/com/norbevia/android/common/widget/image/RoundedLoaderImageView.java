/*
 * Loads images with rounded corners by replacing loadUris so that results go to a
 * RoundedTransformer on the image view. It picks the rounded side from the layout orientation.
 * Before starting the task, it writes the image view's current size into the inherited parameters
 * object as the maximum size.
 */
package com.norbevia.android.common.widget.image;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.norbevia.android.common.model.ImageTransformerParameters;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.util.display.DensityUtil;

/**
 * An extension of the LoaderImageView that can handle loading images in rounded corner styles
 */
public class RoundedLoaderImageView extends LoaderImageView {

    public RoundedLoaderImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void loadUris(Uri... uris) {
        if (ObjectUtils.isNotEmpty(uris)) {
            cancelLoad();

            RoundedMode roundedMode;

            // Vertical layouts round the bottom corners, and other layouts round the right
            // corners.
            if (DensityUtil.isVerticalLayout(getContext())) {
                roundedMode = RoundedMode.ROUNDED_BOTTOM;
            } else {
                roundedMode = RoundedMode.ROUNDED_RIGHT;
            }

            ImageTransformerParameters params = parameters;

            // Writes into the object the parent holds, so getParameters and later loads see this
            // size. Before layout, the view's width and height are 0.
            params.setMaxHeight(this.imageView.getHeight());
            params.setMaxWidth(this.imageView.getWidth());
            // The task gets a RoundedTransformer instead of the parent's ImageCallback, so results
            // bypass the parent's spinner and bitmap handling.
            this.loadTask = new UriImageTask(new RoundedTransformer(this.imageView, roundedMode), imageFile,
                            params).start(uris);
        }
    }

}
