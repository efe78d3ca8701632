/*
 * Wraps a VelocityViewPager so it can stand where a SafeViewPager is expected: each overridden
 * method forwards its arguments to the stored delegate and returns its result unchanged. Children,
 * adapter, listener, paging state, drawing, key and touch events all go to the delegate, so these
 * calls leave this view's own inherited pager state untouched. Touch, restore, adapter and
 * current-item methods are overridden here too, so SafeViewPager's touch gating, exception
 * catching and RTL index mirroring do not run on these paths.
 */
package com.norbevia.android.modules.common.widget.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.viewpager.AndroidViewPager;

import java.util.ArrayList;

public class KineticScrollViewPager extends SafeViewPager {

    /**
     * Receives every forwarded call. It is set once in the constructor and never replaced, and a
     * null delegate makes each forwarding method throw NullPointerException.
     */
    private VelocityViewPager velocityPager;
        
    public KineticScrollViewPager(Context context, VelocityViewPager velocityPager) {
        // The single-argument super constructor still attaches SafeViewPager's touch helper to
        // this view, though the touch overrides below never consult it.
        super(context);
        this.velocityPager = velocityPager;
    }
    
    @Override
    public void addFocusables(ArrayList<View> arg0, int arg1, int arg2) {
        velocityPager.addFocusables(arg0, arg1, arg2);
    }
    
    @Override
    public void addTouchables(ArrayList<View> arg0) {
        velocityPager.addTouchables(arg0);
    }
    
    @Override
    public void addView(View arg0, int arg1, ViewGroup.LayoutParams arg2) {
        // Children are added to the delegate, not to this view group.
        velocityPager.addView(arg0, arg1, arg2);
    }
    
    @Override
    public boolean arrowScroll(int arg0) {
        // Arrow, key and fake-drag calls map onto the delegate's short-named methods, with the
        // arguments passed through as given.
        return velocityPager.c(arg0);
    }
    
    @Override
    public boolean beginFakeDrag() {
        return velocityPager.f();
    }
    
    @Override
    @SuppressLint("NewApi")
    public boolean canScrollHorizontally(int direction) {
        return velocityPager.canScrollHorizontally(direction);
    }
    
    @Override
    public void computeScroll() {
        velocityPager.computeScroll();
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent arg0) {
        return velocityPager.dispatchKeyEvent(arg0);
    }
    
    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return velocityPager.dispatchPopulateAccessibilityEvent(event);
    }
    
    @Override
    public void draw(Canvas arg0) {
        // The delegate draws onto the canvas handed to this view.
        velocityPager.draw(arg0);
    }
    
    @Override
    public void endFakeDrag() {
        velocityPager.g();
    }
    
    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        return velocityPager.a(event);
    }
    
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return velocityPager.generateLayoutParams(attrs);
    }
    
    @Override
    public PagerAdapter getAdapter() {
        return velocityPager.getAdapter();
    }
    
    @Override
    public int getCurrentItem() {
        // The index comes straight from the delegate, without the RTL mirroring that SafeViewPager
        // applies.
        return velocityPager.getCurrentItem();
    }
    
    @Override
    public int getOffscreenPageLimit() {
        return velocityPager.getOffscreenPageLimit();
    }
    
    @Override
    public int getPageMargin() {
        return velocityPager.getPageMargin();
    }
    
    @Override
    public boolean isFakeDragging() {
        return velocityPager.h();
    }
    
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        velocityPager.onRestoreInstanceState(state);
    }
    
    @Override
    public Parcelable onSaveInstanceState() {
        return velocityPager.onSaveInstanceState();
    }
    
    @Override
    public void removeView(View view) {
        velocityPager.removeView(view);
    }
    
    @Override
    public void setAdapter(PagerAdapter arg0) {
        velocityPager.setAdapter(arg0);
    }
    
    @Override
    public void setCurrentItem(int arg0, boolean arg1) {
        // The item and the animation flag pass through unmirrored.
        velocityPager.a(arg0, arg1);
    }
    
    @Override
    public void setCurrentItem(int item) {
        velocityPager.setCurrentItem(item);
    }
    
    @Override
    public void setOffscreenPageLimit(int limit) {
        velocityPager.setOffscreenPageLimit(limit);
    }
    
    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // The listener is cast to the delegate's listener type, so one that is not an
        // AndroidViewPager.g throws ClassCastException here.
        velocityPager.setOnPageChangeListener((AndroidViewPager.g) listener);
    }
    
    @Override
    public void setPageMargin(int marginPixels) {
        velocityPager.setPageMargin(marginPixels);
    }
    
    @Override
    public void setPageMarginDrawable(Drawable d) {
        velocityPager.setPageMarginDrawable(d);
    }
    
    @Override
    public void setPageMarginDrawable(int resId) {
        velocityPager.setPageMarginDrawable(resId);
    }
    
    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        // The transformer is cast the same way and must be an AndroidViewPager.h.
        velocityPager.a(reverseDrawingOrder, (AndroidViewPager.h) transformer);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches go straight to the delegate, skipping SafeViewPager's helper check and its
        // IllegalArgumentException catch.
        return velocityPager.onTouchEvent(ev);
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return velocityPager.onInterceptTouchEvent(ev);
    }
    
    @Override
    public void fakeDragBy(float xOffset) {
        // Fake-drag offsets reach the delegate without the NullPointerException catch that
        // SafeViewPager wraps around fakeDragBy.
        velocityPager.c(xOffset);
    }

}
