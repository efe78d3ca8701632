package com.ixrezo.bookings.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The favourite (heart) icon: shown selected while the product is a favourite. Toggling it gives a
 * short pulse, during which [isAnimatingIcon] is true.
 */
class FavoriteIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    var isFavorite: Boolean = false
        set(value) {
            field = value
            isSelected = value
        }

    var isAnimatingIcon: Boolean = false
        private set

    /** Turns the icon to the other state, with its pulse; a cancelled pulse ends it too. */
    fun toggleFavoriteBackground() {
        isFavorite = !isFavorite
        isAnimatingIcon = true
        ValueAnimator.ofFloat(1f, PULSE_SCALE, 1f).apply {
            duration = PULSE_MILLIS
            addUpdateListener {
                scaleX = it.animatedValue as Float
                scaleY = scaleX
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    isAnimatingIcon = false
                }
            })
            start()
        }
    }

    private companion object {
        const val PULSE_SCALE = 1.2f
        const val PULSE_MILLIS = 300L
    }
}
