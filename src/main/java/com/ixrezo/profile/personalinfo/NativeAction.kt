package com.ixrezo.profile.personalinfo

/**
 * An action of the profile screen that the app carries out itself (its [NativeActionHandler]).
 */
sealed interface NativeAction
