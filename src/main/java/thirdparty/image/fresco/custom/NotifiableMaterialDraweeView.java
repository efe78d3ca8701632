/*
 * Extends a Fresco drawee view so every image load goes through a custom request: setImageURI
 * builds an ImageRequest with a square resize hint, reuses the current controller, and optionally
 * attaches and notifies an ImageControllerListener before installing the new controller. The
 * listener and resize hint are read only inside setImageURI, so they must be set before the load
 * they should affect. The fade duration of the hierarchy is also reset on each load, depending on
 * whether the URI is local.
 */
package thirdparty.image.fresco.custom;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.norbevia.android.R;
import com.norbevia.android.logic.image.util.ImageUris;
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;

public class NotifiableMaterialDraweeView extends SimpleDraweeView {

    /**
     * Optional; when null, a load neither attaches a listener nor reports the created controller.
     */
    private ImageControllerListener controllerListener;
    /**
     * Used for both width and height of the resize options, and stays 0 until
     * setResizeDimensionHint is called.
     */
    private int resizeDimension;

    public NotifiableMaterialDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateHierarchy(context, attrs);
    }

    public NotifiableMaterialDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateHierarchy(context, attrs);
    }

    public ImageControllerListener getControllerListener() {
        return controllerListener;
    }

    public void setControllerListener(ImageControllerListener controllerListener) {
        this.controllerListener = controllerListener;
    }

    @Override
    public void setImageURI(Uri uri) {
        // Routes the single-argument form through the two-argument override, so both build the
        // same custom request with a null caller context.
        setImageURI(uri, null);
    }

    public void setResizeDimensionHint(int resizeDimension) {
        this.resizeDimension = resizeDimension;
    }

    @Override
    public void setImageURI(Uri uri, Object callerContext) {
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(ResizeOptions.forDimensions(resizeDimension, resizeDimension))
                .build();
        // Passing the current controller as the old one lets the builder reuse it rather than
        // creating a fresh controller for each load.
        AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
                ((PipelineDraweeControllerBuilder) controllerBuilder.setCallerContext(callerContext))
                                .setImageRequest(imageRequest)
                        .setOldController(getController());
        if (controllerListener != null) {
            controllerBuilder.setControllerListener(controllerListener);
        }
        AbstractDraweeController controller = controllerBuilder.build();
        // The listener receives the built controller and its URI before setController attaches it
        // to the view.
        if (controllerListener != null) {
            controllerListener.onControllerCreated(controller, uri);
        }
        setController(controller);
        // Local images fade over the full short_anim_time and others over half of it by integer
        // division, so a value of 250 gives 250 versus 125.
        getHierarchy().setFadeDuration(ImageUris.isLocal(uri) ? HotelsAndroidApplication.getAppContext().getResources().getInteger(R.integer.short_anim_time) : HotelsAndroidApplication.getAppContext().getResources().getInteger(R.integer.short_anim_time) / 2);
    }
}
