package com.altarel.mobile.android.rbtplus.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import backend.Backend;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.ApiClient;
import unnamed.CallerParcelable;
import unnamed.ConfigKeys;
import unnamed.ContactsPermissionFragment;
import unnamed.DefaultSettingsFragment;
import unnamed.DirectAssignIgtFragment;
import unnamed.FeatureFlags;
import unnamed.GroupListFragment;
import unnamed.GroupSettingsFragment;
import unnamed.IgtSpecialFlowFragment;
import unnamed.ImageUrlHelper;
import unnamed.RbtSelectionFragment;
import unnamed.SpecialIgtPlainFragment;
import unnamed.StandIn;
import unnamed.ToneSettingsFragment;
import unnamed.ToneShuffleSettingsFragment;

/** The settings screens (J27-J39): each hosts its screen under its tag with the arguments it passes on. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Before
    public void signedOut() {
        ApiClient.instance.setUser(null);
        FeatureFlags.instance.clearFallback();
    }

    private static <A extends FragmentActivity> A start(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent intent(Class<?> type) {
        return new Intent(Intent.ACTION_MAIN).setClassName("com.altarel.mobile.android.rbtplus", type.getName());
    }

    private static Fragment hosted(FragmentActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void theCallerListHostsTheCallersUnderItsTag() {
        CallerListActivity activity = start(CallerListActivity.class, intent(CallerListActivity.class));
        assertTrue(hosted(activity, "fragment.callerList") instanceof ContactsPermissionFragment);
    }

    @Test
    public void callerSettingsNeedTheCallersNumberAndPassNumberAndName() {
        assertTrue(Robolectric.buildActivity(CallerSettingsActivity.class).create().get().isFinishing());

        Intent intent = intent(CallerSettingsActivity.class).putExtra("callerMsisdn", "0611").putExtra("callerName", "Ann");
        Fragment screen = hosted(start(CallerSettingsActivity.class, intent), "fragment.callerSettings");
        assertEquals("0611", screen.requireArguments().getString("callerMsisdn"));
        assertEquals("Ann", screen.requireArguments().getString("callerName"));
    }

    @Test
    public void theDefaultSettingsAndGroupListHostTheirScreens() {
        assertTrue(hosted(start(DefaultSettingsActivity.class, intent(DefaultSettingsActivity.class)), "fragment.defaultCallerSettings") instanceof DefaultSettingsFragment);
        assertTrue(hosted(start(GroupListActivity.class, intent(GroupListActivity.class)), "fragment.groupList") instanceof GroupListFragment);
    }

    @Test
    public void groupSettingsNeedTheGroupsName() {
        assertTrue(Robolectric.buildActivity(GroupSettingsActivity.class).create().get().isFinishing());
        Fragment screen = hosted(start(GroupSettingsActivity.class, intent(GroupSettingsActivity.class).putExtra("groupName", "family")), "fragment.groupSettings");
        assertEquals("family", screen.requireArguments().getString("groupName"));
    }

    @Test
    public void theFirstMemberAddedMakesTheNewGroup() throws Exception {
        StandIn.signIn(StandIn.start(), "0688888888", "ACTIVE");
        GroupSettingsFragment screen = (GroupSettingsFragment) hosted(start(GroupSettingsActivity.class, intent(GroupSettingsActivity.class).putExtra("groupName", "family")), "fragment.groupSettings");
        StandIn.await(() -> screen.rbtTone != null);
        assertNull(screen.currentGroup);

        // The contact picked for the group.
        screen.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("contact", new CallerParcelable("0611111111", "Ann")));
        StandIn.await(() -> screen.currentGroup != null);
        assertEquals("0611111111", screen.currentGroup.members.get(0).getId());
    }

    @Test
    public void theSettingsTabsOpenTheTabAsked() {
        SettingsTabActivity activity = start(SettingsTabActivity.class, intent(SettingsTabActivity.class).putExtra("tabIndex", 2));
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(com.altarel.mobile.android.rbtplus.R.id.fragment_main);
        assertEquals(2, pager.getCurrentItem());
        TabLayout tabs = activity.findViewById(com.altarel.mobile.android.rbtplus.R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(pager.getAdapter().getPageTitle(1), tabs.getTabAt(1).getText());
        assertEquals(null, hosted(activity, "fragment.userLibrary").requireView().getParent());
    }

    @Test
    public void signedOutTheSettingsTabsAskForOneSignInAndAllLoadOnceSignedIn() throws Exception {
        StandIn.start();
        ActivityController<SettingsTabActivity> controller = Robolectric.buildActivity(SettingsTabActivity.class, intent(SettingsTabActivity.class)).setup();
        GroupListFragment groups = (GroupListFragment) controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof GroupListFragment).findFirst().get();
        // The callers tab, the one shown, asks; the groups tab beside it waits.
        StandIn.await(() -> groups.waitsForSignIn && shadowOf(controller.get()).peekNextStartedActivityForResult() != null);
        Intent signIn = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals("com.altarel.mobile.android.rbtplus.LOGIN", signIn.getAction());
        assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());

        StandIn.signIn(Backend.shared(), "0688888889", "ACTIVE");
        controller.pause();
        shadowOf(controller.get()).receiveResult(signIn, Activity.RESULT_OK, null);
        controller.resume();
        StandIn.await(() -> !groups.waitsForSignIn && ApiClient.instance.getProfile() != null);
    }

    @Test
    public void theTonePickersPassTheSettingTypeAndTheSelectedTones() {
        Fragment single = hosted(start(ToneSettingsActivity.class, intent(ToneSettingsActivity.class).putExtra("settingType", "caller")), "fragment.toneSettings");
        assertTrue(single instanceof ToneSettingsFragment);
        assertEquals("caller", single.requireArguments().getString("settingType"));

        assertTrue(Robolectric.buildActivity(ToneSettingsWithShuffleActivity.class).create().get().isFinishing());
        Intent shuffle = intent(ToneSettingsWithShuffleActivity.class).putStringArrayListExtra("selectedToneList", new ArrayList<>(Arrays.asList("t1", "t2")));
        Fragment several = hosted(start(ToneSettingsWithShuffleActivity.class, shuffle), "fragment.toneShuffleSettings");
        assertTrue(several instanceof ToneShuffleSettingsFragment);
        assertEquals(Arrays.asList("t1", "t2"), several.requireArguments().getStringArrayList("selectedRbtIds"));
    }

    @Test
    public void theGreetingSettingsSpecialFlowShowsTheSpecialShop() {
        Intent intent = intent(IgtSettingsActivity.class).putExtra("title", "Greeting").putExtra("launchSpecialFlow", true);
        Fragment screen = hosted(start(IgtSettingsActivity.class, intent), "fragment.igtSettings");
        assertTrue(screen instanceof IgtSpecialFlowFragment);
        assertEquals(ImageUrlHelper.buildShopUrl(ConfigKeys.specialFlowIgtShopId.getString()), screen.requireArguments().getString("URL"));
    }

    @Test
    public void aRecordedGreetingIsPassedToItsAssignment() {
        byte[] igt = {10, 2, 'g', '1'};
        Fragment screen = hosted(start(IgtDirectAssignActivity.class, intent(IgtDirectAssignActivity.class).putExtra("extraIgt", igt)), "fragment.directAssignIgt");
        assertTrue(screen instanceof DirectAssignIgtFragment);
        assertArrayEquals(igt, screen.requireArguments().getByteArray("igt"));
    }

    @Test
    public void theSpecialFlowsShowTheirConfiguredShops() {
        Fragment igt = hosted(start(SpecialSelectIgtFlowActivity.class, intent(SpecialSelectIgtFlowActivity.class)), "fragment.specialIgtFlow");
        assertTrue(igt instanceof SpecialIgtPlainFragment);
        assertEquals(ImageUrlHelper.buildShopUrl(ConfigKeys.specialFlowIgtShopId.getString()), igt.requireArguments().getString("URL"));

        Fragment rbt = hosted(start(SelectRbtIntroFlowActivity.class, intent(SelectRbtIntroFlowActivity.class)), "fragment.rbtSelection");
        assertTrue(rbt instanceof RbtSelectionFragment);
        assertEquals(ImageUrlHelper.buildShopUrl(ConfigKeys.specialFlowRbtShopId.getString()), rbt.requireArguments().getString("URL"));
    }

    @Test
    public void pickingAContactNeedsItsChecksAndAsksTheAddressBookForAPhone() {
        assertTrue(Robolectric.buildActivity(PickContactActivity.class).create().get().isFinishing());

        PickContactActivity activity = start(PickContactActivity.class, intent(PickContactActivity.class).putExtra("checks", 7));
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, asked.getAction());
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, asked.getData());
    }
}
