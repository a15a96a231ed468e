/*
 * Snapshot that pairs each renderer configuration with the track selection at the same index, plus
 * the Tracks and an info object. isEquivalentTo compares one index across two snapshots, and
 * hasRenderer reports whether a renderer slot is filled.
 */
package unnamed;

import androidx.media3.common.Tracks;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.RendererConfiguration;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

import java.util.Objects;

public final class TrackSet {
   public final int length;
   public final RendererConfiguration[] renderers;
   public final ExoTrackSelection[] rendererCapabilities;
   public final Tracks selections;
   public final Object info;

   public TrackSet(RendererConfiguration[] renderers, ExoTrackSelection[] rendererCapabilities, Tracks selections, Object info) {
      // Both arrays must have the same length because every index addresses both. The selections
      // array is cloned, so later writes to the caller's array do not reach it, while renderers is
      // stored as passed.
      Assertions.checkArgument(renderers.length == rendererCapabilities.length);
      this.renderers = renderers;
      this.rendererCapabilities = (ExoTrackSelection[])rendererCapabilities.clone();
      this.selections = selections;
      this.info = info;
      this.length = renderers.length;
   }

   /**
    * A null other is never equivalent. Otherwise the renderer and the selection at index must both
    * match, and two nulls count as equal. An index out of range throws.
    */
   public final boolean isEquivalentTo(TrackSet other, int index) {
      if (other == null) {
         return false;
      } else {
         RendererConfiguration renderer = this.renderers[index];
         RendererConfiguration otherRenderer = other.renderers[index];
         int level = Util.SDK_INT;
         if (!Objects.equals(renderer, otherRenderer)) {
            return false;
         } else {
            return Objects.equals(this.rendererCapabilities[index], other.rendererCapabilities[index]);
         }
      }
   }

   public final boolean hasRenderer(int rendererIndex) {
      return this.renderers[rendererIndex] != null;
   }
}
