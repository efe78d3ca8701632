/*
 * Flags which interstitial ad layout to render: with an image or without.
 */
package interstitialad

data class InterstitialAdVariants (val withImage: Boolean)
