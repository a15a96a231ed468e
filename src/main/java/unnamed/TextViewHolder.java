/*
 * Binds a list cell label to a title TextView, resolving lazy labels and skipping redundant
 * setText calls.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class TextViewHolder
    implements ItemListener
{
    public final TextView textView;
    public String lastText;


    public TextViewHolder(View view)
    {
        textView = (TextView) view.findViewById(R.id.title);
    }

    @Override
    public void bind(int position, Object item)
    {
        ListCell cell = (ListCell) item;
        Object entry = cell.label;
        String text;

        if (entry instanceof String)
        {
            text = (String) entry;
        }
        else
        {
            // A label that is not a String must be a TextResolver; cacheable results overwrite the
            // label so later binds take the String path.
            final TextResolver resolver = (TextResolver) entry;

            text = resolver.resolve();
            // Keep the resolved text when the resolver allows it.
            if (resolver.isCacheable())
            {
                cell.label = text;
            }
        }
        if (!text.equals(lastText))
        {
            // Cache last string to avoid repeatedly setting the same string
            lastText = text;
            textView.setText(text);
        }
    }
}
