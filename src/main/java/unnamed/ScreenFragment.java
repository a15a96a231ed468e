/*
 * Shows one tone's details and runs the flow for buying it. refresh asks for whatever is missing
 * (the account, the tone, and, when needsPurchase is set, a purchase offer) and hands the account
 * and tone requests one shared dispatcher. loadPurchaseOptions then fetches the offer from the
 * server, builds it locally, or adds a startup-check fragment; updateViews shows either a message
 * with an action button or a plain status line. The action button leads to subscription, to forced
 * activation, or through a chain of static dialogs that ends in purchase. Those dialogs find the
 * fragment again by the tag "ShowToneFragment", so it must be added under that tag.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.altarel.mobile.android.rbtplus.ui.activity.FaqContentActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.ForceActiveUserActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.SubscribeActivity;
import com.altarel.mobile.android.rbtplus.ui.widget.LoadingErrorContentViewFlipper;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

// Shows a tone's details and lets the user purchase it
public class ScreenFragment extends BaseSubscriptionFragment implements View.OnClickListener, ContentFragmentCallbacks
{
    /**
     * Views hidden when the app has state; the second id is also the links TextView that
     * createContentView sets up otherwise.
     */
    public static final int[] viewIds = { 2131428203, 2131428152 };

    /**
     * The inflated layout, kept so updateViews can look up its children; null until
     * createContentView runs.
     */
    public View rootView;
    public Song tone;
    public ContactData account;
    public SongViewHolder viewHolder;
    /**
     * Set once in onCreate; when true, refresh keeps loading until purchaseOffer is also present.
     */
    public boolean needsPurchase;
    /**
     * Either downloaded or built locally in loadPurchaseOptions; refresh(true) clears it so it is
     * fetched again.
     */
    public PurchaseOffer purchaseOffer;
    /**
     * Recomputed on each updateViews; purchase sends it as isCreditPurchase, and when true onClick
     * skips the purchase option dialog.
     */
    public boolean creditPurchase;

    /**
     * Map the status of a result to the text string resource ID shown for it.
     *
     * @param defaultResId Default text string resource ID to return when a mapping
     *                     does not exist for the given status
     *
     * @return Text string resource ID associated with the given status
     */
    public static int getErrorTextRes(ResultEvent event, int defaultResId)
    {
        // Matches on enum ordinal positions, not names; any ordinal not listed, such as 0 or 3,
        // returns defaultResId unchanged.
        switch(event.status.ordinal())
        {
            case 1:
                defaultResId = 2131952409;
                break;
            case 2:
                defaultResId = 2131952405;
                break;
            case 11:
                defaultResId = 2131952408;
                break;
            case 12:
                defaultResId = 2131952403;
                break;
            case 13:
                defaultResId = 2131952404;
                break;
            case 14:
                defaultResId = 2131952402;
                break;
            case 15:
                defaultResId = 2131952407;
                break;
        }
        return defaultResId;
    }

    @Override
    public final View createContentView(LayoutInflater inflater, LoadingErrorContentViewFlipper parent)
    {
        // The view holder binds the tone later in updateViews, and the action button's clicks go
        // to this fragment's onClick.
        View view = inflater.inflate(2131624054, parent, false);
        viewHolder = new SongViewHolder(view, null);
        Button button = view.findViewById(2131427473);
        button.setOnClickListener(this);

        TextView links = view.findViewById(2131428152);

        // With app state, the link views are hidden instead of wired; otherwise setupLinks gets
        // this fragment as its callback, so link taps arrive in onLinkClick.
        if(RbtPlusApplication.instance.hasState()) {
            for(int viewId : viewIds) {
                view.findViewById(viewId).setVisibility(View.GONE);
            }
        } else {
            AnalyticsTracker.setupLinks(links, false, ConfigKeys.toneDetailPageEnabledItems, this);
        }

        rootView = view;
        return view;
    }

    @Override
    public final void refresh(boolean resetData)
    {
        if(resetData) {
            // Force the account to refresh and re-download the purchase options
            account = null;
            purchaseOffer = null;
        }

        // When account, tone and any needed offer are all present, refresh does nothing at all,
        // not even a redraw.
        if(account == null || tone == null || (purchaseOffer == null && needsPurchase)) {
            showLoading();

            // The same dispatcher is given to the account chain and to the tone request as their
            // shared callback.
            final DispatchingCallback dispatcher = new DispatchingCallback(6, this);

            // Refresh account information if needed
            if(account == null) {
                // The second ChainedCallback wraps accountCallback, and both are passed to
                // applyRingtoneSettings with the dispatcher at the end of each chain.
                ChainedCallback accountCallback = new ChainedCallback(21, this, dispatcher);
                RbtHelper.applyRingtoneSettings(
                    accountCallback,
                    new ChainedCallback(
                        22,
                        accountCallback,
                        dispatcher
                    )
                );
            }

            // Refresh tone information if needed
            if(tone == null) {
                // When a tone was passed as bytes in onCreate, tone is already set and this
                // request is skipped.
                String toneUrl = ImageUrlHelper.toneUrl(getArguments().getString("toneId"));
                RbtPlusApplication.instance.addRequest(
                    new AuthRequest(0, toneUrl, new SongBuilder(), dispatcher, new ConsumerAdapter(this, 0)));
            }

            // Called at once, but loadPurchaseOptions returns without work unless both account and
            // tone are already set, so on a first load with missing data this call has no effect.
            loadPurchaseOptions();
        }
    }

    public final void loadPurchaseOptions()
    {
        if(account != null && tone != null) {
            Analytics.getInstance();
            Analytics.getInstance();

            final FragmentManager fragmentManager = requireFragmentManager();

            // Offer loading goes ahead if anonymous browsing is on, if the account is neither new
            // nor deactivated, or if a startup check fragment already exists, which stops a second
            // one from being added.
            if(ConfigKeys.homepageAllowAnonymousBrowsing.isEnabled() || !RbtHelper.isNewOrDeactivated(account) || fragmentManager.findFragmentByTag("StartupCheckFragment") != null)
            {
                // Check if this is a purchase
                if(purchaseOffer != null || !needsPurchase) {
                    // A cached offer, or no need for one, goes straight to drawing.
                    updateViews();
                } else {
                    final String rbtId = tone.getId();
                    if(RbtHelper.isEligibleForCall(account)) {
                        ConsumerAdapter listener = new ConsumerAdapter(this, 1);
                        // The id is encoded before it is appended as the rbtId query value.
                        String url = ImageUrlHelper.baseUrl + "/authenticated/getPurchaseOptions?rbtId=" + ImageUrlHelper.encode(rbtId);
                        RbtPlusApplication.instance.addRequest(
                            new AuthRequest(0, url, new PurchaseOfferBuilder(), new ConsumerAdapter(this, 2), listener));
                    } else {
                        // Build the offer locally from the tone's own price
                        PurchaseOfferBuilder builder = new PurchaseOfferBuilder();
                        // Throws NullPointerException here if the tone has no id, before anything
                        // is built.
                        Objects.requireNonNull(rbtId);
                        // The bits record which fields are set: 1 for rbtId and 2 for price.
                        // updateViews reads the price only when (bits & 2) == 2, so a tone with no
                        // price gives bits 1 and an unknown price.
                        builder.bits |= 1;
                        builder.rbtId = rbtId;
                        if(tone.hasPrice()) {
                            float price = tone.price;
                            builder.bits |= 2;
                            builder.price = price;
                        }
                        // Stored so a later refresh(false) skips this step and goes straight to
                        // updateViews.
                        purchaseOffer = builder.build();
                        updateViews();
                    }
                }
            }
            else
            {
                // Check if the user should be taken to the setup process
                StartupCheckFragment startup = StartupCheckFragment.newInstance(account);
                // Tagged so the check above finds it next time; container id 0 adds it without
                // placing it in a view.
                // commit schedules the transaction; it is not applied before this method returns.
                fragmentManager.beginTransaction().add(startup, "StartupCheckFragment").commit();
            }
        }
    }

    public final void updateViews()
    {
        // Loading is hidden even when the fragment is no longer added; content is then never
        // bound.
        showContent();

        // Binding only happens while attached, because getText, getString and getResources below
        // need the fragment to be added.
        if(isAdded()) {
            viewHolder.bindItem(tone);

            Button actionButton = rootView.findViewById(2131427473);
            TextView statusTextView = rootView.findViewById(2131428200);
            TextView messageTextView = rootView.findViewById(2131428201);
            TextView creditNoticeView = rootView.findViewById(2131428199);
            TextView withdrawNoticeView = rootView.findViewById(2131428202);

            // Cleared first so a notice or credit flag from an earlier call does not carry over
            // when the outcome changes.
            creditNoticeView.setVisibility(View.GONE);
            creditPurchase = false;

            // The tone counts as owned if it is in the library and does not expire soon
            boolean alreadyOwned = false;
            // The ownership check runs only when account.optionalFlag is false; otherwise
            // alreadyOwned stays false.
            if(!account.optionalFlag) {
                Song existingTone = RbtHelper.findSettingByName(tone.getId(), account.primary.items);
                // A library item with no expiry counts as owned; one with an expiry counts only
                // while the timestamp computed from the notice period and that expiry is still
                // after the current time.
                alreadyOwned = existingTone != null
                    && (!existingTone.hasExpiry()
                        || ConfigKeys.contentExpireNoticePeriod.getValueObject().toTimestamp(existingTone.expiry, true) > System.currentTimeMillis());
            }

            // -1 = No price known
            // 0 = Free
            // greater than 0 = Price to show
            float tonePrice = -1.0f;
            CharSequence message = null;
            CharSequence status = null;

            // The checks run in order and the first match wins: owned, library full, awaiting
            // activation, then price. The owned status is skipped when the app has state.
            if(alreadyOwned && !RbtPlusApplication.instance.hasState()) {
                status = getText(2131952399);
            } else if(account.primary.getItemCount() >= ConfigKeys.maxTonesInLibrary.getInt()) {
                status = getString(2131952411, ConfigKeys.maxTonesInLibrary.getInt());
            } else if(account.callState == SubscriptionStatus.AWAITING_ACTIVATION) {
                status = getString(2131952413);
            } else {
                // The null check lets layouts without this view still work.
                if(withdrawNoticeView != null) {
                    withdrawNoticeView.setVisibility(View.VISIBLE);
                }

                int nCredits;
                // Without an offer, the price comes from the tone and the credits from
                // account.count. A tone with no price gets 0 credits and a price of -1, which ends
                // in the unavailable status.
                if(purchaseOffer == null) {
                    if(tone.hasPrice()) {
                        tonePrice = tone.price;
                        nCredits = account.count;
                    } else {
                        nCredits = 0;
                    }
                } else {
                    boolean result = (purchaseOffer.bits & 2) == 2;
                    if(result) {
                        tonePrice = purchaseOffer.price;
                    }
                    // The offer's credits are used even when its price bit is unset.
                    nCredits = purchaseOffer.credits;
                }

                // An unknown price of -1 also passes the != 0 test. For example, 3 credits and
                // price -1 shows the credit message, while 3 credits and price 0 falls through to
                // the free-price message.
                if(nCredits > 0 && tonePrice != 0.0f) {
                    // We have published call credit
                    // pricing - update text views
                    message = getText(2131952417);
                    creditPurchase = true;

                    creditNoticeView.setVisibility(View.VISIBLE);
                    // nCredits both picks the plural form and fills the number into the text.
                    creditNoticeView.setText(getResources().getQuantityString(2131820556, nCredits, nCredits));
                } else if(tonePrice >= 0.0f) {
                    // Reached for a price of 0 (free) or more; the price is formatted into the
                    // message.
                    message = getString(2131951907, tonePrice);
                } else {
                    status = getString(2131952412);
                }
            }

            // A message means the tone can be acted on. Without one, the status set above explains
            // why, and the action button is hidden.
            if(message != null) {
                int actionTextRes;
                // The app-state label takes priority; otherwise any non-zero price, including the
                // unknown -1, gets the buy label and only 0 gets the free label.
                if(RbtPlusApplication.instance.hasState()) {
                    actionTextRes = 2131952695;
                } else if(tonePrice != 0.0f) {
                    actionTextRes = 2131952401;
                } else {
                    actionTextRes = 2131952410;
                }

                actionButton.setText(actionTextRes);
                actionButton.setVisibility(View.VISIBLE);
                messageTextView.setText(message);
                messageTextView.setVisibility(View.VISIBLE);
                statusTextView.setVisibility(View.GONE);
            } else {
                actionButton.setVisibility(View.GONE);
                messageTextView.setVisibility(View.GONE);
                statusTextView.setText(status);
                statusTextView.setVisibility(View.VISIBLE);

                // This extra view is optional in the layout and is hidden only when no action is
                // possible.
                View v = rootView.findViewById(2131428132);
                if(v != null) {
                    v.setVisibility(View.GONE);
                }
            }

            TextView toneId = rootView.findViewById(2131428197);
            TextView withdrawal = rootView.findViewById(2131428198);

            // These two views are shown only for accounts that have optionalFlag set or are new or
            // deactivated.
            if(!account.optionalFlag && !RbtHelper.isNewOrDeactivated(account)) {
                toneId.setVisibility(View.GONE);
                withdrawal.setVisibility(View.GONE);
            } else {
                toneId.setVisibility(View.VISIBLE);
                withdrawal.setVisibility(View.VISIBLE);
            }

            // Called again at the end, after all views have been set.
            showContent();
        }
    }

    @Override
    public final void onLinkClick(View view, String urlKey)
    {
        // Each link opens a FAQ page whose title is a fixed string and whose text key comes from
        // config; any other key is ignored.
        if("TERMSANDCONDITIONS".equals(urlKey)) {
            Analytics.getInstance();
            FragmentActivity activity = requireActivity();
            String textKey = ConfigKeys.termsTextKey.getString();
            FaqContentActivity.startPage(activity, getText(2131951711), textKey);
        } else if("WITHDRAW".equals(urlKey)) {
            Analytics.getInstance();
            FragmentActivity activity = requireActivity();
            String textKey = ConfigKeys.withdrawalTextKey.getString();
            FaqContentActivity.startPage(activity, getText(2131951715), textKey);
        }
    }

    // ContentFragmentCallbacks implementation
    @Override
    public final String getTitle()
    {
        // When there is no toneId argument, tone must already be loaded, or getTitle throws.
        String contentId = getArguments().getString("toneId");
        if(contentId == null)
        {
            // Without a content ID, fall back to the tone's name
            contentId = tone.getTitle();
        }

        Analytics.getInstance();
        Analytics.getInstance();

        // The page name argument is prefixed to a formatted string that contains the content id.
        return getArguments().getString("shopPageName") + getString(2131952663, contentId);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Code 1 is the one onClick uses for the forced activation screen; returning from it
        // reloads whatever the result code.
        if(requestCode == 1) {
            refresh();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public final void purchase(String newDefaultId, final boolean setAsDefault, final boolean switchToToneList)
    {
        // Every value is sent as a string, so booleans arrive as "true" or "false".
        HashMap<String, String> params = new HashMap<>();
        params.put("rbtId", tone.getId());
        params.put("isCreditPurchase", String.valueOf(creditPurchase));
        params.put("setAsDefault", String.valueOf(setAsDefault));

        EntrySource source = (EntrySource) getArguments().getSerializable("source");
        // sourceInfo is sent only together with a source; onCreate may have replaced both.
        if(source != null) {
            params.put("source", source.key);
            String sourceInfo = getArguments().getString("sourceInfo");
            if(sourceInfo != null) {
                params.put("sourceInfo", sourceInfo);
            }
        }

        // The package chosen by the user, if any
        if(!TextUtils.isEmpty(newDefaultId)) {
            params.put("packageId", newDefaultId);
        }

        // The handler gets the same choices as purchase so it can act on them when the response
        // arrives.
        ResultHandler purchaseCallback = new ResultHandler(this, newDefaultId, setAsDefault, switchToToneList);
        ServiceRequest errorListener = new ServiceRequest(executor, purchaseCallback, purchaseCallback, 4);
        String url = StringHelper.join(new StringBuilder(), ImageUrlHelper.baseUrl, "/authenticated/purchase");

        // Uses the long timeout from config; the loading view is shown only after the request has
        // been queued.
        ApiClient.instance.post(
            url,
            errorListener,
            purchaseCallback,
            params, null,
            ConfigKeys.volleyTimeoutThresholdLong.getValueObject().millis);

        showLoading();
    }

    @Override
    public final void onClick(View v)
    {
        // Only the action button is handled; clicks on any other view are ignored.
        if(v.getId() == 2131427473) {
            Analytics.getInstance();
            final FragmentActivity activity = requireActivity();

            // Users with app state, with optionalFlag set, or with a new or deactivated account go
            // to subscription with this tone pre-selected as the default, not to purchase.
            if(RbtPlusApplication.instance.hasState() || account.optionalFlag || RbtHelper.isNewOrDeactivated(account)) {
                // The user is not a subscriber - send them to the subscription screen with
                // the current tone pre-selected
                ContactSelection.addTone(tone);
                ContactSelection.setDefaultRbtId(tone.getId(), null);
                Intent pushIntent = SubscribeActivity.newIntent(activity, ContactSelection.current, "");
                AnalyticsTracker.prepareIntent(pushIntent, true, activity, null, null);
                startActivity(pushIntent);

                if(RbtPlusApplication.instance.state == AppMode.CONTENT_FIRST) {
                    Analytics.getInstance();
                    tone.getId();
                    tone.getTitle();
                }
            } else {
                // An ineligible user is sent to forced activation with request code 1;
                // onActivityResult reloads on return.
                if(!RbtHelper.isEligibleForCall(account)) {
                    Intent forceActiveIntent = ForceActiveUserActivity.createIntent(activity, null);
                    AnalyticsTracker.prepareIntent(forceActiveIntent, true, activity, null, null);
                    startActivityForResult(forceActiveIntent, 1);
                }
                else if(!getResources().getBoolean(2131034117))
                {
                    // Without a priced purchase offer, go directly to the set as default dialog
                    if(purchaseOffer == null || creditPurchase || !(purchaseOffer.price > 0.0f)) {
                        // For example, a credit purchase or an offer priced at 0 skips the package
                        // choice, so no package id is passed on.
                        showSetAsDefaultDialog(requireFragmentManager(), null, false);
                    }
                    else
                    {
                        // Show purchase option dialog
                        FragmentManager fragmentManager = requireFragmentManager();
                        final Bundle args = new Bundle();
                        // The offer is stored as bytes because a Bundle cannot hold the message
                        // itself; PurchaseOptionDialog parses it again.
                        args.putByteArray("offeredPackages", purchaseOffer.toBytes());
                        args.putFloat("contentPrice", purchaseOffer.price);
                        // False here means SetAsDefaultDialog never asks about shuffle on this
                        // path, so choosing set as default goes straight to purchase.
                        args.putBoolean("addToShuffle", false);

                        DialogBuilder builder = BaseDialogFragment.newBuilder(args);
                        builder.setTitleId(2131952670);
                        builder.setNegativeAction(DialogButtonType.DISMISS, 2131951877);
                        builder.setPositiveAction(DialogButtonType.SUBCLASS, 2131952401);

                        final BaseDialogFragment dialog = new PurchaseOptionDialog();
                        builder.applyTo(dialog);
                        dialog.show(fragmentManager, "purchaseOptionAlertFragment");
                    }
                }
                else
                {
                    Toast.makeText(activity, 2131951942, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // When the app is marked initialized, the entry source is replaced and sourceInfo dropped;
        // both purchase and getParameters read the changed arguments.
        if(RbtPlusApplication.instance.initialized) {
            getArguments().putSerializable("source", EntrySource.PRE_INSTALL_NOTIFICATION);
            getArguments().remove("sourceInfo");
        }

        byte[] toneData = getArguments().getByteArray("tone");
        if(toneData != null) {
            // A tone passed in as bytes saves the tone request in refresh.
            tone = RbtHelper.parseSetting(toneData);
        }
        // Offers are needed only without app state and when config turns them on.
        needsPurchase = !RbtPlusApplication.instance.hasState() && ConfigKeys.toneDetailPageUsePurchaseOptions.isEnabled();

        Analytics.getInstance();
        showLoading();
    }

    @Override
    public final void onDestroy()
    {
        Analytics.getInstance();
        super.onDestroy();
    }

    @Override
    public final Map getParameters()
    {
        // Analytics parameters keyed by string resources; the tone entries are added only once the
        // tone is loaded.
        final Map<String, String> params = new HashMap<>();
        if(tone != null) {
            Context context = RbtPlusApplication.instance;
            params.put(context.getString(2131952534), tone.getId());
            params.put(context.getString(2131952536), tone.getTitle());
        }

        EntrySource source = (EntrySource) getArguments().getSerializable("source");
        if(source != null) {
            String sourceInfo = getArguments().getString("sourceInfo");
            Context context = RbtPlusApplication.instance;
            params.put(context.getString(2131952538), source.key);
            // A null or empty sourceInfo is reported as "unavailable".
            params.put(context.getString(2131952539), TextUtils.isEmpty(sourceInfo)? "unavailable": sourceInfo);
        }
        return params;
    }

    public static void showSetAsDefaultDialog(FragmentManager fragmentManager, final String newDefaultId, boolean addToShuffle)
    {
        boolean useSetAsDefault = true;

        // Ordinal 1 keeps set-as-default and ordinal 2 turns it off, both with no dialog. Any
        // other mode shows the question. Both no-dialog cases call showAddToShuffleDialog with
        // false, which purchases at once.
        switch(((DefaultSettingsMode) ConfigKeys.toneDetailPageSetAsDefaultMode.getValue()).ordinal()) {
            case 1:
                break;
            case 2:
                useSetAsDefault = false;
                break;
            default:
                // Ask the user whether to set the tone as default
                final Bundle args = new Bundle();
                args.putString("selectedPackageId", newDefaultId);
                args.putBoolean("addToShuffle", addToShuffle);

                DialogBuilder builder = BaseDialogFragment.newBuilder(args);
                builder.setTitleId(2131952671);
                builder.setMessageId(2131952432);
                builder.setPageNameId(2131952430);
                builder.setNegativeAction(DialogButtonType.SUBCLASS, 2131952431);
                builder.setPositiveAction(DialogButtonType.SUBCLASS, 2131952433);

                final BaseDialogFragment dialog = new SetAsDefaultDialog();
                builder.applyTo(dialog);
                dialog.show(fragmentManager, "setAsDefaultAlertFragment");
                return;
        }
        showAddToShuffleDialog(fragmentManager, newDefaultId, useSetAsDefault, false);
    }

    public static void showAddToShuffleDialog(FragmentManager fragmentManager, final String newDefaultId, final boolean useSetAsDefault, boolean askAddToShuffle)
    {
        // Without the shuffle question, the fragment tagged "ShowToneFragment" buys at once and
        // stays on its page; the cast fails if that tag holds another fragment type.
        if(!askAddToShuffle) {
            ScreenFragment host = (ScreenFragment) fragmentManager.findFragmentByTag("ShowToneFragment");
            host.purchase(newDefaultId, useSetAsDefault, false);
        } else {
            final Bundle args = new Bundle();
            args.putString("selectedPackageId", newDefaultId);

            DialogBuilder builder = BaseDialogFragment.newBuilder(args);
            builder.setTitleId(2131952666);
            builder.setMessageId(2131952397);
            builder.setPageNameId(2131952395);
            builder.setNegativeAction(DialogButtonType.SUBCLASS, 2131952394);
            builder.setPositiveAction(DialogButtonType.SUBCLASS, 2131952396);

            final BaseDialogFragment dialog = new AddToShuffleDialog();
            builder.applyTo(dialog);
            dialog.show(fragmentManager, "addToShuffleAlertFragment");
        }
    }

    /**
     * Asks whether to make the tone the default, then passes the answer on to the shuffle step.
     */
    public static final class SetAsDefaultDialog extends BaseDialogFragment
    {
        @Override
        public final void onNegativeClick()
        {
            handleChoice(false);
        }

        @Override
        public final void onPositiveClick()
        {
            handleChoice(true);
        }

        public final void handleChoice(boolean useSetAsDefault)
        {
            // Shuffle is asked only when the user said yes and the arguments allow it; otherwise
            // the purchase happens directly with the answer.
            showAddToShuffleDialog(requireFragmentManager(), getArguments().getString("selectedPackageId"), useSetAsDefault, useSetAsDefault && getArguments().getBoolean("addToShuffle"));
        }
    }

    /**
     * Declining shuffle buys with setAsDefault true; accepting buys with setAsDefault false and
     * switches to the tone list.
     */
    public static final class AddToShuffleDialog extends BaseDialogFragment
    {
        @Override
        public final void onNegativeClick()
        {
            ScreenFragment host = (ScreenFragment) requireFragmentManager().findFragmentByTag("ShowToneFragment");
            host.purchase(getArguments().getString("selectedPackageId"), true, false);
        }

        @Override
        public final void onPositiveClick()
        {
            ScreenFragment host = (ScreenFragment) requireFragmentManager().findFragmentByTag("ShowToneFragment");
            host.purchase(getArguments().getString("selectedPackageId"), false, true);
        }
    }

    /**
     * Lists a tone-only option first, followed by the offer's packages, and passes the chosen
     * package on to the set-as-default step.
     */
    public static class PurchaseOptionDialog extends BaseDialogFragment
    {
        @Override
        public final void onBuildDialog(AlertBuilder builder)
        {
            FragmentActivity activity = requireActivity();
            ItemHolderFactory adapter = new ItemHolderFactory(activity);

            final float contentPrice = getArguments().getFloat("contentPrice");

            // The first option buys the tone alone
            PackageOptionBuilder optionBuilder = new PackageOptionBuilder();
            // Each bit marks one field as set, and all five are set here. The isInitialized check
            // below throws UninitializedMessageException if a required field is still missing.
            optionBuilder.bits |= 1;
            optionBuilder.packageId = "";
            optionBuilder.bits |= 2;
            optionBuilder.title = "";
            optionBuilder.bits |= 4;
            optionBuilder.contentPrice = contentPrice;
            optionBuilder.bits |= 0x10;
            optionBuilder.repurchaseAllowed = false;
            optionBuilder.bits |= 8;
            optionBuilder.bestValue = 0;

            List<PackageOption> packages = new ArrayList<>();
            PackageOption toneOption = optionBuilder.buildPartial();
            if(!toneOption.isInitialized()) {
                throw new UninitializedMessageException(toneOption);
            }
            packages.add(toneOption);

            try {
                byte[] data = getArguments().getByteArray("offeredPackages");
                // Bytes that cannot be parsed come out as an unchecked RuntimeException, so
                // building the dialog fails.
                PurchaseOffer dialog = (PurchaseOffer) PurchaseOffer.PARSER.parseFrom(data, ExtensionRegistryLite.getEmptyRegistry());
                if(dialog.packages.size() > 0) {
                    packages.addAll(dialog.packages);
                }
            } catch(IOException e) {
                throw new RuntimeException(e);
            }

            View view = activity.getLayoutInflater().inflate(2131624016, null);

            builder.setCustomTitle(view);
            adapter.setItems(packages);
            // Position 0, the tone-only option, is checked by default. There is no listener, so
            // the choice is read only when the positive button is pressed.
            builder.setSingleChoiceItems(adapter, 0, null);
        }

        @Override
        public final void onPositiveClick()
        {
            AlertDialog alertDialog = (AlertDialog) getDialog();
            ListView listView = alertDialog.getListView();

            int position = listView.getCheckedItemPosition();
            PackageOption aPackage = (PackageOption) listView.getAdapter().getItem(position);
            FragmentManager fragmentManager = requireFragmentManager();
            boolean addToShuffle = getArguments().getBoolean("addToShuffle");

            // Only a package option passes its id on
            String newDefaultId;
            // Only a package option passes its id on. The tone-only option sets no toneCount, so
            // with the default of zero it yields null.
            if(aPackage.toneCount > 0) {
                // The id may be held as a String or a ByteString. It is decoded as UTF-8 and
                // written back as a String only when the bytes are valid UTF-8, so later reads
                // skip the decoding.
                Object value = aPackage.packageId;
                if(value instanceof String) {
                    newDefaultId = (String) value;
                } else {
                    ByteString bytes = (ByteString) value;
                    newDefaultId = bytes.toStringUtf8();
                    if(bytes.isValidUtf8()) {
                        aPackage.packageId = newDefaultId;
                    }
                }
            } else {
                newDefaultId = null;
            }
            showSetAsDefaultDialog(fragmentManager, newDefaultId, addToShuffle);
        }
    }
}
