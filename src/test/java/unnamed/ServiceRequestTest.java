/*
 * Adds a Dispatcher subclass as a fragment, passes its executor to a ServiceRequest with
 * collecting handlers, and moves the activity through its lifecycle. Answers arriving while
 * resumed are delivered at once. Answers and errors arriving during a pause are held and delivered
 * in arrival order on resume. After destroy, a late answer is dropped.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ServiceRequestTest {
    /**
     * An empty subclass, so that a Dispatcher can be added as a fragment.
     */
    public static class Screen extends Dispatcher {
    }

    @Test
    public void answersWaitWhileTheScreenIsPausedAndAreDroppedOnceItIsDestroyed() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        Screen screen = new Screen();
        controller.get().getSupportFragmentManager().beginTransaction().add(screen, "screen").commitNow();
        List<Object> delivered = new ArrayList<>();
        // Both handlers add to one list, so the order of answers and errors can be checked
        // together.
        ServiceRequest listener = new ServiceRequest(screen.executor, delivered::add, delivered::add, 4);
        VolleyError error = new VolleyError("offline");

        listener.onResponse("first");
        controller.pause();
        listener.onResponse("second");
        listener.onErrorResponse(error);
        assertEquals(asList("first"), delivered);

        controller.resume();
        // Resuming releases the held answer and error in the order they came.
        assertEquals(asList("first", "second", error), delivered);

        // After destroy the late answer never arrives, so the count stays at 3.
        controller.pause().stop().destroy();
        listener.onResponse("late");
        assertEquals(3, delivered.size());
    }
}
