package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.altarel.mobile.android.rbtplus.R;
import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.altarel.mobile.android.rbtplus.ui.activity.OnboardingFlowAuthenticationActivity;

import java.util.Collections;

/**
 * Quick onboarding: the tones of the onboarding promotion (config onboarding.quick.promotion.name),
 * its first promotion item with a shop, as a list; a tone goes on to the sign-in and the
 * subscription with that tone. Without such an item the app goes home (TaskRunnable kind 12).
 * Subclasses change the list (createAdapter) and how the answer is shown (bindData).
 */
public class BaseResultFragment extends Dispatcher implements ItemClickListener {
    public ItemAdapter adapter;
    public ListView listView;
    public View progress;

    public ItemAdapter createAdapter(Context context) {
        return new ItemAdapter(Collections.singletonList(new ItemHolder(context, R.layout.list_item_search_result, this)));
    }

    /**
     * data is the promotion item and its tones (ItemInfo).
     */
    public void bindData(Pair data, ItemAdapter adapter) {
        ((ItemHolder) adapter.getSection(0)).setItems(((ItemInfo) data.second).items);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_result, container, false);
        this.progress = view.findViewById(R.id.progress);
        this.listView = view.findViewById(R.id.list);
        this.adapter = createAdapter(requireContext());
        this.listView.setAdapter(this.adapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showProgress();
        DispatchingCallback callback = new DispatchingCallback(this);
        ServiceRequest request = new ServiceRequest(this.executor, callback, callback, 4);
        String url = ImageUrlHelper.promotionUrl(ConfigKeys.onboardingQuickPromotionName.getString());
        RbtPlusApplication.instance.addRequest(new AuthRequest(0, url, new PromotionParser(), request, request));
    }

    public final void showProgress() {
        if (this.progress != null) {
            this.progress.setVisibility(View.VISIBLE);
        }
    }

    public final void hideProgress() {
        if (this.progress != null) {
            this.progress.setVisibility(View.GONE);
        }
    }

    /**
     * The promotion item and its tones came (TaggedHolder kind 25): they show in the list.
     */
    public void showResult(Pair data) {
        hideProgress();
        bindData(data, this.adapter);
    }

    public void showError(com.android.volley.VolleyError error) {
        onError(error);
    }

    public void onError(com.android.volley.VolleyError error) {
        hideProgress();
        BaseDialogFragment.showError(getParentFragmentManager());
    }

    /**
     * A tone of the list: sign in, then subscribe with it.
     */
    @Override
    public void onItemClick(View view, Object item) {
        android.content.Intent intent = new android.content.Intent(requireContext(), OnboardingFlowAuthenticationActivity.class);
        intent.putExtra("toneId", ((Song) item).getId());
        startActivity(intent);
    }
}
