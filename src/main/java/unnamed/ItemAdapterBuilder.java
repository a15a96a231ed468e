/*
 * Collects sections in order; build hands them to ItemAdapter, which copies the list, so later
 * adds leave a built adapter unchanged.
 */
package unnamed;

import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers the sections of an ItemAdapter in order.
 */
public final class ItemAdapterBuilder {
    public final List<ListAdapter> items = new ArrayList<>();

    public ItemAdapterBuilder add(ListAdapter section) {
        this.items.add(section);
        return this;
    }

    public ItemAdapter build() {
        return new ItemAdapter(this.items);
    }
}
