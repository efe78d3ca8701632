/*
 * Loads images into Fresco views through a builder: options set on the Builder apply when load is
 * called. load sets the view's fade duration and gives it a new controller for the image request.
 */
package com.norbevia.android.presentation.common.widget.image;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Loads an address into a Fresco view: optionally fading the picture in, and from the disk cache
 * (or into it) rather than the network only.
 */
public final class DraweeLoader {

    private DraweeLoader() {
    }

    public static class Builder {

        /**
         * Used with withFadeIn; otherwise the duration is 0, so the picture appears at once.
         */
        private static final int FADE_DURATION_MS = 300;

        private final SimpleDraweeView view;
        private boolean fadeIn;
        private boolean cache;

        public Builder(SimpleDraweeView view) {
            this.view = view;
        }

        public Builder withFadeIn() {
            fadeIn = true;
            return this;
        }

        public Builder withCache() {
            cache = true;
            return this;
        }

        public void load(Uri uri) {
            GenericDraweeHierarchy hierarchy = view.getHierarchy();
            // Without a hierarchy the fade setting is skipped, but the image still loads.
            if (hierarchy != null) {
                hierarchy.setFadeDuration(fadeIn ? FADE_DURATION_MS : 0);
            }
            // withCache picks Fresco's default disk cache; without it, the request uses Fresco's
            // small-image cache.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).setCacheChoice(
                    cache ? ImageRequest.CacheChoice.DEFAULT : ImageRequest.CacheChoice.SMALL).build();
            // Passing the current controller lets Fresco reuse it rather than build a fresh one on
            // every load.
            view.setController(Fresco.newDraweeControllerBuilder().setImageRequest(request)
                    .setOldController(view.getController()).build());
        }
    }
}
