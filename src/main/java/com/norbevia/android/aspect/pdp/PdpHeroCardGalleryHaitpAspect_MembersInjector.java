package com.norbevia.android.aspect.pdp;

import com.norbevia.android.ui.pdp.components.gallery.transformer.GalleryTransformer;

public final class PdpHeroCardGalleryHaitpAspect_MembersInjector {

    private PdpHeroCardGalleryHaitpAspect_MembersInjector() {
    }

    /**
     * Writes the field directly. Until this runs, the aspect cannot read a hotel's pictures.
     */
    public static void injectGalleryTransformer(PdpHeroCardGalleryHaitpAspect instance, GalleryTransformer galleryTransformer) {
        instance.galleryTransformer = galleryTransformer;
    }
}
