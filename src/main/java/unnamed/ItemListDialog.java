package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * Single-choice list dialog whose adapter has fixed slots: title, header with button, item, title,
 * item.
 */
public class ItemListDialog extends BaseItemDialog {
  @Override
  public final void bindAdapter(final Object o, final ListAdapter listAdapter) {
    final List list = (List)o;
    final ItemAdapter itemAdapter = (ItemAdapter)listAdapter;
    // The object must be a List with at least two ItemInfo entries, which fillAdapter reads by
    // position.
    this.fillAdapter(list, itemAdapter);
  }

  @Override
  public final boolean isSingleChoice() {
    return true;
  }

  @Override
  public final ItemAdapter buildAdapter(final Context context, final boolean flag, final int firstValue, final ItemClickListener itemClickListener, final int secondValue) {
    final LayoutInflater inflater = LayoutInflater.from(context);
    final ItemAdapterBuilder builder = new ItemAdapterBuilder();
    this.addTitle(builder, inflater, 2131952059);
    final View header = inflater.inflate(2131624096, (ListView)this.listView, false);
    ((Button)header.findViewById(2131427478)).setOnClickListener(this);
    // Adapter order is what fixes the indices fillAdapter uses: entries 2 and 4 are the two
    // ItemHolders added next and after the second title.
    builder.add(new SingleViewAdapter(header, false));
    builder.add(new ItemHolder(context, 2131624123, itemClickListener));
    this.addTitle(builder, inflater, 2131952057);
    builder.add(new ItemHolder(context, 2131624110, null));
    return builder.build();
  }

  @Override
  public final void onClick(final View view) {
    // The header button closes the dialog; every other click goes to the base class.
    if (view.getId() == 2131427478) {
      Analytics.getInstance();
      this.dismiss();
      return;
    }
    super.onClick(view);
  }

  @Override
  public final void fillAdapter(final List list, final ItemAdapter itemAdapter) {
    // Item 0 fills adapter entry 2 and item 1 fills entry 4; reordering the builder calls above
    // breaks this mapping.
    final ItemInfo itemInfo = (ItemInfo)list.get(0);
    ((ItemHolder)itemAdapter.getSection(2)).setText(itemInfo.text);
    final ItemInfo itemInfo2 = (ItemInfo)list.get(1);
    ((ItemHolder)itemAdapter.getSection(4)).setText(itemInfo2.text);
  }
}
