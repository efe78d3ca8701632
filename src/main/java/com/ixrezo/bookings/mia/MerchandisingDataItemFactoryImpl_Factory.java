/*
 * Builds MerchandisingDataItemFactoryImpl objects from seven providers, one per constructor
 * argument. The static create method stores the providers. Each later call to get asks every
 * provider for one value and passes the seven values to newInstance, which calls the constructor.
 * Callers that already hold the values can call newInstance directly and skip the providers.
 */
package com.ixrezo.bookings.mia;

import com.ixrezo.bookings.androidcommon.navigation.DeepLinkIntentFactory;
import com.ixrezo.bookings.androidcommon.utils.AnimationAnimatorSource;
import com.ixrezo.bookings.androidcommon.utils.UriProvider;
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource;
import com.ixrezo.bookings.utils.EGImageLoader;
import com.ixrezo.bookings.utils.intent.EGIntentFactory;

import provide.InstanceFactory;
import provide.InstanceProvider;

/**
 * Its only state is the seven final provider references, set once in the constructor, so one
 * factory can serve any number of get calls.
 */
public final class MerchandisingDataItemFactoryImpl_Factory implements InstanceFactory<MerchandisingDataItemFactoryImpl> {
  private final InstanceProvider<StringSource> stringSourceProvider;

  private final InstanceProvider<EGIntentFactory> intentFactoryProvider;

  private final InstanceProvider<DeepLinkIntentFactory> deepLinkIntentFactoryProvider;

  private final InstanceProvider<UriProvider> uriProvider;

  private final InstanceProvider<MerchandisingScreenTracking> trackingProvider;

  private final InstanceProvider<EGImageLoader> imageLoaderProvider;

  private final InstanceProvider<AnimationAnimatorSource> animationAnimatorSourceProvider;

  /**
   * Private, so create is the only way to build this factory from outside. No argument is checked
   * for null here, so a null provider only shows up as a NullPointerException when get later calls
   * it.
   */
  private MerchandisingDataItemFactoryImpl_Factory(
      InstanceProvider<StringSource> stringSourceProvider,
      InstanceProvider<EGIntentFactory> intentFactoryProvider,
      InstanceProvider<DeepLinkIntentFactory> deepLinkIntentFactoryProvider,
      InstanceProvider<UriProvider> uriProvider,
      InstanceProvider<MerchandisingScreenTracking> trackingProvider,
      InstanceProvider<EGImageLoader> imageLoaderProvider,
      InstanceProvider<AnimationAnimatorSource> animationAnimatorSourceProvider) {
    this.stringSourceProvider = stringSourceProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.deepLinkIntentFactoryProvider = deepLinkIntentFactoryProvider;
    this.uriProvider = uriProvider;
    this.trackingProvider = trackingProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.animationAnimatorSourceProvider = animationAnimatorSourceProvider;
  }

  public static MerchandisingDataItemFactoryImpl_Factory create(
      InstanceProvider<StringSource> stringSourceProvider,
      InstanceProvider<EGIntentFactory> intentFactoryProvider,
      InstanceProvider<DeepLinkIntentFactory> deepLinkIntentFactoryProvider,
      InstanceProvider<UriProvider> uriProvider,
      InstanceProvider<MerchandisingScreenTracking> trackingProvider,
      InstanceProvider<EGImageLoader> imageLoaderProvider,
      InstanceProvider<AnimationAnimatorSource> animationAnimatorSourceProvider) {
    return new MerchandisingDataItemFactoryImpl_Factory(stringSourceProvider, intentFactoryProvider, deepLinkIntentFactoryProvider, uriProvider, trackingProvider, imageLoaderProvider, animationAnimatorSourceProvider);
  }

  /**
   * The parameter order matches the MerchandisingDataItemFactoryImpl constructor, and get relies
   * on the same order, so keep all three in step if the constructor changes.
   */
  public static MerchandisingDataItemFactoryImpl newInstance(StringSource stringSource,
      EGIntentFactory intentFactory, DeepLinkIntentFactory deepLinkIntentFactory,
      UriProvider uriProvider, MerchandisingScreenTracking tracking, EGImageLoader imageLoader,
      AnimationAnimatorSource animationAnimatorSource) {
    return new MerchandisingDataItemFactoryImpl(stringSource, intentFactory, deepLinkIntentFactory, uriProvider, tracking, imageLoader, animationAnimatorSource);
  }

  @Override
  public MerchandisingDataItemFactoryImpl get() {
    // Java evaluates arguments left to right, so the providers are asked in order from
    // stringSourceProvider to animationAnimatorSourceProvider. If one throws, the ones after it
    // are never called and no object is built. Every successful call returns a new
    // MerchandisingDataItemFactoryImpl, whatever the providers hand back.
    return newInstance(stringSourceProvider.get(), intentFactoryProvider.get(), deepLinkIntentFactoryProvider.get(), uriProvider.get(), trackingProvider.get(), imageLoaderProvider.get(), animationAnimatorSourceProvider.get());
  }
}
