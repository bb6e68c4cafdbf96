/*
 * An immutable holder of four int edges, set once by a subclass constructor and read through
 * getters.
 */
package bounds;

/**
 * Four edges: left, top, right and bottom.
 */
public abstract class BoundsBase {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    /**
     * There is no ordering check, so left may exceed right; callers must pass the edges in left,
     * top, right, bottom order.
     */
    protected BoundsBase(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }
}
