package unnamed;

import java.util.List;

/**
 * The tone lists of the search screen, shown together once all have arrived (slot 2: the recommended
 * tones that DispatchingCallback kind 15 fills, at most five).
 */
public abstract class ToneSlots {
    public final ItemInfo[] slots;

    protected ToneSlots(ItemInfo[] slots) {
        this.slots = slots;
    }

    public abstract void showSlots(List lists);
}
