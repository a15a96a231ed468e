package unnamed;

import android.view.View;

/**
 * Told which link of a text was clicked: command is the link's target (e.g. TERMSANDCONDITIONS).
 */
public interface LinkClickListener {
    void onLinkClicked(View view, String command);
}
