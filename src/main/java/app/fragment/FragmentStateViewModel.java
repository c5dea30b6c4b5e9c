/*
 * Keeps a k_2 store inside a T_2 subclass, and b() empties it by clearing the slots up to its
 * count q and then setting q to zero; FACTORY is one shared Z_2 built with 1.
 */
package app.fragment;

import androidx.fragment.app.Z_2;
import androidx.lifecycle.T_2;

import app.layout.PaddingUtils;

import s.k_2;

public final class FragmentStateViewModel extends T_2 {
    public static final Z_2 FACTORY = new Z_2(1);
    public final k_2 store = new k_2();

    @Override
    public final void b() {
        k_2 entries = this.store;
        // The count is read once, before anything changes, so the loop below and the reset both
        // use the count from before clearing.
        int size = entries.q;
        if (size > 0) {
            PaddingUtils.check(entries.p[0]);
            throw null;
        }
        Object[] values = entries.p;
        for (int index = 0; index < size; index++) {
            values[index] = null;
        }
        entries.q = 0;
    }
}
