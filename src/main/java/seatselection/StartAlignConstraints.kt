package seatselection

import androidx.constraintlayout.compose.ConstrainScope

/** Kotlin wrapper handling legend button start-align constraints. */
internal object StartAlignConstraints {
    /**
     * With no end link it stays at parent start, centred vertically.
     */
    fun ConstrainScope.applyStartAlignment() {
        start.linkTo(parent.start)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
    }
}
