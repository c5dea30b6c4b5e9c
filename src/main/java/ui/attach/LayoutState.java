/*
 * Carries a layout mode with a top and bottom range, built either directly or from a LayoutSource
 * by fromState.
 */
package ui.attach;

import layoutstate.LayoutSource;

public final class LayoutState {

    public int mode;
    public int top, bottom;

    public LayoutState() { mode = 0; }

    public LayoutState(int mode, int top, int bottom) {
        this.mode = mode; this.top = top; this.bottom = bottom;
    }

    /**
     * Takes bottom before top, the reverse of the three-argument constructor.
     */
    public LayoutState(int mode, int bottom, int top, boolean flag) {
        this.mode = mode; this.bottom = bottom; this.top = top;
    }

    public LayoutState(int mode) { this.mode = mode; }

    public boolean isFixed() { return mode == 3; }

    // Mode 3 when fixed, 2 when filled, 0 when cleared, otherwise 1 with the source's range.
    public static LayoutState fromState(LayoutSource s) {
        // The checks run in order, so a source that is both fixed and filled yields mode 3.
        if (s.fixed)  return new LayoutState(3, 0, 0);
        if (s.filled)     return new LayoutState(2, 0, 0);
        if (s.cleared)   return new LayoutState(0, 0, 0);
        return new LayoutState(1, s.top, s.bottom);
    }
}
