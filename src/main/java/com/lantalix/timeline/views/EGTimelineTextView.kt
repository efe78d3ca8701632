package com.lantalix.timeline.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.lantalix.R
import kf3.a_2
import lf3.l_2

public class EGTimelineTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    /**
     * Always sets the same drawable resource, so every state gets the rounded background.
     */
    private fun setRoundedBackground(view: EGTimelineTextView) {
        view.setBackgroundResource(R.drawable.bg_rounded_text)
    }

    @SuppressLint("ResourceAsColor", "ResourceType")
    internal fun updateForState(internalState: l_2) {
        // Base style applies to ACTIVE as is; PAST and FUTURE replace it further down.
        setTextAppearance(R.style.TimelineWindowLabelStyle)

        if (internalState == l_2.ACTIVE) {
            var icon: Drawable? = ContextCompat.getDrawable(
                context,
                com.renvarix.egds.tokens.R.drawable.icon__check_circle
            )
            // If the icon does not resolve, nothing is tinted and no start drawable is shown.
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
                a_2.a(resources, com.renvarix.egds.tokens.R.dimen.spacing__0x__half)
            // Start padding is only half spacing because the icon and its drawable padding sit on
            // that side.
            setPadding(
                a_2.a(resources, com.renvarix.egds.tokens.R.dimen.spacing__0x__half),
                a_2.a(resources, com.renvarix.egds.tokens.R.dimen.spacing__0x__half),
                a_2.a(resources, com.renvarix.egds.tokens.R.dimen.spacing__2x),
                a_2.a(resources, com.renvarix.egds.tokens.R.dimen.spacing__0x__half)
            )
        } else {
            // Clears any icon left from an earlier ACTIVE update, since this view can move between
            // states.
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            setPadding(
                a_2.a(resources, com.renvarix.egds.tokens.R.dimen.spacing__2x),
                a_2.a(resources, com.renvarix.egds.tokens.R.dimen.spacing__1x),
                a_2.a(resources, com.renvarix.egds.tokens.R.dimen.spacing__2x),
                a_2.a(resources, com.renvarix.egds.tokens.R.dimen.spacing__1x),
            )
            if (internalState == l_2.PAST) {
                setTextAppearance(R.style.TimelineWindowLabelStylePast)
            } else {
                setTextAppearance(R.style.TimelineWindowLabelStyleFuture)
            }
        }

        applyRoundedBackground()
    }

    fun applyRoundedBackground() {
        // Posted, so the background is set on a later main-thread pass rather than during this
        // call.
        post { setRoundedBackground(this@EGTimelineTextView) }
    }
}
