/*
 * Supplies pages for one of three tab screens chosen by tabType: 0 gives two audio-filter tabs, 1
 * gives three settings tabs, and any other value gives two library tabs. getItem, getFragmentTag
 * and getPageTitle switch on the same value and must agree on page order. Titles are read from
 * host, which is cast to the activity type expected for each tabType.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.altarel.mobile.android.rbtplus.ui.activity.ApplyAudioFilterActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.SettingsTabActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.UserLibraryTabActivity;

public final class TabsPagerAdapter extends TaggedFragmentPagerAdapter {

  public final BaseNavActivity host;

  public final int tabType;

  public TabsPagerAdapter(BaseNavActivity host, FragmentManager fragmentManager, int tabType) {
    super(fragmentManager);
    this.tabType = tabType;
    this.host = host;
  }

  @Override
  public final int getCount() {
    switch (tabType) {
      case 0: return 2;
      case 1: return 3;
      default: return 2;
    }
  }

  @Override
  public final Fragment getItem(int position) {
    int type = this.tabType;
    switch (type) {
      case 0:
        // The configured index is clamped to 0..1 and picks which position gets the default filter
        // page; a value of 5 clamps to 1, so position 1 is default and 0 is alternate.
        // getPageTitle uses the same clamp, so titles follow the pages.
        boolean inverseCondition = position == Math.max(0, Math.min(1, ConfigKeys.backgroundNoiseTabIndex.getInt()));
        Fragment fragment1;
        if (inverseCondition) {
          fragment1 = new DefaultFilterTabFragment();
        } else {
          fragment1 = new AlternateFilterTabFragment();
        }
        return fragment1;
      case 1: {
        Fragment fragment;
        // Positions outside 0..2 throw IllegalArgumentException here, in getFragmentTag and in
        // getPageTitle.
        if (position == 0) {
          fragment = new ContactsPermissionFragment();
        } else if (position != 1) {
          if (position == 2) {
            fragment = new DefaultSettingsFragment();
          } else {
            throw new IllegalArgumentException(StringHelper.concat("Invalid position: ", position));
          }
        } else {
          fragment = new GroupListFragment();
        }
        return fragment;
      }
      default: {
        Fragment fragment;
        if (position == 0) {
          fragment = new ToneLibraryFragment();
        } else {
          // Every position other than 0 builds the shop list for the configured default shop,
          // passing its URL under the argument key URL.
          String url = ImageUrlHelper.buildShopUrl(ConfigKeys.defaultIgtShopId.getString());
          fragment = new ItemListDialog();
          Bundle args = new Bundle();
          args.putString("URL", url);
          fragment.setArguments(args);
        }
        return fragment;
      }
    }
  }

  @Override
  public final String getFragmentTag(int position) {
    int type = this.tabType;
    String tag;
    // Only tabType 1 and 2 get tags; type 0 and any other value return null, even though getItem
    // still serves the other values with library pages. Under type 2, any position other than 0
    // gets the personal-messages tag.
    switch (type) {
      case 1: {
        if (position == 0) {
          tag = "fragment.callerList";
        } else if (position == 1) {
          tag = "fragment.groupList";
        } else if (position == 2) {
          tag = "fragment.defaultCallerSettings";
        } else {
          throw new IllegalArgumentException(StringHelper.concat("Invalid position: ", position));
        }
        return tag;
      }
      case 2: {
        if (position == 0) {
          tag = "fragment.userLibrary";
        } else {
          tag = "fragment.personalMessagesLibrary";
        }
        return tag;
      }
      default:
        return null;
    }
  }

  @Override
  public final int getItemPosition(Object obj) {
    return -1;
  }

  @Override public final CharSequence getPageTitle(int position) {
    int type = this.tabType;
    int titleRes;
    String title;
    switch (type) {
      case 0:
        boolean inverseCondition = position == Math.max(0, Math.min(1, ConfigKeys.backgroundNoiseTabIndex.getInt()));
        if (inverseCondition) {
          titleRes = 2131951739;
        } else {
          titleRes = 2131951737;
        }

        // The host must be an ApplyAudioFilterActivity for type 0, a SettingsTabActivity for type
        // 1 and a UserLibraryTabActivity otherwise, or the cast throws ClassCastException.
        ApplyAudioFilterActivity activity = (ApplyAudioFilterActivity) host;
        return activity.getText(titleRes);
      case 1: {
        if (position == 0) {
          SettingsTabActivity tabHost = (SettingsTabActivity) host;
          title = tabHost.getString(2131951693);
        } else if (position == 1) {
          SettingsTabActivity tabHost = (SettingsTabActivity) host;
          title = tabHost.getString(2131951700);
        } else if (position == 2) {
          SettingsTabActivity tabHost = (SettingsTabActivity) host;
          title = tabHost.getString(2131951697);
        } else {
          throw new IllegalArgumentException(StringHelper.concat("Invalid position: ", position));
        }
        return title;
      }
      default: {
        UserLibraryTabActivity instaler = (UserLibraryTabActivity) host;
        if (position == 0) {
          title = instaler.getString(2131952392);
        }
        else {
          title = instaler.getString(2131952393);
        }
        return title;
      }
    }
  }
}
