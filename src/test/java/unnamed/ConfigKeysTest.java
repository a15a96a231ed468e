/*
 * Tests how config keys read the server's config, apply typed defaults and persist the values. The
 * response helper encodes key/value entries as protobuf wire bytes and merges them through
 * ConfigParser, as the config request does. storeConfig replaces the whole stored set, and each
 * key parses its string by its own kind: flags, integers, durations, lists and enums. Missing or
 * unparsable values give the key's default. Clearing configCache forces loadConfigCache to reread
 * storage, which returns every stored value as a string and leaves out the age entry.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigKeysTest {
    /**
     * One day in milliseconds; the long literal keeps the product from overflowing int arithmetic
     * for multiples like 21 days.
     */
    static final long DAY = 24 * 3600 * 1000L;

    /** The response as the config request reads it: wire bytes merged into the app's builder. */
    public static ConfigResponse response(String... keysAndValues) throws IOException {
        ByteString.Output wire = ByteString.newOutput();
        CodedOutputStream out = CodedOutputStream.newInstance(wire);
        // Arguments go in key/value pairs; an odd count makes keysAndValues[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            ConfigEntryBuilder entry = new ConfigEntryBuilder();
            entry.rawValue = keysAndValues[i];
            entry.value = keysAndValues[i + 1];
            // Marks both strings as present so build() accepts the entry; each entry is written as
            // a length-delimited field 1.
            entry.bitField0 = 3;
            out.writeMessage(1, entry.build());
        }
        // CodedOutputStream buffers its output, so without flush the ByteString would miss the
        // last bytes.
        out.flush();
        return new ConfigParser().mergeFrom(wire.toByteString()).build();
    }

    @Test
    public void absentKeysGiveTheirDefaults() throws IOException {
        // An empty response stores no keys, so every key below answers with its built-in default.
        ConfigKeys.storeConfig(response());

        assertEquals(5, ConfigKeys.rateDialogMinNumLaunches.getInt());
        assertEquals(10 * DAY, ConfigKeys.rateDialogMinUsageDuration.getValueObject().millis);
        // The default is 20_000 ms; a server value of "45" gives 45_000 below, so a plain number
        // here counts seconds.
        assertEquals(20_000, ConfigKeys.ugcMaximumDuration.getValueObject().millis);
        assertEquals(Arrays.asList("CALLER_LIST", "DEFAULT_SETTINGS", "GROUP_LIST"),
                ConfigKeys.homepageTilesSection1.getValue());
        assertEquals(Collections.emptyList(), ConfigKeys.forbiddenVersionCodes.getValue());
        assertEquals(SubscriptionDeactivationMode.END_OF_PERIOD_DEAD,
                ConfigKeys.subscriptionDeactivationMode.getValue());
        assertNull(ConfigKeys.imageServerBase.getString());
    }

    @Test
    public void serverValuesAreParsedByTheKindOfTheirKey() throws IOException {
        ConfigKeys.storeConfig(response(
                "search.suggestions.enabled", "true",
                "rbt.shop.maxListSize", "42",
                "content.expire.notice.period", "PT36H",
                "ugc.maximum.duration", "45",
                "country.code", "43",
                "versionCode.forbiddenList", "301;beta;305;",
                "homepage.tiles.section1", "",
                "directAssignIgtPage.tileTypes", "KARAOKE;NO_SUCH_TILE;RECENT_CALLER"));

        assertTrue(ConfigKeys.searchSuggestionsEnabled.isEnabled());
        assertEquals(42, ConfigKeys.rbtShopMaxListSize.getInt());
        // "PT36H" is an ISO-8601 duration: 36 × 3600_000 ms.
        assertEquals(36 * 3600_000L, ConfigKeys.contentExpireNoticePeriod.getValueObject().millis);
        assertEquals(45_000, ConfigKeys.ugcMaximumDuration.getValueObject().millis);
        assertEquals("43", ConfigKeys.countryCode.getString());
        // "301;beta;305;" splits on ';' and keeps only the integers, so "beta" and the empty piece
        // after the last ';' are dropped.
        assertEquals(Arrays.asList(301, 305), ConfigKeys.forbiddenVersionCodes.getValue());
        // An empty string gives an empty list rather than the default tiles.
        assertEquals(Collections.emptyList(), ConfigKeys.homepageTilesSection1.getValue());
        // Unknown tile names are skipped while known ones keep their order.
        assertEquals(Arrays.asList(TileType.KARAOKE, TileType.RECENT_CALLER),
                ConfigKeys.directAssignIgtPageTileTypes.getValue());
    }

    @Test
    public void unparsableValuesGiveTheDefault() throws IOException {
        ConfigKeys.storeConfig(response(
                "max.number.of.callers", "many",
                "preinstall.wait.time.before.notification.cannotCheckSimCard", "three weeks",
                "subscription.deactivation.mode", "SOMETIMES"));

        // Each bad value falls back to its key's default: 100 callers, 21 days,
        // END_OF_PERIOD_DEAD.
        assertEquals(100, ConfigKeys.maxNumberOfCallers.getInt());
        assertEquals(21 * DAY, ConfigKeys.preinstallWaitTimeCannotCheckSimCard.getValueObject().millis);
        assertEquals(SubscriptionDeactivationMode.END_OF_PERIOD_DEAD,
                ConfigKeys.subscriptionDeactivationMode.getValue());
    }

    @Test
    public void newConfigReplacesTheOldAndKeysRereadIt() throws IOException {
        ConfigKeys.storeConfig(response("max.playlist.size", "6"));
        assertEquals(6, ConfigKeys.maxPlaylistSize.getInt());

        ConfigKeys.storeConfig(response("pin.num.digits", "6"));
        // The second response lacks "max.playlist.size", so the key returns to its default of 1
        // instead of keeping 6.
        assertEquals(1, ConfigKeys.maxPlaylistSize.getInt());
        assertEquals(6, ConfigKeys.pinNumDigits.getInt());
        // The dropped key does not come back from storage on the next start either.
        ConfigKeys.configCache = null;
        assertFalse(ConfigKeys.loadConfigCache().containsKey("max.playlist.size"));
    }

    @Test
    public void storedConfigIsReloadedAsStringsWithoutItsAge() throws IOException {
        long before = System.currentTimeMillis();
        ConfigKeys.storeConfig(response("pin.num.digits", "6"));
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("configPreferences", 0);
        // storeConfig stamps the current time under "configPreferences.age", so it must lie
        // between the two clock readings.
        long age = prefs.getLong("configPreferences.age", 0);
        assertTrue(age >= before && age <= System.currentTimeMillis());
        // Writes an int straight into the preferences to check that non-string entries also reload
        // as strings.
        prefs.edit().putInt("max.number.of.ugcs", 12).commit();

        ConfigKeys.configCache = null;
        Map cache = ConfigKeys.loadConfigCache();

        assertEquals("6", cache.get("pin.num.digits"));
        assertEquals("12", cache.get("max.number.of.ugcs"));
        assertFalse(cache.containsKey("configPreferences.age"));
    }
}
