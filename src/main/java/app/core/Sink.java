/*
 * Marker interface with no methods, implemented by SourceSink and handed out by SinkHolder.
 */
package app.core;

public interface Sink {
}
