/*
 * Base screen for a tone and IGT setting: it binds views from a subclass layout, opens picker,
 * settings and subscribe activities for a result, and turns the results into POST requests.
 * onClick starts activities under three request codes. onActivityResult reads the result action
 * and, when hasShop is set, hands the choice to onSelectionChanged and applyChange; otherwise it
 * sends the choice through changeSelection or sendSelectionRequest to sendRequest. rbtTone,
 * rbtModel, selectedTone, selectedIgt and pendingIgt hold the current selection that these paths
 * share. Clicking the icon queues selectedIgt and pendingIgt in the SelectionManager, whose state
 * changes come back through onPlaybackStateChanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.altarel.mobile.android.rbtplus.ui.IgtRbtPlayAnimationView;
import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.altarel.mobile.android.rbtplus.ui.activity.IgtSettingsActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.ShopSwipeTabActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.SubscribeActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.ToneSettingsActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.ToneSettingsWithShuffleActivity;
import com.altarel.mobile.android.rbtplus.ui.widget.BetterNetworkImageView;
import com.altarel.mobile.android.rbtplus.ui.widget.LoadingErrorContentViewFlipper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Subclasses pass a layout resource and supply the title, caller name, subscribe source, default
 * target id, the model for a contact, and what applyChange and onSettingsLoaded do.
 */
public abstract class BaseContentFragment extends BaseSubscriptionFragment implements ItemBinder, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Request codes matched in onActivityResult: 101 for the tone pickers opened by the voice
     * view, 102 for the settings view's IgtSettingsActivity, and 104 for SubscribeActivity.
     */
    private static final int ACTIVITY_RESULT_ADD_RBT = 101;
    private static final int ACTIVITY_RESULT_ADD_IGT = 102;
    private static final int ACTIVITY_RESULT_SUBSCRIBE = 104;
    /**
     * Together with rbtModel it decides hasSelection, and openSubscribe passes it to
     * SubscribeActivity.
     */
    public ContactData rbtTone;
    public BetterNetworkImageView artwork;
    public CardView card;
    /**
     * Its getOwnerId picks the target of deletes and selection requests, and its getId goes in the
     * "id" parameter.
     */
    public LoadedView rbtModel;
    public ImageView playIcon;
    public IgtRbtPlayAnimationView playbackView;
    public View rootView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView nameView;
    public ImageView icon;
    public ImageView iconView;
    public TextView actionText;
    public TextView secondaryText;
    public TextView footerText;
    public TextView badgeText;
    public Button actionButton;
    public ConstraintLayout optionsLayout;
    public SwitchCompat  toggle;
    /** The now-playing controls, the status line and whether only the repeat button stands for them. */
    public View prevButton;
    public View nextButton;
    public View shuffleButton;
    public View repeatButton;
    public View menuButton;
    public TextView statusView;
    public boolean compact;
    /**
     * selectedIgt and pendingIgt fill the two-entry playback queue; when either is set, a hasShop
     * result is applied as CHANGE_IGT rather than CREATE_IGT.
     */
    public Song selectedIgt;
    public Song pendingIgt;
    public ToneInfo selectedTone;
    /**
     * Set from SelectionManager.getInstance on an icon click; onPlaybackStateChanged reads its
     * queueIndex, and onCheckedChanged stops it if present.
     */
    public SelectionManager player;
    public PlaybackState playState;
    /**
     * Assigned only on the first icon click; while it is non-null, later clicks skip creating and
     * running a TaskRunnable.
     */
    public Runnable pendingAction;
    public final int layoutRes;
    /**
     * hasShop and hasShuffle are fixed at construction, so later changes to application state or
     * config don't reach an existing fragment.
     */
    public final boolean hasShop;
    public final boolean hasShuffle;

    public BaseContentFragment(int res) {
        this.layoutRes = res;
        this.hasShop = RbtPlusApplication.instance.hasState();
        // Example: a max playlist size of 1 makes hasShuffle false, so without hasShop the voice
        // view opens ToneSettingsActivity with no preselected tones.
        this.hasShuffle = ConfigKeys.maxPlaylistSize.getInt() > 1;
    }

    @Override
    public View createContentView(LayoutInflater inflater, LoadingErrorContentViewFlipper parent) {
        // Inflated without attaching, since the flipper receives the returned view. Views missing
        // from a layout come back null, but only actionText, secondaryText, footerText and
        // actionButton are checked, so icon, settings and voice must be in every layout.
        rootView = inflater.inflate(this.layoutRes, parent, false);
        titleView = rootView.findViewById(R.id.title);
        subtitleView = rootView.findViewById(R.id.subtitle);
        nameView = rootView.findViewById(R.id.designTitle);
        icon = rootView.findViewById(R.id.icon);
        artwork = rootView.findViewById(R.id.artwork);
        card = rootView.findViewById(R.id.artworkCard);
        playIcon = rootView.findViewById(R.id.igt_audio_play_pause);
        iconView = rootView.findViewById(R.id.more_voices);
        footerText = rootView.findViewById(R.id.designDetail);
        actionText = rootView.findViewById(R.id.action);
        secondaryText = rootView.findViewById(R.id.secondaryAction);
        badgeText = rootView.findViewById(R.id.specialBadge);
        actionButton = rootView.findViewById(R.id.actionButton);
        playbackView = rootView.findViewById(R.id.igt_progress_indicator);
        optionsLayout = rootView.findViewById(R.id.options);
        toggle = rootView.findViewById(R.id.shuffle_toggle);
        prevButton = rootView.findViewById(R.id.previous);
        nextButton = rootView.findViewById(R.id.next);
        shuffleButton = rootView.findViewById(R.id.shuffle);
        repeatButton = rootView.findViewById(R.id.repeat);
        menuButton = rootView.findViewById(R.id.menu);
        statusView = rootView.findViewById(R.id.status);
        View settings = rootView.findViewById(R.id.settings);
        View add = rootView.findViewById(R.id.voice);
        this.icon.setOnClickListener(this);
        if (actionText != null) { this.actionText.setOnClickListener(this); }
        if (secondaryText != null) { this.secondaryText.setOnClickListener(this); }
        if (footerText != null) {
            // When the boolean resource is false, the footer is hidden instead of wired to
            // onClick, where its clicks would run onExtraAction.
            boolean enabled = this.getResources().getBoolean(2131034132);
            if (enabled) { this.footerText.setOnClickListener(this); }
            else { this.footerText.setVisibility(View.GONE); this.footerText = null; }
        }
        if (actionButton != null) { this.actionButton.setOnClickListener(this); }
        // The subscribe button serves the flows that sign up with a setting; a subscriber doesn't see it.
        if (!this.hasShop) { hideActionButton(); }
        settings.setOnClickListener(this);
        add.setOnClickListener(this);
        // The secondary action gets its own background only when the primary action view is in the
        // layout too.
        if (secondaryText != null && actionText != null) { secondaryText.setBackgroundResource(2131231205); }
        return this.rootView;
    }

    /**
     * A forced refresh drops the cached selection before the settings are applied again through
     * two NowPlayingBinder instances on this fragment.
     */
    @Override public void refresh(boolean force) {
        if (force) { clearSelection(); }
        RbtHelper.applyRingtoneSettings(new NowPlayingBinder(this), new NowPlayingBinder(this));
    }

    /**
     * Hook called by sendSelectionRequest only when there is no selection, to add parameters for
     * the default target id.
     */
    public void addExtraParams(HashMap<String, String> params) {
        // No extra parameters by default
    }

    /**
     * Hook called only on the hasShop path of onActivityResult, before clearSelection, with the
     * tone description and an IGT id that may be null.
     */
    public void onSelectionChanged(String tones, String igtId) {
        // Nothing to do by default
    }

    /**
     * Does nothing without a selection; a RESULT_OK from the subscribe screen later finishes the
     * host activity in onActivityResult.
     */
    public final void openSubscribe() {
        if (hasSelection()) {
            FragmentActivity activity = this.requireActivity();
            Intent intent = SubscribeActivity.newIntent(activity, this.rbtTone, this.getSubscribeSource());
            AnalyticsTracker.prepareIntent(intent, true, activity, null, null);
            this.startActivityForResult(intent, ACTIVITY_RESULT_SUBSCRIBE);
        }
    }

    /**
     * Needs rbtModel set, since its owner id is read without a check. Example: owner id "42" posts
     * to ImageUrlHelper.baseUrl + "/authenticated/settings/42/delete" with "id" set to
     * settingType.
     */
    public final void deleteSetting(String settingType) {
        String toneIdToUse = rbtModel.getOwnerId();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", settingType);
        ActionType deleteAction = ActionType.DELETE;
        String baseUrl = ImageUrlHelper.baseUrl;
        String url = "/authenticated/settings/" + toneIdToUse + "/delete";
        PlatformBridge listener = new PlatformBridge(toneIdToUse, settingType, false, null);
        this.sendRequest(deleteAction, baseUrl + url, params, listener);
    }

    public abstract int getTitleRes();
    public abstract LoadedView createModel(ContactData extras);
    public abstract String getCallerName();
    public abstract String getSubscribeSource();
    public abstract String getDefaultId();

    /**
     * Returns false and sends nothing only when the current and new IGT are both non-null with
     * equal ids; a null new setting, as for a discard, always sends. The RBT part keeps describing
     * selectedTone.
     */
    public final boolean changeSelection(Song igtSetting, ActionType fallbackAction) {
        if (selectedIgt != null && igtSetting != null &&
                selectedIgt.getId().equals(igtSetting.getId())) {
            return false; // No change needed
        }
        String description = RbtHelper.describeSelection(selectedTone);
        sendSelectionRequest(fallbackAction, description, igtSetting, null);
        return true;
    }

    public final boolean hasSelection() {
        return rbtTone != null && rbtModel != null;
    }

    /**
     * Resets only the selection fields; player, playState and pendingAction keep their values.
     */
    public void clearSelection() {
        rbtTone = null;
        selectedIgt = null;
        pendingIgt = null;
        rbtModel = null;
        selectedTone = null;
    }

    /**
     * Shows loading before posting. One SettingsRequestCallback, built with the action type,
     * serves as both listeners of the ServiceRequest, and the response goes to the given
     * PlatformBridge.
     */
    public final void sendRequest(ActionType type, String endpoint, HashMap<String, String> parameters, PlatformBridge responseListener) {
        this.showLoading();
        SettingsRequestCallback errorListener = new SettingsRequestCallback(this, type);
        ServiceRequest listener = new ServiceRequest(this.executor, errorListener, errorListener, 4);
        ApiClient.instance.post(endpoint, listener, listener, parameters, responseListener);
    }

    /**
     * Example: toneSelection "SHUFFLE", a null IGT and enabled false give rbtId=SHUFFLE,
     * igtId=NONE and alternativeAudioPreferred=false; a null enabled leaves that flag out.
     */
    public final void sendSelectionRequest(ActionType changeRbtAction, String toneSelection, Song igtSetting, Boolean enabled) {
        HashMap<String, String> params = new HashMap<>();
        params.put("rbtId", toneSelection);
        params.put("igtId", igtSetting == null ? "NONE" : igtSetting.getId());
        if (enabled != null) { params.put("alternativeAudioPreferred", enabled.toString()); }

        String targetId;
        // With a selection, the request targets the model's owner and names the model by id;
        // without one, it targets getDefaultId and lets the subclass add parameters.
        if (this.hasSelection()) {
            targetId = this.rbtModel.getOwnerId();
            params.put("id", this.rbtModel.getId());
        } else {
            targetId = this.getDefaultId();
            this.addExtraParams(params);
        }
        String endpoint = ImageUrlHelper.buildEndpoint(targetId);
        // The bridge gets the model id only when a selection exists, matching the "id" parameter.
        PlatformBridge responseListener = new PlatformBridge(targetId, this.hasSelection() ? this.rbtModel.getId() : null, true, igtSetting);
        this.sendRequest(changeRbtAction, endpoint, params, responseListener);
    }

    /**
     * Called on the hasShop path after clearSelection, with CREATE_IGT or CHANGE_IGT chosen from
     * the IGT state before the clear.
     */
    public abstract void applyChange(ActionType action);

    @Override
    public final Activity getHostActivity() {
        return getActivity();
    }
    /**
     * Shows the play icon in place of the artwork and its card, and start picks which of two
     * drawables it shows; playIcon and artwork must be in the layout.
     */
    public final void showPlaceholder(boolean start) {
        if (start) { this.playIcon.setImageResource(2131231154); }
        else { this.playIcon.setImageResource(2131231156); }
        this.playIcon.setVisibility(View.VISIBLE);
        this.artwork.setVisibility(View.INVISIBLE);
        if (this.card != null) { this.card.setVisibility(View.INVISIBLE); }
    }

    /**
     * Hook for clicks on the designDetail footer; it does nothing by default.
     */
    public void onExtraAction() {}

    /** Hides the subscribe button. */
    public void hideActionButton() {
        if (this.actionButton != null) {
            this.actionButton.setVisibility(View.GONE);
        }
    }
    public abstract void onSettingsLoaded();

    @Override
    public final String getTitle() {
        // Also sent, through Analytics.encode, as the settingType extra of the settings and tone
        // picker intents.
        return this.getString(this.getTitleRes());
    }

    @Override public void onActivityResult(int req, int res, Intent data) {
        ActionType createAction = ActionType.CREATE_IGT;
        ActionType changeAction = ActionType.CHANGE_IGT;
        // For both picker results, hasShop decides whether the choice goes to the subclass or is
        // sent here as a request.
        boolean isShopping = this.hasShop;
        if (req == ACTIVITY_RESULT_ADD_RBT) {
            if (res == Activity.RESULT_OK) {
                // With RESULT_OK the intent is read directly, so a picker must return one.
                // TONE_SELECTED carries the tone id, SHUFFLE_SELECTED maps to the literal
                // "SHUFFLE", and any other action leaves newTones null, so nothing happens.
                final String action = data.getAction();
                String newTones = null;
                if ("com.altarel.mobile.android.rbtplus.TONE_SELECTED".equals(action)) {
                    newTones = data.getStringExtra("selectedTone");
                } else if ("com.altarel.mobile.android.rbtplus.SHUFFLE_SELECTED".equals(action)) {
                    newTones = "SHUFFLE";
                }
                if (newTones != null) {
                    if (isShopping) {
                        String currentPrefId = selectedIgt != null ? selectedIgt.getId() : null;
                        // The mode is read before clearSelection, which nulls selectedIgt and
                        // pendingIgt; reversing the order would always pick CREATE_IGT.
                        ActionType mode = selectedIgt != null || pendingIgt != null ? changeAction : createAction;
                        onSelectionChanged(newTones, currentPrefId);
                        clearSelection();
                        applyChange(mode);
                    } else {
                        // Skips the request when the picked tone matches the current one, e.g.
                        // "SHUFFLE" picked again while selectedTone describes as "SHUFFLE"; the
                        // current IGT is sent along unchanged.
                        if (selectedTone == null || !newTones.equals(RbtHelper.describeSelection(selectedTone))) {
                            ActionType mode = hasSelection() ? ActionType.CHANGE_RBT : ActionType.CREATE_RBT;
                            sendSelectionRequest(mode, newTones, selectedIgt, null);
                        }
                    }
                }
            }
        } else if (req == ACTIVITY_RESULT_ADD_IGT) {
            if (res == Activity.RESULT_OK) {
                boolean shouldClear; // Whether CAPA was disabled for the selected IGT
                boolean applied;     // Whether the IGT was discarded
                boolean isDirty;     // Whether the result action was recognised

                // Each recognised action sets all three flags. Only TONE_SELECTED and UGC_CREATED
                // carry a serialized setting, and a missing byte array leaves newSetting null.
                String action = data.getAction();
                Song newSetting = null;
                if ("com.altarel.mobile.android.rbtplus.TONE_SELECTED".equals(action)) {
                    isDirty = true;
                    applied = false;
                    byte[] settingData = data.getByteArrayExtra("selectedIgt");
                    shouldClear = data.getBooleanExtra("capaDisabled", false);
                    newSetting = settingData == null ? null : RbtHelper.parseSetting(settingData);
                } else if ("com.altarel.mobile.android.rbtplus.UGC_CREATED".equals(action)) {
                    isDirty = true;
                    applied = false;
                    shouldClear = false;
                    byte[] ugcData = data.getByteArrayExtra("ugc");
                    newSetting = ugcData == null ? null : RbtHelper.parseSetting(ugcData);
                } else if ("com.altarel.mobile.android.rbtplus.DISCARD_IGT".equals(action)) {
                    isDirty = true;
                    applied = true;
                    shouldClear = false;
                } else {
                    isDirty = false;
                    applied = false;
                    shouldClear = false;
                }
                // Unrecognised actions leave isDirty false, and nothing is sent.
                if (isDirty) {
                    if (isShopping) {
                        // Tone to report: the current selection if any, else omfToneId when it is
                        // non-empty, else defaultVcode; e.g. an empty omfToneId falls back to
                        // defaultVcode.
                        String toneId = selectedTone != null ? RbtHelper.describeSelection(selectedTone) :
                                (TextUtils.isEmpty(ConfigKeys.omfToneId.getString()) ? ConfigKeys.defaultVcode.getString() : ConfigKeys.omfToneId.getString());
                        // Chosen before clearSelection for the same reason as in the tone branch.
                        ActionType mode = selectedIgt != null || pendingIgt != null ? changeAction : createAction;
                        onSelectionChanged(toneId, newSetting == null ? null : newSetting.getId());
                        clearSelection();
                        applyChange(mode);
                    } else {
                        // DISCARD_IGT sends a null IGT, and a capa-disabled result uses the
                        // *_AFTER_CAPA_DISABLED actions; otherwise CHANGE_IGT or CREATE_IGT
                        // follows hasSelection. changeSelection may still skip when the IGT id is
                        // unchanged.
                        if (applied) { changeSelection(null, ActionType.DISCARD_IGT); }
                        else if (shouldClear) { changeSelection(newSetting, hasSelection() ? ActionType.CHANGE_IGT_AFTER_CAPA_DISABLED : ActionType.CREATE_IGT_AFTER_CAPA_DISABLED); }
                        else { changeSelection(newSetting, hasSelection() ? ActionType.CHANGE_IGT : ActionType.CREATE_IGT); }
                    }
                }
            }
        }
        else if (req == ACTIVITY_RESULT_SUBSCRIBE) {
            if (res == Activity.RESULT_OK) {
                Activity host = this.requireActivity();
                // The subscribe result becomes the host's intent before the host finishes, so
                // anything that reads the host's intent afterwards sees it.
                host.setIntent(data);
                host.finish();
            }
        }
        else { super.onActivityResult(req, res, data); }
    }

    /**
     * The switch is inverted into the flag: checked sends alternativeAudioPreferred=false and
     * unchecked sends true, and only with a selection. A playing preview is stopped either way.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (rbtTone != null && rbtModel != null) {
            boolean alternativePreferred = !isChecked;
            if (hasSelection()) {
                String toneSelection = RbtHelper.describeSelection(selectedTone);
                sendSelectionRequest(ActionType.CHANGE_ALTERNATIVE_AUDIO_PREFERRED_FLAG, toneSelection, selectedIgt, alternativePreferred);
            }
        }
        SelectionManager manager = player;
        if (manager != null) {
            manager.stop(this.requireActivity());
        }
        Analytics.getInstance();
        getTitle();
    }

    @Override public void onClick(View view) {
        final int buttonId = view.getId();
        // The settings view opens IgtSettingsActivity under request 102, with the caller name as
        // title and the encoded screen title as settingType.
        if (buttonId == R.id.settings) {
            Analytics.getInstance();
            String category = this.getCallerName();
            Context context = this.requireContext();
            String label = Analytics.encode(this.getTitle());
            Intent ia = new Intent(context, IgtSettingsActivity.class);
            ia.putExtra("title", (CharSequence) category);
            ia.putExtra("settingType", label);
            this.startActivityForResult(ia, ACTIVITY_RESULT_ADD_IGT);
        }
        else if (buttonId != R.id.voice) {
            if (buttonId == R.id.icon) {
                // The queue always has two entries, selectedIgt then pendingIgt, and either may be
                // null; onPlaybackStateChanged shows queueIndex 1 as progress 0.5.
                ArrayList<Song> playlist = new ArrayList();
                playlist.add(selectedIgt);
                playlist.add(pendingIgt);
                player = SelectionManager.getInstance();
                // The third argument is true only when the shuffle toggle exists and is unchecked.
                player.setQueue(playlist,  this, toggle != null && !toggle.isChecked());
                if (pendingAction == null) {
                    pendingAction = new TaskRunnable(19, this);
                    pendingAction.run();
                }
            }
            else if (buttonId == R.id.actionButton) { openSubscribe(); }
            else if (buttonId == R.id.designDetail) { onExtraAction(); }
        }
        else {
            Analytics.getInstance();
            String category = this.getCallerName();
            // Without hasShop, the voice view opens a tone picker, with shuffle support when
            // hasShuffle; with hasShop, it opens the shop. All three use request 101.
            if (!this.hasShop) {
                if (this.hasShuffle) {
                    Context activity = this.requireContext();
                    List<String> selectedList;
                    // Preselects the current tone ids unless there is no tone or it is a shuffle;
                    // the list is copied into an ArrayList because putStringArrayListExtra takes
                    // one.
                    if (this.selectedTone != null && this.selectedTone.type != ToneType.SHUFFLE) {
                        selectedList = this.selectedTone.toneIds;
                    } else {
                        selectedList = Collections.emptyList();
                    }
                    String type_ = Analytics.encode(this.getTitle());
                    Intent ia = new Intent(activity, ToneSettingsWithShuffleActivity.class);
                    ia.putExtra("pageTitle", category);
                    ia.putStringArrayListExtra("selectedToneList", new ArrayList(selectedList));
                    ia.putExtra("settingType", type_);
                    this.startActivityForResult(ia, ACTIVITY_RESULT_ADD_RBT);
                } else {
                    Context activity = this.requireContext();
                    String type_ = Analytics.encode(this.getTitle());
                    Intent ia = new Intent(activity, ToneSettingsActivity.class);
                    ia.putExtra("pageTitle", category);
                    ia.putExtra("settingType", type_);
                    this.startActivityForResult(ia, ACTIVITY_RESULT_ADD_RBT);
                }
            } else {
                Context context2 = this.requireContext();
                Intent ia = ShopSwipeTabActivity.newIntent(context2);
                if (category != null) { ia.putExtra("callerName", category); }
                this.startActivityForResult(ia, ACTIVITY_RESULT_ADD_RBT);
            }
        }
    }

    @Override public final void onPlaybackStateChanged(PlaybackState state) {
        playState = state;
        // View.findViewById also checks the view itself, so this returns icon, which
        // createContentView found by the same id.
        ImageView igtView = this.icon.findViewById(R.id.icon);
        int ordinal = state.ordinal();
        // The first two states show the stop icon and the progress, the third the play icon.
        if (ordinal == 0 || ordinal == 1) {
            igtView.setImageResource(2131231169);
            // player is set on the icon click before this fragment is handed to it as listener.
            // Example: queueIndex 1 gives progress 0.5.
            playbackView.progress = (player.queueIndex + 0.0) / 2.0;
            playbackView.invalidate();
            // Of the first two states, only PLAYING reveals the progress view; ordinals above 2
            // change nothing.
            if (state == PlaybackState.PLAYING) { this.playbackView.setVisibility(View.VISIBLE); }
        } else if (ordinal == 2) {
            igtView.setImageResource(2131231116);
            this.playbackView.setVisibility(View.INVISIBLE);
        }
    }
}
