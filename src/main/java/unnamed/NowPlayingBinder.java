/*
 * Binds a fetched contact's tone data to a content fragment's now-playing area, acting as both the
 * Volley success and error listener for one request. On success the fragment's handleResult gets
 * the first say. Otherwise the fragment's tone, model, selected tone and two songs are recomputed
 * and the content is shown. If the fragment is added and has a title view, text, artwork,
 * typefaces, control visibility, play icon and status colour are then set from that state, and the
 * expiry timer starts. Errors pass straight to the fragment's onLoadError.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;

public final class NowPlayingBinder implements Response.Listener, Response.ErrorListener {

  /**
   * Both callbacks read and write state only through this fragment; the binder keeps nothing else
   * between calls.
   */
  public final BaseContentFragment fragment;

  public NowPlayingBinder(BaseContentFragment contentFragment) {
    this.fragment = contentFragment;
  }

  @Override
  public final void onResponse(Object object) {
    // The cast assumes the request always delivers a ContactData; any other response type throws
    // ClassCastException here.
    ContactData contact = (ContactData) object;
    BaseContentFragment contentFragment = fragment;
    // A profile that the subscription check takes over (handleResult) is not shown.
    boolean isCurrent = contentFragment.handleResult(contact);
    // When handleResult returns true the callback stops, leaving every fragment field and view as
    // it was.
    if (!isCurrent) {
      contentFragment.rbtTone = contact;
      LoadedView loadedView = contentFragment.createModel(contact);
      contentFragment.rbtModel = loadedView;
      // A null model clears all three selections, so songs from an earlier response are not left
      // in place.
      if (loadedView != null) {
        contentFragment.selectedTone = loadedView.toneInfo;
        contentFragment.pendingIgt = RbtHelper.pickNextSong(contentFragment.rbtTone, loadedView);
        contentFragment.selectedIgt = RbtHelper.findSongByName(contentFragment.rbtTone, loadedView);
      } else {
        contentFragment.selectedTone = null;
        contentFragment.pendingIgt = null;
        contentFragment.selectedIgt = null;
      }
      contentFragment.showContent();
      // Model fields above are updated even when detached; views are touched only while the
      // fragment is added.
      if (contentFragment.isAdded()) {
        TextView textView = contentFragment.titleView;
        if (textView != null) {
          Song preferences = contentFragment.pendingIgt;
          boolean hasLoadedContent = preferences != null;
          if (hasLoadedContent) {
            ToneInfo toneInfo = contentFragment.selectedTone;
            // For a shuffle or playlist tone the title shows a generic shuffled message instead of
            // one song, and artwork is swapped for the placeholder.
            boolean isShuffleLoaded = toneInfo != null && (toneInfo.type == ToneType.SHUFFLE || toneInfo.type == ToneType.PLAYLIST);
            if (isShuffleLoaded) {
              textView.setText(R.string.msg_now_playing_shuffled);
              contentFragment.subtitleView.setVisibility(View.GONE);
              contentFragment.showPlaceholder(true);
            } else {
              textView.setText(preferences.getTitle());
              contentFragment.subtitleView.setText(contentFragment.pendingIgt.getArtist());
              contentFragment.subtitleView.setVisibility(View.VISIBLE);
              Song preferences2 = contentFragment.pendingIgt;
              ImageLoader buildMeta = RbtPlusApplication.instance.getApiClient();
              contentFragment.artwork.setImageUrl(ImageUrlHelper.resolve(preferences2.getCoverId()), buildMeta);
              contentFragment.artwork.setVisibility(View.VISIBLE);
              View extraView = contentFragment.card;
              if (extraView != null) {
                extraView.setVisibility(View.VISIBLE);
              }
              contentFragment.playIcon.setVisibility(View.INVISIBLE);
            }
            // The queue always gets two entries in the order selected then pending; selectedIgt
            // may be null here and is still added, since ArrayList accepts null.
            SelectionManager selectionManager = contentFragment.player = SelectionManager.getInstance();
            ArrayList<Song> arrayList = new ArrayList<>();
            arrayList.add(contentFragment.selectedIgt);
            arrayList.add(contentFragment.pendingIgt);
            selectionManager.refreshQueue(contentFragment, arrayList);
          } else {
            textView.setText(R.string.msg_now_playing_none);
            contentFragment.subtitleView.setVisibility(View.GONE);
            contentFragment.showPlaceholder(false);
          }
          // Bold needs both the "bold" tag and a song. For example, a title tagged "bold" with
          // pendingIgt null gets NORMAL.
          boolean isBold = "bold".equals(contentFragment.titleView.getTag());
          boolean shouldBold = isBold && contentFragment.pendingIgt != null;
          int style = Typeface.NORMAL;
          if (shouldBold) {
            style = Typeface.BOLD;
          }
          contentFragment.titleView.setTypeface(null, style);
          boolean isBold2 = "bold".equals(contentFragment.nameView.getTag());
          boolean shouldBold2 = isBold2 && contentFragment.selectedIgt != null;
          style = Typeface.NORMAL;
          if (shouldBold2) {
            style = Typeface.BOLD;
          }
          contentFragment.nameView.setTypeface(null, style);
          Song namedSong = contentFragment.selectedIgt;
          if (namedSong != null) {
            contentFragment.nameView.setText(namedSong.getTitle());
            contentFragment.iconView.setImageResource(R.drawable.ic_splash_logo);
          } else {
            contentFragment.nameView.setText(R.string.msg_now_playing_audio_tune);
            contentFragment.iconView.setImageResource(R.drawable.ic_music_note);
          }
          // Whether a tone is selected decides the previous button, the play icon's enabled state
          // and image, and the status colour.
          boolean hasToneInfo = contentFragment.selectedTone != null;
          View prevButtonView = contentFragment.prevButton;
          // Compact mode hides previous, next and shuffle and is the only mode in which repeat can
          // appear.
          boolean isCompact = contentFragment.compact;
          if (prevButtonView != null) {
            prevButtonView.setVisibility(hasToneInfo && !isCompact ? View.VISIBLE : View.GONE);
          }
          // Controls stay hidden for a standard tone with no named song
          boolean showControls = hasToneInfo && (contentFragment.selectedIgt != null || contentFragment.selectedTone.type != ToneType.STANDARD);
          View nextButtonView = contentFragment.nextButton;
          if (nextButtonView != null) {
            nextButtonView.setVisibility(showControls && !isCompact ? View.VISIBLE : View.GONE);
          }
          View shuffleButtonView = contentFragment.shuffleButton;
          if (shuffleButtonView != null) {
            shuffleButtonView.setVisibility(showControls && !isCompact ? View.VISIBLE : View.GONE);
          }
          View repeatButtonView = contentFragment.repeatButton;
          if (repeatButtonView != null) {
            repeatButtonView.setVisibility(showControls && isCompact ? View.VISIBLE : View.GONE);
          }
          View menuButtonView = contentFragment.menuButton;
          if (menuButtonView != null) {
            // The menu button is hidden in every case.
            menuButtonView.setVisibility(View.GONE);
          }
          // With a tone the icon is enabled and shows play; without one it is disabled and shows
          // pause.
          contentFragment.icon.setEnabled(hasToneInfo);
          contentFragment.icon.setImageResource(hasToneInfo ? R.drawable.ic_play_22dp : R.drawable.ic_pause_22dp);
          TextView textView2 = contentFragment.statusView;
          Context context = textView2.getContext();
          int colorRes = hasToneInfo ? R.color.ltrl_rbt_color_accent : R.color.ltrl_rbt_color_textSecondary;
          textView2.setTextColor(ContextCompat.getColor(context, colorRes));
          // The timer starts only on this path, after all views are set, so a missing title view
          // or a detached fragment means no timer.
          contentFragment.startExpiryTimer();
        }
        // The screen's own views (onSettingsLoaded) are refreshed whenever the fragment is added,
        // even when the title view is missing.
        contentFragment.onSettingsLoaded();
      }
    }
  }

  @Override
  public final void onErrorResponse(VolleyError event) {
    // The error is forwarded unchanged, and no fragment field is reset.
    fragment.onLoadError(event);
  }
}
