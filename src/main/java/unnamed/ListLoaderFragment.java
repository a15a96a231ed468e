package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.protobuf.Message;

/**
 * Base of the list screens that send their own requests (the voice recordings): the list is the
 * loading flipper's content, loadContent sends the requests, and what they answer comes back
 * through updateItems to bindAdapterData. Errors show the flipper's error view.
 */
public abstract class ListLoaderFragment extends AbstractLoadingFragment {
    public final Message.Builder responseBuilder;
    public final int mode;
    public ListView listView;
    public ListAdapter adapter;

    public ListLoaderFragment(Message.Builder responseBuilder, int mode) {
        this.responseBuilder = responseBuilder;
        this.mode = mode;
    }

    public abstract ListAdapter onCreateAdapter(Context context);

    public abstract void loadContent();

    public abstract void bindAdapterData(Object data, ListAdapter adapter);

    public abstract CharSequence getEmptyStateText();

    public abstract int getLayoutResource();

    /** The address of the list's content, the "URL" argument. */
    public String getUrl() {
        return requireArguments().getString("URL");
    }

    @Override
    public String getTitle() {
        return String.valueOf(requireActivity().getTitle());
    }

    /** Binds what the requests answered and shows the list. */
    public final void updateItems(Object data) {
        if (this.adapter != null) {
            bindAdapterData(data, this.adapter);
            showContent();
        }
    }

    @Override
    public void refresh() {
        showLoading();
        loadContent();
    }

    @Override
    public void onLoadError(Throwable t) {
        showError(t);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        View content = inflater.inflate(getLayoutResource(), this.flipper, false);
        this.flipper.addView(content);
        this.listView = content.findViewById(android.R.id.list);
        TextView empty = content.findViewById(android.R.id.empty);
        empty.setText(getEmptyStateText());
        this.listView.setEmptyView(empty);
        this.adapter = onCreateAdapter(requireContext());
        this.listView.setAdapter(this.adapter);
        if (this instanceof AdapterView.OnItemClickListener) {
            this.listView.setOnItemClickListener((AdapterView.OnItemClickListener) this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh();
    }

    @Override
    public void onDestroyView() {
        this.listView = null;
        this.adapter = null;
        super.onDestroyView();
    }
}
