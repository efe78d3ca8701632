/*
 * Turns a neighbourhood label layout into a map marker bitmap, anchored by its bottom centre on
 * the neighbourhood's point. getMarker fills the shared label view with the neighbourhood name,
 * lays it out, recolours its text for the selected or unselected state and draws it into a bitmap.
 * It caches that bitmap until a different state bitset is asked for. Items compare equal when
 * their wrapped Neighborhood objects are equal.
 */
package com.norbevia.android.modules.search.result.map.presenter.viewhelper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.norbevia.android.R;
import com.norbevia.android.modules.common.geolocation.overlay.TypedOverlayItem;
import com.norbevia.common.model.search.Neighborhood;

public class NeighborhoodOverlayItem extends TypedOverlayItem<Neighborhood> {

    /**
     * State bitset the cached marker was last rendered for; it is only meaningful while
     * neighborhoodMarker is non-null.
     */
    private int markerState;
    private Drawable neighborhoodMarker;
    /**
     * Inflated label layout owned by this item alone; each getMarker call renders it offscreen, so
     * it is never attached to a window.
     */
    private View neighbourhoodView;
    private static final int TEXT_COLOUR = R.color.text_color_blue;
    private static final int TEXT_COLOUR_SELECTED = R.color.text_color_white;

    protected NeighborhoodOverlayItem(GeoPoint point, Neighborhood object, View neighbourhoodView) {
        super(point, object);
        this.neighbourhoodView = neighbourhoodView;
        neighborhoodMarker = null;
    }

    @Override
    public void setMarker(Drawable marker) {
        // The supplied drawable is ignored; clearing the cache forces the next getMarker call to
        // render the label again.
        this.neighborhoodMarker = null;
    }

    @Override
    public Drawable getMarker(int stateBitset) {
        // Renders only when nothing is cached yet or the requested state differs from the one last
        // drawn, so repeated draws in one state reuse the bitmap.
        if (neighborhoodMarker == null || markerState != stateBitset) {
            markerState = stateBitset;

            TextView tv = (TextView) neighbourhoodView.findViewById(R.id.ser_res_p_searchresult_neighbourhood_title);
            tv.setText(getObject().getName());

            // make measure spec for unspecified measurement, so the view will determine its own size
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // Measuring must come before layout, and layout before getWidth and getHeight; without
            // it both stay zero and createBitmap throws.
            neighbourhoodView.measure(spec, spec);
            neighbourhoodView.layout(0, 0, neighbourhoodView.getMeasuredWidth(), neighbourhoodView.getMeasuredHeight());

            Bitmap viewCapture = Bitmap
                .createBitmap(neighbourhoodView.getWidth(), neighbourhoodView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(viewCapture);

            // Applies the state bitset to the background drawable so the captured bitmap shows the
            // pressed or selected background.
            NeighborhoodOverlayItem.setState(neighbourhoodView.getBackground(), stateBitset);

            TextView view = (TextView) neighbourhoodView.findViewById(R.id.ser_res_p_searchresult_neighbourhood_view);
            TextView title = (TextView) neighbourhoodView.findViewById(R.id.ser_res_p_searchresult_neighbourhood_title);
            // lowest state bit marks the selected state
            if ((stateBitset & 1) == 1) {
                int colour = neighbourhoodView.getResources().getColor(NeighborhoodOverlayItem.TEXT_COLOUR_SELECTED);
                view.setTextColor(colour);
                title.setTextColor(colour);
            } else {
                int colour = neighbourhoodView.getResources().getColor(NeighborhoodOverlayItem.TEXT_COLOUR);
                view.setTextColor(colour);
                title.setTextColor(colour);
            }

            // Drawing happens only after the text colours are set, so the bitmap holds the colours
            // for this state.
            neighbourhoodView.draw(canvas);

            neighborhoodMarker = new BitmapDrawable(viewCapture);
            int w = neighborhoodMarker.getIntrinsicWidth() / 2;
            // For a bitmap 120 pixels wide and 40 high, w is 60 and the bounds are (-60, -40, 60,
            // 0), so the bottom centre sits on the geo point.
            neighborhoodMarker.setBounds(-w, -neighborhoodMarker.getIntrinsicHeight(), w, 0);
        }
        return neighborhoodMarker;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof NeighborhoodOverlayItem == false) {
            return false;
        }
        // Casts to the typed overload so both equals methods share one comparison on the wrapped
        // object.
        return equals((NeighborhoodOverlayItem) o);
    }

    public boolean equals(NeighborhoodOverlayItem o) {
        if (o == null) {
            return false;
        }
        // Only the wrapped Neighborhood decides equality; the geo point and the cached marker play
        // no part.
        return getObject().equals(o.getObject());
    }

    @Override
    public int hashCode() {
        int hashCode = 0;
        hashCode += super.hashCode();
        hashCode += getObject().hashCode();
        return hashCode;
    }
}
