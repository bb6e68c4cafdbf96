/*
 * Accumulates bytes in memory and copies them out on request.
 */
package stream;

import java.io.ByteArrayOutputStream;

/**
 * Collects bytes in memory; shorts are written high byte first.
 */
public class ByteOutput {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    public void writeByte(int value) {
        // Only the low 8 bits of value are stored.
        bytes.write(value);
    }

    public void writeShort(int value) {
        // The high byte goes first; for example, 0x1234 writes 0x12 and then 0x34.
        bytes.write(value >> 8);
        bytes.write(value);
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }
}
