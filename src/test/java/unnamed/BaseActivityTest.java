/*
 * Checks BaseActivity through ExitApplicationActivity: finishIfMissingExtra finishes the screen
 * only when the intent lacks the named extra, and screens inflate their layouts through ViewPump.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.LayoutInflater;

import com.altarel.mobile.android.rbtplus.ui.activity.ExitApplicationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private static BaseActivity screen(Intent intent) {
        // get() without create() gives the activity with its intent but runs no lifecycle step.
        return Robolectric.buildActivity(ExitApplicationActivity.class, intent).get();
    }

    @Test
    public void finishesTheScreenOnlyWhenItsExtraIsMissing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExitApplicationActivity.class);
        BaseActivity missing = screen(intent);
        assertTrue(missing.finishIfMissingExtra("searchKey"));
        assertTrue(missing.isFinishing());

        // putExtra changes the same intent; an extra with an empty value still counts as present.
        BaseActivity given = screen(intent.putExtra("searchKey", ""));
        assertFalse(given.finishIfMissingExtra("searchKey"));
        assertFalse(given.isFinishing());
    }

    @Test
    public void screensInflateThroughViewPumpForTheFonts() {
        BaseActivity activity = screen(null);
        // Checked by class name, since the inflater class is only reached through
        // LayoutInflater.from.
        assertTrue(LayoutInflater.from(activity).getClass().getName().endsWith("ViewPumpLayoutInflater"));
    }
}
