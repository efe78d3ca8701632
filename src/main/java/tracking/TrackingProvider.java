package tracking;

/**
 * Hands out the {@link Tracking} that a feature sends its analytics through (Kotlin callers read it
 * as {@code tracking}).
 */
public interface TrackingProvider {
    Tracking getTracking();
}
