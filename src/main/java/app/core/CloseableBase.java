/*
 * Closeable whose close does nothing and declares no IOException, so subclasses inherit a no-op
 * close.
 */
package app.core;

import java.io.Closeable;

public class CloseableBase implements Closeable {
    @Override
    public void close() {
    }
}
