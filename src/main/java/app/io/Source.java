package app.io;

import java.io.Closeable;
import java.io.IOException;

/**
 * Supplies a stream of bytes.
 */
public interface Source extends Closeable {
    /**
     * Reads up to {@code byteCount} bytes from this source into {@code sink} and returns the number
     * of bytes read.
     *
     * @param sink the buffer to read into
     * @param byteCount the maximum number of bytes to read
     */
    long read(Buffer sink, long byteCount) throws IOException;

    /**
     * Keeps the Closeable signature, so a Source can be used in try-with-resources.
     */
    @Override
    void close() throws IOException;
}
