/*
 * Keeps the app's remote configuration: a fixed set of static key definitions with built-in
 * defaults, plus a map from key name to string value that mirrors the server's last answer.
 * loadConfigCache builds that map lazily from the "configPreferences" SharedPreferences file the
 * first time it is needed and returns the same map afterwards. storeConfig replaces the map with
 * the entries of a server ConfigResponse, sets loaded to false on every CachedPreference in
 * listeners, and rewrites the preferences file together with a timestamp.
 */
package unnamed;

import android.content.SharedPreferences;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Every member is static, and static initializers run in source order, so the keys with inline
 * initializers already exist when the static block below creates the rest.
 */
public abstract class ConfigKeys {
  /**
   * Registry of CachedPreference objects; storeConfig walks it to reset each one's loaded flag
   * after new config arrives.
   */
  public static final ArrayList listeners = new ArrayList<>();
  /**
   * Keys with a plain default take the default's type from the second argument: a boolean here, an
   * int for rateDialogMinNumLaunches and suggestionsMaxSize.
   */
  public static final ConfigKey searchSuggestionsEnabled = new ConfigKey("search.suggestions.enabled", false);
  public static final ConfigKey rateDialogEnabled = new ConfigKey("rateDialog.enabled", true);
  public static final ConfigKey rateDialogMinNumLaunches = new ConfigKey("rateDialog.minNumLaunches", 5);
  /**
   * This form takes a leading int and a default given as text, here P10D; the same form with 4 is
   * used for most text keys such as URLs, shop ids and titles.
   */
  public static final ConfigKey rateDialogMinUsageDuration = new ConfigKey(2, "rateDialog.minUsageDuration", "P10D");
  /**
   * A default paired with a TimeUnit, here 300 milliseconds; the static block uses the same form
   * with SECONDS, MINUTES and HOURS.
   */
  public static final ConfigKey searchSuggestionsDelay = new ConfigKey("search.suggestions.delay", 300, TimeUnit.MILLISECONDS);
  public static final ConfigKey suggestionsMaxSize = new ConfigKey("search.suggestions.listMaxSize", 10);
  /**
   * Text keys may have a null default, as here and for mobileAuthUrl, defaultVcode and several
   * URLs and ids in the static block.
   */
  public static final ConfigKey imageServerBase = new ConfigKey(4, "image.server.base", null);
  public static final ConfigKey authUrlPathPrefix = new ConfigKey(4, "auth.url.path.prefix", "/api-plus-tm/authenticated/");
  public static final ConfigKey bookedPackagesEnabled = new ConfigKey("subscription.bookedPackages.enabled", false);
  public static final ConfigKey authForbiddenNetworks = new ConfigKey("authentication.3g.forbidden.networks", 0);
  public static final ConfigKey mobileAuthUrl = new ConfigKey(4, "mobile.authentication.url", null);
  public static final ConfigKey mobileAuthMethod = new ConfigKey(4, "mobile.authentication.method", "POST");
  public static final ConfigKey mobileAuthScc = new ConfigKey("mobile.authentication.scc", true);
  public static final ConfigKey alwaysStoreRefreshToken = new ConfigKey("authentication.always.store.refresh.token", true);
  public static final ConfigKey allowSilentLogin = new ConfigKey("mobile.authentication.allowSilentLogin", true);
  public static final ConfigKey ugcMaximumDuration;
  public static final ConfigKey pageExpirationTime;
  public static final ConfigKey profileCacheExpirationTime;
  public static final ConfigKey profileCacheExpirationTimeTransitional;
  public static final ConfigKey defaultVcode;
  public static final ConfigKey omfToneId;
  public static final ListConfigKey hiddenToneIds;
  public static final ConfigKey countryCode;
  public static final ConfigKey msisdnDomesticTrunkPrefix;
  public static final ConfigKey defaultIgtShopId;
  public static final ConfigKey recommendedTonesShopId;
  public static final ConfigKey rbtShopMaxListSize;
  public static final ConfigKey shopShowGridViewByDefault;
  public static final ConfigKey shopGridViewFlippingEnabled;
  public static final ConfigKey specialFlowIgtShopId;
  public static final ConfigKey specialFlowIgtPageTitle;
  public static final ConfigKey specialFlowIgtPageDescription;
  public static final ConfigKey specialFlowIgtPageBackgroundPath;
  public static final EnumConfigKey specialFlowIgtPageBackgroundAlignment;
  public static final ConfigKey specialFlowRbtShopId;
  public static final ConfigKey specialFlowRbtPageTitle;
  public static final ConfigKey specialFlowRbtPageDescription;
  public static final ConfigKey specialFlowRbtPageBackgroundPath;
  public static final EnumConfigKey specialFlowRbtPageBackgroundAlignment;
  public static final ConfigKey toneOfTheWeekTitle;
  public static final ConfigKey toneOfTheWeekShopId;
  public static final ConfigKey backgroundNoiseShopId;
  public static final ConfigKey backgroundNoiseTabIndex;
  public static final ConfigKey maxNumberOfCallers;
  public static final ConfigKey maxNumberOfGroups;
  public static final ConfigKey maxNumberOfGroupMembers;
  public static final ConfigKey maxLengthOfGroupName;
  public static final ConfigKey maxLengthOfCallerName;
  public static final ConfigKey maxNumberOfUgcs;
  public static final ConfigKey maxPlaylistSize;
  public static final ConfigKey homepageTilesSection1NumColumns;
  public static final ConfigKey homepageTilesSection1NumRows;
  public static final ListConfigKey homepageTilesSection1;
  public static final ListConfigKey homepageTilesSection2;
  public static final ListConfigKey shopCarousel1Tiles;
  public static final ConfigKey shopCarousel1Title;
  public static final ConfigKey homepagePromotionPopupName;
  public static final ConfigKey homepageAllowAnonymousBrowsing;
  public static final EnumArrayConfigKey directAssignIgtPageTileTypes;
  public static final EnumArrayConfigKey tutorialLayoutOrder;
  public static final ConfigKey tutorialNumberOfCallers;
  public static final ConfigKey volleyTimeoutThreshold;
  public static final ConfigKey volleyTimeoutThresholdLong;
  public static final ConfigKey volleyConnectionTimeout;
  public static final ListConfigKey toneDetailPageEnabledItems;
  public static final ListConfigKey authenticationPageEnabledItems;
  public static final ConfigKey toneDetailPageUsePurchaseOptions;
  public static final EnumConfigKey toneDetailPageSetAsDefaultMode;
  public static final EnumConfigKey subscriptionDeactivationMode;
  public static final ConfigKey blockSuspendedUsers;
  public static final ConfigKey emptyKey;
  public static final ConfigKey maxTonesInLibrary;
  public static final ConfigKey termsTextKey;
  public static final ConfigKey withdrawalTextKey;
  public static final ConfigKey pinNumDigits;
  public static final ConfigKey pinSmsReceiverEnabled;
  public static final ConfigKey shareTheJoyPopUpThreshold;
  public static final ConfigKey shareAppPopUpSettingsChangesThreshold;
  public static final ConfigKey shareAppPopUpShareContent;
  public static final ConfigKey shareAppPopUpShareSubject;
  public static final ConfigKey preinstallWaitTimeCannotCheckSimCard;
  public static final ConfigKey contentExpireNoticePeriod;
  public static final ConfigKey preinstallNotificationTitle;
  public static final ConfigKey preinstallNotificationText;
  public static final ConfigKey preinstallNotificationLongText;
  public static final ConfigKey settingsSmsExpireTime;
  public static final ConfigKey ugcShareLandingPageBaseUrl;
  public static final ConfigKey karaokeContestTermsTextKey;
  public static final ConfigKey karaokeContestUserImageSize;
  public static final ConfigKey karaokeContestUserImageQuality;
  public static final ConfigKey karaokeContestBaseUrl;
  public static final ConfigKey karaokeContestApiKey;
  public static final ConfigKey installTrackerGeneration;
  public static final ConfigKey partnerId;
  public static final ConfigKey recommendedVersionCode;
  public static final ConfigKey minimalVersionCode;
  public static final ListConfigKey forbiddenVersionCodes;
  public static final ConfigKey recommendedVersionCodeHuawei;
  public static final ConfigKey minimalVersionCodeHuawei;
  public static final ListConfigKey forbiddenVersionCodesHuawei;
  public static final ConfigKey onboardingQuickPromotionName;
  public static final ConfigKey introVideoUrl;
  public static final ConfigKey notificationSettingsPopUpEnabled;
  public static final ConfigKey toneDetailPageShowDefaultSettingsEnabled;
  public static final ConfigKey recommendedTonesRandomOrderEnabled;
  /**
   * Map from config key name to its value as a String; null until loadConfigCache fills it or
   * storeConfig replaces it.
   */
  public static Map configCache;

  /**
   * Reads SharedPreferences only on the first call, while configCache is still null; later calls,
   * including those after storeConfig, return the map already held without touching the
   * preferences file.
   */
  public static Map loadConfigCache() {
    if (configCache == null) {
      configCache = new HashMap<>();
      // Mode 0 is Context.MODE_PRIVATE; the file name must match the one storeConfig writes, or
      // values stored from the server would not be found again after a restart.
      final Map<String, ?> all = RbtPlusApplication.instance.getSharedPreferences("configPreferences", 0).getAll();
      all.get("configPreferences.age");
      for (final Map.Entry<String, ?> entry : all.entrySet()) {
        // The age entry is a long timestamp written by storeConfig, not a config value, so it is
        // left out of the map.
        if (!"configPreferences.age".equals(entry.getKey())) {
          // Values are turned into strings with toString; storeConfig writes only strings, so
          // those come back exactly as stored.
          configCache.put(entry.getKey(), entry.getValue().toString());
        }
      }
    }
    return configCache;
  }

  /**
   * Replaces the whole configuration with the entries of one response. For example, if the old
   * cache held keys a and b and the response carries only a and c, afterwards both the map and the
   * preferences file hold just a and c.
   */
  public static void storeConfig(final ConfigResponse response) {
    final HashMap newCache = new HashMap<>();
    // Each entry's rawValue is the key name, held either as a String or as a protobuf ByteString
    // still in encoded form.
    for (final ConfigEntry configEntry : (List<ConfigEntry>)response.entries) {
      final Object rawValue = configEntry.rawValue;
      String key;
      if (rawValue instanceof String) {
        key = (String)rawValue;
      }
      else {
        final ByteString lazyText = (ByteString)rawValue;
        key = lazyText.toStringUtf8();
        // Only a valid UTF-8 decoding is written back into rawValue, so later reads get the String
        // directly; invalid bytes stay a ByteString and are decoded again on each call.
        if (lazyText.isValidUtf8()) {
          configEntry.rawValue = key;
        }
      }
      // If the response repeats a key name, the later entry's value overwrites the earlier one.
      newCache.put(key, configEntry.getStringValue());
    }
    // The new map is swapped in as a whole before the listeners are touched, so any read of
    // configCache after this point, including one prompted by a cleared flag, sees only the new
    // values.
    configCache = newCache;
    // The cast assumes listeners holds only CachedPreference objects; any other type would throw
    // ClassCastException here, after configCache has already been replaced but before the
    // preferences are written.
    final Iterator iterator = listeners.iterator();
    while (iterator.hasNext()) {
      ((CachedPreference)iterator.next()).loaded = false;
    }
    // The old stored keys are cleared first, so keys dropped by the server do not come back on the
    // next cold load.
    final SharedPreferences.Editor edit = RbtPlusApplication.instance.getSharedPreferences("configPreferences", 0).edit();
    edit.clear();
    // The timestamp records when this config was stored and sits under the reserved key that
    // loadConfigCache skips.
    edit.putLong("configPreferences.age", System.currentTimeMillis());
    for (final Map.Entry entry : (Set<Map.Entry>)newCache.entrySet()) {
      edit.putString((String)entry.getKey(), (String)entry.getValue());
    }
    // apply updates the preferences in memory at once and writes to disk in the background;
    // configCache is already updated, so reads in this process see the new values even before the
    // write finishes.
    edit.apply();
  }

  static {
    // Runs once during class initialization; the shared TimeUnit locals serve the duration keys
    // below, such as ugcMaximumDuration at 20 seconds and the volley timeouts.
    final TimeUnit seconds = TimeUnit.SECONDS;
    ugcMaximumDuration = new ConfigKey("ugc.maximum.duration", 20, seconds);
    final TimeUnit minutes = TimeUnit.MINUTES;

    // Expiration defaults mix units: pages default to 60 minutes, the profile cache to 120 seconds
    // and the transitional profile cache to 10 seconds.
    pageExpirationTime = new ConfigKey("page.expiration.time", 60, minutes);
    profileCacheExpirationTime = new ConfigKey("profile.cache.expiration.time", 120, seconds);
    profileCacheExpirationTimeTransitional = new ConfigKey("profile.cache.expiration.time.transitional", 10, seconds);
    defaultVcode = new ConfigKey(4, "default.vcode", null);
    omfToneId = new ConfigKey(4, "omf.tone.id", null);
    // List keys take their default as an array plus a trailing int; hiddenToneIds starts from an
    // empty String array, the homepage sections from fixed tile names.
    hiddenToneIds = new ListConfigKey("userLibrary.hiddenToneIds", new String[0], 1);
    countryCode = new ConfigKey(4, "country.code", "49");
    msisdnDomesticTrunkPrefix = new ConfigKey(4, "msisdn.domestic.trunk.prefix", "0");
    defaultIgtShopId = new ConfigKey(4, "default.igt.shopId", "522");
    recommendedTonesShopId = new ConfigKey(4, "recommendedTones.shopId", "");
    new ConfigKey(4, "capa.predefinedAnnouncements.shopId", "");
    rbtShopMaxListSize = new ConfigKey("rbt.shop.maxListSize", 100);
    shopShowGridViewByDefault = new ConfigKey("shop.showGridViewByDefault", true);
    shopGridViewFlippingEnabled = new ConfigKey("shop.gridView.flipping.enabled", true);
    new ConfigKey("capa.hidePopupWhenCallProtectEnabled", false);
    specialFlowIgtShopId = new ConfigKey(4, "specialFlow.igt.shopId", "522");
    specialFlowIgtPageTitle = new ConfigKey(4, "specialFlow.igt.pageTitle", "");
    specialFlowIgtPageDescription = new ConfigKey(4, "specialFlow.igt.pageDescription", "");
    specialFlowIgtPageBackgroundPath = new ConfigKey(4, "specialFlow.igt.pageBackground.path", "");
    // EnumConfigKey takes an enum constant as its default; both special-flow background alignments
    // start at IgtCallback.CENTER_CENTER.
    specialFlowIgtPageBackgroundAlignment = new EnumConfigKey("specialFlow.igt.pageBackground.alignment", IgtCallback.CENTER_CENTER);
    specialFlowRbtShopId = new ConfigKey(4, "specialFlow.rbt.shopId", "");
    specialFlowRbtPageTitle = new ConfigKey(4, "specialFlow.rbt.pageTitle", "");
    specialFlowRbtPageDescription = new ConfigKey(4, "specialFlow.rbt.pageDescription", "");
    specialFlowRbtPageBackgroundPath = new ConfigKey(4, "specialFlow.rbt.pageBackground.path", "");
    specialFlowRbtPageBackgroundAlignment = new EnumConfigKey("specialFlow.rbt.pageBackground.alignment", IgtCallback.CENTER_CENTER);
    toneOfTheWeekTitle = new ConfigKey(4, "toneOfTheWeek.title", "Song of the week");
    toneOfTheWeekShopId = new ConfigKey(4, "toneOfTheWeek.shopId", null);
    backgroundNoiseShopId = new ConfigKey(4, "backgroundNoise.shopId", "");
    backgroundNoiseTabIndex = new ConfigKey("backgroundNoise.tabIndex", 0);
    maxNumberOfCallers = new ConfigKey("max.number.of.callers", 100);
    maxNumberOfGroups = new ConfigKey("max.number.of.groups", 20);
    maxNumberOfGroupMembers = new ConfigKey("max.number.of.group.members", 15);
    maxLengthOfGroupName = new ConfigKey("max.length.of.group.name", 50);
    maxLengthOfCallerName = new ConfigKey("max.length.of.caller.name", 50);
    maxNumberOfUgcs = new ConfigKey("max.number.of.ugcs", 10);
    maxPlaylistSize = new ConfigKey("max.playlist.size", 1);
    homepageTilesSection1NumColumns = new ConfigKey("homepage.tiles.section1.numColumns", 3);
    homepageTilesSection1NumRows = new ConfigKey("homepage.tiles.section1.numRows", 1);
    // Section 1 defaults to three tiles, which fills exactly the default grid of 3 columns by 1
    // row set just above.
    homepageTilesSection1 = new ListConfigKey("homepage.tiles.section1", new String[] { "CALLER_LIST", "DEFAULT_SETTINGS", "GROUP_LIST" }, 1);
    homepageTilesSection2 = new ListConfigKey("homepage.tiles.section2", new String[] { "CONTACT_PICKER", "RECORD_UGC_AND_ASSIGN", "RBT_LIBRARY", "CONTACT_PICKER", "INVITE", "KARAOKE", "SHOUT_OUT", "RECENT_CALLER" }, 1);
    new ConfigKey(4, "homepage.carousel1.title", "");
    new EnumConfigKey("homepage.carousel1.layout", CarouselLayout.none);
    new ListConfigKey("homepage.carousel1.tiles", new String[] { "" }, 1);
    new ConfigKey(4, "homepage.carousel2.title", "");
    new EnumConfigKey("homepage.carousel2.layout", CarouselLayout.none);
    new ListConfigKey("homepage.carousel2.tiles", new String[] { "" }, 1);
    new ConfigKey(4, "homepage.carousel3.title", "");
    new EnumConfigKey("homepage.carousel3.layout", CarouselLayout.none);
    new ListConfigKey("homepage.carousel3.tiles", new String[] { "" }, 1);
    new ConfigKey(4, "homepage.carousel4.title", "");
    new EnumConfigKey("homepage.carousel4.layout", CarouselLayout.none);
    shopCarousel1Tiles = new ListConfigKey("shop.carousel1.tiles", new String[] { "" }, 1);
    shopCarousel1Title = new ConfigKey(4, "shop.carousel1.title", "");
    new ListConfigKey("homepage.carousel4.tiles", new String[] { "" }, 1);
    homepagePromotionPopupName = new ConfigKey(4, "homepage.promotionPopup.name", "");
    homepageAllowAnonymousBrowsing = new ConfigKey("homepage.allowAnonymousBrowsing", false);
    // EnumArrayConfigKey defaults are typed enum arrays: three TileType values for the
    // direct-assign page, and CALLER then DEFAULT for the tutorial order.
    directAssignIgtPageTileTypes = new EnumArrayConfigKey("directAssignIgtPage.tileTypes", new TileType[] { TileType.DEFAULT_SETTINGS, TileType.RECENT_CALLER, TileType.CONTACT_PICKER });
    tutorialLayoutOrder = new EnumArrayConfigKey("tutorial.layout.order", new ExecutorChoice[] { ExecutorChoice.CALLER, ExecutorChoice.DEFAULT });
    tutorialNumberOfCallers = new ConfigKey("tutorial.number.of.callers", 3);
    // Network timeouts default to 10 seconds for normal requests, 30 seconds for long ones and 10
    // seconds for connecting.
    volleyTimeoutThreshold = new ConfigKey("volley.timeout.threshold", 10, seconds);
    volleyTimeoutThresholdLong = new ConfigKey("volley.timeout.threshold.long", 30, seconds);
    volleyConnectionTimeout = new ConfigKey("volley.connection.timeout", 10, seconds);
    toneDetailPageEnabledItems = new ListConfigKey("tone.detail.page.enabled.items", new String[] { "MONTHLY", "TERMSANDCONDITIONS", "STOP", "WITHDRAW" }, 1);
    authenticationPageEnabledItems = new ListConfigKey("authentication.page.enabled.items", new String[] { "MONTHLY", "TERMSANDCONDITIONS", "WITHDRAW" }, 1);
    toneDetailPageUsePurchaseOptions = new ConfigKey("tone.detail.page.use.purchase.options", false);
    toneDetailPageSetAsDefaultMode = new EnumConfigKey("toneDetailPage.setAsDefaultMode", DefaultSettingsMode.ASK);
    subscriptionDeactivationMode = new EnumConfigKey("subscription.deactivation.mode", SubscriptionDeactivationMode.END_OF_PERIOD_DEAD);
    blockSuspendedUsers = new ConfigKey("subscription.block.suspended.users", true);
    // emptyKey uses the no-argument constructor, so no name or default is given here.
    emptyKey = new ConfigKey();
    maxTonesInLibrary = new ConfigKey("max.tones.in.library", 100);
    termsTextKey = new ConfigKey(4, "terms.text.key", "terms");
    withdrawalTextKey = new ConfigKey(4, "withdrawal.text.key", "withdrawal");
    pinNumDigits = new ConfigKey("pin.num.digits", 4);
    pinSmsReceiverEnabled = new ConfigKey("pin.smsReceiver.enabled", false);
    shareTheJoyPopUpThreshold = new ConfigKey("share.the.joy.pop.up.threshold", 4);
    shareAppPopUpSettingsChangesThreshold = new ConfigKey("shareApp.popUp.settingsChanges.threshold", 4);
    shareAppPopUpShareContent = new ConfigKey(4, "shareApp.popUp.share.content", "");
    shareAppPopUpShareSubject = new ConfigKey(4, "shareApp.popUp.share.subject", "");
    new ConfigKey(2, "preinstall.wait.time.before.notification", "P14D");
    preinstallWaitTimeCannotCheckSimCard = new ConfigKey(2, "preinstall.wait.time.before.notification.cannotCheckSimCard", "P21D");
    contentExpireNoticePeriod = new ConfigKey(2, "content.expire.notice.period", "P5D");
    new ConfigKey(2, "preinstall.wait.time.no.subscriber.id", "P1D");
    preinstallNotificationTitle = new ConfigKey(4, "preinstall.notification.title", "");
    preinstallNotificationText = new ConfigKey(4, "preinstall.notification.text", "");
    preinstallNotificationLongText = new ConfigKey(4, "preinstall.notification.long.text", "");
    // Settings SMS messages default to expiring after 24 hours.
    settingsSmsExpireTime = new ConfigKey("settings.sms.expire.time", 24, TimeUnit.HOURS);
    ugcShareLandingPageBaseUrl = new ConfigKey(4, "ugc.share.landing.page.base.url", null);
    new ConfigKey("karaoke.show.popup", false);
    new ConfigKey(4, "dataProtection.link", null);
    karaokeContestTermsTextKey = new ConfigKey(4, "karaoke.contest.terms.text.key", "terms");
    karaokeContestUserImageSize = new ConfigKey("karaoke.contest.user.image.size", 320);
    karaokeContestUserImageQuality = new ConfigKey("karaoke.contest.user.image.quality", 90);
    karaokeContestBaseUrl = new ConfigKey(4, "karaoke.contest.base.url", null);
    karaokeContestApiKey = new ConfigKey(4, "karaoke.contest.api.key", null);
    installTrackerGeneration = new ConfigKey(4, "installTracker.generation", "0");
    partnerId = new ConfigKey(4, "partnerId", "");
    recommendedVersionCode = new ConfigKey("recommended.version.code", 0);
    minimalVersionCode = new ConfigKey("minimal.version.code", 0);
    // Version-code lists default to empty Integer arrays with a trailing 0, where the string lists
    // use 1; recommended and minimal version codes default to 0 for both sets of keys.
    forbiddenVersionCodes = new ListConfigKey("versionCode.forbiddenList", new Integer[0], 0);
    recommendedVersionCodeHuawei = new ConfigKey("recommended.version.code.huawei", 0);
    minimalVersionCodeHuawei = new ConfigKey("minimal.version.code.huawei", 0);
    forbiddenVersionCodesHuawei = new ListConfigKey("versionCode.forbiddenList.huawei", new Integer[0], 0);
    onboardingQuickPromotionName = new ConfigKey(4, "onboarding.quick.promotion.name", "");
    introVideoUrl = new ConfigKey(4, "intro.video.url", null);
    notificationSettingsPopUpEnabled = new ConfigKey("notificationSettings.popUp.enabled", true);
    new ConfigKey("endOfLife.popUp.enabled", false);
    new ConfigKey("endOfLife.popUp.mandatory", true);
    new ConfigKey("settings.alternativeAudio.enabled", false);
    toneDetailPageShowDefaultSettingsEnabled = new ConfigKey("toneDetailPage.showDefaultSettings.enabled", false);
    recommendedTonesRandomOrderEnabled = new ConfigKey("recommendedTones.randomOrder.enabled", false);
    // Leaves the cache unloaded at the end of class initialization, so the first loadConfigCache
    // call reads the preferences file.
    configCache = null;
  }
}
