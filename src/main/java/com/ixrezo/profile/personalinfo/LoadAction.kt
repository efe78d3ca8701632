package com.ixrezo.profile.personalinfo

/** Loads the screen's page. */
data object LoadAction : NativeAction
