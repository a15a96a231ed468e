package unnamed;

/**
 * Callback that receives a single long on each tick.
 */
public interface TimedCallback extends CallbackBase {
    void onTick(long l);
}
