/*
 * Styles a timeline label according to its window state. In the ACTIVE state it gets a tinted
 * check-circle icon at the start and a smaller start padding. Every other state drops any icon and
 * uses symmetric padding with a past or future text style. updateForState sets the base text
 * appearance first so that the state-specific style can override it, and it ends by queuing the
 * rounded background.
 */
package com.lantalix.timeline.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.lantalix.R
import kf3.DimensionPixels
import lf3.TimelineWindowState

public class EGTimelineTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    private fun setRoundedBackground(view: EGTimelineTextView) {
        view.setBackgroundResource(R.drawable.bg_rounded_text)
    }

    @SuppressLint("ResourceAsColor", "ResourceType")
    internal fun updateForState(internalState: TimelineWindowState) {
        // The base style is applied first; the PAST and FUTURE branches override it, while ACTIVE
        // keeps it.
        setTextAppearance(R.style.TimelineWindowLabelStyle)

        if (internalState == TimelineWindowState.ACTIVE) {
            var icon: Drawable? = ContextCompat.getDrawable(
                context,
                com.renvarix.egds.tokens.R.drawable.icon__check_circle
            )
            // The tint is applied only if the drawable resolved; a null icon simply leaves the
            // start slot empty below.
            icon?.let {
                DrawableCompat.setTint(
                    it,
                    ContextCompat.getColor(
                        context,
                        com.renvarix.egds.tokens.R.color.accent__1__500
                    ))
            }
            setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            compoundDrawablePadding =
                DimensionPixels.of(resources, com.renvarix.egds.tokens.R.dimen.spacing__0x__half)
            setPadding(
                DimensionPixels.of(resources, com.renvarix.egds.tokens.R.dimen.spacing__0x__half),
                DimensionPixels.of(resources, com.renvarix.egds.tokens.R.dimen.spacing__0x__half),
                DimensionPixels.of(resources, com.renvarix.egds.tokens.R.dimen.spacing__2x),
                DimensionPixels.of(resources, com.renvarix.egds.tokens.R.dimen.spacing__0x__half)
            )
        } else {
            // Resource id 0 removes all four compound drawables, clearing an icon that an earlier
            // ACTIVE call may have set.
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            setPadding(
                DimensionPixels.of(resources, com.renvarix.egds.tokens.R.dimen.spacing__2x),
                DimensionPixels.of(resources, com.renvarix.egds.tokens.R.dimen.spacing__1x),
                DimensionPixels.of(resources, com.renvarix.egds.tokens.R.dimen.spacing__2x),
                DimensionPixels.of(resources, com.renvarix.egds.tokens.R.dimen.spacing__1x),
            )
            // Any state that is neither ACTIVE nor PAST gets the future style.
            if (internalState == TimelineWindowState.PAST) {
                setTextAppearance(R.style.TimelineWindowLabelStylePast)
            } else {
                setTextAppearance(R.style.TimelineWindowLabelStyleFuture)
            }
        }

        applyRoundedBackground()
    }

    fun applyRoundedBackground() {
        // Posted to the view's message queue, so the background is set later on the UI thread
        // rather than during this call.
        post { setRoundedBackground(this@EGTimelineTextView) }
    }
}
