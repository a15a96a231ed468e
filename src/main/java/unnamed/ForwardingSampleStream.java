/*
 * Passes each loading call straight to a wrapped SequenceableLoader, so all loading state lives in
 * the delegate. It also keeps a fixed copy of a stream list, which getSampleStreams returns.
 */
package unnamed;

import androidx.media3.exoplayer.LoadingInfo;
import androidx.media3.exoplayer.source.SequenceableLoader;

import com.google.common.collect.ImmutableList;

import java.util.List;

/** Forwards calls to a wrapped stream and keeps a copy of a list of streams. */
public final class ForwardingSampleStream implements SequenceableLoader {
  /** The wrapped stream. */
  public final SequenceableLoader delegate;

  public final ImmutableList sampleStreams;

  public ForwardingSampleStream(SequenceableLoader delegate, List sampleStreams) {
    this.delegate = delegate;
    // copyOf takes a snapshot, so later changes to the caller's list don't show here; Guava's
    // copyOf throws NullPointerException on null elements.
    this.sampleStreams = ImmutableList.copyOf(sampleStreams);
  }

  @Override
  public boolean isLoading() {
    return delegate.isLoading();
  }

  public ImmutableList getSampleStreams() {
    return sampleStreams;
  }

  @Override
  public long getBufferedPositionUs() {
    return delegate.getBufferedPositionUs();
  }

  @Override
  public boolean continueLoading(LoadingInfo formatHolder) {
    return delegate.continueLoading(formatHolder);
  }

  @Override
  public long getNextLoadPositionUs() {
    return delegate.getNextLoadPositionUs();
  }

  @Override
  public void reevaluateBuffer(long positionUs) {
    delegate.reevaluateBuffer(positionUs);
  }
}
