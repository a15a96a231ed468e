/*
 * Builds an ItemAdapter from section adapters (SingleViewAdapter headers and a plain ArrayAdapter)
 * and checks how it works across them. Positions map across the sections in order, a header with a
 * null view contributes no row, and a section's setView reaches the combined adapter's observers.
 * A second test checks that LoadMoreSection counts one row beyond its inner adapter in STATE_MORE,
 * none extra in STATE_DONE, and no rows at all when inactive.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sectioned list of the search and library screens: rows are found across sections, and a section's change is the list's. */
@RunWith(RobolectricTestRunner.class)
public class ItemAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void rowsAreFoundAcrossSectionsAndAnEmptyHeaderTakesNoRow() {
        View header = new View(context);
        ArrayAdapter<String> tones = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, Arrays.asList("a", "b"));
        SingleViewAdapter emptyHeader = new SingleViewAdapter(null, false);
        // The header takes row 0, the empty header takes none, and tones a and b take rows 1 and
        // 2. That makes 3 rows, with position 2 being b.
        ItemAdapter adapter = new ItemAdapter(Arrays.asList(new SingleViewAdapter(header, false), emptyHeader, tones));

        assertEquals(3, adapter.getCount());
        assertSame(header, adapter.getItem(0));
        assertEquals("b", adapter.getItem(2));
        // The header row is disabled and reports IGNORE_ITEM_VIEW_TYPE, while the ArrayAdapter row
        // at 1 is enabled.
        assertFalse(adapter.isEnabled(0));
        assertTrue(adapter.isEnabled(1));
        assertEquals(ItemAdapter.IGNORE_ITEM_VIEW_TYPE, adapter.getItemViewType(0));

        AtomicInteger changes = new AtomicInteger();
        adapter.registerDataSetObserver(new android.database.DataSetObserver() {
            @Override
            public void onChanged() {
                changes.incrementAndGet();
            }
        });
        // Giving the empty header a view fires one onChanged on the outer adapter and adds its
        // row, making 4.
        emptyHeader.setView(new View(context));
        assertEquals(1, changes.get());
        assertEquals(4, adapter.getCount());
    }

    @Test
    public void theLoadMoreFooterShowsUntilAllIsLoaded() {
        ArrayAdapter<String> tones = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, Arrays.asList("a", "b"));
        // In STATE_MORE the count is the two tones plus one footer row, 3.
        LoadMoreSection section = new LoadMoreSection(null, context, tones, LoadMoreSection.STATE_MORE);

        assertEquals(3, section.getCount());
        section.setState(LoadMoreSection.STATE_DONE);
        assertEquals(2, section.getCount());
        // Inactive hides every row, the tones included.
        section.setActive(false);
        assertEquals(0, section.getCount());
    }
}
