package unnamed;

import java.util.List;

/**
 * Three tone lists that are shown together once all have arrived (slot 2: the recommended tones
 * that DispatchingCallback kind 15 fills).
 */
public abstract class ToneSlots {
    public final ItemInfo[] slots = new ItemInfo[3];

    public abstract void showSlots(List lists);
}
