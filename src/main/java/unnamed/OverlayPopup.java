package unnamed;

import android.widget.PopupWindow;

/**
 * A popup laid over the shop's tiles; the one open is closed when a tile starts to flip.
 */
public final class OverlayPopup extends PopupWindow {
    public static OverlayPopup current;
}
