/*
 * A growable in-memory byte sink that hands out its whole contents at once and then starts again
 * empty.
 */
package app.io;

import java.io.ByteArrayOutputStream;

/**
 * Bytes read from a Source, in the order they arrived.
 */
public final class Buffer {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    /** Appends byteCount bytes of source, starting at offset. */
    public Buffer write(byte[] source, int offset, int byteCount) {
        // Checks offset and count against source.length before any byte is copied.
        Util.checkOffsetAndCount(source.length, offset, byteCount);
        bytes.write(source, offset, byteCount);
        return this;
    }

    /** Returns the number of bytes held. */
    public long size() {
        return bytes.size();
    }

    /** Returns all bytes held and empties the buffer. */
    public byte[] readByteArray() {
        byte[] result = bytes.toByteArray();
        // The reset comes after the copy, so the next read returns only the bytes written after
        // this call.
        bytes.reset();
        return result;
    }
}
