/*
 * Image view that resizes its own layout parameters to match each loaded image's aspect ratio,
 * capped at the parent's measured width. Every image set through the URI method gets a controller
 * whose listener calls the resize on intermediate and final images. A one-shot global layout
 * listener records the parent width once and re-applies the resize to the last image seen,
 * covering images that arrived before layout.
 */
package thirdparty.image.fresco.custom

import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo

class FlexDraweeView(context: Context?, attrs: AttributeSet?) : SimpleDraweeView(context, attrs) {

    /**
     * Stays 0 until the first layout; an image set before then is resized again once it is known.
     */
    private var maxWidth = 0

    private var lastImageInfo: ImageInfo? = null

    /**
     * Intermediate images also resize the view, so progressive loads may change its size more than
     * once.
     */
    private val controllerListener: ControllerListener<ImageInfo> = object : BaseControllerListener<ImageInfo>() {
        override fun onFinalImageSet(id: String, info: ImageInfo?, animatable: Animatable?) {
            resizeToImage(info)
        }

        override fun onIntermediateImageSet(id: String, info: ImageInfo?) {
            resizeToImage(info)
        }
    }

    private inner class LayoutListener: ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // With no parent, the cap becomes Int.MAX_VALUE, so images keep their natural size.
            val parent = this@FlexDraweeView.parent as ViewGroup?
            maxWidth = parent?.measuredWidth ?: Int.MAX_VALUE
            resizeToImage(lastImageInfo)
            // Removing itself means the parent width is read only once; later parent resizes do
            // not change the cap.
            this@FlexDraweeView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    private val layoutListener = LayoutListener()

    // Sizes the view to the image, scaling it down to fit the parent's width.
    private fun resizeToImage(info: ImageInfo?) {
        if (info != null) {
            lastImageInfo = info
            aspectRatio = info.width.toFloat() / info.height
            // Example: a 1200x600 image with maxWidth 600 gives ratio 2.0, so width 600 and height
            // 300; an image narrower than the cap keeps its own pixel size. Before the first
            // layout maxWidth is 0, so this branch sets both sides to 0.
            if (info.width >= maxWidth) {
                layoutParams.height = (maxWidth / aspectRatio).toInt()
                layoutParams.width = maxWidth
            } else {
                layoutParams.width = info.width
                layoutParams.height = info.height
            }
            requestLayout()
        }
    }

    init {
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun setImageURI(uri: Uri?, callerContext: Any?) {
        // The cast requires a pipeline controller builder; passing the current controller as the
        // old one lets Fresco reuse it.
        val controllerBuilder = (getControllerBuilder() as PipelineDraweeControllerBuilder)
            .setControllerListener(controllerListener)
            .setUri(uri)
            .setOldController(controller)
        // The caller context is only set when one is given, leaving the builder's existing value
        // otherwise.
        if (callerContext != null) {
            controllerBuilder.setCallerContext(callerContext)
        }
        controller = controllerBuilder.build()
    }
}
