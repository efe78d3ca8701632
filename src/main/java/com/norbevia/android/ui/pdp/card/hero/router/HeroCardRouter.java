/*
 * Names the navigation that the hero card asks for: the gallery at a picture with its analytics
 * data, the photo gallery at a scroll position, the image viewer over a list of pictures, the
 * photos page, and sharing the hotel with a call-us text formatter. The implementations choose the
 * screens, and the card only passes its data on.
 */
package com.norbevia.android.ui.pdp.card.hero.router;

import com.norbevia.android.logic.api.hotelimage.model.ImageData;
import com.norbevia.android.logic.tracking.omniture.data.PropertyDetailsOmnitureData;
import com.norbevia.android.feature.common.phone.CallUsTextFormatter;
import com.norbevia.android.ui.pdp.card.hero.model.HeroImage;
import com.norbevia.android.ui.pdp.card.hero.model.ShareParams;
import com.norbevia.android.ui.pdp.gallery.viewer.model.ImageViewerParams;

import java.util.List;

/**
 * Where the hero card's pictures and share button lead.
 */
public interface HeroCardRouter {

    void openGallery(HeroImage image, PropertyDetailsOmnitureData analyticsData, int index, int imagesSize);

    void openPhotoGallery(ImageViewerParams.ScrollParams scrollParams);

    void openImageViewer(List<ImageData> imageList);

    void openPhotos();

    void shareHotel(ShareParams shareParams, CallUsTextFormatter callUsTextFormatter, PropertyDetailsOmnitureData analyticsData);
}
