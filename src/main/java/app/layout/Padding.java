/*
 * Holds four edge insets and writes them as top and bottom shorts, then left and right bytes.
 */
package app.layout;

import bounds.BoundsBase;

import stream.ByteOutput;

public final class Padding extends BoundsBase {
    public static int scaleBySix(int i) {
        // Multiplies with plain int arithmetic, so 5 gives 30 and very large inputs wrap around.
        return i * 6;
    }

    public void writeTo(ByteOutput stream) {
        stream.writeShort(getTop());
        stream.writeShort(getBottom());
        stream.writeByte(getLeft());
        stream.writeByte(getRight());
    }

    public Padding(int left, int top, int right, int bottom) {
        super(left, top, right, bottom);
    }
}
