package unnamed;

import java.util.List;

/**
 * A list of tones that DispatchingCallback (kind 20) fills from a tone list answer; loading is
 * true while the answer is awaited.
 */
public abstract class ToneAdapter {
    public boolean loading;

    public abstract void setItems(List items);
}
