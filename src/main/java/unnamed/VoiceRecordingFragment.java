/*
 * Drives a voice recording screen whose voiceRecordingType argument picks the title and layout.
 * Clicks start or stop the AudioRecorder singleton, open ApplyAudioFilterActivity to pick a
 * filter, close the activity or begin an upload. A filter result updates activeFilter and the
 * filter row, and activeFilter is pushed to the recorder just before a recording starts. Playback
 * state callbacks keep the recording flag and status icon in step. An upload either takes the
 * inline title field or shows UploadUgcDialog, which finds this fragment by tag, applies its
 * filter and adds an UploadUgcFragment.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.android.volley.toolbox.ImageLoader;
import com.altarel.mobile.android.rbtplus.ui.activity.ApplyAudioFilterActivity;
import com.altarel.mobile.android.rbtplus.ui.widget.BetterNetworkImageView;

public final class VoiceRecordingFragment extends BaseLifecycleFragment implements View.OnClickListener, PlaybackStateListener {

    public BetterNetworkImageView coverView;
    public TextView filterNameView;
    public ShortTransform activeFilter;
    public TextView statusView;
    public EditText uploadInput;

    /**
     * Only onPlaybackStateChanged updates this flag; onClick reads it to choose between stopping
     * and starting.
     */
    public boolean recording;

    /**
     * Set from the arguments in onCreate and used for title, layout and dialog choices; a missing
     * argument leaves null, which takes every non-KARAOKE branch.
     */
    public RecordingMode recordingType;

    public VoiceRecordingFragment() {
        recording = false;
        statusView = null;
        coverView = null;
        filterNameView = null;
        activeFilter = null;
    }

    @Override
    public String getTitle() {
        return getString(this.recordingType == RecordingMode.KARAOKE ? 2131952569 : 2131952571);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Arguments must be set before the fragment is created, or getArguments() returns null and
        // this throws NullPointerException.
        this.recordingType = (RecordingMode) getArguments().getSerializable("voiceRecordingType");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int layoutId;
        if (this.recordingType == RecordingMode.KARAOKE) {
            layoutId = 2131624046;
        } else {
            layoutId = 2131624045;
        }
        View inflate = layoutInflater.inflate(layoutId, viewGroup, false);
        this.statusView = (TextView) inflate.findViewById(2131428033);
        this.statusView.setOnClickListener(this);
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(2131428035);
        // Only some layouts have the filter row. Without it, coverView and filterNameView stay
        // null, but then no click in this class can launch the filter picker.
        if (relativeLayout != null) {
            relativeLayout.setOnClickListener(this);
            this.coverView = (BetterNetworkImageView) inflate.findViewById(2131428036);
            this.filterNameView = (TextView) inflate.findViewById(2131428037);
        }
        // uploadInput may be null as well; onClick uses that to choose between a direct upload and
        // the title dialog.
        this.uploadInput = (EditText) inflate.findViewById(2131427555);
        ((TextView) inflate.findViewById(2131428031)).setOnClickListener(this);
        ((Button) inflate.findViewById(2131427487)).setOnClickListener(this);
        return inflate;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 1) {
            super.onActivityResult(requestCode, resultCode, intent);
        } else if (resultCode == -1) {
            AudioFilter audioFilter = (AudioFilter) intent.getParcelableExtra("Audio_Filter");
            BackgroundNoise backgroundNoise = (BackgroundNoise) intent.getParcelableExtra("backgroundNoise");
            // Background noise takes precedence over an audio filter when both extras are present;
            // its image is loaded from a resolved URL through the application's ImageLoader.
            if (backgroundNoise != null) {
                this.activeFilter = backgroundNoise.toTransform();
                ImageLoader apiClient = RbtPlusApplication.instance.getApiClient();
                this.coverView.setImageUrl(ImageUrlHelper.resolve(backgroundNoise.imageUrl), apiClient);
                this.filterNameView.setText(backgroundNoise.title);
                return;
            }
            // A filter of type NONE, or no filter extra at all, falls through to the reset below:
            // no transform, the default icon and the default label.
            if (audioFilter != null && audioFilter.type != AudioFilterType.NONE) {
                this.activeFilter = audioFilter.type.transform;
                BetterNetworkImageView betterNetworkImageView = this.coverView;
                betterNetworkImageView.defaultImageResId = audioFilter.iconResId;
                betterNetworkImageView.useDefaultImage = true;
                betterNetworkImageView.loadImage(false);
                this.filterNameView.setText(audioFilter.label);
                return;
            }
            this.activeFilter = null;
            BetterNetworkImageView betterNetworkImageView2 = this.coverView;
            betterNetworkImageView2.defaultImageResId = 2131231034;
            betterNetworkImageView2.useDefaultImage = true;
            betterNetworkImageView2.loadImage(false);
            this.filterNameView.setText(2131952269);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == 2131428033) {
            // While recording, a tap stops the current recorder instance if there is one; the
            // recording flag itself changes only when the playback callback arrives.
            if (this.recording) {
                AudioRecorder current = AudioRecorder.instance;
                if (current != null) {
                    current.stop();
                }
            } else {
                if (!this.recording) {
                    boolean hasSession = true;
                    AudioRecorder manager = AudioRecorder.getInstance();
                    // Recording starts only when the recorder's buffer is non-null, checked under
                    // its lock; otherwise the tap starts nothing.
                    synchronized (manager.lock) {
                        if (manager.buffer == null) {
                            hasSession = false;
                        }
                    }
                    if (hasSession) {
                        // The active filter, possibly null, is pushed to the recorder before
                        // start, so the new recording uses the latest selection.
                        cancelFilter();
                        manager.start(this);
                    }
                }
                Analytics.getInstance().getClass();
                Analytics.getInstance();
            }
        } else if (view.getId() == 2131428035) {
            Analytics.getInstance().getClass();
            Context context = requireContext();
            int launchFlags = ApplyAudioFilterActivity.REQUEST_CODE;
            // Request code 1 matches the check in onActivityResult.
            startActivityForResult(new Intent(context, ApplyAudioFilterActivity.class), 1);
        } else if (view.getId() == 2131428031) {
            Analytics.getInstance().getClass();
            requireActivity().finish();
        } else if (view.getId() == 2131427487) {
            Analytics.getInstance().getClass();
            EditText editText = this.uploadInput;
            // With the inline title field, a blank trimmed title does nothing, and a non-blank one
            // uploads at once with no artist.
            if (editText != null) {
                String trim = editText.getText().toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    UploadUgcFragment uploadFragment = UploadUgcFragment.newInstance(true, trim, null, null, false);
                    FragmentManager parentFragmentManager = getParentFragmentManager();
                    parentFragmentManager.beginTransaction().add(uploadFragment, "fragment.uploadUgc").commit();
                    return;
                }
                return;
            }
            // Without the inline field, a dialog collects the title and, where its layout has one,
            // the artist; the mode goes into the arguments so the dialog can pick its layout.
            Bundle bundle = new Bundle();
            bundle.putSerializable("voiceRecordingType", this.recordingType);
            DialogBuilder builder = BaseDialogFragment.newBuilder(bundle);
            RecordingMode currentType = this.recordingType;
            RecordingMode karaoke = RecordingMode.KARAOKE;
            builder.setTitleId(currentType == karaoke ? 2131952093 : 2131952268);
            builder.setPositiveAction(DialogButtonType.SUBCLASS, 2131952266);
            builder.setNegativeAction(DialogButtonType.DISMISS, 2131952265);
            builder.setCancelAction(DialogButtonType.DISMISS);
            builder.setPageNameId(this.recordingType == karaoke ? 2131952570 : 2131952572);
            UploadUgcDialog dialog = new UploadUgcDialog();
            builder.applyTo(dialog);
            dialog.show(requireFragmentManager(), "dialogCreateMessage");
        }
    }

    @Override
    public void onPlaybackStateChanged(PlaybackState playbackState) {
        // Any state other than IDLE counts as recording; the icon is redrawn only when the flag
        // actually flips.
        boolean active = playbackState != PlaybackState.IDLE;
        if (this.recording != active) {
            this.recording = active;
            this.statusView.setCompoundDrawablesWithIntrinsicBounds(active ? 2131231199 : 2131231198, 0, 0, 0);
        }
    }

    /**
     * Hands the current activeFilter, null included, to the recorder singleton.
     */
    public final void cancelFilter() {
        AudioRecorder.getInstance().setFilter(this.activeFilter);
    }

    /**
     * Dialog that collects a title and, when its layout has the field, an artist, then adds an
     * UploadUgcFragment after applying the recording screen's filter.
     */
    public static class UploadUgcDialog extends BaseDialogFragment {
        public EditText titleInput;
        public EditText artistInput;

        @Override
        public final void onPositiveClick() {
            FragmentManager parentFragmentManager = requireFragmentManager();
            // The recording screen must be registered under the tag fragment.createUgc; otherwise
            // findFragmentByTag returns null and the next call throws NullPointerException.
            VoiceRecordingFragment recordingFragment = (VoiceRecordingFragment) parentFragmentManager.findFragmentByTag("fragment.createUgc");
            Analytics.getInstance().getClass();
            recordingFragment.cancelFilter();
            String trim = titleInput.getText().toString().trim();
            EditText artistInput = this.artistInput;
            // The artist is passed as null when the dialog layout has no artist field.
            UploadUgcFragment uploadFragment = UploadUgcFragment.newInstance(true, trim, artistInput == null ? null : artistInput.getText().toString().trim(), null, false);
            parentFragmentManager.beginTransaction().add(uploadFragment, "fragment.uploadUgc").commit();
        }

        @Override
        public final void updatePositiveButton() {
            AlertDialog alertDialog;
            // The button is enabled only when the trimmed title is non-empty and, if an artist
            // field exists, the trimmed artist is non-empty too.
            boolean enabled = !this.titleInput.getText().toString().trim().isEmpty();
            if (enabled && this.artistInput != null) {
                enabled = !TextUtils.isEmpty(this.artistInput.getText().toString().trim());
            }
            if (((BaseDialogFragment) this).getDialog() != null && (alertDialog = (AlertDialog) ((BaseDialogFragment) this).getDialog()) != null) {
                // -1 is DialogInterface.BUTTON_POSITIVE; the button is updated only once the
                // dialog exists.
                alertDialog.getButton(-1).setEnabled(enabled);
            }
        }

        @Override
        public final void onBuildDialog(AlertBuilder alertBuilder) {
            RecordingMode recordingType = (RecordingMode) getArguments().getSerializable("voiceRecordingType");
            View inflate = LayoutInflater.from(requireContext()).inflate(recordingType == RecordingMode.KARAOKE ? 2131623996 : 2131623997, (ViewGroup) null);
            alertBuilder.setView(inflate);
            this.titleInput = (EditText) inflate.findViewById(2131427555);
            // One InputWatcher is created lazily and shared by both fields, so edits in either
            // field go to the same watcher.
            if (((BaseDialogFragment) this).textWatcher == null) {
                ((BaseDialogFragment) this).textWatcher = new InputWatcher(this);
            }
            this.titleInput.addTextChangedListener(((BaseDialogFragment) this).textWatcher);
            this.artistInput = (EditText) inflate.findViewById(2131427559);
            EditText editText = this.artistInput;
            if (editText != null) {
                if (((BaseDialogFragment) this).textWatcher == null) {
                    ((BaseDialogFragment) this).textWatcher = new InputWatcher(this);
                }
                editText.addTextChangedListener(((BaseDialogFragment) this).textWatcher);
            }
        }
    }
}
