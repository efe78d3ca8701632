/*
 * Sink whose constructor ignores its Source, so instances hold no state.
 */
package app.core;

public final class SourceSink implements Sink {
    public SourceSink(Source source) {
    }
}
