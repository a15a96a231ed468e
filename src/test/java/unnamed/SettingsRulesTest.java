/*
 * Builds profiles as raw protobuf wire data with UnknownFieldSet and parses them with the app's
 * parsers, then tests the RbtHelper lookups, the selection text, shuffle picking and the caller
 * limit. Later tests carry a caller across a Parcel and drive the caller list, default settings
 * and subscribe screens under Robolectric. `text`, `message`, `number` and `member` are
 * package-visible so that other tests can build their profiles the same way. Several tests call
 * ApiClient.instance.setUser or ConfigKeys.storeConfig, which change shared state before the
 * screens read it.
 */
package unnamed;

import com.altarel.mobile.android.rbtplus.ui.activity.CallerListActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.DefaultSettingsActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.SubscribeActivity;

import java.time.Duration;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.os.Looper;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;

/**
 * The settings the profile carries: how they are read, found, described and limited. Its wire
 * helpers build the profiles of the other settings tests too.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest {

    /**
     * A single length-delimited value holding the string's UTF-8 bytes, the wire form of a string
     * field.
     */
    static UnknownFieldSet.Field text(String value) {
        return UnknownFieldSet.Field.newBuilder().addLengthDelimited(ByteString.copyFromUtf8(value)).build();
    }

    static UnknownFieldSet.Field message(UnknownFieldSet... values) {
        UnknownFieldSet.Field.Builder field = UnknownFieldSet.Field.newBuilder();
        for (UnknownFieldSet value : values) {
            field.addLengthDelimited(value.toByteString());
        }
        return field.build();
    }

    /**
     * Enums are written as their Java ordinals through this varint, so the profiles depend on the
     * declaration order of ToneType and SubscriptionStatus.
     */
    static UnknownFieldSet.Field number(long value) {
        return UnknownFieldSet.Field.newBuilder().addVarint(value).build();
    }

    static UnknownFieldSet member(String msisdn) {
        return UnknownFieldSet.newBuilder().addField(1, text(msisdn)).build();
    }

    /**
     * Field 1 is the tone type and field 2 repeats the ids in the order given; with no ids,
     * nothing is written for field 2.
     */
    private static UnknownFieldSet tones(ToneType type, String... ids) {
        UnknownFieldSet.Field.Builder idField = UnknownFieldSet.Field.newBuilder();
        for (String id : ids) {
            idField.addLengthDelimited(ByteString.copyFromUtf8(id));
        }
        return UnknownFieldSet.newBuilder().addField(1, number(type.ordinal())).addField(2, idField.build()).build();
    }

    /** A profile with callers 0611 and 0612 (each with a setting) and group "family" of 0622. */
    private static ContactData profile() throws Exception {
        // The default profile is the NEW status with "0622" as the only family member.
        return profile(SubscriptionStatus.NEW, member("0622"));
    }

    /** The same profile in the status given, its group "family" of the members given. */
    private static ContactData profile(SubscriptionStatus status, UnknownFieldSet... familyMembers) throws Exception {
        // Field 3 becomes getIgtId "g1", field 4 getId "s1" and field 5 getOwnerId "caller", as
        // the first test checks; ann and bob share this one setting.
        UnknownFieldSet setting = UnknownFieldSet.newBuilder().addField(2, message(tones(ToneType.TONE, "t1")))
                .addField(3, text("g1")).addField(4, text("s1")).addField(5, text("caller")).build();
        UnknownFieldSet ann = UnknownFieldSet.newBuilder().addField(1, message(member("0611"))).addField(2, message(setting)).build();
        UnknownFieldSet bob = UnknownFieldSet.newBuilder().addField(1, message(member("0612"))).addField(2, message(setting)).build();
        // Field 1 is the group's name and field 2 repeats its members, so a call with no members
        // gives an empty group.
        UnknownFieldSet family = UnknownFieldSet.newBuilder().addField(1, text("family")).addField(2, message(familyMembers)).build();
        // Field 6 holds the two callers and field 7 the one group.
        UnknownFieldSet profile = UnknownFieldSet.newBuilder().addField(1, number(status.ordinal())).addField(10, number(0))
                .addField(6, message(ann, bob)).addField(7, message(family)).build();
        return (ContactData) ContactData.PARSER.parseFrom(profile.toByteString());
    }

    @Test
    public void aCallersSettingIsReadFromTheProfile() throws Exception {
        // Callers are looked up by their number: "0611" finds ann.
        CallerInfo ann = RbtHelper.findCallerByName(profile(), "0611");
        LoadedView setting = ann.loadedView;
        assertEquals("s1", setting.getId());
        assertEquals("caller", setting.getOwnerId());
        assertEquals("g1", setting.getIgtId());
        assertEquals(ToneType.TONE, setting.toneInfo.type);
        assertEquals(Arrays.asList("t1"), setting.toneInfo.toneIds);
    }

    @Test
    public void aNumberIsFoundAsACallerOrAsAGroupMember() throws Exception {
        ContactData profile = profile();
        // "0622" is only a family member, so no caller is found for it; "0611" is a caller and not
        // a member, so no group is found for it.
        assertNull(RbtHelper.findCallerByName(profile, "0622"));
        assertEquals("family", RbtHelper.findGroupByName(profile, "0622").getName());
        assertNull(RbtHelper.findGroupByName(profile, "0611"));
    }

    @Test
    public void aSelectionIsSentAsShuffleAsItsOneToneAsItsSortedTonesOrAsTheDefaultCode() throws Exception {
        // The type decides first: a SHUFFLE selection gives "SHUFFLE" even with an id. One TONE id
        // is given as is, several are sorted and joined with ";" (ids b, a give "a;b"), and no
        // selection gives the configured default code.
        assertEquals("SHUFFLE", RbtHelper.describeSelection(new ToneInfo(tones(ToneType.SHUFFLE, "t1"))));
        assertEquals("t1", RbtHelper.describeSelection(new ToneInfo(tones(ToneType.TONE, "t1"))));
        assertEquals("a;b", RbtHelper.describeSelection(new ToneInfo(tones(ToneType.TONE, "b", "a"))));
        assertEquals(ConfigKeys.defaultVcode.getString(), RbtHelper.describeSelection(null));
    }

    @Test
    public void aShuffleCanPickEachOfTheTones() throws Exception {
        ContactData profile = profile();
        // The library is replaced by two entries, t1 and t2, and the shuffle setting below has no
        // ids of its own, so each pick must come from these two.
        profile.primary = new ItemInfo(UnknownFieldSet.newBuilder().addField(1, message(member("t1"), member("t2"))).build());
        LoadedView shuffle = (LoadedView) LoadedView.PARSER.parseFrom(
                UnknownFieldSet.newBuilder().addField(2, message(tones(ToneType.SHUFFLE))).build().toByteString());
        Set<String> picked = new HashSet<>();
        // With 64 draws, if each draw picks either tone with even odds, the chance that one tone
        // never appears is 2 × 2^-64, so a missing tone means it cannot be picked.
        for (int i = 0; i < 64; i++) {
            picked.add(RbtHelper.pickNextSong(profile, shuffle).getId());
        }
        assertEquals(Set.of("t1", "t2"), picked);
    }

    @Test
    public void aNewCallerIsRefusedOnceTheCallerLimitIsReached() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContactData profile = profile();
        // The profile already has two callers: a limit of 2 refuses another caller (false) and a
        // limit of 3 allows one (true).
        ConfigKeys.storeConfig(ConfigKeysTest.response("max.number.of.callers", "2"));
        assertFalse(RbtHelper.enforceCallerLimit(activity, profile, DialogButtonType.DISMISS));
        ConfigKeys.storeConfig(ConfigKeysTest.response("max.number.of.callers", "3"));
        assertTrue(RbtHelper.enforceCallerLimit(activity, profile, DialogButtonType.DISMISS));
    }

    @Test
    public void aCallerTravelsBetweenScreensWithItsLabel() {
        // With a null label, the number itself is expected as the label.
        CallerParcelable unnamed = new CallerParcelable("0611", null);
        assertEquals("0611", unnamed.label);
        android.os.Parcel parcel = android.os.Parcel.obtain();
        new CallerParcelable("0612", "Bob").writeToParcel(parcel, 0);
        // Rewinds the parcel to the start, where writeToParcel began; without this, the read would
        // start at the end of the written data.
        parcel.setDataPosition(0);
        CallerParcelable read = CallerParcelable.CREATOR.createFromParcel(parcel);
        assertEquals("0612", read.msisdn);
        assertEquals("Bob", read.label);
        // Checks that the CREATOR returns exactly this class.
        assertSame(CallerParcelable.class, read.getClass());
    }

    @Test
    public void theCallerListComingBackShowsTheCallersAddedMeanwhile() throws Exception {
        // The first user has no callers, and lastLoadTime above 0 marks the end of the list's
        // first load.
        ApiClient.instance.setUser(CatalogueTestData.activeProfile().build());
        ActivityController<CallerListActivity> controller = Robolectric.buildActivity(CallerListActivity.class).setup();
        BaseListFragment list = (BaseListFragment) controller.get().getSupportFragmentManager().findFragmentByTag("fragment.callerList");
        StandIn.await(() -> list.lastLoadTime > 0);
        assertEquals(0, ((ItemAdapter) list.adapter).getSection(1).getCount());

        // The new user has ann and bob, and pause then resume must reload the list, so section 1
        // grows from 0 to 2 rows without a new activity.
        ApiClient.instance.setUser(profile());
        controller.pause().resume();
        StandIn.await(() -> ((ItemAdapter) list.adapter).getSection(1).getCount() == 2);
    }

    @Test
    public void theDefaultSettingsScreenShowsTheToneThatIsSet() throws Exception {
        // The default setting is a TONE selection of "101" whose id and owner are both "default",
        // and the profile's library holds that tone.
        VectorProtoBuilder profile = CatalogueTestData.activeProfile(CatalogueTestData.tone("101", "The Band", "Love Song", 0));
        profile.setDetails(new LoadedView(UnknownFieldSet.newBuilder().addField(2, message(tones(ToneType.TONE, "101")))
                .addField(4, text("default")).addField(5, text("default")).build()));
        ApiClient.instance.setUser(profile.build());

        DefaultSettingsActivity activity = Robolectric.buildActivity(DefaultSettingsActivity.class).setup().get();
        BaseContentFragment screen = (BaseContentFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment.defaultCallerSettings");
        // The screen loads in the background, so the test waits for the title to show the tone's
        // title and then checks that the subtitle shows its artist.
        StandIn.await(() -> "Love Song".contentEquals(screen.titleView.getText()));
        assertEquals("The Band", screen.subtitleView.getText().toString());
    }

    @Test
    public void theSettingsScreensPlayButtonHandsItsQueueToThePlayerAndFollowsIt() throws Exception {
        ApiClient.instance.setUser(profile());
        DefaultSettingsActivity activity = Robolectric.buildActivity(DefaultSettingsActivity.class).setup().get();
        BaseContentFragment screen = (BaseContentFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment.defaultCallerSettings");
        // Clicking the icon starts the queue, and idling the looper for 200 ms runs the
        // main-looper tasks posted within that time before the player is checked.
        screen.icon.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertSame(SelectionManager.getInstance(), screen.player);
    }

    @Test
    public void aCallersGreetingAloneGoesOnTheSubscribePageWithThePhotoOfThePhonesContact() throws Exception {
        // The greeting has id "g1" in field 1 and its title in field 3; the caller's setting has a
        // TONE selection with no ids and igt "g1", and field 8 of the profile wraps the greeting
        // list.
        UnknownFieldSet greeting = UnknownFieldSet.newBuilder().addField(1, text("g1")).addField(3, text("Sorry, I am busy")).build();
        UnknownFieldSet setting = UnknownFieldSet.newBuilder().addField(2, message(tones(ToneType.TONE))).addField(3, text("g1")).build();
        UnknownFieldSet ann = UnknownFieldSet.newBuilder().addField(1, message(member("0611"))).addField(2, message(setting)).build();
        UnknownFieldSet profile = UnknownFieldSet.newBuilder().addField(1, number(SubscriptionStatus.NEW.ordinal())).addField(10, number(0))
                .addField(6, message(ann)).addField(8, message(UnknownFieldSet.newBuilder().addField(1, message(greeting)).build())).build();
        // The phone's contact 0611 has a photo.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // A one-row cursor with only the PHOTO_URI column, registered for the PhoneLookup filter
        // URI of "0611", answers the page's contact lookup for that number.
        RoboCursor photoColumn = new RoboCursor();
        photoColumn.setColumnNames(Arrays.asList(ContactsContract.PhoneLookup.PHOTO_URI));
        photoColumn.setResults(new Object[][] {{"content://com.android.contacts/contacts/1/photo"}});
        shadowOf(resolver).setCursor(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, "0611"), photoColumn);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        List<String> read = new ArrayList<>();
        shadowOf(resolver).registerInputStreamSupplier(Uri.parse("content://com.android.contacts/contacts/1/photo"), () -> {
            read.add("photo");
            return new ByteArrayInputStream(png.toByteArray());
        });

        // The page receives its URL, the raw profile bytes and the caller's number as extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeActivity.class).putExtra("webView.url.extra", ImageUrlHelper.pageUrl("subscribe"))
                .putExtra("profile.extra", profile.toByteArray()).putExtra("caller.msisdn.extra", "0611");
        SubscribeActivity page = Robolectric.buildActivity(SubscribeActivity.class, intent).setup().get();
        assertEquals(Arrays.asList("photo"), read);
        assertEquals("Sorry, I am busy", page.subscribePage.getIgtTitle());
        // The caller has no tone ids, so the first track on the page is expected to be the
        // greeting "g1".
        assertEquals(Arrays.asList("g1"), Arrays.asList(page.subscribePage.buildTrackList().get(0).getId()));
    }
}
