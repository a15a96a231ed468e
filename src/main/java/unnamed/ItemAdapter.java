/*
 * Joins several list adapters into one list, with positions running through the sections in order.
 * Each query goes through locate to the section that owns the row, using the row's index within
 * that section. View types are numbered in consecutive blocks, one block per section.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter made of sections, each a list adapter of its own, shown one after the other.
 * A change in any section is a change of the whole.
 */
public class ItemAdapter extends BaseAdapter {
    public static final int SECTION_TYPE = 0;
    public final List<ListAdapter> sections;

    /**
     * The list is copied, so later changes to the caller's list add or drop no sections; one
     * observer on every section forwards its changes to this adapter's observers.
     */
    public ItemAdapter(List sections) {
        this.sections = new ArrayList<ListAdapter>(sections);
        DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };
        for (ListAdapter section : this.sections) {
            section.registerDataSetObserver(observer);
        }
    }

    public ListAdapter getSection(int index) {
        return this.sections.get(index);
    }

    @Override
    public int getCount() {
        int count = 0;
        for (ListAdapter section : this.sections) {
            count += section.getCount();
        }
        return count;
    }

    /** The section holding the row at position, or -1; offset[0] becomes the row's index in it. */
    private int locate(int position, int[] offset) {
        // Subtracts each section's count until the position fits. For counts 3, 0, 2 and position
        // 4, the first section is passed (4 becomes 1), then the empty one, and it returns section
        // 2 with offset 1.
        for (int index = 0; index < this.sections.size(); index++) {
            int count = this.sections.get(index).getCount();
            if (position < count) {
                offset[0] = position;
                return index;
            }
            position -= count;
        }
        return -1;
    }

    @Override
    public Object getItem(int position) {
        int[] offset = new int[1];
        int index = locate(position, offset);
        return index < 0 ? null : this.sections.get(index).getItem(offset[0]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False makes the list ask isEnabled row by row; a position past the end counts as
        // disabled.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        int[] offset = new int[1];
        int index = locate(position, offset);
        return index >= 0 && this.sections.get(index).isEnabled(offset[0]);
    }

    @Override
    public int getViewTypeCount() {
        int count = 0;
        for (ListAdapter section : this.sections) {
            // Each section takes at least one type slot even if it reports none, the same rule
            // getItemViewType uses for its base.
            count += Math.max(1, section.getViewTypeCount());
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] offset = new int[1];
        int index = locate(position, offset);
        if (index < 0) {
            return IGNORE_ITEM_VIEW_TYPE;
        }
        int type = this.sections.get(index).getItemViewType(offset[0]);
        if (type < 0) {
            return IGNORE_ITEM_VIEW_TYPE;
        }
        // The base is the slot count of all earlier sections: with sections of 2 and 3 types, type
        // 1 of the second section becomes 2 + 1 = 3.
        int base = 0;
        for (int i = 0; i < index; i++) {
            base += Math.max(1, this.sections.get(i).getViewTypeCount());
        }
        return base + type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] offset = new int[1];
        int index = locate(position, offset);
        // The position must be below getCount; the recycled view is passed to the section
        // unchanged.
        return this.sections.get(index).getView(offset[0], convertView, parent);
    }
}
