package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.altarel.mobile.android.rbtplus.ui.activity.ShopSwipeTabActivity;

/**
 * The pages of the shop browser: the home shop page first when the screen has a leading page,
 * then one page per shop of the list, its tones as a grid (ShopToneGridFragment) in grid mode, else
 * as a list (ShopTonesFragment). A change of mode makes every page anew.
 */
public final class ShopPagerAdapter extends FragmentStatePagerAdapter {
    public final ShopSwipeTabActivity host;
    public final ShopList shopList;
    public final boolean hasLeadingPage;

    public ShopPagerAdapter(ShopSwipeTabActivity host, FragmentManager fragmentManager, ShopList shopList, boolean hasLeadingPage) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.host = host;
        this.shopList = shopList;
        this.hasLeadingPage = hasLeadingPage;
    }

    @Override
    public int getCount() {
        return this.shopList.getShopCount() + (this.hasLeadingPage ? 1 : 0);
    }

    @Override
    public Fragment getItem(int position) {
        if (this.hasLeadingPage && position == 0) {
            return new ShopFragment();
        }
        Shop shop = this.shopList.items.get(this.hasLeadingPage ? position - 1 : position);
        Bundle args = new Bundle();
        args.putString("shopId", shop.getId());
        args.putString("shopTitle", shop.getTitle());
        args.putString("pageName", shop.getTitle());
        Fragment fragment;
        if (this.host.gridMode) {
            args.putString("callerName", this.host.getIntent().getStringExtra("callerName"));
            fragment = new ShopToneGridFragment();
        } else {
            args.putString("URL", ImageUrlHelper.buildShopUrl(shop.getId()));
            fragment = new ShopTonesFragment();
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (this.hasLeadingPage && position == 0) {
            return this.host.getText(2131951710);
        }
        return this.shopList.items.get(this.hasLeadingPage ? position - 1 : position).getTitle();
    }
}
