/*
 * Runs the subscription screen around a user profile. onCreate unpacks an optional edited profile
 * from the arguments, shows a progress dialog and fetches the server profile, and refresh does the
 * same again from the error view. subscribe posts the subscription request, and applySettings
 * merges the edited profile into the original one and starts applying it through a MultiHandler.
 * When the tone to apply is a pending UGC item, that work pauses for an upload activity and
 * resumes in onActivityResult. Dialogs are told apart by tag in onDialogButton, and the retained
 * fields profile, originalProfile, discarded and multiHandler carry state between these steps.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.altarel.mobile.android.analytics.install.InstallTracker;
import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.altarel.mobile.android.rbtplus.ui.activity.HomeActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.ShowToneActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.UploadUgcActivity;
import com.altarel.mobile.android.rbtplus.ui.widget.LoadingErrorContentViewFlipper;

import com.google.protobuf.RepeatedFieldBuilderV3;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class SubscribeFragment extends BaseSubscriptionFragment implements PopupListener {
    public static final int REQUEST_CODE_UNUSED = 0;
    /**
     * Set by applySettings when the edited setting cannot be merged into the original profile;
     * onDialogButton then shows an extra dialog before going home.
     */
    public boolean discarded = false;
    /**
     * Holds the apply job across the UGC upload activity; onActivityResult for request 1 continues
     * it and does nothing while this is null.
     */
    public MultiHandler multiHandler;
    /**
     * The server's profile that edits are compared against; applySettings (once profile is set)
     * and showDiscardDialog read its fields, so it must be set before they run.
     */
    public ContactData originalProfile = null;
    /**
     * The edited profile parsed from the "dummyProfile" argument; null means there is no setting
     * to apply.
     */
    public ContactData profile = null;

    /**
     * Dialog whose positive button leaves the flow for a fresh home screen.
     */
    public static class HomeNavigationPopup extends BaseDialogFragment {
        @Override
        public final void onPositiveClick() {
            SubscribeFragment.navigateToHome(this);
        }
    }

    /**
     * Dialog whose positive button opens the selected tone over a new home screen, or only home
     * when no "selectedToneId" argument is set.
     */
    public static class ToneNavigationPopup extends BaseDialogFragment {
        public static final int REQUEST_CODE_UNUSED = 0;

        @Override
        public final void onPositiveClick() {
            Activity activity = requireActivity();
            String toneId = getArguments().getString("selectedToneId");
            if (toneId != null) {
                String shopPageName = getTitle();
                Intent showToneIntent = new Intent(activity, ShowToneActivity.class);
                showToneIntent.putExtra("toneId", toneId);
                showToneIntent.putExtra("shopPageName", shopPageName);
                // Home is first in the array and the tone screen last, so the tone screen shows on
                // top and back returns home; the flags replace any existing task.
                Intent homeIntent = HomeActivity.createIntent(activity);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                AnalyticsTracker.prepareIntent(showToneIntent, true, activity, null, null);
                activity.startActivities(new Intent[]{homeIntent, showToneIntent});
                return;
            }
            SubscribeFragment.navigateToHome(this);
        }
    }

    /**
     * Records the general-error install event, drops the progress dialog and shows an error
     * dialog; its "generalErrorPopup" tag is one of the cases handled in onDialogButton.
     */
    public static void showGeneralError(SubscribeFragment fragment) {
        InstallTracker.recordEngagement(fragment.requireContext(), InstallEvent.ACTIVATION_ALERT_GENERAL_ERROR);
        Analytics.getInstance().getClass();
        fragment.dismissProgress();
        DialogBuilder builder = BaseDialogFragment.newBuilder();
        builder.setTitleId(2131951881);
        builder.setMessageId(2131951720);
        builder.setPositiveAction(DialogButtonType.CALLBACK, 2131951898);
        builder.setPageNameId(2131952448);
        builder.setFragment(fragment);
        builder.create().show(fragment.requireFragmentManager(), "generalErrorPopup");
    }

    /**
     * NEW_TASK together with CLEAR_TASK leaves the home screen as the only activity in its task.
     */
    public static void navigateToHome(Fragment fragment) {
        Intent homeIntent = HomeActivity.createIntent(fragment.requireContext());
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivity(homeIntent);
    }

    /**
     * The profile travels as protobuf bytes because arguments only hold simple types; onCreate
     * parses them back, and funnelName is an int that onCreate compares with one specific value.
     */
    public static SubscribeFragment newInstance(ContactData contactData, int funnelName) {
        SubscribeFragment fragment = new SubscribeFragment();
        Bundle bundle = new Bundle();
        if (contactData != null) {
            bundle.putByteArray("dummyProfile", contactData.toByteArray());
        }
        bundle.putInt("funnel.name", funnelName);
        fragment.setArguments(bundle);
        // Retained so the profile fields and the pending multiHandler outlive configuration
        // changes.
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public final View createContentView(LayoutInflater inflater, LoadingErrorContentViewFlipper flipper) {
        return null;
    }

    /** The error view's retry: the profile is asked for again, and the subscription follows it as at the start. */
    @Override
    public final void refresh(boolean active) {
        // An inactive refresh does nothing; an active one repeats the loading step of onCreate.
        if (active) {
            showLoading();
            ProgressDialogHelper.show(2131951728, 2131951727, requireFragmentManager());
            // The one callback object is passed as both the success and the error listener.
            DispatchingCallback dispatchingCallback = new DispatchingCallback(this);
            ServiceRequest serviceRequest = new ServiceRequest(this.executor, dispatchingCallback, dispatchingCallback, 4);
            ApiClient.fetchProfile(serviceRequest, serviceRequest);
        }
    }

    /** The subscription changed the account on the server: the held profile is fetched anew. */
    public final void reloadProfile() {
        // The held user is cleared first, so the fetch that follows is the only source for it.
        ApiClient.instance.setUser(null);
        // Both listeners do nothing, so only what fetchProfile itself does with the answer takes
        // effect.
        ApiClient.fetchProfile(response -> { }, error -> { });
    }

    /**
     * Resets the application's mode and pause flag, then decides what to send: with no edited
     * profile it shows the discard dialog; for a NEW subscriber the edited profile is sent as is;
     * otherwise the edit is merged into originalProfile first. The result goes into a new
     * MultiHandler, which either waits for a UGC upload or is run at once.
     */
    public final void applySettings() {
        RbtPlusApplication application = RbtPlusApplication.instance;
        application.state = AppMode.NONE;
        application.paused = false;
        ContactData contactData = this.profile;
        if (contactData == null) {
            showDiscardDialog();
            return;
        }
        ContactData original = this.originalProfile;
        String toneId = null;
        boolean applyChanges;
        boolean merged;
        if (original.callState != SubscriptionStatus.NEW) {
            CallerInfo entry;
            LoadedView loadedView;
            // The edited setting is the first caller entry when there is one, otherwise the
            // profile's default details.
            if (contactData.getEntryCount() > 0) {
                entry = contactData.getEntry(0);
                loadedView = entry.loadedView;
            } else {
                loadedView = contactData.details;
                entry = null;
            }
            ToneInfo toneInfo = loadedView.toneInfo;
            ToneType toneType = toneInfo.type;
            // A setting counts as standard when its type is STANDARD or when it is a TONE whose
            // first id is the configured default tone; a TONE setting must have at least one id,
            // since get(0) is read.
            boolean isStandard = toneType == ToneType.STANDARD
                    || (toneType == ToneType.TONE && ((String) toneInfo.toneIds.get(0)).equals(ConfigKeys.omfToneId.getString()));
            // Merges the edited setting into the original profile; null means it cannot be applied
            merge: {
                // For settings that are neither shuffle nor standard, every tone id must appear in
                // the original's primary items; one missing id makes the edit unmergeable.
                if (toneInfo.type != ToneType.SHUFFLE && !isStandard) {
                    Iterator iterator = toneInfo.toneIds.iterator();
                    while (iterator.hasNext()) {
                        if (RbtHelper.findSettingByName((String) iterator.next(), original.primary.items) == null) {
                            contactData = null;
                            break merge;
                        }
                    }
                }
                LoadedView originalView;
                // A default setting merges into the original's details only when the original has
                // them.
                if (entry == null) {
                    if (original.hasDetails()) {
                        originalView = original.details;
                    } else {
                        originalView = null;
                    }
                } else {
                    // A caller id that names a group in the original profile cannot be merged;
                    // otherwise the caller's existing view, if any, is the merge base.
                    String callerName = entry.member.getId();
                    if (RbtHelper.findGroupByName(original, callerName) != null) {
                        contactData = null;
                        break merge;
                    }
                    CallerInfo originalEntry = RbtHelper.findCallerByName(original, callerName);
                    if (originalEntry != null) {
                        originalView = originalEntry.loadedView;
                    } else {
                        originalView = null;
                    }
                }
                // With no original view to merge into, contactData stays the edited profile and is
                // later sent unmerged.
                if (originalView != null) {
                    LoadedViewBuilder newBuilder = LoadedView.newBuilder(originalView);
                    boolean changed;
                    // The tone id is copied when the edit has one and the original has none or a
                    // different one.
                    if (loadedView.hasToneId() && (!originalView.hasToneId() || !originalView.getToneId().equals(loadedView.getToneId()))) {
                        String newToneId = loadedView.getToneId();
                        newToneId.getClass();
                        newBuilder.setToneId(newToneId);
                        changed = true;
                    } else {
                        changed = false;
                    }
                    // Tone info is replaced only for non-standard settings whose described
                    // selections differ, e.g. a changed shuffle list.
                    if (!isStandard && !RbtHelper.describeSelection(originalView.toneInfo).equals(RbtHelper.describeSelection(toneInfo))) {
                        ToneInfo newToneInfo = loadedView.toneInfo;
                        newToneInfo.getClass();
                        newBuilder.setToneInfo(newToneInfo);
                        changed = true;
                    }
                    // Returning the original object is the signal, checked by identity below, that
                    // there is nothing to apply.
                    if (!changed) {
                        contactData = original;
                    } else {
                        // The new profile starts from the edited one with details reset to the
                        // default and their presence bit 0x10 and unknown fields cleared; the
                        // merged view is then added as a caller entry or set as details.
                        VectorProtoBuilder newBuilder2 = ContactData.newBuilder(contactData);
                        newBuilder2.details = LoadedView.DEFAULT_INSTANCE;
                        newBuilder2.bitField0 &= ~0x10;
                        newBuilder2.setUnknownFields(com.google.protobuf.UnknownFieldSet.getDefaultInstance());
                        if (entry != null) {
                            CallerInfoBuilder newBuilder3 = new CallerInfoBuilder();
                            newBuilder3.mergeFrom(entry);
                            newBuilder3.setLoadedView(newBuilder.build());
                            RepeatedFieldBuilderV3 repeatedFieldBuilderV3 = newBuilder2.fillBuilder;
                            if (repeatedFieldBuilderV3 == null) {
                                newBuilder2.ensureFillListMutable();
                                newBuilder2.entries.add(newBuilder3.build());
                            } else {
                                repeatedFieldBuilderV3.addMessage(newBuilder3.build());
                            }
                        } else {
                            newBuilder2.setDetails(newBuilder.build());
                        }
                        contactData = newBuilder2.build();
                    }
                }
            }
            // The merge result is matched by identity: original means no changes and the edited
            // profile is kept; the edited profile itself means apply unmerged; a new object means
            // apply merged; null sets discarded and applies nothing.
            if (contactData == this.originalProfile) {
                contactData = this.profile;
                applyChanges = false;
                merged = false;
            } else if (contactData != null) {
                if (contactData == this.profile) {
                    merged = false;
                    applyChanges = true;
                } else {
                    applyChanges = true;
                    merged = true;
                }
            } else {
                this.discarded = true;
                contactData = this.profile;
                applyChanges = false;
                merged = false;
            }
        } else {
            // A NEW subscriber has nothing to merge with, so the edited profile is applied
            // unchanged.
            merged = false;
            applyChanges = true;
        }
        // This listener gets the final outcome of the MultiHandler.
        DispatchingResultListener listener = new DispatchingResultListener(7, this);
        MultiHandler multiHandler = new MultiHandler(contactData, applyChanges, merged, listener);
        this.multiHandler = multiHandler;
        // The tone to apply is read from the handler's profile, the first entry first and the
        // details otherwise, the same order as above.
        if (((ContactData) multiHandler.primary).getEntryCount() > 0) {
            if (((ContactData) multiHandler.primary).getEntry(0).loadedView.hasToneId()) {
                toneId = ((ContactData) multiHandler.primary).getEntry(0).loadedView.getToneId();
            }
        } else if (((ContactData) multiHandler.primary).details.hasToneId()) {
            toneId = ((ContactData) multiHandler.primary).details.getToneId();
        }
        if (toneId != null) {
            ContactData current = (ContactData) multiHandler.primary;
            // A pending UGC tone has to be uploaded before the settings are applied
            if ((current.bitField0 & 8) == 8 && toneId.equals(current.secondary.items.get(0).getId())) {
                Song ugc = ((ContactData) multiHandler.primary).secondary.items.get(0);
                startActivityForResult(UploadUgcActivity.newIntent(requireContext(), false, ugc.getTitle(), ugc.getStreamUrl(), true), 1);
                return;
            }
        }
        // Without a cache the tracking step is skipped and success is reported straight to the
        // listener.
        if (multiHandler.hasCache) {
            multiHandler.sendTrackingEvent();
        } else {
            ((DispatchingResultListener) multiHandler.secondary).onResult(true);
        }
    }

    /**
     * Only a TONE setting yields an id, its first one; shuffle and other types give null, which
     * subscribe sends as a credit-only subscription.
     */
    public final String getToneId() {
        ContactData contactData = this.profile;
        if (contactData != null) {
            ToneInfo toneInfo = (contactData.getEntryCount() > 0 ? this.profile.getEntry(0).loadedView : this.profile.details).toneInfo;
            if (toneInfo.type == ToneType.TONE) {
                return (String) toneInfo.toneIds.get(0);
            }
            return null;
        }
        // Without a profile, the tone the screen was opened for (ShowSubscriptionActivity's toneId).
        return getArguments() == null ? null : getArguments().getString("toneId");
    }

    public final void dismissProgress() {
        ProgressDialogHelper.dismiss(requireFragmentManager());
    }

    /**
     * Picks the discard dialog by the original subscription status: DEACTIVATED, ACTIVE or
     * AWAITING_DEACTIVATION get callback dialogs whose tags return to onDialogButton, and any
     * other status gets a dialog whose button goes home.
     */
    public final void showDiscardDialog() {
        dismissProgress();
        SubscriptionStatus subscriptionStatus = this.originalProfile.callState;
        DialogButtonType dialogButtonType = DialogButtonType.CALLBACK;
        // The DEACTIVATED case still uses the "popup.AwaitingActivation.Discarded" tag, which
        // onDialogButton handles like the active-user tag.
        if (subscriptionStatus == SubscriptionStatus.DEACTIVATED) {
            DialogBuilder builder = BaseDialogFragment.newBuilder();
            builder.setTitleId(2131951732);
            builder.setMessageId(2131951731);
            builder.setPositiveAction(dialogButtonType, 2131951898);
            builder.setFragment(this);
            builder.setPageNameId(2131952458);
            builder.create().show(requireFragmentManager(), "popup.AwaitingActivation.Discarded");
        } else if (subscriptionStatus != SubscriptionStatus.ACTIVE && subscriptionStatus != SubscriptionStatus.AWAITING_DEACTIVATION) {
            DialogBuilder builder2 = BaseDialogFragment.newBuilder();
            builder2.setTitleId(2131951732);
            builder2.setMessageId(2131951731);
            builder2.setPositiveAction(DialogButtonType.SUBCLASS, 2131951898);
            builder2.setPageNameId(2131952458);
            HomeNavigationPopup homeNavigationPopup = new HomeNavigationPopup();
            builder2.applyTo(homeNavigationPopup);
            homeNavigationPopup.show(requireFragmentManager(), "awaitingActivationPopup");
        } else {
            DialogBuilder builder3 = BaseDialogFragment.newBuilder();
            builder3.setTitleId(2131951717);
            builder3.setMessageId(2131951716);
            builder3.setPositiveAction(dialogButtonType, 2131951898);
            builder3.setFragment(this);
            builder3.setPageNameId(2131952445);
            HomeNavigationPopup homeNavigationPopup2 = new HomeNavigationPopup();
            builder3.applyTo(homeNavigationPopup2);
            homeNavigationPopup2.show(requireFragmentManager(), "popup.ActiveUser.Settings.Discarded");
        }
    }

    /**
     * Shows the apply-error dialog; its button goes home through HomeNavigationPopup, with no
     * callback to this fragment.
     */
    public final void showApplyError() {
        DialogBuilder builder = BaseDialogFragment.newBuilder();
        builder.setTitleId(2131951719);
        builder.setMessageId(2131951718);
        builder.setPositiveAction(DialogButtonType.SUBCLASS, 2131951898);
        builder.setPageNameId(2131952446);
        HomeNavigationPopup homeNavigationPopup = new HomeNavigationPopup();
        builder.applyTo(homeNavigationPopup);
        homeNavigationPopup.show(requireFragmentManager(), "errorApplySettingsPopup");
    }

    /**
     * Posts the subscription request with form values, e.g. with tone "A1":
     * isPromotionSubscription as given, isCreditOnlySubscription false and rbtId A1; with no tone,
     * only isCreditOnlySubscription true.
     */
    public final void subscribe(boolean promotion) {
        Activity activity = requireActivity();
        InstallTracker.recordEngagement(activity, InstallEvent.ACTIVATION_STARTED);
        String url = StringConcat.join(new StringBuilder(), ImageUrlHelper.baseUrl, "/authenticated/subscription/subscribe");
        HashMap hashMap = new HashMap();
        hashMap.put("isPromotionSubscription", Boolean.toString(promotion));
        String partnerId = ConfigKeys.partnerId.getString();
        // The partner id is sent only when it is configured and not empty.
        if (!TextUtils.isEmpty(partnerId)) {
            hashMap.put("partnerId", partnerId);
        }
        String toneId = getToneId();
        if (toneId == null) {
            hashMap.put("isCreditOnlySubscription", Boolean.toString(true));
        } else {
            hashMap.put("isCreditOnlySubscription", Boolean.toString(false));
            hashMap.put("rbtId", toneId);
        }
        // The source comes from the activity intent, which onCreate may have rewritten; when it is
        // missing, SUBSCRIPTION is used and any sourceInfo extra is ignored.
        Intent intent = activity.getIntent();
        EntrySource entrySource = (EntrySource) intent.getSerializableExtra("source");
        String sourceInfo;
        if (entrySource != null) {
            sourceInfo = intent.getStringExtra("sourceInfo");
        } else {
            entrySource = EntrySource.SUBSCRIPTION;
            sourceInfo = null;
        }
        hashMap.put("source", entrySource.name());
        if (sourceInfo != null) {
            hashMap.put("sourceInfo", sourceInfo);
        }
        // This object receives both the success and the error answer, along with the promotion
        // flag.
        DialogBuilder dialogBuilder = new DialogBuilder(7, this, promotion);
        ServiceRequest serviceRequest = new ServiceRequest(this.executor, dialogBuilder, dialogBuilder, 4);
        // The long configured timeout is used for this request instead of the default.
        ApiClient.instance.post(url, serviceRequest, serviceRequest, hashMap, null, ConfigKeys.volleyTimeoutThresholdLong.getValueObject().millis);
    }

    @Override
    public final void onDialogButton(BaseDialogFragment dialog, int result, String tag) {
        // The tag must be non-null, since it is dereferenced before the switch.
        tag.getClass();
        switch (tag) {
            case "businessErrorPopup":
            // On either error dialog, a listening activity is told the flow was declined before
            // this fragment leaves or shows its error view.
            case "generalErrorPopup": {
                FragmentActivity activity = requireActivity();
                if (activity instanceof SubscriptionListener) {
                    ((SubscriptionListener) activity).onNegative();
                }
                // Held without a view it goes; as its screen's content it shows the error view,
                // whose retry asks again.
                if (getId() == 0) {
                    removeSelf();
                } else {
                    showError(null);
                }
                break;
            }
            case "popup.AwaitingActivation.Discarded":
            case "popup.ActiveUser.Settings.Discarded":
                // When the edit could not be merged, one more dialog explains the discard before
                // going home; otherwise the app goes home directly.
                if (this.discarded) {
                    DialogBuilder builder = BaseDialogFragment.newBuilder();
                    builder.setTitleId(2131951730);
                    builder.setMessageId(2131951729);
                    builder.setPositiveAction(DialogButtonType.SUBCLASS, 2131951898);
                    builder.setPageNameId(2131952457);
                    HomeNavigationPopup homeNavigationPopup = new HomeNavigationPopup();
                    builder.applyTo(homeNavigationPopup);
                    homeNavigationPopup.show(requireFragmentManager(), "discardSettingsPopup");
                    break;
                }
                navigateToHome(this);
                break;
            case "popup.SuccessfulActivation.error":
                showApplyError();
                break;
            case "notEligibleForFreeTrialPopup": {
                // -1 is the positive button: the progress dialog returns and a subscription
                // without promotion is sent.
                if (result == -1) {
                    Analytics instance = Analytics.getInstance();
                    Analytics.getInstance().getClass();
                    instance.getClass();
                    ProgressDialogHelper.show(2131951728, 2131951727, requireFragmentManager());
                    subscribe(false);
                    break;
                }
                Activity activity = requireActivity();
                // When declined, the fragment removes itself only if the activity listens and
                // anonymous browsing is enabled; otherwise the whole activity finishes.
                if ((activity instanceof SubscriptionListener) && ConfigKeys.homepageAllowAnonymousBrowsing.isEnabled()) {
                    ((SubscriptionListener) activity).onNegative();
                    removeSelf();
                    break;
                }
                activity.finish();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final String getTitle() {
        return getString(2131952456);
    }

    /**
     * Request 1 resumes the apply job after the UGC upload activity, request 2 reloads or abandons
     * the flow, and other codes go to the superclass.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            MultiHandler multiHandler = this.multiHandler;
            if (multiHandler != null) {
                // A cancelled or failed upload reports failure to the apply listener and applies
                // nothing.
                if (resultCode == -1) {
                    if (multiHandler.hasCache) {
                        // The uploaded item arrives as bytes in the "ugc" extra and its name, path
                        // and description are written over the first secondary item before it is
                        // saved.
                        Song uploaded = RbtHelper.parseSetting(data.getByteArrayExtra("ugc"));
                        Song entry = ((ContactData) multiHandler.primary).secondary.items.get(0);
                        SongBuilder builder2 = new SongBuilder();
                        builder2.mergeFrom(entry);
                        // The UGC's name, path and description are its fields 1, 3 and 7.
                        String name = uploaded.getId();
                        String path = uploaded.getTitle();
                        path.getClass();
                        builder2.setString(3, path);
                        name.getClass();
                        builder2.setString(1, name);
                        String description = uploaded.getStreamUrl();
                        description.getClass();
                        builder2.setString(7, description);
                        UgcRepository.save(builder2.build());
                        // The saved entry or default setting is updated only if its tone id is the
                        // uploaded item's id, so the stored setting points at the item's new name.
                        if (((ContactData) multiHandler.primary).getEntryCount() > 0) {
                            CallerInfo entry2 = ((ContactData) multiHandler.primary).getEntry(0);
                            if (entry.getId().equals(entry2.loadedView.getToneId())) {
                                UgcRepository.updateEntry(entry2.member.getId(), entry2.member.getName(), RbtHelper.describeSelection(entry2.loadedView.toneInfo), name);
                            }
                        } else if (entry.getId().equals(((ContactData) multiHandler.primary).details.getToneId())) {
                            UgcRepository.updateSetting(RbtHelper.describeSelection(((ContactData) multiHandler.primary).details.toneInfo), name);
                        }
                        // The handler's profile is replaced by UgcRepository.instance before the
                        // tracking step runs.
                        multiHandler.primary = UgcRepository.instance;
                        multiHandler.sendTrackingEvent();
                    } else {
                        ((DispatchingResultListener) multiHandler.secondary).onResult(true);
                    }
                } else {
                    ((DispatchingResultListener) multiHandler.secondary).onResult(false);
                }
            }
        } else if (requestCode == 2) {
            // On success the profile is fetched again as in onCreate; otherwise progress is
            // dropped, a listening activity is told the flow was declined, and the fragment
            // removes itself.
            if (resultCode == -1) {
                DispatchingCallback dispatchingCallback = new DispatchingCallback(this);
                ServiceRequest serviceRequest = new ServiceRequest(this.executor, dispatchingCallback, dispatchingCallback, 4);
                ApiClient.fetchProfile(serviceRequest, serviceRequest);
            } else {
                dismissProgress();
                FragmentActivity activity = requireActivity();
                if (activity instanceof SubscriptionListener) {
                    ((SubscriptionListener) activity).onNegative();
                }
                removeSelf();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the application's initialized flag is set, the intent's source is forced to
        // PRE_INSTALL_NOTIFICATION and sourceInfo is removed, which changes what subscribe later
        // sends.
        if (RbtPlusApplication.instance.initialized) {
            Activity activity = requireActivity();
            activity.getIntent().putExtra("source", EntrySource.PRE_INSTALL_NOTIFICATION);
            activity.getIntent().removeExtra("sourceInfo");
        }
        // Bytes that do not parse as a profile end creation with a RuntimeException.
        byte[] byteArray = getArguments().getByteArray("dummyProfile");
        if (byteArray != null) {
            try {
                VectorProtoBuilder newBuilder = new VectorProtoBuilder();
                newBuilder.mergeFrom(byteArray);
                this.profile = newBuilder.build();
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw new RuntimeException(e);
            }
        }
        // This funnel value reads profile.primary, so it requires the "dummyProfile" argument.
        if (getArguments().getInt("funnel.name", 0) == 2131952619) {
            List settings = this.profile.primary.items;
            RbtHelper.findSettingByName(getToneId(), settings);
        }
        Analytics.getInstance().getClass();
        // The progress dialog shown here is closed later through dismissProgress on the error and
        // decline paths.
        ProgressDialogHelper.show(2131951728, 2131951727, requireFragmentManager());
        DispatchingCallback dispatchingCallback = new DispatchingCallback(this);
        ServiceRequest serviceRequest = new ServiceRequest(this.executor, dispatchingCallback, dispatchingCallback, 4);
        ApiClient.fetchProfile(serviceRequest, serviceRequest);
    }
}
