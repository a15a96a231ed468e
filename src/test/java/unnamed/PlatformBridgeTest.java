/*
 * Tests how PlatformBridge merges the answer to a settings request into the current profile.
 * Helpers build settings, callers and profiles from raw protobuf fields, and profiles are made
 * with buildPartial. The bridge is given a setting kind, a setting id, an add-or-delete flag and
 * an optional held IGT. updateSettings returns the merged profile, or null when it rejects the
 * update. That happens for a wrong caller count, an unknown kind or a setting whose IGT does not
 * match the held one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profile update after a settings request: callers, the default setting, the IGT a setting needs. */
@RunWith(RobolectricTestRunner.class)
public class PlatformBridgeTest {

    private static UnknownFieldSet.Field text(String value) {
        return UnknownFieldSet.Field.newBuilder().addLengthDelimited(ByteString.copyFromUtf8(value)).build();
    }

    /**
     * The setting id goes in field 4; the IGT id in field 3 is written only when given, so callers
     * can build settings with and without one.
     */
    private static LoadedView setting(String id, String igtId) {
        UnknownFieldSet.Builder fields = UnknownFieldSet.newBuilder().addField(4, text(id));
        if (igtId != null) {
            fields.addField(3, text(igtId));
        }
        return new LoadedView(fields.build());
    }

    /**
     * The caller wraps the serialized setting as its field 2.
     */
    private static CallerInfo caller(LoadedView setting) {
        return new CallerInfo(UnknownFieldSet.newBuilder().addField(2,
                UnknownFieldSet.Field.newBuilder().addLengthDelimited(setting.toByteString()).build()).build());
    }

    private static ContactData profile(CallerInfo... callers) {
        VectorProtoBuilder builder = new VectorProtoBuilder();
        builder.callState = SubscriptionStatus.ACTIVE;
        builder.favorite = false;
        builder.bitField0 |= 1 | 8192;
        builder.entries = new ArrayList<>(Arrays.asList(callers));
        // buildPartial skips the required-field check that build() would apply.
        return builder.buildPartial();
    }

    @Test
    public void aChangedCallerKeepsItsPlaceAndADeletedOneGoes() {
        CallerInfo first = caller(setting("s1", null));
        CallerInfo changed = caller(setting("s2", null));
        ContactData current = profile(first, caller(setting("s2", null)));

        // The update's caller replaces the current one with setting "s2" in its place at index 1,
        // while "s1" keeps index 0.
        ContactData updated = new PlatformBridge("caller", "s2", true, null).updateSettings(current, profile(changed));
        assertEquals(Arrays.asList(first, changed), updated.entries);

        // A delete takes no server profile; the caller with setting "s1" is removed and "s2" is
        // left.
        ContactData deleted = new PlatformBridge("caller", "s1", false, null).updateSettings(current, null);
        assertEquals(1, deleted.getEntryCount());
        assertEquals("s2", deleted.getEntry(0).loadedView.getId());
        // An add must carry exactly one caller, and an unknown setting kind changes nothing.
        assertNull(new PlatformBridge("caller", "s1", true, null).updateSettings(current, profile()));
        assertNull(new PlatformBridge("other", "s1", true, null).updateSettings(current, profile(changed)));
    }

    @Test
    public void aSettingWithAnUnknownIgtNeedsTheHeldOne() {
        ContactData current = profile();
        VectorProtoBuilder update = ContactData.newBuilder(profile());
        // The new default setting "d1" names IGT "g1", which the current profile does not hold.
        update.setDetails(setting("d1", "g1"));
        Song igt = new SongBuilder().setString(1, "g1").build();

        ContactData updated = new PlatformBridge("default", null, true, igt).updateSettings(current, update.buildPartial());
        assertEquals("d1", updated.details.getId());
        // The held IGT with the matching id is added to the profile's extra items, and the count
        // becomes 1.
        assertEquals("g1", updated.extra.items.get(0).getId());
        assertEquals(1, updated.extra.totalCount);

        Song other = new SongBuilder().setString(1, "g2").build();
        // A held IGT with another id cannot satisfy the setting, so the update is rejected.
        assertNull(new PlatformBridge("default", null, true, other).updateSettings(current, update.buildPartial()));
    }
}
