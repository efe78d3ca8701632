package analytics

import tracking.Tracking

/** Tracks that the traveller scrolled a recommendations carousel past its first card. */
fun trackCarouselScrolled(tracking: Tracking) {
    tracking.trackEvent("Carousel Scrolled", "Carousel", "Interaction")
}
