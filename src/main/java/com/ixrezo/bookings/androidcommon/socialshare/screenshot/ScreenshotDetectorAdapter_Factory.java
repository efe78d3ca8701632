/*
 * Wraps a ScreenshotDetector provider so Dagger can build ScreenshotDetectorAdapter. get() asks
 * the provider for a detector and passes it to newInstance(), which calls the adapter constructor.
 */
package com.ixrezo.bookings.androidcommon.socialshare.screenshot;

import com.ixrezo.bookings.androidcommon.screenshotdetector.ScreenshotDetector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScreenshotDetectorAdapter_Factory implements Factory<ScreenshotDetectorAdapter> {
  private final Provider<ScreenshotDetector> detectorProvider;

  private ScreenshotDetectorAdapter_Factory(Provider<ScreenshotDetector> detectorProvider) {
    this.detectorProvider = detectorProvider;
  }

  public static ScreenshotDetectorAdapter_Factory create(
      Provider<ScreenshotDetector> detectorProvider) {
    return new ScreenshotDetectorAdapter_Factory(detectorProvider);
  }

  /**
   * Takes an already resolved detector, so callers can build an adapter without a factory or a
   * provider.
   */
  public static ScreenshotDetectorAdapter newInstance(ScreenshotDetector detector) {
    return new ScreenshotDetectorAdapter(detector);
  }

  @Override
  public ScreenshotDetectorAdapter get() {
    return newInstance(detectorProvider.get());
  }
}
