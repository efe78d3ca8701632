/*
 * Injects this receiver's dependencies once, the first time a broadcast arrives, and only then
 * passes the broadcast on to the base receiver.
 */
package com.ixrezo.bookings.inbox;

import android.content.Context;
import android.content.Intent;

import com.ixrezo.bookings.androidcommon.receiver.BaseReceiver;

import ke3.GeneratedComponentLocator;

import ne3.UnsafeCasts;

public abstract class Hilt_SendMessageEfrBroadcastReceiver extends BaseReceiver {
  /**
   * Volatile so the unlocked check in inject sees a write made by another thread that held the
   * lock.
   */
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  public void inject(Context context) {
    if (!injected) {
        synchronized (injectedLock) {
            // Checked again under the lock because another thread may have finished injecting
            // while this one waited.
            if (!injected) {
                ((SendMessageEfrBroadcastReceiver_GeneratedInjector) GeneratedComponentLocator.locate(context)).injectSendMessageEfrBroadcastReceiver((SendMessageEfrBroadcastReceiver) UnsafeCasts.unsafeCast(this));
                // Set only after the injector call returns, so a call that throws leaves the flag
                // false and the next broadcast tries again.
                injected = true;
            }
        }
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Must run before super.onReceive so that injected fields are already set when the base
    // receiver handles the intent.
    inject(context);
    super.onReceive(context, intent);
  }
}
