package com.norbevia.android.presentation.common.image.loader;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.DraweeView;

/**
 * Loads a static map image into a drawee view.
 */
public class StaticMapController {

    private final DraweeView draweeView;

    public StaticMapController(DraweeView draweeView) {
        this.draweeView = draweeView;
    }

    /**
     * A null address leaves the view without an image.
     */
    public void load(String mapUrl) {
        draweeView.setController(Fresco.newDraweeControllerBuilder()
                .setUri(mapUrl == null ? null : Uri.parse(mapUrl))
                .setOldController(draweeView.getController())
                .build());
    }
}
