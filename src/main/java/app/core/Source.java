/*
 * Empty final class; SourceSink's constructor takes one but stores nothing.
 */
package app.core;

public final class Source {
}
