package unnamed;

import java.util.List;

public final class uq0 extends rk {
    /**
     * The selection covers only selectedIndex within trackGroup. formatIndex is not stored.
     */
    public uq0(int selectedIndex, int formatIndex, vr2 trackGroup) {
        super(trackGroup, new int[]{selectedIndex});
    }

    /**
     * Intentionally empty, so this selection never changes as playback progresses.
     */
    @Override
    public final void g(long position, long buffered, long available, List queue, md1[] iterators) {
    }

    @Override
    public final int m() {
        return 0;
    }

    @Override
    public final int n() {
        return 0;
    }

    @Override
    public final Object r() {
        return null;
    }
}
