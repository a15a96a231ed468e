package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The promotion popup: the first promotion without a restriction, its title and link, once. */
@RunWith(RobolectricTestRunner.class)
public class PromotionPopupTest {

    @Test
    public void theFirstUnrestrictedPromotionIsShownOnce() throws Exception {
        StandIn.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager manager = activity.getSupportFragmentManager();
        PromotionPopupHelper.showPromotion(activity, "home");
        manager.executePendingTransactions();
        PromotionPopupHelper.showPromotion(activity, "home");
        StandIn.await(() -> manager.findFragmentByTag("promotionDialogFragment.home") != null);

        DialogFragment dialog = (DialogFragment) manager.findFragmentByTag("promotionDialogFragment.home");
        assertEquals("Summer offer", dialog.requireArguments().getString("title"));
        assertEquals("rbtplus://shop/id/1", dialog.requireArguments().getString("targetUrl"));
        StandIn.await(() -> manager.findFragmentByTag("promotionFragment.home") == null);
        assertEquals(1, manager.getFragments().size());
    }
}
