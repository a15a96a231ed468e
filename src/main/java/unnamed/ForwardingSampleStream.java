package unnamed;

import java.util.List;

/** Forwards calls to a wrapped stream and keeps a copy of a list of streams. */
public final class ForwardingSampleStream implements StreamLoader {
  /** The wrapped stream. */
  public final StreamLoader delegate;

  /**
   * Copied at construction, so later changes to the caller's list are not seen here.
   */
  public final FrozenList sampleStreams;

  /**
   * Every StreamLoader call is forwarded to the delegate unchanged.
   */
  public ForwardingSampleStream(StreamLoader delegate, List sampleStreams) {
    this.delegate = delegate;
    this.sampleStreams = FrozenList.copyOf(sampleStreams);
  }

  @Override
  public boolean isReady() {
    return delegate.isReady();
  }

  public FrozenList getSampleStreams() {
    return sampleStreams;
  }

  @Override
  public long getBufferedPositionUs() {
    return delegate.getBufferedPositionUs();
  }

  @Override
  public boolean readData(LoadInfo formatHolder) {
    return delegate.readData(formatHolder);
  }

  @Override
  public long getNextLoadPositionUs() {
    return delegate.getNextLoadPositionUs();
  }

  @Override
  public void seekToUs(long positionUs) {
    delegate.seekToUs(positionUs);
  }
}
