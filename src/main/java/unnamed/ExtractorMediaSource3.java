package unnamed;

/**
 * A media source callback that DispatchingCallback2 stands for; the code calls none of its members.
 */
public interface ExtractorMediaSource3 {
}
