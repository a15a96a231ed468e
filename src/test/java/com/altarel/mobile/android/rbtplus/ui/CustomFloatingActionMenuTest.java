/*
 * Tests CustomFloatingActionMenu inside a hand-built hierarchy: a root frame holding a 56px
 * action-bar container and a screen frame that hosts the menu. Expanding through the library's
 * expand button fades and slides the buttons in and rotates the icon 135 degrees. It also puts an
 * overlay shadow beneath the menu in the screen and adds a 56px cover to the action-bar container.
 * A touch on that shadow collapses the menu and removes both additions. A tap on a button's label
 * is routed to the button itself.
 */
package com.altarel.mobile.android.rbtplus.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.altarel.mobile.android.rbtplus.R;
import com.getbase.floatingactionbutton.FloatingActionButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CustomFloatingActionMenuTest {

    @Test
    public void expandsItsButtonsOverAShadowThatCollapsesThemOnTouch() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout actionBarContainer = new FrameLayout(activity);
        // The menu finds the action-bar container through this id, so the test must give it
        // exactly this one.
        actionBarContainer.setId(R.id.action_bar_container);
        actionBarContainer.addView(new View(activity), LayoutParams.MATCH_PARENT, 56);
        FrameLayout screen = new FrameLayout(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(actionBarContainer, LayoutParams.MATCH_PARENT, 56);
        root.addView(screen);

        // As the layout inflater builds it: children added, then onFinishInflate.
        CustomFloatingActionMenu menu = new CustomFloatingActionMenu(activity, Robolectric.buildAttributeSet().build());
        FloatingActionButton record = new FloatingActionButton(activity);
        record.setTitle("Record");
        FloatingActionButton upload = new FloatingActionButton(activity);
        menu.addView(record);
        menu.addView(upload);
        menu.onFinishInflate();
        screen.addView(menu, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        activity.setContentView(root);
        // Runs the work posted during layout and setup before the collapsed state is checked.
        shadowOf(getMainLooper()).idle();

        // A label is stored as a tag on each titled button; upload has no title, so it has no
        // label tag.
        TextView label = (TextView) record.getTag(R.id.button_label);
        assertEquals("Record", label.getText().toString());
        assertNull(upload.getTag(R.id.button_label));
        assertEquals(0f, record.getAlpha(), 0f);
        // Collapsed buttons are invisible and pushed down below their expanded place.
        assertTrue(record.getTranslationY() > 0);

        menu.findViewById(com.getbase.floatingactionbutton.R.id.fab_expand_menu_button).performClick();
        // Advances the main looper 400 ms so the expand animations can finish before their end
        // values are asserted.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        View shadow = screen.getChildAt(0);
        assertEquals(R.id.fab_menu_overlay_shadow, shadow.getId());
        // The shadow is inserted at index 0, which pushes the menu to index 1 so the shadow lies
        // beneath it.
        assertEquals(1, screen.indexOfChild(menu));
        // The cover added to the action-bar container is 56 tall, the height of the bar's own
        // child.
        assertEquals(56, actionBarContainer.getChildAt(1).getLayoutParams().height);
        assertEquals(1f, record.getAlpha(), 0.01f);
        assertEquals(135f, menu.rotatingDrawable.getRotation(), 0.5f);
        assertEquals(0f, record.getTranslationY(), 0.5f);
        assertTrue(label.getRight() <= record.getLeft());
        // Expanded, the label sits left of its button and the buttons stack with record above
        // upload.
        assertTrue(record.getBottom() <= upload.getTop());

        // A tap on the label is the button's.
        int[] clicks = new int[1];
        record.setOnClickListener(v -> clicks[0]++);
        long now = SystemClock.uptimeMillis();
        float x = (label.getLeft() + label.getRight()) / 2f;
        // The label's centre point, so the touch lands on the label and not on the button.
        float y = (label.getTop() + label.getBottom()) / 2f;
        menu.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A DOWN and UP pair at the same point form a complete tap; the click must be counted
        // once.
        menu.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
        assertEquals(1, clicks[0]);

        // A single ACTION_DOWN on the shadow is enough to collapse the menu, with no UP event.
        shadow.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(menu.expanded);
        assertEquals(-1, screen.indexOfChild(shadow));
        // Collapsing removes the shadow from the screen and leaves the action-bar container with
        // its original single child.
        assertEquals(1, actionBarContainer.getChildCount());
    }
}
