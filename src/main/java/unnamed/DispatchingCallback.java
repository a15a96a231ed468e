/*
 * Routes Volley responses and errors, and loader callbacks, to per-screen handling chosen by an
 * integer kind fixed at construction. Each branch casts target to the owner type that goes with
 * its kind, so kind and target must be created as a matching pair. Most success paths funnel into
 * three shared helpers: profile state, tone list and request result. Failures usually dismiss
 * progress and show an error dialog, or start the sign-in screen on an access-token error. Kind 1
 * hands a configuration request's outcome to a thread waiting on a SynchronousQueue, and the
 * loader callbacks serve contact loader id 0 for a direct-assign fragment.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.altarel.mobile.android.analytics.install.InstallTracker;
import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.altarel.mobile.android.rbtplus.ui.RecordButtonProgressView;
import com.altarel.mobile.android.rbtplus.ui.activity.AuthenticationActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.DeepLinkSwitchBoardActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.DefaultSettingsActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.HomeActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.IntroActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.ShopSwipeTabActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public final class DispatchingCallback implements LoaderManager.LoaderCallbacks, Response.Listener, Response.ErrorListener {

    // selects which owner this callback serves and how results are handled
    public int kind;
    /**
     * Holds the owner for the current kind: a SynchronousQueue for kind 1, otherwise a fragment,
     * activity, view, adapter or listener; a kind paired with the wrong type fails with
     * ClassCastException at the first cast.
     */
    public Object target;

    /**
     * Kind 1 gets its own fresh queue, so whoever waits for the configuration result must read it
     * from target on this same instance.
     */
    public DispatchingCallback() {
        this.kind = 1;
        SynchronousQueue<Boolean> queue = new SynchronousQueue<>();
        this.target = queue;
    }

    public DispatchingCallback(int kind) {
        this();
    }

    /**
     * Kinds 2, 6 and 11 and the loader use have no typed constructor and are built only through
     * this one.
     */
    public DispatchingCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each typed constructor fixes the kind that matches its owner type, which keeps the casts in
     * the handlers consistent.
     */
    public DispatchingCallback(ProfilePhotoFragment fragment) {
        this(10, fragment);
    }

    public DispatchingCallback(AccountAdminFragment fragment) {
        this(12, fragment);
    }

    public DispatchingCallback(StartupCheckFragment fragment) {
        this(18, fragment);
    }
    public DispatchingCallback(ToneLibraryFragment fragment) {
        this(19, fragment);
    }
    public DispatchingCallback(ScreenFragment screen) {
        this(17, screen);
    }

    public DispatchingCallback(PhoneLoginFragment fragment) {
        this(5, fragment);
    }

    public DispatchingCallback(ToneSlots tones) {
        this(15, tones);
    }


    public DispatchingCallback(RecordButtonProgressView view) {
        this(3, view);
    }

    public DispatchingCallback(SubscribeFragment fragment) {
        this(4, fragment);
    }

    public DispatchingCallback(ResultDetailFragment fragment) {
        this(13, fragment);
    }

    public DispatchingCallback(BaseResultFragment fragment) {
        this(14, fragment);
    }

    public DispatchingCallback(ShopSwipeTabActivity activity) {
        this(16, activity);
    }

    public DispatchingCallback(IntroActivity activity) {
        this(9, activity);
    }

    public DispatchingCallback(BaseContentFragment fragment) {
        this(7, fragment);
    }

    public DispatchingCallback(ToneAdapter target) {
        this(20, target);
    }

    /**
     * Reached from onResponse for kinds 3, 4, 9 and 13; kind 13 falls into the default branch and
     * treats target as a ResultDetailFragment.
     */
    public final void handleProfileState(ContactData contact) {
        switch (this.kind) {
            case 3:
                RecordButtonProgressView.startRecording((RecordButtonProgressView) this.target, contact);
                return;
            case 4: {
                SubscribeFragment parent3 = (SubscribeFragment) this.target;
                // The received profile is stored first because the branches below read
                // originalProfile rather than the contact argument.
                parent3.originalProfile = contact;
                // Decision order: a new or deactivated profile subscribes at once; a profile not
                // eligible for calls gets the startup check; one awaiting activation gets the
                // waiting popup; anything else is treated as already active.
                if (RbtHelper.isNewOrDeactivated(contact)) {
                    parent3.subscribe(true);
                } else if (!RbtHelper.isEligibleForCall(parent3.originalProfile)) {
                    androidx.fragment.app.FragmentManager manager5 = parent3.requireFragmentManager();
                    // The tag lookup keeps repeated responses from stacking several startup-check
                    // fragments; only the first one is added.
                    if (manager5.findFragmentByTag("StartupCheckFragment") == null) {
                        StartupCheckFragment fragment5 = StartupCheckFragment.newInstance(parent3.originalProfile);
                        manager5.beginTransaction().add(fragment5, "StartupCheckFragment").commit();
                    }
                } else if (parent3.originalProfile.callState == SubscriptionStatus.AWAITING_ACTIVATION) {
                    InstallTracker.recordEngagement(parent3.requireContext(), InstallEvent.PROFILE_RECEIVED_ALERT_WAITING_ACTIVATION);
                    // Title and message ids depend on whether the fragment already holds a
                    // profile; the dialog tag changes the same way, so the two popup variants
                    // never share a tag.
                    int resId = parent3.profile != null ? 2131951725 : 2131951723;
                    String tag = parent3.profile != null ? "awaitingActivationPopupNoSettings" : "awaitingActivationPopup";
                    parent3.dismissProgress();
                    String toneId = parent3.getToneId();
                    // A tone listed in the hidden-tone configuration is passed on as null, so the
                    // popup offers no tone; for example a selected id that appears in that list
                    // reaches the bundle as null.
                    if (((List) ConfigKeys.hiddenToneIds.getValue()).contains(toneId)) {
                        toneId = null;
                    }
                    Bundle arguments = new Bundle();
                    arguments.putString("selectedToneId", toneId);
                    DialogBuilder dialogBuilder = BaseDialogFragment.newBuilder(arguments);
                    dialogBuilder.setTitleId(2131951724);
                    dialogBuilder.setMessageId(resId);
                    dialogBuilder.setPositiveAction(DialogButtonType.SUBCLASS, 2131951898);
                    dialogBuilder.setPageNameId(2131952449);
                    SubscribeFragment.ToneNavigationPopup listener = new SubscribeFragment.ToneNavigationPopup();
                    dialogBuilder.applyTo(listener);
                    listener.show(parent3.requireFragmentManager(), tag);
                } else {
                    // Already active: the popup appears when no profile is held, or when it has no
                    // secondary entries and a visible tone is selected; otherwise the settings are
                    // applied directly without a dialog.
                    InstallTracker.recordEngagement(parent3.requireContext(), InstallEvent.ACTIVATION_ALERT_ALREADY_ACTIVE);
                    String toneId2 = parent3.getToneId();
                    if (((List) ConfigKeys.hiddenToneIds.getValue()).contains(toneId2)) {
                        toneId2 = null;
                    }
                    ContactData contactData = parent3.profile;
                    // With a null profile the first test short-circuits, so secondary is never
                    // read on a null.
                    if (contactData == null || (contactData.secondary.getCount() <= 0 && toneId2 != null)) {
                        parent3.dismissProgress();
                        Bundle arguments2 = new Bundle();
                        arguments2.putString("selectedToneId", toneId2);
                        DialogBuilder dialogBuilder2 = BaseDialogFragment.newBuilder(arguments2);
                        dialogBuilder2.setTitleId(2131951717);
                        dialogBuilder2.setMessageId(2131951716);
                        dialogBuilder2.setPositiveAction(DialogButtonType.SUBCLASS, 2131951898);
                        dialogBuilder2.setPageNameId(2131952445);
                        SubscribeFragment.ToneNavigationPopup listener2 = new SubscribeFragment.ToneNavigationPopup();
                        dialogBuilder2.applyTo(listener2);
                        listener2.show(parent3.requireFragmentManager(), "activePopup");
                    } else {
                        parent3.applySettings();
                    }
                }
                return;
            }
            case 9: {
                // Same single-instance guard as above, using the activity's own fragment manager.
                androidx.fragment.app.FragmentManager manager4 = ((IntroActivity) this.target).getSupportFragmentManager();
                if (manager4.findFragmentByTag("StartupCheckFragment") == null) {
                    StartupCheckFragment fragment4 = StartupCheckFragment.newInstance(contact);
                    manager4.beginTransaction().add(fragment4, "StartupCheckFragment").commit();
                }
                return;
            }
            default: {
                // A ResultDetailFragment adds the check through its parent fragment manager, so
                // the tag lookup and the add operate on the same manager.
                androidx.fragment.app.FragmentManager manager = ((ResultDetailFragment) this.target).getParentFragmentManager();
                if (manager.findFragmentByTag("StartupCheckFragment") == null) {
                    StartupCheckFragment fragment = StartupCheckFragment.newInstance(contact);
                    manager.beginTransaction().add(fragment, "StartupCheckFragment").commit();
                }
                return;
            }
        }
    }

    /**
     * Kind 15 fills the recommended slot of a three-slot holder; every other kind maps the items
     * into a ToneAdapter.
     */
    public final void handleTonesList(ItemInfo tones) {
        switch (this.kind) {
            case 15: {
                ItemInfo[] slots = ((ToneSlots) this.target).slots;
                boolean random = ConfigKeys.recommendedTonesRandomOrderEnabled.isEnabled();
                ItemInfo recommended;
                // A null list still yields an empty ItemInfo with count 0, so slot 2 is filled and
                // the slot display is not held back.
                if (tones == null) {
                    ItemInfoBuilder builder = new ItemInfoBuilder();
                    builder.setTotalCount(0);
                    recommended = builder.build();
                } else {
                    // The items are copied into a new list, so shuffling and cutting never touch
                    // the source ItemInfo.
                    ArrayList all = new ArrayList<>();
                    List picked = all;
                    all.addAll(tones.items);
                    // Shuffling before the cut draws a random five; without it the first five in
                    // server order are kept.
                    if (random) {
                        Collections.shuffle(picked);
                    }
                    // For example 8 items leave 5 picked with total count 5, while 3 items are all
                    // kept and the count becomes 3.
                    if (all.size() > 5) {
                        picked = all.subList(0, 5);
                    }
                    ItemInfoBuilder builder = ItemInfo.newBuilder(tones);
                    // drop the items copied from the source before adding the picked ones, or
                    // they would appear twice next to the picked ones
                    builder.clearItems();
                    builder.addAllItems(picked);
                    builder.setTotalCount(picked.size());
                    recommended = builder.build();
                }
                slots[2] = recommended;
                ToneSlots parent = (ToneSlots) this.target;
                ItemInfo[] current = parent.slots;
                // Slots 0 and 1 are filled elsewhere; the three slots are shown only once those
                // two are present too, otherwise this result waits in slot 2.
                if (current[0] != null && current[1] != null) {
                    parent.showSlots(Arrays.asList(current));
                }
                return;
            }
            default: {
                // Each item goes through a ToneItemMapper bound to this callback, then loading is
                // cleared so the adapter no longer counts as busy.
                List data = (List) tones.items.stream().map(new ToneItemMapper(this)).collect(Collectors.toList());
                ((ToneAdapter) this.target).setItems(data);
                ((ToneAdapter) this.target).loading = false;
                return;
            }
        }
    }

    /**
     * Reacts to a request result for kinds 2, 5, 7, 10, 17, 18 and 19; other kinds read the status and
     * do nothing.
     */
    public final void handleRequestResult(ResultEvent event) {
        // Kind 2 reports success to its listener without checking status; failures for that kind
        // reach onErrorResponse instead.
        switch (this.kind) {
            case 2:
                ((ResultListener) this.target).onResult(true);
                return;
            case 5:
                // On success the progress dialog is dismissed before the PIN entry opens and the
                // confirmation toast shows.
                if (event.status == ResultStatus.SUCCESS) {
                    PhoneLoginFragment fragment3 = (PhoneLoginFragment) this.target;
                    fragment3.dismissDialog();
                    ((PhoneLoginFragment) this.target).showPinEntry();
                    Toast.makeText(((PhoneLoginFragment) this.target).requireContext(), 2131951780, Toast.LENGTH_SHORT).show();
                } else {
                    // The error's enum position picks the dialog text: positions 7 to 9 share one
                    // title with different messages, 10 has its own title, and a null error or any
                    // other position falls back to a generic pair.
                    ActivationError error = event.error;
                    int titleId;
                    int messageId;
                    if (error != null) {
                        switch (error.ordinal()) {
                            case 7:
                                messageId = 2131951784;
                                titleId = 2131952468;
                                break;
                            case 8:
                                messageId = 2131951783;
                                titleId = 2131952468;
                                break;
                            case 9:
                                messageId = 2131951785;
                                titleId = 2131952468;
                                break;
                            case 10:
                                messageId = 2131951760;
                                titleId = 2131952470;
                                break;
                            default:
                                titleId = 2131952505;
                                messageId = 2131951880;
                                break;
                        }
                    } else {
                        titleId = 2131952505;
                        messageId = 2131951880;
                    }
                    PhoneLoginFragment fragment3 = (PhoneLoginFragment) this.target;
                    fragment3.dismissDialog();
                    BaseDialogFragment.showMessage(messageId, titleId, ((PhoneLoginFragment) this.target).requireFragmentManager());
                }
                return;
            case 7: {
                // The content view is hidden and loading shown only while the fragment is attached
                // and its view exists, so a detached fragment is left alone.
                if (((BaseContentFragment) this.target).isAdded()) {
                    View view = ((BaseContentFragment) this.target).contentView;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                        ((BaseContentFragment) this.target).showLoading();
                    }
                }
                Analytics.getInstance();
                // The toast uses the application context, so it appears even when the fragment is
                // no longer attached.
                Toast.makeText(RbtPlusApplication.instance, 2131952041, Toast.LENGTH_SHORT).show();
                return;
            }
            case 10: {
                Toast.makeText(((ProfilePhotoFragment) this.target).requireContext(), 2131952083, Toast.LENGTH_LONG).show();
                ProfilePhotoFragment fragment9 = (ProfilePhotoFragment) this.target;
                fragment9.countDownAndFinish();
                return;
            }
            case 17: {
                Toast.makeText(RbtPlusApplication.instance, 2131952398, Toast.LENGTH_LONG).show();
                // Without an attached activity nothing is launched or finished; only the toast
                // appears.
                Activity parent = ((ScreenFragment) this.target).getActivity();
                if (parent != null) {
                    // The default-settings screen is started before the current activity finishes,
                    // so it opens on top of the closing one.
                    if (ConfigKeys.toneDetailPageShowDefaultSettingsEnabled.isEnabled()) {
                        ((ScreenFragment) this.target).startActivity(DefaultSettingsActivity.createIntent(parent));
                    }
                    parent.finish();
                }
                return;
            }
            case 18:
                if (event.status == ResultStatus.SUCCESS) {
                    Toast.makeText(RbtPlusApplication.instance, 2131952045, Toast.LENGTH_LONG).show();
                    StartupCheckFragment fragment6 = (StartupCheckFragment) this.target;
                    // On success the held profile is expired before onAwaitingActivation runs; a
                    // failed status shows the reactivation-failed popup instead.
                    ApiClient.instance.expireProfile();
                    fragment6.onAwaitingActivation();
                } else {
                    StartupCheckFragment.showReactivationFailedPopup((StartupCheckFragment) this.target);
                }
                return;
            case 19: {
                // The tone is gone from the server's library: the list is fetched again, past the
                // profile held.
                ToneLibraryFragment library = (ToneLibraryFragment) this.target;
                // The profile is expired even when the fragment has been detached; only the reload
                // waits for isAdded.
                ApiClient.instance.expireProfile();
                if (library.isAdded()) {
                    library.reload();
                }
                return;
            }
            default: {
                // the status is read but not acted on
                ResultStatus status = event.status;
                ResultStatus success = ResultStatus.SUCCESS;
                return;
            }
        }
    }

    /**
     * Dispatches a successful Volley result by kind; the cast on result must match what the
     * request of that kind returns.
     */
    @Override
    public void onResponse(Object result) {
        switch (this.kind) {
            case 1:
                // The configuration is stored before the signal, so the thread woken by TRUE can
                // read the new values at once.
                ConfigKeys.storeConfig((ConfigResponse) result);
                // On a SynchronousQueue, offer succeeds only if a consumer is waiting; if none
                // takes the value within one second, the signal is dropped and the return value is
                // ignored.
                try {
                    ((SynchronousQueue) this.target).offer(Boolean.TRUE, 1L, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // The interrupt is logged and the flag set again, so code further up the
                    // thread still sees the interruption.
                    AnalyticsTracker.logException(e);
                    Thread.currentThread().interrupt();
                }
                return;
            case 2:
                handleRequestResult((ResultEvent) result);
                return;
            case 3:
                handleProfileState((ContactData) result);
                return;
            case 4:
                handleProfileState((ContactData) result);
                return;
            case 5:
                handleRequestResult((ResultEvent) result);
                return;
            case 7:
                handleRequestResult((ResultEvent) result);
                return;
            case 9:
                handleProfileState((ContactData) result);
                return;
            case 10:
                handleRequestResult((ResultEvent) result);
                return;
            case 11:
                ((Presenter) this.target).present(result);
                return;
            case 12: {
                // Sign-out after an account reset: the progress dialog closes, the user is
                // cleared, the session reloads and the cached user-generated content is dropped
                // before the next screen opens.
                ProgressDialogHelper.dismiss(((AccountAdminFragment) this.target).requireFragmentManager());
                ApiClient session = ApiClient.instance;
                session.setUser(null);
                session.reload(false, false, null, null);
                UgcRepository.cache = null;
                UgcRepository.cacheKey = null;
                Intent intent;
                // With anonymous browsing allowed the user lands on the home screen, otherwise on
                // the intro page.
                if (ConfigKeys.homepageAllowAnonymousBrowsing.isEnabled()) {
                    intent = HomeActivity.createIntent(((AccountAdminFragment) this.target).requireContext());
                } else {
                    Context context = ((AccountAdminFragment) this.target).requireContext();
                    String introUrl = ImageUrlHelper.pageUrl("intro");
                    intent = IntroActivity.createIntent(context, introUrl == null ? ImageUrlHelper.pageUrl("intro") : introUrl);
                }
                // NEW_TASK together with CLEAR_TASK discards the existing task, so back cannot
                // return to screens from the old session.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ((AccountAdminFragment) this.target).startActivity(intent);
                return;
            }
            case 13:
                handleProfileState((ContactData) result);
                return;
            case 14: {
                // Each promotion link is resolved through the deep-link switchboard; only a link
                // whose intent carries a shopId yields an image URL.
                for (PromotionItem promotionItem : (List<PromotionItem>) ((PromotionList) result).items) {
                    String shopId = promotionItem.getLink();
                    Intent shopIntent = DeepLinkSwitchBoardActivity.buildIntent(RbtPlusApplication.instance, Uri.parse(shopId));
                    String imageUrl;
                    if (shopIntent != null && shopIntent.hasExtra("shopId")) {
                        imageUrl = ImageUrlHelper.buildShopUrl(shopIntent.getStringExtra("shopId"));
                    } else {
                        imageUrl = null;
                    }
                    // Promotions with type above 1, or without a shop image URL, are skipped.
                    if (promotionItem.type > 1 || imageUrl == null) {
                        continue;
                    }
                    BaseResultFragment fragment = (BaseResultFragment) this.target;
                    ResponseHandler handler = new ResponseHandler(fragment, promotionItem, 25);
                    ItemInfoBuilder builder = new ItemInfoBuilder();
                    AuthRequest registerRequest = new AuthRequest(0, imageUrl, builder, handler, handler);
                    RbtPlusApplication.instance.addRequest(registerRequest);
                    // Only the first eligible promotion triggers a request; the method returns
                    // without looking at the rest.
                    return;
                }
                // Reached only when no promotion qualified; the fallback task runs once the
                // fragment is resumed.
                BaseResultFragment target2 = (BaseResultFragment) this.target;
                target2.runWhenResumed(new TaskRunnable(12, target2));
                return;
            }
            case 15:
                handleTonesList((ItemInfo) result);
                return;
            case 16: {
                ShopList shopList = (ShopList) result;
                ShopSwipeTabActivity parent2 = (ShopSwipeTabActivity) this.target;
                // The shop list is set on the activity before showShops is called.
                parent2.shopList = shopList;
                parent2.showShops();
                return;
            }
            case 17:
                handleRequestResult((ResultEvent) result);
                return;
            case 18:
                handleRequestResult((ResultEvent) result);
                return;
            case 19:
                handleRequestResult((ResultEvent) result);
                return;
            // Kind 20, the ToneAdapter owner, ends here and fills the adapter through
            // handleTonesList.
            default:
                handleTonesList((ItemInfo) result);
                return;
        }
    }

    @Override
    public void onErrorResponse(VolleyError event) {
        // Handles request failures by kind; kinds without a branch of their own clear the
        // adapter's loading flag in the default branch.
        switch (this.kind) {
            case 1:
                // FALSE lets the waiting thread tell a failed configuration request from a
                // successful one; the same one-second limit applies.
                try {
                    ((SynchronousQueue) this.target).offer(Boolean.FALSE, 1L, TimeUnit.SECONDS);
                } catch (InterruptedException e2) {
                    AnalyticsTracker.logException(e2);
                    Thread.currentThread().interrupt();
                }
                return;
            case 2:
                ((ResultListener) this.target).onResult(false);
                return;
            case 3: {
                // A signed-out user's hold asks for the sign-in; he holds again once signed in.
                FragmentActivity activity = ContextUtils.getActivity(((RecordButtonProgressView) this.target).getContext());
                // Request code 1 marks a sign-in started from the record button, distinct from the
                // registration code 2 used by the subscribe screen.
                if (event instanceof AccessTokenException) {
                    activity.startActivityForResult(AuthenticationActivity.createIntent(activity, "com.altarel.mobile.android.rbtplus.LOGIN"), 1);
                } else {
                    BaseDialogFragment.showError(activity.getSupportFragmentManager());
                }
                return;
            }
            case 4:
                // An access-token error opens registration rather than login, with request code 2.
                if (event instanceof AccessTokenException) {
                    Fragment fragment2 = (SubscribeFragment) this.target;
                    fragment2.startActivityForResult(AuthenticationActivity.createIntent(fragment2.requireContext(),
                            "com.altarel.mobile.android.rbtplus.REGISTER"), 2);
                } else {
                    SubscribeFragment.showGeneralError((SubscribeFragment) this.target);
                }
                return;
            case 5: {
                PhoneLoginFragment fragment = (PhoneLoginFragment) this.target;
                // The progress dialog is dismissed before the error dialog appears, so the two
                // never show together.
                fragment.dismissDialog();
                BaseDialogFragment.showError(((PhoneLoginFragment) this.target).requireFragmentManager());
                return;
            }
            case 6: {
                AbstractLoadingFragment handler = (AbstractLoadingFragment) this.target;
                // Target is cleared after the first error, so onLoadError runs at most once and
                // any later error on this instance is ignored.
                if (handler != null) {
                    handler.onLoadError(event);
                    this.target = null;
                }
                return;
            }
            case 7:
                ((BaseContentFragment) this.target).showContent();
                BaseDialogFragment.showError(((BaseContentFragment) this.target).requireFragmentManager());
                return;
            case 9:
                ((IntroActivity) this.target).contentFlipper.setDisplayedChild(2);
                // The flipper switches to child 2 before either the sign-in screen or the error
                // dialog appears.
                if (event instanceof AccessTokenException) {
                    androidx.activity.ComponentActivity parent = (IntroActivity) this.target;
                    parent.startActivityForResult(AuthenticationActivity.createIntent(parent, "com.altarel.mobile.android.rbtplus.LOGIN"), 1);
                } else {
                    BaseDialogFragment.showError(((IntroActivity) this.target).getSupportFragmentManager());
                }
                return;
            case 11:
                ((Presenter) this.target).onError(event);
                return;
            case 12:
                ProgressDialogHelper.dismiss(((AccountAdminFragment) this.target).requireFragmentManager());
                BaseDialogFragment.showError(((AccountAdminFragment) this.target).requireFragmentManager());
                ((AccountAdminFragment) this.target).onResetFailed();
                return;
            case 13: {
                ResultDetailFragment fragment = (ResultDetailFragment) this.target;
                ((ViewGroup) fragment.requireActivity().findViewById(2131427456)).setVisibility(View.VISIBLE);
                // The container view is made visible again and progress hidden before the sign-in
                // screen or error dialog shows.
                fragment.hideProgress();
                if (event instanceof AccessTokenException) {
                    androidx.activity.ComponentActivity activity = ((ResultDetailFragment) this.target).requireActivity();
                    activity.startActivityForResult(AuthenticationActivity.createIntent(activity, "com.altarel.mobile.android.rbtplus.LOGIN"),
                            1);
                } else {
                    BaseDialogFragment.showError(((ResultDetailFragment) this.target).getParentFragmentManager());
                }
                return;
            }
            case 14:
                ((BaseResultFragment) this.target).onError(event);
                return;
            // The error view's retry action calls loadShops on the activity, which fetches the
            // shop list again.
            case 16: {
                ShopSwipeTabActivity act = (ShopSwipeTabActivity) this.target;
                LoadingError options = new LoadingError();
                // On failure the error view's retry loads the shop list again.
                act.flipper.showErrorContent(view -> act.loadShops(), options);
                return;
            }
            case 17:
                BaseDialogFragment.showMessage(2131952406, 2131952667, ((ScreenFragment) this.target).requireFragmentManager());
                ((ScreenFragment) this.target).showContent();
                return;
            case 18:
                StartupCheckFragment.showReactivationFailedPopup((StartupCheckFragment) this.target);
                return;
            // Errors for kind 19 are dropped; no dialog or reload follows.
            case 19:
                return;
            // Clearing loading keeps the adapter from staying marked as busy after a failed load.
            default:
                ((ToneAdapter) this.target).loading = false;
                return;
        }
    }

    /**
     * Nothing is cleared on reset; the fragment keeps the last callers list it received.
     */
    @Override
    public void onLoaderReset(Loader loader) {}

    /**
     * The result is the contact list, for loader 0 only.
     */
    @Override
    public void onLoadFinished(Loader loader, Object result) {
        switch (this.kind) {
            default: {
                List list = (List) result;
                // Results from loaders with any id other than 0 are ignored.
                if (loader.getId() == 0) {
                    DirectAssignIgtFragment fragment = (DirectAssignIgtFragment) this.target;
                    fragment.callers = list;
                    // The list is kept until the profile is there; whichever of the two comes
                    // last binds the tiles.
                    if (fragment.rbtTone != null) {
                        fragment.loadCallers();
                        ((DirectAssignIgtFragment) this.target).showContent();
                    }
                }
                return;
            }
        }
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        switch (this.kind) {
            default:
                // Only loader id 0 is supported; any other id throws, with the id as the message.
                if (id != 0) {
                    throw new IllegalArgumentException(String.valueOf(id));
                }
                // The loader is built on the fragment's context, so the fragment must be attached
                // when the loader is created.
                return new ContactLoader(((DirectAssignIgtFragment) this.target).requireContext(), 9);
        }
    }
}
