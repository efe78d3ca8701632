/*
 * Closeable that holds no state: the constructor discards both arguments, close does nothing, and
 * of ignores its inputs and returns the shared EMPTY instance.
 */
package app.core;

import java.io.Closeable;

public final class SharedCloseable implements Closeable {
    public static final SharedCloseable EMPTY = new SharedCloseable(false, null);

    public SharedCloseable(boolean owned, ExtendedCloseable parent) {
    }

    @Override
    public final void close() {
    }

    public static SharedCloseable of(boolean owned, CloseOptions options) {
        return EMPTY;
    }
}
