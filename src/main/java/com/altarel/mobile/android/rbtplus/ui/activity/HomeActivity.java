/*
 * Main home screen. It hosts HomeFragment and, when contacts can be read, a promotion fragment
 * with no container. It shows a promotion popup whose id comes from its intent, and it sends
 * results for its handled request codes on to the matching follow-up screen. A static count of
 * live instances, kept by onCreate and onDestroy, lets the deep-link router tell whether the app
 * is already running.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.altarel.mobile.android.analytics.install.InstallTracker;
import com.altarel.mobile.android.rbtplus.R;
import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;

import unnamed.InstallEvent;
import unnamed.Song;
import unnamed.RbtHelper;
import unnamed.ConfigKeys;
import unnamed.HomeFragment;
import unnamed.AppMode;
import unnamed.PromotionPopupFragment;
import unnamed.BaseNavActivity;
import unnamed.PromotionPopupHelper;

public class HomeActivity extends BaseNavActivity {

    /**
     * Number of live HomeActivity instances.
     */
    public static int activeInstances;

    public static Intent createIntent(Context context) {
        // Every intent made here carries sourceIsGlobal; the deep-link router removes it for
        // promotion links.
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("sourceIsGlobal", true);
        return intent;

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Resets the application-wide state before the base onCreate runs, so once home exists the
        // router sees no pending state and no pause.
        RbtPlusApplication.instance.state = AppMode.NONE;
        RbtPlusApplication.instance.paused = false;

        super.onCreate(savedInstanceState);

        activeInstances++;

        getIntent().getBooleanExtra("LAUNCHED_BY_SPLASH_SCREEN", false);

        setContentView(R.layout.include_container);
        FragmentManager fm = getSupportFragmentManager();
        // A single transaction collects both optional fragment additions.
        FragmentTransaction transaction = fm.beginTransaction();

        if (fm.findFragmentByTag("home") == null) {

            final Fragment fragment = new HomeFragment();

            transaction.add(R.id.main_content, fragment, "home");
        }

        boolean permissionAvailable = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
        if (permissionAvailable && fm.findFragmentByTag("shareTheJoy") == null) {
            final Fragment fragment = new PromotionPopupFragment();
            // Container id 0 adds the fragment without placing it in any view of the layout.
            transaction.add(0, fragment, "shareTheJoy");
        }

        // Commit only when a fragment was added
        if (!transaction.isEmpty()) {
            transaction.commit();
        }
        configureNavigation(1, true, getText(R.string.tab_home));
        // The routes that create Home hand it the promotion to show, as onNewIntent takes it.
        if (savedInstanceState == null && getIntent().hasExtra("promotionPopupId")) {
            // Runs only on a fresh creation, so the popup is not shown again when the activity is
            // recreated.
            PromotionPopupHelper.showPromotion(this, getIntent().getStringExtra("promotionPopupId"));
        }

        // Records an anonymous home-screen engagement on every creation, including recreations.
        InstallTracker.recordEngagement(
            this,
            InstallEvent.HOME_SCREEN_ANONYMOUS
        );
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent lets onBackPressed read the LAUNCHED_BY_SPLASH_SCREEN flag from
        // the latest delivery.
        setIntent(intent);

        // Unlike onCreate, every delivered intent that has a popup id shows the popup.
        if (intent.hasExtra("promotionPopupId")) {
            PromotionPopupHelper.showPromotion(
                this,
                intent.getStringExtra("promotionPopupId")
            );
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes of the UGC preview screen
        if (!(requestCode == 151 ||
            requestCode == 100 ||
            requestCode == 101 ||
            requestCode == 102 ||
            requestCode == 103)) {
            return;
        }
        // Results other than RESULT_OK are ignored; for OK results the ugc byte array is parsed
        // into a song first.
        if (resultCode == RESULT_OK) {
            Song song = RbtHelper.parseSetting(data.getByteArrayExtra("ugc"));
            switch (requestCode) {
                // 151 and 102 both open direct assignment with the song bytes. 101 opens the
                // karaoke contest only when a contest base URL is configured and otherwise shows a
                // toast. 103 opens the personal messages library, and 100 shares the song.
                case 151:
                case 102:
                    Intent directAssign = new Intent(this, IgtDirectAssignActivity.class);
                    directAssign.putExtra("extraIgt", song.toByteArray());
                    startActivity(directAssign);
                    break;
                case 101:
                    if (!TextUtils.isEmpty(ConfigKeys.karaokeContestBaseUrl.getString())) {
                        String userName = data.getStringExtra("ugcUserName");
                        Intent karaoke = new Intent(this, KaraokeContestActivity.class);
                        karaoke.putExtra("ugc", song.toByteArray());
                        karaoke.putExtra("userName", userName);
                        startActivity(karaoke);
                    } else {
                        Toast.makeText(this, R.string.karaoke_contest_not_available, Toast.LENGTH_LONG).show();
                    }
                    break;
                case 103:
                    startActivity(new Intent(this, PersonalMessagesLibraryActivity.class));
                    break;
                case 100:
                    RbtHelper.shareSetting(this, song);
                    break;
                default:
                    // The filter above lets through only the five handled codes, so this branch is
                    // never reached.
                    throw new AssertionError();
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Always reports touch events as unhandled.
        return false;
    }

    @Override
    public final void onBackPressed() {
        // When started by the splash screen, finishAffinity closes this activity and all
        // activities below it in the task that share its affinity; otherwise only this screen
        // closes.
        if (getIntent().getBooleanExtra("LAUNCHED_BY_SPLASH_SCREEN", false)) {
            finishAffinity();
        } else {
            finish();
        }
    }

    @Override
    public final boolean isBackNavigationEnabled() {
        // Reports false to the base class's back-navigation check.
        return false;
    }

    @Override
    public final void onDestroy() {
        // Decremented before super, so the count drops as soon as destruction begins.
        activeInstances--;
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

}
