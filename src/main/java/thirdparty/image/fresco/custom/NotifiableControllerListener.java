package thirdparty.image.fresco.custom;

import android.net.Uri;

import com.facebook.drawee.controller.AbstractDraweeController;

/**
 * An image listener that is told when a request for an image address starts (its controller is
 * made).
 */
public abstract class NotifiableControllerListener extends ImageControllerListener {

    @Override
    public void onControllerCreated(AbstractDraweeController controller, Uri uri) {
        onRequestStarted(controller, uri);
    }

    public abstract void onRequestStarted(AbstractDraweeController controller, Uri uri);
}
