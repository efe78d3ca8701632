/*
 * Declares one binding that exposes GoogleEngageSignInWorker_AssistedFactory as a b_2 of some c_2
 * subtype.
 */
package com.ixrezo.bookings.engagement.google.workers;

import androidx.work.c_2;

import b5.b_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public interface GoogleEngageSignInWorker_HiltModule {
  b_2<? extends c_2> bind(GoogleEngageSignInWorker_AssistedFactory factory);
}
