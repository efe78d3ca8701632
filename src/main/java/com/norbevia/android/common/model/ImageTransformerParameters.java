package com.norbevia.android.common.model;

import android.widget.ImageView;

/**
 * How a downloaded image is transformed before it is shown: size bounds (null when unset), border
 * pixels to cut off, a frame, a random rotation between minAngle and maxAngle, the scale type and
 * the inner height of the view that shows it.
 */
public class ImageTransformerParameters {
    private Integer maxWidth;
    private Integer maxHeight;
    private Integer minWidth;
    private Integer minHeight;
    private Integer innerHeight;
    private int removeBorderPixels;
    private boolean addFrame;
    private boolean rotate;
    private int minAngle;
    private int maxAngle;
    private ImageView.ScaleType scaleType;

    /**
     * True once any of the four size bounds is set.
     */
    public boolean isSizeSet() {
        return maxWidth != null || maxHeight != null || minWidth != null || minHeight != null;
    }

    public Integer getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(Integer maxWidth) {
        this.maxWidth = maxWidth;
    }

    public Integer getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(Integer maxHeight) {
        this.maxHeight = maxHeight;
    }

    public Integer getMinWidth() {
        return minWidth;
    }

    public void setMinWidth(Integer minWidth) {
        this.minWidth = minWidth;
    }

    public Integer getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(Integer minHeight) {
        this.minHeight = minHeight;
    }

    public Integer getInnerHeight() {
        return innerHeight;
    }

    public void setInnerHeight(Integer innerHeight) {
        this.innerHeight = innerHeight;
    }

    public int getRemoveBorderPixels() {
        return removeBorderPixels;
    }

    public void setRemoveBorderPixels(int removeBorderPixels) {
        this.removeBorderPixels = removeBorderPixels;
    }

    public boolean isAddFrame() {
        return addFrame;
    }

    public void setAddFrame(boolean addFrame) {
        this.addFrame = addFrame;
    }

    public boolean isRotate() {
        return rotate;
    }

    public void setRotate(boolean rotate) {
        this.rotate = rotate;
    }

    public int getMinAngle() {
        return minAngle;
    }

    public void setMinAngle(int minAngle) {
        this.minAngle = minAngle;
    }

    public int getMaxAngle() {
        return maxAngle;
    }

    public void setMaxAngle(int maxAngle) {
        this.maxAngle = maxAngle;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }
}
