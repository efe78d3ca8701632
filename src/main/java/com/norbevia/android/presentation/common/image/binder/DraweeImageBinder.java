package com.norbevia.android.presentation.common.image.binder;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Loads an image into a Fresco drawee view, from an address or a drawable resource, with an
 * optional placeholder shown until it arrives.
 */
public class DraweeImageBinder {

    private final SimpleDraweeView imageView;
    private final int placeholderResId;

    public DraweeImageBinder(SimpleDraweeView imageView) {
        this(imageView, 0);
    }

    public DraweeImageBinder(SimpleDraweeView imageView, int placeholderResId) {
        this.imageView = imageView;
        this.placeholderResId = placeholderResId;
    }

    /**
     * A null address clears the view.
     */
    public void bind(String uri) {
        setPlaceholder();
        imageView.setImageURI(uri);
    }

    public void bind(int drawableResId) {
        setPlaceholder();
        imageView.setActualImageResource(drawableResId);
    }

    private void setPlaceholder() {
        if (placeholderResId != 0 && imageView.hasHierarchy()) {
            imageView.getHierarchy().setPlaceholderImage(placeholderResId);
        }
    }
}
