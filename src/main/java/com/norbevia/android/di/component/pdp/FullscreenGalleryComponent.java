package com.norbevia.android.di.component.pdp;

import com.norbevia.android.aspect.pdp.PdpFullscreenGalleryHaitpAspect;

/**
 * Injects the fullscreen gallery's picture tracking.
 */
public interface FullscreenGalleryComponent {

    void inject(PdpFullscreenGalleryHaitpAspect aspect);
}
