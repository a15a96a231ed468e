/*
 * Wraps a list adapter so that a footer row follows its rows while more pages may be loaded. In
 * state 1 the footer shows a load-more control, and in state 2 a progress bar. Tapping the footer
 * in state 1 moves to state 2 and asks the owning fragment to load. Changes to the inner adapter,
 * the state or the active flag all notify this adapter's observers.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * A section of a list that shows the rows of an inner adapter and, below them, a footer row that
 * loads the next page (state 1: more to load; 2: loading; 3: all loaded, no footer). Tapping the
 * footer asks the owner for the next page. An inactive section shows nothing.
 */
public class LoadMoreSection extends BaseAdapter implements View.OnClickListener {
    public static final int STATE_MORE = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_DONE = 3;
    public final RequestListFragment owner;
    public final Context context;
    public final ListAdapter inner;
    public int state;
    public boolean active = true;

    public LoadMoreSection(RequestListFragment owner, Context context, ListAdapter inner, int state) {
        this.owner = owner;
        this.context = context;
        this.inner = inner;
        this.state = state;
        // Forwards the inner adapter's changes, so the list redraws when new rows arrive.
        inner.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void setState(int state) {
        this.state = state;
        notifyDataSetChanged();
    }

    public void setActive(boolean active) {
        this.active = active;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (!this.active) {
            return 0;
        }
        // Example: 10 inner rows in state 1 or 2 give 11 rows, the last being the footer; in state
        // 3 there are just 10.
        return this.inner.getCount() + (this.state == STATE_DONE ? 0 : 1);
    }

    @Override
    public Object getItem(int position) {
        return position < this.inner.getCount() ? this.inner.getItem(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // The footer gets its own view type, one past the inner ones. Example: inner types 0 to 2
        // give footer type 3 and a count of 4; an inner adapter that reports 0 types still gives
        // footer type 1 and a count of 2.
        return Math.max(1, this.inner.getViewTypeCount()) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < this.inner.getCount() ? this.inner.getItemViewType(position) : Math.max(1, this.inner.getViewTypeCount());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < this.inner.getCount()) {
            return this.inner.getView(position, convertView, parent);
        }
        // A recycled view at this position is always a footer, because no inner row shares the
        // footer's view type.
        View footer = convertView != null ? convertView : LayoutInflater.from(this.context).inflate(R.layout.row_load_more, parent, false);
        footer.findViewById(R.id.load_more).setVisibility(this.state == STATE_MORE ? View.VISIBLE : View.GONE);
        footer.findViewById(R.id.loading_progress_bar).setVisibility(this.state == STATE_LOADING ? View.VISIBLE : View.GONE);
        footer.setOnClickListener(this);
        return footer;
    }

    @Override
    public void onClick(View view) {
        // Taps in any other state are ignored, so a load already in progress is not requested
        // twice.
        if (this.state == STATE_MORE) {
            setState(STATE_LOADING);
            this.owner.load();
        }
    }
}
