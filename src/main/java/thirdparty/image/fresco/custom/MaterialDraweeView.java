package thirdparty.image.fresco.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The older screens' Fresco image view: a drawee whose hierarchy comes from its XML attributes.
 */
public class MaterialDraweeView extends SimpleDraweeView {

    public MaterialDraweeView(Context context) {
        super(context);
    }

    public MaterialDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
