/*
 * Tests how picking a contact to receive a recorded greeting is handled when the profile makes a
 * direct assignment unsuitable. A profile is built from raw protobuf fields with helpers from
 * SettingsRulesTest and parsed through ContactData.PARSER. It is then put into the fragment that
 * IgtDirectAssignActivity hosts. Picking the profile's own number and then a group member each
 * adds one fragment. Picking a caller who already has a greeting opens the "dialogOverwriteCaller"
 * dialog instead, with nothing assigned.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static unnamed.SettingsRulesTest.member;
import static unnamed.SettingsRulesTest.message;
import static unnamed.SettingsRulesTest.number;
import static unnamed.SettingsRulesTest.text;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.altarel.mobile.android.rbtplus.ui.activity.IgtDirectAssignActivity;
import com.google.protobuf.UnknownFieldSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Assigning a recorded greeting to a picked contact: the contacts it refuses or asks about. */
@RunWith(RobolectricTestRunner.class)
public class DirectAssignRulesTest {

    /** The profile of 0600: caller 0611 hears greeting g1, group "family" holds 0622. */
    private static ContactData profile() throws Exception {
        // The caller's setting holds greeting id "g1" in field 3, setting id "s1" in field 4 and
        // the kind "caller" in field 5.
        UnknownFieldSet setting = UnknownFieldSet.newBuilder().addField(3, text("g1")).addField(4, text("s1")).addField(5, text("caller")).build();
        UnknownFieldSet ann = UnknownFieldSet.newBuilder().addField(1, message(member("0611"))).addField(2, message(setting)).build();
        UnknownFieldSet family = UnknownFieldSet.newBuilder().addField(1, text("family")).addField(2, message(member("0622"))).build();
        // Fields 1 and 10 are filled with zero so the message parses; the callers go in field 6,
        // groups in field 7 and the owner's number in field 16.
        UnknownFieldSet profile = UnknownFieldSet.newBuilder().addField(1, number(0)).addField(10, number(0)).addField(6, message(ann)).addField(7, message(family)).addField(16, text("0600")).build();
        return (ContactData) ContactData.PARSER.parseFrom(profile.toByteString());
    }

    @Test
    public void theOwnNumberAGroupMemberAndACallerWithAGreetingAreNotAssignedAtOnce() throws Exception {
        // The greeting to assign arrives as serialized bytes in the "extraIgt" extra, as the
        // activity expects at launch.
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("com.altarel.mobile.android.rbtplus", IgtDirectAssignActivity.class.getName())
                .putExtra("extraIgt", new byte[] {10, 2, 'g', '2'});
        IgtDirectAssignActivity activity = Robolectric.buildActivity(IgtDirectAssignActivity.class, intent).setup().get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        DirectAssignIgtFragment screen = (DirectAssignIgtFragment) fragments.findFragmentByTag("fragment.directAssignIgt");
        // The profile is injected after setup, so the picks below are checked against it rather
        // than against anything loaded at start.
        screen.rbtTone = profile();
        int shown = fragments.getFragments().size();

        screen.onContactPicked(new CallerParcelable("0600", "Me"));
        // Fragment commits from the pick are queued, so they are executed before counting.
        fragments.executePendingTransactions();
        assertEquals(shown + 1, fragments.getFragments().size());

        screen.onContactPicked(new CallerParcelable("0622", "Bob"));
        fragments.executePendingTransactions();
        assertEquals(shown + 2, fragments.getFragments().size());

        screen.onContactPicked(new CallerParcelable("0611", "Ann"));
        fragments.executePendingTransactions();
        assertNotNull(fragments.findFragmentByTag("dialogOverwriteCaller"));
        // mode stays 0 and no contact is stored, so nothing is assigned until the dialog is
        // answered.
        assertEquals(0, screen.mode);
        assertTrue(screen.contact == null);
    }
}
