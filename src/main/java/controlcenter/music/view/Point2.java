/*
 * A mutable pair of int coordinates with value equality, usable as a hash key as long as its
 * fields stay unchanged.
 */
package controlcenter.music.view;

public final class Point2 {
    public int x;
    public int y;

    public Point2(final int x, final int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Point2)) {
            return false;
        }
        final Point2 myNum = (Point2) o;
        if (this.x != myNum.x) {
            return false;
        }
        if (this.y != myNum.y) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes both coordinates, e.g. (1, 2) gives 33; equal points give equal hashes.
        return this.x * 31 + this.y;
    }

    @Override
    public final String toString() {
        return "MyNum(x=" + this.x + ", y=" + this.y + ')';
    }
}
