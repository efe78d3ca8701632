/*
 * Both public fades go through start. It loads the fade animation resource and attaches a listener
 * that sets the view's final visibility when the fade ends and then passes the end on to the
 * optional caller listener. It then starts the animation on the view.
 */
package com.norbevia.android.uitoolkit.view.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.norbevia.android.R;

/**
 * Fades a view in (it shows) or out (it hides when the fade ends), telling the listener when the
 * fade has ended.
 */
public final class ViewAnimationHelper {

    public interface AnimationEndListener {
        void onAnimationEnd(Animation animation);
    }

    private ViewAnimationHelper() {
    }

    public static void fadeIn(Context context, View view, AnimationEndListener listener) {
        // The view is made visible first so the fade-in can be seen; the end listener sets VISIBLE
        // again.
        view.setVisibility(View.VISIBLE);
        start(context, view, R.anim.fade_in_animation, View.VISIBLE, listener);
    }

    public static void fadeOut(Context context, View view) {
        fadeOut(context, view, null);
    }

    public static void fadeOut(Context context, View view, AnimationEndListener listener) {
        // INVISIBLE rather than GONE, so the view keeps its space in the layout after fading out.
        start(context, view, R.anim.fade_out_animation, View.INVISIBLE, listener);
    }

    private static void start(Context context, View view, int animationId, int visibilityAtEnd, AnimationEndListener listener) {
        Animation animation = AnimationUtils.loadAnimation(context, animationId);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation started) {
            }

            @Override
            public void onAnimationEnd(Animation ended) {
                // Visibility is set before the caller's listener runs, so that listener sees the
                // final state.
                view.setVisibility(visibilityAtEnd);
                if (listener != null) {
                    listener.onAnimationEnd(ended);
                }
            }

            @Override
            public void onAnimationRepeat(Animation repeated) {
            }
        });
        view.startAnimation(animation);
    }
}
