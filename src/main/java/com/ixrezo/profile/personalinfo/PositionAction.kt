package com.ixrezo.profile.personalinfo

/** Scrolls the screen's list to [position]. */
data class PositionAction(val position: Int) : NativeAction
