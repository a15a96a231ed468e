/*
 * Each row shows the option's title and its price with two decimals, in the single-choice list
 * layout.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.protobuf.ByteString;

import java.util.Locale;

/**
 * The rows of the purchase dialog's single-choice list: one per PackageOption, its title (none
 * for the tone alone) and price.
 */
public final class ItemHolderFactory extends ItemHolder {
    public ItemHolderFactory(Context context) {
        super(context, android.R.layout.simple_list_item_single_choice);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when there is one; otherwise inflates the layout given to the
        // constructor.
        View view = convertView != null ? convertView : LayoutInflater.from(this.context).inflate(this.layoutId, parent, false);
        PackageOption option = (PackageOption) getItem(position);
        Object title = option.title;
        // The title may be raw UTF-8 bytes or a String. The formatted text is trimmed, so an empty
        // title leaves just the price: "" and 1.5 give "1.50". The decimal separator follows the
        // default locale.
        String text = title instanceof ByteString ? ((ByteString) title).toStringUtf8() : (String) title;
        ((TextView) view.findViewById(android.R.id.text1)).setText(String.format(Locale.getDefault(), "%s %.2f", text, option.contentPrice).trim());
        return view;
    }
}
