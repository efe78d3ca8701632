// Stand-in for the legacy Google Maps add-on (com.google.android.maps), which can't be had here.
// The map's tiles come from Google's servers, which can't be reached: this view draws no map
// imagery, only its overlays and child views, placed with a real Web Mercator projection.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ZoomControls;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {

    static final int MIN_ZOOM = 1;
    static final int MAX_ZOOM = 21;
    private static final int TILE_SIZE = 256;
    private static final double MAX_LATITUDE = 85.05112878;

    private final String apiKey;
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final MapController controller = new MapController(this);
    private final Projection projection = new MercatorProjection();

    private GeoPoint center = new GeoPoint(0, 0);
    private int zoomLevel = MIN_ZOOM;
    /** A zoomToSpan asked for before the view has a size; applied once it has one. */
    private int[] pendingSpan;

    private ZoomControls zoomControls;

    private float downX;
    private float downY;
    private boolean dragging;

    public MapView(Context context, String apiKey) {
        // Any Context is accepted here, while the add-on's MapView throws IllegalArgumentException
        // when its context is not a MapActivity.
        super(context);
        this.apiKey = apiKey;
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.apiKey = attrs == null ? null : attrs.getAttributeValue(null, "apiKey");
        setWillNotDraw(false);
    }

    public String getApiKey() {
        return apiKey;
    }

    public MapController getController() {
        return controller;
    }

    /** The overlays, drawn first to last; taps go from last to first. */
    public final List<Overlay> getOverlays() {
        return overlays;
    }

    public Projection getProjection() {
        return projection;
    }

    public GeoPoint getMapCenter() {
        return center;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public int getMaxZoomLevel() {
        // This is always 21, whatever the map shows; the add-on's getMaxZoomLevel gives the
        // maximum zoom level for the point currently at the centre, so it can differ from place to
        // place.
        return MAX_ZOOM;
    }

    /** Latitude span of the visible map in microdegrees (0 before the view has a size). */
    public int getLatitudeSpan() {
        int h = getHeight();
        if (h == 0) {
            return 0;
        }
        double top = yToLat(latToY(center.getLatitudeE6() / 1E6) - h / 2.0);
        double bottom = yToLat(latToY(center.getLatitudeE6() / 1E6) + h / 2.0);
        return (int) Math.round((top - bottom) * 1E6);
    }

    /** Longitude span of the visible map in microdegrees (0 before the view has a size). */
    public int getLongitudeSpan() {
        return (int) Math.min(360000000L, Math.round(getWidth() * 360.0 / worldSize() * 1E6));
    }

    /** Shows or hides zoom in/out buttons at the bottom of the map. */
    public void setBuiltInZoomControls(boolean on) {
        if (on && zoomControls == null) {
            zoomControls = new ZoomControls(getContext());
            zoomControls.setOnZoomInClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    controller.zoomIn();
                }
            });
            zoomControls.setOnZoomOutClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    controller.zoomOut();
                }
            });
            addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0,
                    Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        } else if (!on && zoomControls != null) {
            removeView(zoomControls);
            zoomControls = null;
        }
    }

    void moveTo(GeoPoint point) {
        center = point;
        requestLayout();
        invalidate();
    }

    int zoomTo(int level) {
        zoomLevel = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, level));
        pendingSpan = null;
        requestLayout();
        invalidate();
        return zoomLevel;
    }

    void zoomToSpan(int latSpanE6, int lonSpanE6) {
        if (getWidth() == 0 || getHeight() == 0) {
            pendingSpan = new int[] {latSpanE6, lonSpanE6};
            return;
        }
        int level = MAX_ZOOM;
        // The closest level whose visible spans hold the requested ones.
        while (level > MIN_ZOOM) {
            zoomLevel = level;
            if (getLatitudeSpan() >= latSpanE6 && getLongitudeSpan() >= lonSpanE6) {
                break;
            }
            level--;
        }
        zoomTo(level);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (pendingSpan != null && w > 0 && h > 0) {
            int[] span = pendingSpan;
            pendingSpan = null;
            zoomToSpan(span[0], span[1]);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Point at = new Point();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int alignment = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            if (child == zoomControls) {
                at.set(getWidth() / 2, getHeight());
            } else if (lp instanceof LayoutParams && ((LayoutParams) lp).mode == LayoutParams.MODE_MAP
                    && ((LayoutParams) lp).point != null) {
                projection.toPixels(((LayoutParams) lp).point, at);
                alignment = ((LayoutParams) lp).alignment;
            } else if (lp instanceof LayoutParams) {
                at.set(((LayoutParams) lp).x, ((LayoutParams) lp).y);
                alignment = ((LayoutParams) lp).alignment;
            } else {
                at.set(0, 0);
                alignment = Gravity.LEFT | Gravity.TOP;
            }
            int x = at.x;
            int y = at.y;
            int horizontal = alignment & Gravity.HORIZONTAL_GRAVITY_MASK;
            int vertical = alignment & Gravity.VERTICAL_GRAVITY_MASK;
            if (horizontal == Gravity.CENTER_HORIZONTAL) {
                x -= w / 2;
            } else if (horizontal == Gravity.RIGHT) {
                x -= w;
            }
            if (vertical == Gravity.CENTER_VERTICAL) {
                y -= h / 2;
            } else if (vertical == Gravity.BOTTOM) {
                y -= h;
            }
            child.layout(x, y, x + w, y + h);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
            overlay.draw(canvas, this, true);
            overlay.draw(canvas, this, false);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !isClickable()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (dragging || Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                    dragging = true;
                    // The map follows the finger: the centre moves against the drag.
                    Point c = projection.toPixels(center, null);
                    moveTo(projection.fromPixels(c.x - (int) (event.getX() - downX), c.y - (int) (event.getY() - downY)));
                    downX = event.getX();
                    downY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    GeoPoint tapped = projection.fromPixels((int) event.getX(), (int) event.getY());
                    for (int i = overlays.size() - 1; i >= 0; i--) {
                        if (overlays.get(i).onTap(tapped, this)) {
                            break;
                        }
                    }
                    performClick();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0,
                Gravity.LEFT | Gravity.TOP);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    private double worldSize() {
        return TILE_SIZE * Math.pow(2, zoomLevel);
    }

    private double lngToX(double lng) {
        return (lng + 180.0) / 360.0 * worldSize();
    }

    private double xToLng(double x) {
        return x / worldSize() * 360.0 - 180.0;
    }

    private double latToY(double lat) {
        double clamped = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, lat));
        double sin = Math.sin(Math.toRadians(clamped));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
    }

    private double yToLat(double y) {
        double n = Math.PI - 2 * Math.PI * y / worldSize();
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }

    /** Web Mercator on 256-pixel tiles, the view's centre on the map centre. */
    private final class MercatorProjection implements Projection {

        @Override
        public Point toPixels(GeoPoint in, Point out) {
            Point result = out != null ? out : new Point();
            double cx = lngToX(center.getLongitudeE6() / 1E6);
            double cy = latToY(center.getLatitudeE6() / 1E6);
            double dx = lngToX(in.getLongitudeE6() / 1E6) - cx;
            // The shorter way round the world.
            double world = worldSize();
            if (dx > world / 2) {
                dx -= world;
            } else if (dx < -world / 2) {
                dx += world;
            }
            double dy = latToY(in.getLatitudeE6() / 1E6) - cy;
            result.set((int) Math.round(getWidth() / 2.0 + dx), (int) Math.round(getHeight() / 2.0 + dy));
            return result;
        }

        @Override
        public GeoPoint fromPixels(int x, int y) {
            double wx = lngToX(center.getLongitudeE6() / 1E6) + (x - getWidth() / 2.0);
            double wy = latToY(center.getLatitudeE6() / 1E6) + (y - getHeight() / 2.0);
            return new GeoPoint((int) Math.round(yToLat(wy) * 1E6), (int) Math.round(xToLng(wx) * 1E6));
        }
    }

    /** Places a child view at a map point (MODE_MAP) or at view pixels (MODE_VIEW). */
    public static class LayoutParams extends ViewGroup.LayoutParams {

        public static final int MODE_MAP = 0;
        public static final int MODE_VIEW = 1;

        public static final int LEFT = Gravity.LEFT;
        public static final int RIGHT = Gravity.RIGHT;
        public static final int TOP = Gravity.TOP;
        public static final int BOTTOM = Gravity.BOTTOM;
        public static final int CENTER_HORIZONTAL = Gravity.CENTER_HORIZONTAL;
        public static final int CENTER_VERTICAL = Gravity.CENTER_VERTICAL;
        public static final int CENTER = Gravity.CENTER;
        public static final int BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        public static final int TOP_LEFT = Gravity.TOP | Gravity.LEFT;

        public int mode;
        public GeoPoint point;
        public int x;
        public int y;
        public int alignment;

        public LayoutParams(int width, int height, GeoPoint point, int alignment) {
            this(width, height, point, 0, 0, alignment);
        }

        public LayoutParams(int width, int height, GeoPoint point, int x, int y, int alignment) {
            super(width, height);
            this.mode = MODE_MAP;
            this.point = point;
            this.x = x;
            this.y = y;
            this.alignment = alignment;
        }

        public LayoutParams(int width, int height, int x, int y, int alignment) {
            super(width, height);
            this.mode = MODE_VIEW;
            this.x = x;
            this.y = y;
            this.alignment = alignment;
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            this.mode = MODE_VIEW;
            this.alignment = Gravity.LEFT | Gravity.TOP;
        }
    }
}
