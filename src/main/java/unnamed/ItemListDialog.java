/*
 * A single-choice list screen built on AbstractVoiceRecorderFragment. Its adapter has a header, a
 * view with a button, an item section, a second header and a second item section. Loaded data
 * arrive as a list of two ItemInfo objects: the first fills the first item section and the second
 * fills the second. Clicking the header button finishes the host activity, and any other click
 * goes to the parent class.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

public class ItemListDialog extends AbstractVoiceRecorderFragment {
  @Override
  public final void bindAdapterData(final Object o, final ListAdapter listAdapter) {
    final List list = (List)o;
    final ItemAdapter itemAdapter = (ItemAdapter)listAdapter;
    this.fillAdapterItems(list, itemAdapter);
  }

  public final boolean isSingleChoice() {
    return true;
  }

  /** The row layouts are this list's own: the ones buildAdapter is given are not read. */
  @Override
  public final ListAdapter onCreateAdapter(final Context context) {
    return this.buildAdapter(context, false, 0, null, 0);
  }

  /** A new recording shows once the list is loaded again. */
  @Override
  public final void onVoiceRecorded(final Intent data) {
    this.refresh();
  }

  @Override
  public final ItemAdapter buildAdapter(final Context context, final boolean flag, final int firstValue, final ItemClickListener itemClickListener, final int secondValue) {
    // Parts are added in display order, and fillAdapterItems relies on that order when it picks
    // sections 2 and 4.
    final LayoutInflater inflater = LayoutInflater.from(context);
    final ItemAdapterBuilder builder = new ItemAdapterBuilder();
    this.addHeader(builder, inflater, 2131952059);
    // The view is inflated against the list view without attaching it, so the adapter can own it
    // as a row.
    final View header = inflater.inflate(2131624096, (ListView)this.listView, false);
    ((Button)header.findViewById(2131427478)).setOnClickListener(this);
    builder.add(new SingleViewAdapter(header, false));
    // Only the first item section gets the click listener; the second gets null.
    builder.add(new ItemHolder(context, 2131624123, itemClickListener));
    this.addHeader(builder, inflater, 2131952057);
    builder.add(new ItemHolder(context, 2131624110, null));
    return builder.build();
  }

  @Override
  public final void onClick(final View view) {
    if (view.getId() == 2131427478) {
      Analytics.getInstance();
      this.requireActivity().finish();
      return;
    }
    super.onClick(view);
  }

  @Override
  public final void fillAdapterItems(final List list, final ItemAdapter itemAdapter) {
    // The list needs at least two elements, and a shorter one throws. If the builder.add calls in
    // buildAdapter are reordered, the indexes 2 and 4 must change with them.
    final ItemInfo itemInfo = (ItemInfo)list.get(0);
    ((ItemHolder)itemAdapter.getSection(2)).setItems(itemInfo.items);
    final ItemInfo itemInfo2 = (ItemInfo)list.get(1);
    ((ItemHolder)itemAdapter.getSection(4)).setItems(itemInfo2.items);
  }
}
