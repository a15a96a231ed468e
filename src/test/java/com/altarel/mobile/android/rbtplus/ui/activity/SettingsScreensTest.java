/*
 * Robolectric tests start each settings activity with an Intent from intent(), bring it through
 * setup() in start(), then use hosted() to look up its fragment by tag and check the fragment's
 * type and the arguments copied from the extras. Screens that load data first sign a number in
 * with StandIn.signIn on the Backend that StandIn.start() returns. They then poll with
 * StandIn.await until the asynchronous load sets a field such as rbtTone, and only then read
 * views. signedOut() runs before every test so that no user or fallback flag carries over from an
 * earlier test.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;

import com.google.android.material.tabs.TabLayout;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;

import com.altarel.mobile.android.rbtplus.R;

import unnamed.ActionType;
import unnamed.AliasInfo;
import unnamed.ApiClient;
import unnamed.AuthRequest;
import unnamed.CallerSettingsFragment;
import unnamed.CallerParcelable;
import unnamed.CatalogueTestData;
import unnamed.ConfigKeys;
import unnamed.ConfigKeysTest;
import unnamed.ConfigParser;
import unnamed.ConfigResponse;
import unnamed.ContactsPermissionFragment;
import unnamed.DefaultSettingsFragment;
import unnamed.DirectAssignIgtFragment;
import unnamed.FeatureFlags;
import unnamed.GroupListFragment;
import unnamed.GroupSettingsFragment;
import unnamed.IgtSettingsWebFragment;
import unnamed.IgtSpecialFlowFragment;
import unnamed.ImageUrlHelper;
import unnamed.RbtSelectionFragment;
import unnamed.SmsDialogFragment;
import unnamed.Song;
import unnamed.SpecialIgtPlainFragment;
import unnamed.StandIn;
import unnamed.ToneSettingsFragment;
import unnamed.ToneShuffleSettingsFragment;
import unnamed.VectorProtoBuilder;

/** The settings screens: each hosts its screen under its tag with the arguments it passes on. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Before
    public void signedOut() {
        // Clearing the user means every test starts signed out, so a test that needs an account
        // must sign in itself.
        ApiClient.instance.setUser(null);
        FeatureFlags.instance.clearFallback();
    }

    /**
     * setup() takes the activity through create, start and resume before it is returned, so hosted
     * fragments have been added by the time the test looks them up.
     */
    private static <A extends FragmentActivity> A start(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent intent(Class<?> type) {
        // The component is set by class name under the app's package with no extras; callers chain
        // putExtra onto the returned Intent to add what each screen needs.
        return new Intent(Intent.ACTION_MAIN).setClassName("com.altarel.mobile.android.rbtplus", type.getName());
    }

    /**
     * findFragmentByTag gives null when nothing is hosted under the tag, so an instanceof
     * assertion on it fails rather than throws.
     */
    private static Fragment hosted(FragmentActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** A caller's settings, as a signed-in subscriber opens them, once the screen has loaded. */
    private static CallerSettingsFragment subscribersCallerSettings(String number, String msisdn, String name) throws Exception {
        // The caller's number and name go in as "callerMsisdn" and "callerName", which the next
        // test shows the activity passes on as the fragment's arguments.
        StandIn.signIn(StandIn.start(), number, "ACTIVE");
        Intent intent = intent(CallerSettingsActivity.class).putExtra("callerMsisdn", msisdn).putExtra("callerName", name);
        CallerSettingsFragment screen = (CallerSettingsFragment) hosted(start(CallerSettingsActivity.class, intent), "fragment.callerSettings");
        // rbtTone turning non-null is the sign that the screen has finished loading; tests read
        // its views only after this wait.
        StandIn.await(() -> screen.rbtTone != null);
        return screen;
    }

    @Test
    public void theCallerListHostsTheCallersUnderItsTag() {
        CallerListActivity activity = start(CallerListActivity.class, intent(CallerListActivity.class));
        assertTrue(hosted(activity, "fragment.callerList") instanceof ContactsPermissionFragment);
    }

    @Test
    public void callerSettingsNeedTheCallersNumberAndPassNumberAndName() {
        // Built with create() only and no extras, the activity finishes at once, which is how a
        // missing "callerMsisdn" is rejected.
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
        // As with caller settings, without "groupName" the activity finishes during create.
        assertTrue(Robolectric.buildActivity(GroupSettingsActivity.class).create().get().isFinishing());
        Fragment screen = hosted(start(GroupSettingsActivity.class, intent(GroupSettingsActivity.class).putExtra("groupName", "family")), "fragment.groupSettings");
        assertEquals("family", screen.requireArguments().getString("groupName"));
    }

    @Test
    public void theFirstMemberAddedMakesTheNewGroup() throws Exception {
        StandIn.signIn(StandIn.start(), "0688888888", "ACTIVE");
        GroupSettingsFragment screen = (GroupSettingsFragment) hosted(start(GroupSettingsActivity.class, intent(GroupSettingsActivity.class).putExtra("groupName", "family")), "fragment.groupSettings");
        // Both conditions are needed: rbtTone shows the screen has loaded, and the visible empty
        // view shows it has found no group, which currentGroup being null then confirms.
        StandIn.await(() -> screen.rbtTone != null && screen.emptyView.getVisibility() == View.VISIBLE);
        assertNull(screen.currentGroup);

        // The contact picked for the group: the screen shows the member and the count instead of the empty state.
        screen.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("contact", new CallerParcelable("0611111111", "Ann")));
        // The group is created asynchronously after the picked contact arrives with request code
        // 1, so the test waits for currentGroup and for exactly one member row.
        StandIn.await(() -> screen.currentGroup != null && screen.membersContainer.getChildCount() == 1);
        assertEquals("0611111111", screen.currentGroup.members.get(0).getId());
        assertEquals(View.VISIBLE, screen.membersCountText.getVisibility());
        assertEquals(View.GONE, screen.emptyView.getVisibility());

        // The group list shows it with its member count.
        ListView groups = start(GroupListActivity.class, intent(GroupListActivity.class)).findViewById(android.R.id.list);
        // Row 0 of this list is the add row, the one the later tests click, so the new group is
        // the row at index 1 and the count must exceed 1.
        StandIn.await(() -> groups.getCount() > 1);
        View row = groups.getAdapter().getView(1, null, groups);
        assertEquals("family", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        // With one member the count reads in the singular, "1 member".
        assertEquals("1 member", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
    }

    @Test
    public void theSettingsTabsOpenTheTabAsked() {
        // "tabIndex" 2 selects the third of the three tabs, so the pager must start on item 2.
        SettingsTabActivity activity = start(SettingsTabActivity.class, intent(SettingsTabActivity.class).putExtra("tabIndex", 2));
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(com.altarel.mobile.android.rbtplus.R.id.fragment_main);
        assertEquals(2, pager.getCurrentItem());
        TabLayout tabs = activity.findViewById(com.altarel.mobile.android.rbtplus.R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        // Tab labels come from the pager adapter's page titles, so tab 1's text equals page title
        // 1.
        assertEquals(pager.getAdapter().getPageTitle(1), tabs.getTabAt(1).getText());
        assertEquals("Default settings", tabs.getTabAt(2).getText());
        // The "fragment.userLibrary" fragment exists in the fragment manager, but its view has no
        // parent, so it is not placed in the layout.
        assertEquals(null, hosted(activity, "fragment.userLibrary").requireView().getParent());
    }

    @Test
    public void signedOutTheSettingsTabsAskForOneSignInAndAllLoadOnceSignedIn() throws Exception {
        StandIn.start();
        // The controller is kept because answerTheOneSignIn needs it to deliver the sign-in result
        // to this activity.
        ActivityController<SettingsTabActivity> controller = Robolectric.buildActivity(SettingsTabActivity.class, intent(SettingsTabActivity.class)).setup();
        // The groups fragment is found by type among all fragments; get() throws if none was
        // added, which fails the test.
        GroupListFragment groups = (GroupListFragment) controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof GroupListFragment).findFirst().get();
        // The callers tab, the one shown, asks; the groups tab beside it waits.
        StandIn.await(() -> groups.waitsForSignIn && shadowOf(controller.get()).peekNextStartedActivityForResult() != null);
        // A single answer to the one sign-in request must release the waiting groups tab as well
        // as load the profile.
        StandIn.answerTheOneSignIn(controller, "0688888889");
        StandIn.await(() -> !groups.waitsForSignIn && ApiClient.instance.getProfile() != null);
    }

    @Test
    public void theTonePickersPassTheSettingTypeAndTheSelectedTones() {
        Fragment single = hosted(start(ToneSettingsActivity.class, intent(ToneSettingsActivity.class).putExtra("settingType", "caller")), "fragment.toneSettings");
        assertTrue(single instanceof ToneSettingsFragment);
        assertEquals("caller", single.requireArguments().getString("settingType"));

        // The shuffle picker finishes at create when no "selectedToneList" is given.
        assertTrue(Robolectric.buildActivity(ToneSettingsWithShuffleActivity.class).create().get().isFinishing());
        Intent shuffle = intent(ToneSettingsWithShuffleActivity.class).putStringArrayListExtra("selectedToneList", new ArrayList<>(Arrays.asList("t1", "t2")));
        Fragment several = hosted(start(ToneSettingsWithShuffleActivity.class, shuffle), "fragment.toneShuffleSettings");
        assertTrue(several instanceof ToneShuffleSettingsFragment);
        // The intent's "selectedToneList" reaches the fragment under another key,
        // "selectedRbtIds", with its order kept.
        assertEquals(Arrays.asList("t1", "t2"), several.requireArguments().getStringArrayList("selectedRbtIds"));
    }

    @Test
    public void theGreetingSettingsSpecialFlowShowsTheSpecialShop() {
        // "launchSpecialFlow" true selects the special-flow fragment in place of the usual
        // greeting picker.
        Intent intent = intent(IgtSettingsActivity.class).putExtra("title", "Greeting").putExtra("launchSpecialFlow", true);
        Fragment screen = hosted(start(IgtSettingsActivity.class, intent), "fragment.igtSettings");
        assertTrue(screen instanceof IgtSpecialFlowFragment);
        // The URL argument is built from the configured special-flow shop id through the same
        // buildShopUrl call, so the test does not depend on the id's value.
        assertEquals(ImageUrlHelper.buildShopUrl(ConfigKeys.specialFlowIgtShopId.getString()), screen.requireArguments().getString("URL"));
    }

    @Test
    public void aGreetingRecordedFromThePickerIsListedOnItsReturn() throws Exception {
        StandIn.signIn(StandIn.start(), "0688888809", "ACTIVE");
        // The default greeting shop id is stored before the picker starts, so the picker loads its
        // list from shop "3", where "Please hold the line" is expected.
        ConfigKeys.storeConfig(ConfigKeysTest.response("default.igt.shopId", "3"));
        IgtSettingsWebFragment picker = (IgtSettingsWebFragment) hosted(start(IgtSettingsActivity.class, intent(IgtSettingsActivity.class).putExtra("title", "Greeting")), "fragment.igtSettings");
        StandIn.await(() -> listed(picker, "Please hold the line"));
        // The recorder's take, uploaded under its name as its upload screen does, comes back to the picker.
        File take = new File(RuntimeEnvironment.getApplication().getCacheDir(), "greeting.m4a");
        // Three bytes are written so that the upload screen is given a file that exists and is not
        // empty.
        Files.write(take.toPath(), new byte[] {1, 2, 3});
        UploadUgcActivity upload = start(UploadUgcActivity.class, UploadUgcActivity.newIntent(RuntimeEnvironment.getApplication(), false, "Hello", take.getPath(), true));
        // The upload screen finishes once its upload is done; its result Intent is then handed to
        // the picker under request code 1, as if it had come back from the recorder.
        StandIn.await(upload::isFinishing);
        picker.onActivityResult(1, Activity.RESULT_OK, shadowOf(upload).getResultIntent());
        StandIn.await(() -> listed(picker, "Hello"));
    }

    /**
     * Returns false while listView is still null or lacks the title, so StandIn.await keeps
     * polling until the list holds a Song with that exact title.
     */
    private static boolean listed(IgtSettingsWebFragment picker, String title) {
        for (int i = 0; picker.listView != null && i < picker.listView.getCount(); i++) {
            Object item = picker.listView.getItemAtPosition(i);
            if (item instanceof Song && title.equals(((Song) item).getTitle())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aRecordedGreetingIsPassedToItsAssignment() {
        // The bytes go in as "extraIgt" and must come out unchanged in the fragment's "igt"
        // argument.
        byte[] igt = {10, 2, 'g', '1'};
        Fragment screen = hosted(start(IgtDirectAssignActivity.class, intent(IgtDirectAssignActivity.class).putExtra("extraIgt", igt)), "fragment.directAssignIgt");
        assertTrue(screen instanceof DirectAssignIgtFragment);
        assertArrayEquals(igt, screen.requireArguments().getByteArray("igt"));
    }

    @Test
    public void eachListScreenShowsTheAddButtonThatItWires() throws Exception {
        StandIn.signIn(StandIn.start(), "0688888801", "ACTIVE");
        // READ_CONTACTS is granted before the caller list starts, so the list does not stop at the
        // contacts permission.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        CallerListActivity callers = start(CallerListActivity.class, intent(CallerListActivity.class));
        View add = callers.findViewById(R.id.add);
        // The add button appears only after the list has loaded, so the test waits for it to
        // become visible.
        StandIn.await(() -> add.getVisibility() == View.VISIBLE);
        // List screens show the add button and keep the fab hidden.
        assertEquals(View.GONE, callers.findViewById(R.id.fab).getVisibility());
        add.performClick();
        // The caller list's add button opens the contact picker.
        assertEquals(PickContactActivity.class.getName(), shadowOf(callers).getNextStartedActivity().getComponent().getClassName());

        ToneSettingsActivity tones = start(ToneSettingsActivity.class, intent(ToneSettingsActivity.class).putExtra("settingType", "caller"));
        // The tone picker is not a list screen of this kind, so it shows neither button.
        assertEquals(View.GONE, tones.findViewById(R.id.add).getVisibility());
        assertEquals(View.GONE, tones.findViewById(R.id.fab).getVisibility());

        // In the settings tabs the Callers tab's add button shows with that tab only.
        SettingsTabActivity tabs = start(SettingsTabActivity.class, intent(SettingsTabActivity.class).putExtra("tabIndex", 1));
        // "tabIndex" 1 opens on the second tab; the test waits for the callers list to have rows,
        // so the add button state is read after loading.
        StandIn.await(() -> ((ListView) hosted(tabs, "fragment.callerList").requireView().findViewById(android.R.id.list)).getCount() > 0);
        assertEquals(View.GONE, tabs.findViewById(R.id.add).getVisibility());
        ((ViewPager) tabs.findViewById(R.id.fragment_main)).setCurrentItem(0);
        // Paging to item 0, the Callers tab, is what makes the shared add button visible.
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.add).getVisibility());
    }

    @Test
    public void anEmptyGroupListSaysSoAndItsAddButtonOpensANamedNewGroup() throws Exception {
        StandIn.signIn(StandIn.start(), "0688888802", "ACTIVE");
        ArrayList<String> profileAsked = new ArrayList<>();
        // The listener counts each queued request whose URL ends in "/authenticated/profile", so
        // the test can check how often the list fetches the profile.
        RbtPlusApplication.instance.getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == com.android.volley.RequestQueue.RequestEvent.REQUEST_QUEUED && request.getUrl().endsWith("/authenticated/profile")) {
                profileAsked.add(request.getUrl());
            }
        });
        GroupListActivity list = start(GroupListActivity.class, intent(GroupListActivity.class));
        TextView empty = list.findViewById(android.R.id.empty);
        StandIn.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No groups yet", empty.getText().toString());

        // The add button asks the new group's name and opens its settings.
        ListView rows = list.findViewById(android.R.id.list);
        // Row 0 is the add row; idling the main looper lets the name dialog show before the test
        // reads it.
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.group_name)).setText("family");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the positive click lets the activity start for the group's settings be
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals("family", opened.getStringExtra("groupName"));

        // The list asked for the profile once; back from the group's settings it asks again.
        assertEquals(1, profileAsked.size());
        // The held profile is expired first, so that returning from the group's settings must
        // fetch it anew, taking the count from 1 to 2.
        ApiClient.instance.expireProfile();
        shadowOf(list).receiveResult(opened, Activity.RESULT_OK, null);
        assertEquals(2, profileAsked.size());

    }

    @Test
    public void aSubscribersCallerSettingHasNoSubscribeButtonAndIsDeleted() throws Exception {
        // Before any setting exists, a subscriber sees neither the subscribe action nor the delete
        // row.
        CallerSettingsFragment screen = subscribersCallerSettings("0688888803", "0611222333", "Ann");
        assertEquals(View.GONE, screen.actionButton.getVisibility());
        assertEquals(View.GONE, screen.rootView.findViewById(R.id.options_row_delete).getVisibility());

        // Creating a setting with tone "101" makes the delete row usable; rbtModel becoming
        // non-null marks the setting as saved.
        screen.sendSelectionRequest(ActionType.CREATE_RBT, "101", null, null);
        StandIn.await(() -> screen.rbtModel != null);
        screen.rootView.findViewById(R.id.options_row_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the delete dialog closes the screen, after which the profile must hold no
        // entries.
        StandIn.await(screen.requireActivity()::isFinishing);
        assertTrue(ApiClient.instance.getProfile().entries.isEmpty());
    }

    @Test
    public void aCallersSettingScrollsToItsToneAndGreetingButtons() throws Exception {
        CallerSettingsFragment screen = subscribersCallerSettings("0677733101", "0611222334", "Ben");
        // A height above zero shows that both the tone and the greeting buttons were laid out on
        // the screen.
        assertTrue(screen.rootView.findViewById(R.id.voice).getHeight() > 0);
        assertTrue(screen.rootView.findViewById(R.id.settings).getHeight() > 0);
    }

    @Test
    public void aCallerWithASettingIsToldOfItBySms() throws Exception {
        CallerSettingsFragment screen = subscribersCallerSettings("0677733103", "0611222335", "Cy");
        // Before a setting exists, the design detail stays hidden.
        assertEquals(View.GONE, screen.rootView.findViewById(R.id.designDetail).getVisibility());

        screen.sendSelectionRequest(ActionType.CREATE_RBT, "101", null, null);
        StandIn.await(() -> screen.rbtModel != null);
        screen.footerText.performClick();
        // Idling lets the footer click's fragment transaction commit, so the SMS dialog can be
        // found under the tag "sendSms".
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hosted(screen.requireActivity(), "sendSms") instanceof SmsDialogFragment);
    }

    @Test
    public void theDefaultSettingsGreetingPickerIsTitledWithTheDefaultSetting() throws Exception {
        StandIn.signIn(StandIn.start(), "0677733102", "ACTIVE");
        DefaultSettingsActivity activity = start(DefaultSettingsActivity.class, intent(DefaultSettingsActivity.class));
        DefaultSettingsFragment screen = (DefaultSettingsFragment) hosted(activity, "fragment.defaultCallerSettings");
        StandIn.await(() -> screen.rbtTone != null);
        // The greeting button of the default settings starts IgtSettingsActivity with the title
        // "Default setting".
        screen.rootView.findViewById(R.id.settings).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(IgtSettingsActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("Default setting", picker.getCharSequenceExtra("title"));
    }

    @Test
    public void aRecordedGreetingBecomesTheDefaultSettingOfAnAccountWithoutOne() throws Exception {
        StandIn.signIn(StandIn.start(), "0688888804", "ACTIVE");
        // The client config as the splash holds it (the default tone code that a new setting plays).
        AtomicReference<Object> config = new AtomicReference<>();
        // Both callbacks fill config, so the wait ends whichever one runs; only the second stores
        // the response into ConfigKeys, which gives a new setting its default tone code.
        RbtPlusApplication.instance.addRequest(new AuthRequest(0, ImageUrlHelper.baseUrl + "/config/client/default", new ConfigParser(), config::set, response -> {
            ConfigKeys.storeConfig((ConfigResponse) response);
            config.set(response);
        }));
        StandIn.await(() -> config.get() != null);
        byte[] igt = {10, 2, 'g', '1'};
        IgtDirectAssignActivity activity = start(IgtDirectAssignActivity.class, intent(IgtDirectAssignActivity.class).putExtra("extraIgt", igt));
        DirectAssignIgtFragment screen = (DirectAssignIgtFragment) hosted(activity, "fragment.directAssignIgt");
        // The tiles need both the tone and the callers list, so the test waits for both before
        // clicking.
        StandIn.await(() -> screen.rbtTone != null && screen.callers != null);
        // The page's first tile is the default setting's.
        ((ViewGroup) ((ViewGroup) screen.rootView.findViewById(R.id.directAssignTiles)).getChildAt(0)).getChildAt(0).performClick();
        StandIn.await(screen.requireActivity()::isFinishing);
        // After the assignment, the profile's default details carry the greeting's id "g1".
        assertEquals("g1", ApiClient.instance.getProfile().details.getIgtId());
    }

    @Test
    public void theSpecialFlowsShowTheirConfiguredShops() {
        // Each special flow hosts its own fragment, with a URL built from its own configured shop
        // id.
        Fragment igt = hosted(start(SpecialSelectIgtFlowActivity.class, intent(SpecialSelectIgtFlowActivity.class)), "fragment.specialIgtFlow");
        assertTrue(igt instanceof SpecialIgtPlainFragment);
        assertEquals(ImageUrlHelper.buildShopUrl(ConfigKeys.specialFlowIgtShopId.getString()), igt.requireArguments().getString("URL"));

        Fragment rbt = hosted(start(SelectRbtIntroFlowActivity.class, intent(SelectRbtIntroFlowActivity.class)), "fragment.rbtSelection");
        assertTrue(rbt instanceof RbtSelectionFragment);
        assertEquals(ImageUrlHelper.buildShopUrl(ConfigKeys.specialFlowRbtShopId.getString()), rbt.requireArguments().getString("URL"));
    }

    @Test
    public void pickingAContactNeedsItsChecksAndAsksTheAddressBookForAPhone() {
        // Without "checks", the contact picker finishes at create.
        assertTrue(Robolectric.buildActivity(PickContactActivity.class).create().get().isFinishing());

        PickContactActivity activity = start(PickContactActivity.class, intent(PickContactActivity.class).putExtra("checks", 7));
        // Any value of "checks" lets the picker go on to start an ACTION_PICK for result on the
        // phone content URI, so the contact chosen comes with a phone number.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, asked.getAction());
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, asked.getData());
    }

    @Test
    public void aNewGroupNeedsANameNoLongerThanTheConfigAllowsAndRoomForOneMoreGroup() throws Exception {
        StandIn.signIn(StandIn.start(), "0688888805", "ACTIVE");
        VectorProtoBuilder profile = CatalogueTestData.activeProfile();
        // The profile gets a single alias whose field 1 holds the UTF-8 name "family", so the list
        // shows the add row and that one group, which makes the count 2.
        profile.aliases = List.of(new AliasInfo(UnknownFieldSet.newBuilder().addField(1, UnknownFieldSet.Field.newBuilder().addLengthDelimited(ByteString.copyFromUtf8("family")).build()).build()));
        ApiClient.instance.setUser(profile.build());
        GroupListActivity list = start(GroupListActivity.class, intent(GroupListActivity.class));
        ListView rows = list.findViewById(android.R.id.list);
        StandIn.await(() -> rows.getCount() == 2);

        // An empty name, and one past the config's 50 characters, are refused with a word.
        ArrayList<String> answers = new ArrayList<>();
        // A lone space counts as an empty name, and 51 characters is one more than the 50 the
        // config allows.
        for (String name : new String[] {" ", "x".repeat(51)}) {
            rows.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.group_name)).setText(name);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Each refusal is read from the message of the latest dialog, in the order the two
            // names were tried.
            answers.add(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        }
        assertEquals(Arrays.asList("Give the group a name.", "A group's name holds at most 50 characters."), answers);
        // Neither refused name opens a group's settings.
        assertNull(shadowOf(list).getNextStartedActivity());

        // With as many groups as the config allows, the add button says so instead of asking a name.
        ConfigKeys.storeConfig(ConfigKeysTest.response("max.number.of.groups", "1"));
        // With a limit of one group and "family" already listed, clicking add shows the limit
        // message instead of asking for a name.
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You can have at most 1 group.", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // A new config response is stored after the check, so the one-group limit set just before
        // no longer applies.
        ConfigKeys.storeConfig(ConfigKeysTest.response());
    }
}
