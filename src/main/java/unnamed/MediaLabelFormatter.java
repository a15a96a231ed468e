/*
 * Builds human readable labels for media track formats, drawing every visible string and join
 * pattern from Android resources. getTrackName picks a track type from the MIME type, falling back
 * to codecs and then to dimension or audio fields, and then assembles pieces from formatLanguage,
 * formatRoleFlags and formatBitrate. joinWithSeparator merges the non-empty pieces. Numeric fields
 * equal to -1 are treated as unset throughout, and the injected Resources is the only state.
 */
package unnamed;

import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;
import java.util.Objects;

/**
 * Converts {@link MediaTrackFormat}s to human readable labels.
 */
public final class MediaLabelFormatter implements TrackNameProvider {

  /**
   * Source of every label string and format pattern; the constructor rejects null with a
   * NullPointerException.
   */
  public final Resources resources;

  /** @param resources The {@link Resources} to use. */
  public MediaLabelFormatter(Resources resources) {
    this.resources = Objects.requireNonNull(resources);
  }
  @Override
  public final String getTrackName(MediaTrackFormat format) {
    int trackType = MimeUtils.getTrackType(format.sampleMimeType);
    // A type of -1 from the MIME lookup triggers the fallback guess; if every check fails the type
    // stays -1 and the else branch below handles it.
    if (trackType == -1) {
      // Guess the type from the codecs, then from the video and audio fields.
      trackType =
          MimeUtils.getVideoCodec(format.codecs) != null
              ? 2
              : MimeUtils.getAudioCodec(format.codecs) != null
                  ? 1
                  : format.width != -1 || format.height != -1
                      ? 2
                      : format.channelCount != -1 || format.sampleRate != -1
                          ? 1
                          : -1;
    }
    String trackName;
    if (trackType == 2) {
      int width = format.width;
      int height = format.height;
      // Resolution text appears only when both dimensions are known, so a format with width 1920
      // and height -1 gets none.
      String resolution =
          width == -1 || height == -1
              ? ""
              : resources.getString(2131951996, width, height);
      // For type 2 the pieces are roles, resolution and bitrate, in that order; the language name
      // is not included here.
      trackName =
          joinWithSeparator(formatRoleFlags(format), resolution, formatBitrate(format));
    } else if (trackType == 1) {
      int channelCount = format.channelCount;
      String channels;
      // The second test already covers -1, so zero and negative counts also give no channel text.
      if (channelCount == -1 || channelCount < 1) {
        channels = "";
      } else {
        // Counts 6 and 7 share one string, while 3, 4, 5 and anything above 8 fall to the default
        // string.
        switch (channelCount) {
          case 1:
            channels = resources.getString(2131951995);
            break;
          case 2:
            channels = resources.getString(2131952004);
            break;
          case 6:
          case 7:
            channels = resources.getString(2131952006);
            break;
          case 8:
            channels = resources.getString(2131952007);
            break;
          default:
            channels = resources.getString(2131952005);
            break;
        }
      }
      trackName =
          joinWithSeparator(
              formatLanguage(format),
              channels,
              formatBitrate(format));
    } else {
      // Tracks of any other type, including an unresolved -1, show only language and role text,
      // with no bitrate.
      trackName = formatLanguage(format);
    }
    // When every piece came out empty, the raw language tag is used if it is non-blank, otherwise
    // a generic resource string.
    if (trackName.length() == 0) {
      String language = format.language;
      trackName = language == null || language.trim().isEmpty()
          ? resources.getString(2131952008)
          : resources.getString(2131952009, language);
    }
    return trackName;
  }

  public final String formatLanguage(MediaTrackFormat format) {
    String language = format.language;
    String languageName;
    // The tag "und" is handled the same way as a missing language.
    if (TextUtils.isEmpty(language) || "und".equals(language)) {
      languageName = "";
    } else {
      Locale languageLocale = Locale.forLanguageTag(language);
      Locale displayLocale =
          ArrayUtil.SDK_INT >= 24
              ? Locale.getDefault(Locale.Category.DISPLAY)
              : Locale.getDefault();
      languageName = languageLocale.getDisplayName(displayLocale);
      if (TextUtils.isEmpty(languageName)) {
        languageName = "";
      } else {
        try {
          // Measuring by code points keeps a first character outside the Basic Multilingual Plane
          // intact, so "español" becomes "Español" in one step.
          int firstCodePointLen = languageName.offsetByCodePoints(0, 1);
          String firstChar = languageName.substring(0, firstCodePointLen);
          String remainder = languageName.substring(firstCodePointLen);
          languageName = firstChar.toUpperCase(displayLocale) + remainder;
        } catch (IndexOutOfBoundsException e) {
          // Keep the display name as it is.
        }
      }
    }
    String languageAndRoles = joinWithSeparator(languageName, formatRoleFlags(format));
    // The track label is a fallback used only when both the language name and the role text are
    // empty.
    if (TextUtils.isEmpty(languageAndRoles)) {
      String label = format.label;
      languageAndRoles = !TextUtils.isEmpty(label) ? label : "";
    }
    return languageAndRoles;
  }

  public final String formatBitrate(MediaTrackFormat format) {
    int bitrate = format.bitrate;
    // The bitrate is converted to millions before formatting, so 2,500,000 is passed as 2.5f.
    return bitrate == -1
        ? ""
        : resources.getString(2131951994, bitrate / 1000000f);
  }

  public final String formatRoleFlags(MediaTrackFormat format) {
    String roles = "";
    // Each set bit appends its own string in this fixed order; the 0x440 mask tests two bits, and
    // either one adds the same string.
    if ((format.roleFlags & 2) != 0) {
      roles = resources.getString(2131951997);
    }
    if ((format.roleFlags & 4) != 0) {
      roles = joinWithSeparator(roles, resources.getString(2131952000));
    }
    if ((format.roleFlags & 8) != 0) {
      roles = joinWithSeparator(roles, resources.getString(2131951999));
    }
    if ((format.roleFlags & 0x440) != 0) {
      roles = joinWithSeparator(roles, resources.getString(2131951998));
    }
    return roles;
  }

  /**
   * Joins labels with the list separator string,
   * skipping empty items.
   *
   * @param items Items which can contain empty entries.
   * @return Joined labels.
   */
  public final String joinWithSeparator(String... items) {
    String itemList = "";
    for (String item : items) {
      // Empty items are skipped, and each later item is folded in through the separator pattern,
      // so ("A", "", "B") passes ("A", "B") to the pattern once, and a third item wraps that
      // result again.
      if (item.length() > 0) {
        if (TextUtils.isEmpty(itemList)) {
          itemList = item;
        } else {
          itemList = resources.getString(2131951993, itemList, item);
        }
      }
    }
    return itemList;
  }
}
