package seatselection

import androidx.constraintlayout.compose.ConstrainScope

/** Kotlin wrapper handling seat selection header constraints. */
internal object CenterConstraints {
    /**
     * With no end link, it stays at parent start, vertically centred.
     */
    fun ConstrainScope.applyCenterConstraints() {
        start.linkTo(parent.start) // Start alignment to the start of parent
        top.linkTo(parent.top) // Top aligned
        bottom.linkTo(parent.bottom) // Bottom aligned
    }
}
