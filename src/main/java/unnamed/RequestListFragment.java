package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.altarel.mobile.android.rbtplus.ui.activity.AuthenticationActivity;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.google.protobuf.Message;

import java.util.Map;

/**
 * Base of the screens that list what one request answers: it builds the list's adapter, sends
 * the request (by default a GET of the "URL" argument, parsed with the builder given), and binds
 * the answer to the adapter. An answer given up front (createResult) is bound without a request.
 */
public abstract class RequestListFragment<D, A extends ListAdapter> extends Fragment implements Presenter {
    public final Message.Builder responseBuilder;
    public final int mode;
    public ListView listView;
    public ListAdapter adapter;
    /** Whether a refusal for want of a sign-in came; then whether the list waits for another to ask. */
    public boolean signInAsked;
    public boolean waitsForSignIn;

    public RequestListFragment() {
        this(null, 0);
    }

    public RequestListFragment(Message.Builder responseBuilder, int mode) {
        this.responseBuilder = responseBuilder;
        this.mode = mode;
    }

    public abstract ListAdapter createAdapter(Context context);

    /** Binds an answer to the adapter that createAdapter made. */
    public abstract void onResult(Object result, ListAdapter adapter);

    public int getLayoutId() {
        return R.layout.fragment_request_list;
    }

    /** The answer to show at once, or null to send the request. */
    public Object createResult(Bundle savedInstanceState) {
        return null;
    }

    /** The request whose answer the list shows, or null for none. */
    public Request createRequest(String tag) {
        String url = getArguments() == null ? null : getArguments().getString("URL");
        if (url == null || this.responseBuilder == null) {
            return null;
        }
        return new AuthRequest(0, url, this.responseBuilder, this::onError, this::present);
    }

    public void load() {
        Request request = createRequest(null);
        if (request != null) {
            request.setTag(this);
            RbtPlusApplication.instance.addRequest(request);
        }
    }

    /** Cancels the requests that load sent and that have not answered yet. */
    public final void cancelLoading() {
        RbtPlusApplication.instance.getRequestQueue().cancelAll(this);
    }

    public final void reload() {
        load();
    }

    public final void setData(Object result) {
        present(result);
    }

    @Override
    public void present(Object result) {
        if (this.adapter != null) {
            onResult(result, this.adapter);
        }
    }

    /**
     * A refusal for want of a sign-in asks for it once, as a loading screen does (request 3256):
     * signed in, the list loads again; given up, the screen closes. A list that is not the one
     * shown (a tab beside it, a list held without a view) leaves the asking to it and loads when
     * the screen comes back signed in. Other errors, and a second refusal, show the error.
     */
    @Override
    public void onError(Object error) {
        if (error instanceof AuthFailureError && !this.signInAsked && getActivity() != null) {
            this.signInAsked = true;
            if (getId() != 0 && isMenuVisible()) {
                startActivityForResult(AuthenticationActivity.createIntent(requireContext(), "com.altarel.mobile.android.rbtplus.LOGIN"), 3256);
            } else {
                this.waitsForSignIn = true;
            }
            return;
        }
        View view = getView();
        TextView empty = view == null ? null : view.findViewById(android.R.id.empty);
        if (empty != null) {
            empty.setText(R.string.loading_error_title);
            empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.waitsForSignIn && FeatureFlags.instance.isEnabled()) {
            this.waitsForSignIn = false;
            reload();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 3256) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            requireActivity().finish();
        } else {
            reload();
        }
    }

    public String getScreenName() {
        return null;
    }

    public CharSequence getTitle() {
        return getScreenName();
    }

    public boolean showTitle() {
        return false;
    }

    public boolean isPagingEnabled() {
        return false;
    }

    public boolean hasBottomBar() {
        return false;
    }

    public Map<String, String> getShopParams() {
        return null;
    }

    public String getPageName() {
        return getScreenName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        this.listView = view.findViewById(android.R.id.list);
        this.adapter = createAdapter(requireContext());
        this.listView.setAdapter(this.adapter);
        if (this instanceof AdapterView.OnItemClickListener) {
            this.listView.setOnItemClickListener((AdapterView.OnItemClickListener) this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Object result = createResult(savedInstanceState);
        if (result != null) {
            present(result);
        } else {
            load();
        }
    }

    @Override
    public void onDestroyView() {
        this.listView = null;
        this.adapter = null;
        super.onDestroyView();
    }
}
