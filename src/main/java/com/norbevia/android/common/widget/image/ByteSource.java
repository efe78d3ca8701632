package com.norbevia.android.common.widget.image;

/**
 * The encoded bytes of an image already at hand (e.g. a map snapshot), for a bytes image task.
 */
public class ByteSource {

    private final byte[] bytes;

    public ByteSource(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
