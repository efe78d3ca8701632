package thirdparty.image.fresco.custom;

import android.net.Uri;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Listens to the loading of a drawee view's image, and hears of each controller made for an image
 * address before the view takes it.
 */
public class ImageControllerListener extends BaseControllerListener<ImageInfo> {

    public void onControllerCreated(AbstractDraweeController controller, Uri uri) {
    }
}
