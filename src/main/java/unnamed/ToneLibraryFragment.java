/*
 * Shows the library in five list sections, addressed by index: a message slot, a live header, live
 * tones, an expired header and expired tones. onResult drops tones whose ids are in the
 * hidden-tone setting. It then splits the rest by expiry against the current time and fills
 * headers only where content calls for them. A row's trash icon opens a delete confirmation, and
 * its education icon opens the tone's detail screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.altarel.mobile.android.rbtplus.ui.activity.ShowToneActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

/**
 * Shows the user's tone library.
 * Multiple lists are used to separate live and expired tones, with each potentially having a header view.
 */
public class ToneLibraryFragment extends LibraryListFragment implements ItemClickListener {
    /**
     * Confirmation dialog whose positive action stops a matching preview, posts a delete for the
     * tone id in its arguments and reloads the library fragment.
     */
    public static class DeleteToneDialog extends BaseDialogFragment {
        @Override
        public final void onPositiveClick() {
            Analytics.getInstance();
            // Found by tag, since the dialog holds no reference to the fragment.
            ToneLibraryFragment fragment = (ToneLibraryFragment) requireFragmentManager().findFragmentByTag("fragment.userLibrary");
            String tone = getArguments().getString("toneId");

            SelectionManager player = SelectionManager.getInstance();
            // Stops the preview if it plays the tone being deleted.
            if (tone.equals(player.currentSource)) {
                player.stop(null);
            }

            // The tone id is sent as the rbtId parameter.
            HashMap params = new HashMap();
            params.put("rbtId", tone);

            DispatchingCallback callback = new DispatchingCallback(fragment);
            // Its answer reloads the list again (DispatchingCallback kind 19).
            ApiClient.instance.post(StringHelper.concat(new StringBuilder(), ImageUrlHelper.baseUrl, "/authenticated/settings/rbt/delete"), callback, callback, params, null);

            // The list also reloads at once, without waiting for the delete answer.
            fragment.reload();
        }
    }

    @Override
    public final ListAdapter createAdapter(Context context) {
        // Order matters: index 0 is the message slot, 1 the live header, 2 live rows, 3 the
        // expired header and 4 expired rows.
        int sectionType = ItemAdapter.SECTION_TYPE;
        List views = new ArrayList();
        views.add(new SingleViewAdapter(null, false));
        views.add(new SingleViewAdapter(null, false));
        views.add(new ItemHolder(context, R.layout.row_tone_user_my_wildcard_scheduled, this));
        views.add(new SingleViewAdapter(null, false));
        views.add(new ItemHolder(context, R.layout.row_tone_expired, this));
        return new ItemAdapter(views);
    }

    @Override
    public final boolean hasBottomBar() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_tone_user_add_remove;
    }

    @Override
    public final String getScreenName() {
        return getString(R.string.tone_library_title);
    }

    @Override
    public final void onItemClick(View interactor, Object tone) {
        Song toneInfo = (Song) tone;
        int buttonId = interactor.getId();

        // Only the trash and education icons act; any other view does nothing.
        if (buttonId == R.id.imgTrashCan) {
            Bundle arguments = new Bundle();
            arguments.putString("toneId", toneInfo.getId());
            Analytics.getInstance();
            DialogBuilder builder = BaseDialogFragment.newBuilder(arguments);
            builder.setTitleId(R.string.tone_library_delete_tone_title);
            builder.setMessageId(R.string.tone_library_delete_tone_confirm);
            builder.setNegativeAction(DialogButtonType.DISMISS, R.string.dialog_button_cancel);
            builder.setPositiveAction(DialogButtonType.SUBCLASS, R.string.remove);
            builder.setPageNameId(R.string.dialog_delete_tone_id);
            DeleteToneDialog dialog = new DeleteToneDialog();
            builder.applyTo(dialog);
            dialog.show(this.requireFragmentManager(), "deleteToneDialog");
        } else if (buttonId == R.id.imgEducationIcon) {
            Context current = this.requireContext();
            Intent toneIntent = ShowToneActivity.newIntent(current, toneInfo, getScreenName());
            // The detail screen is opened as an entry from expired content.
            AnalyticsTracker.prepareIntent(toneIntent, true, current, EntrySource.EXPIRED_CONTENT, null);
            current.startActivity(toneIntent);
        }
    }

    @Override
    public final void onResult(Object res, ListAdapter adapt) {
        ItemInfo result = (ItemInfo) res;
        ItemAdapter adapter = (ItemAdapter) adapt;


        LayoutInflater current = LayoutInflater.from(requireContext());
        List tones = result.items;
        ArrayList<Song> toneList = new ArrayList<>(tones);

        // Hidden ids come from configuration, and matching tones are removed before any section is
        // built.
        List hiddenTones = (List) ConfigKeys.hiddenToneIds.getValue();
        if (!toneList.isEmpty() && !hiddenTones.isEmpty()) {
            // Walks backwards with the iterator so removals stay valid, and stops once it has
            // removed as many tones as there are hidden ids; e.g. 2 hidden ids both found end the
            // walk after the second match.
            ListIterator<Song> iterator = toneList.listIterator(toneList.size());

            int remaining = hiddenTones.size();
            Song toneInfo;

            while (iterator.hasPrevious()) {
                toneInfo = iterator.previous();
                if (hiddenTones.contains(toneInfo.getId())) {
                    iterator.remove();
                    remaining--;
                    if (remaining == 0) {
                        break;
                    }

                }
            }
        }
        SingleViewAdapter errorHandler = (SingleViewAdapter) adapter.getSection(0);
        SingleViewAdapter expiredHandler = (SingleViewAdapter) adapter.getSection(3);
        SingleViewAdapter tonesHandler = (SingleViewAdapter) adapter.getSection(1);
        if (toneList.isEmpty()) {
            // no tones: show the message and hide both list headers
            TextView errorMessage = (TextView) current.inflate(R.layout.row_tone_error, (ListView) listView, false);
            errorMessage.setText(R.string.tone_library_no_tones);
            errorHandler.setView(errorMessage);
            tonesHandler.setView(null);
            expiredHandler.setView(null);
            // the last tone deleted leaves no row behind
            ((ItemHolder) adapter.getSection(2)).setItems(toneList);
            ((ItemHolder) adapter.getSection(4)).setItems(toneList);
        } else {
            ArrayList expiredTones = new ArrayList();
            ArrayList liveTones = new ArrayList();

            // Each expiry is turned into a timestamp through the expire-notice setting; a tone is
            // expired once that timestamp is before now.
            ClockInfo offset = ConfigKeys.contentExpireNoticePeriod.getValueObject();
            long currentTimestampUtc = System.currentTimeMillis();

            boolean toneExpired;

            for (Object o : toneList) {
                Song tone = (Song) o;
                // Tones without an expiry always count as live.
                if (!tone.hasExpiry()) {
                    liveTones.add(tone);
                } else {
                    long contentEndTimestampUtc = offset.toTimestamp(tone.expiry, true);
                    toneExpired = contentEndTimestampUtc < currentTimestampUtc;
                    if (toneExpired) expiredTones.add(tone);
                    else liveTones.add(tone);
                }
            }


            ((ItemHolder) adapter.getSection(4)).setItems(expiredTones);
            // The expired header appears only when expired tones exist. The live header is set
            // whenever any tone remains, even if all of them are expired.
            if (!expiredTones.isEmpty()) {
                View headerView = current.inflate(R.layout.row_header, (ListView) listView, false);
                TextView txtSectionTitle = (TextView) headerView.findViewById(R.id.txtSectionTitle);
                txtSectionTitle.setText(R.string.content_library_expired_header);
                expiredHandler.setView(headerView);
            } else {
                expiredHandler.setView(null);
            }
            View headerView = current.inflate(R.layout.row_header, (ListView) listView, false);
            TextView txtSectionTitle = (TextView) headerView.findViewById(R.id.txtSectionTitle);
            txtSectionTitle.setText(R.string.content_library_section_header);
            tonesHandler.setView(headerView);
            ((ItemHolder) adapter.getSection(2)).setItems(liveTones);
            // Clears a no-tones message left by an earlier load.
            errorHandler.setView(null);

        }


    }
}
