package unnamed;

import java.util.Objects;

/**
 * Renderers and their capabilities are paired by index, so both arrays must have the same length.
 */
public final class TrackSet {
   public final int length;
   public final f32[] renderers;
   public final jn0[] rendererCapabilities;
   public final TrackSelections selections;
   public final Object info;

   public TrackSet(f32[] renderers, jn0[] rendererCapabilities, TrackSelections selections, Object info) {
      y02.h(renderers.length == rendererCapabilities.length);
      this.renderers = renderers;
      // Capabilities are cloned so later changes to the caller's array do not reach this set.
      this.rendererCapabilities = (jn0[])rendererCapabilities.clone();
      this.selections = selections;
      this.info = info;
      this.length = renderers.length;
   }

   /**
    * Compares one index only, by renderer and capability; a null other is never equivalent.
    */
   public final boolean isEquivalentTo(TrackSet other, int index) {
      if (other == null) {
         return false;
      } else {
         f32 renderer = this.renderers[index];
         f32 otherRenderer = other.renderers[index];
         int level = ArrayUtil.level;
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
