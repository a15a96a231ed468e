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

/**
 * Binds a loaded contact's tone and song state into its BaseContentFragment and forwards error
 * events to it.
 */
public final class NowPlayingBinder implements Response.Listener, Response.ErrorListener {

  public final BaseContentFragment fragment;

  public NowPlayingBinder(BaseContentFragment contentFragment) {
    this.fragment = contentFragment;
  }

  @Override
  public final void onResponse(Object object) {
    ContactData contact = (ContactData) object;
    BaseContentFragment contentFragment = fragment;
    // A load for the contact already shown is ignored, so repeated callbacks for the same contact
    // never rebind the views.
    boolean isCurrent = contentFragment.isCurrentContact(contact);
    if (!isCurrent) {
      contentFragment.contact = contact;
      LoadedView loadedView = contentFragment.findLoadedView(contact);
      contentFragment.loadedView = loadedView;
      // Without a loaded view, all three fields are cleared so the previous contact's songs are
      // not left on screen.
      if (loadedView != null) {
        contentFragment.toneInfo = loadedView.toneInfo;
        contentFragment.nextSong = RbtHelper.pickNextSong(contentFragment.contact, loadedView);
        contentFragment.namedSong = RbtHelper.findSongByName(contentFragment.contact, loadedView);
      } else {
        contentFragment.toneInfo = null;
        contentFragment.nextSong = null;
        contentFragment.namedSong = null;
      }
      contentFragment.refresh();
      // The state fields above are set even when the fragment is detached; only the view work
      // waits for isAdded().
      if (contentFragment.isAdded()) {
        TextView textView = contentFragment.titleView;
        if (textView != null) {
          Song preferences = contentFragment.nextSong;
          boolean hasLoadedContent = preferences != null;
          if (hasLoadedContent) {
            ToneInfo toneInfo = contentFragment.toneInfo;
            // Shuffle and playlist tones show one generic title instead of a single song's
            // details.
            boolean isShuffleLoaded = toneInfo != null && (toneInfo.type == ToneType.SHUFFLE || toneInfo.type == ToneType.PLAYLIST);
            if (isShuffleLoaded) {
              textView.setText(R.string.msg_now_playing_shuffled);
              contentFragment.subtitleView.setVisibility(View.GONE);
              contentFragment.showPlaceholder(true);
            } else {
              textView.setText(preferences.getTitle());
              contentFragment.subtitleView.setText(contentFragment.nextSong.B());
              contentFragment.subtitleView.setVisibility(View.VISIBLE);
              Song preferences2 = contentFragment.nextSong;
              ImageLoader buildMeta = RbtPlusApplication.instance.getApiClient();
              contentFragment.imageView.load(ImageUrlHelper.resolve(preferences2.getCoverId()), buildMeta);
              contentFragment.imageView.setVisibility(View.VISIBLE);
              View extraView = contentFragment.extraView;
              if (extraView != null) {
                extraView.setVisibility(View.VISIBLE);
              }
              contentFragment.hiddenView.setVisibility(View.INVISIBLE);
            }
            // The list order is named song first, then next song.
            SelectionManager selectionManager = contentFragment.selectionManager = SelectionManager.getInstance();
            ArrayList<Song> arrayList = new ArrayList<>();
            arrayList.add(contentFragment.namedSong);
            arrayList.add(contentFragment.nextSong);
            selectionManager.refreshQueue(contentFragment, arrayList);
          } else {
            textView.setText(R.string.msg_now_playing_none);
            contentFragment.subtitleView.setVisibility(View.GONE);
            contentFragment.showPlaceholder(false);
          }
          // Bold is used only when the view's tag is "bold" and there is a song to show.
          boolean isBold = "bold".equals(contentFragment.titleView.getTag());
          boolean shouldBold = isBold && contentFragment.nextSong != null;
          int style = Typeface.NORMAL;
          if (shouldBold) {
            style = Typeface.BOLD;
          }
          contentFragment.titleView.setTypeface(null, style);
          boolean isBold2 = "bold".equals(contentFragment.nameView.getTag());
          boolean shouldBold2 = isBold2 && contentFragment.namedSong != null;
          style = Typeface.NORMAL;
          if (shouldBold2) {
            style = Typeface.BOLD;
          }
          contentFragment.nameView.setTypeface(null, style);
          Song namedSong = contentFragment.namedSong;
          if (namedSong != null) {
            contentFragment.nameView.setText(namedSong.getTitle());
            contentFragment.iconView.setImageResource(R.drawable.ic_splash_logo);
          } else {
            contentFragment.nameView.setText(R.string.msg_now_playing_audio_tune);
            contentFragment.iconView.setImageResource(R.drawable.ic_music_note);
          }
          // The previous button needs only tone info, while next and shuffle also need a named
          // song or a non-standard tone.
          boolean hasToneInfo = contentFragment.toneInfo != null;
          View prevButtonView = contentFragment.prevButton;
          // Compact mode swaps next, previous and shuffle for the repeat button alone.
          boolean isCompact = contentFragment.compact;
          if (prevButtonView != null) {
            prevButtonView.setVisibility(hasToneInfo && !isCompact ? View.VISIBLE : View.GONE);
          }
          // Controls stay hidden for a standard tone with no named song
          boolean showControls = hasToneInfo && (contentFragment.namedSong != null || contentFragment.toneInfo.type != ToneType.STANDARD);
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
            // The menu button is always hidden here, whatever the state.
            menuButtonView.setVisibility(View.GONE);
          }
          // Play is enabled only when tone info exists, and the icon and status color follow the
          // same flag.
          contentFragment.playButton.setEnabled(hasToneInfo);
          contentFragment.playButton.setImageResource(hasToneInfo ? R.drawable.ic_play_22dp : R.drawable.ic_pause_22dp);
          TextView textView2 = contentFragment.statusView;
          Context context = textView2.getContext();
          int colorRes = hasToneInfo ? R.color.ltrl_rbt_color_accent : R.color.ltrl_rbt_color_textSecondary;
          textView2.setTextColor(ContextCompat.getColor(context, colorRes));
          contentFragment.updateControls();
        }
        // The footer is refreshed whenever the fragment is added, even when the title view is
        // missing.
        contentFragment.updateFooter();
      }
    }
  }

  @Override
  public final void onErrorResponse(VolleyError event) {
    fragment.handleEvent(event);
  }
}
