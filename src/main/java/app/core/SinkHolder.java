/*
 * Global volatile sink slot that starts at a SourceSink built with null.
 */
package app.core;

public final class SinkHolder {
    public static final Sink DEFAULT_SINK = new SourceSink(null);
    public static volatile Sink sink = DEFAULT_SINK;

    public static Sink get() {
        return sink;
    }
}
