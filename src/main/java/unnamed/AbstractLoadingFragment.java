/*
 * A base fragment that switches a flipper view between its loading, error and content pages and
 * decides when its data must be loaded again. Subclasses supply refresh(), onLoadError and
 * getTitle. The base class calls refresh() in three cases: after the stamp set by startExpiryTimer
 * has passed on resume, after a sign-in returns, and when a load that waited for sign-in is
 * released. showError routes each failure. A first auth failure opens the sign-in screen, an
 * AppException adds a LogoutFragment, and other errors show the error page. The expiry stamp is
 * kept in the saved-state bundle, so it survives recreation.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.android.volley.AuthFailureError;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.altarel.mobile.android.rbtplus.ui.activity.AuthenticationActivity;
import com.altarel.mobile.android.rbtplus.ui.widget.LoadingErrorContentViewFlipper;

public abstract class AbstractLoadingFragment extends BaseLifecycleFragment {
    public static final int DEFAULT_TIMEOUT = 0;
    /**
     * Set only between onCreateView and onDestroyView. Every display method checks it for null, so
     * calls made after the view is gone do nothing.
     */
    public LoadingErrorContentViewFlipper flipper;
    /**
     * An elapsedRealtime instant after which onResume reloads the page; a value of 0 or less means
     * no timer is running.
     */
    public long expiresAt;
    /**
     * Read from config in onCreate. Subclasses may overwrite it after calling super.onCreate.
     */
    public long timeoutMillis;
    /**
     * Set when the sign-in screen is launched for an auth failure and cleared by showContent.
     * While it is set, a further auth failure shows the error page instead of opening sign-in
     * again.
     */
    public boolean retryAllowed;
    public LoadingError error;
    /** Whether a refusal for want of a sign-in came while another page beside this one was shown. */
    public boolean waitsForSignIn;

    public abstract void refresh();

    public abstract void onLoadError(Throwable t);

    public abstract String getTitle();

    /**
     * Throws when the application state's presence disagrees with the contact's extra flag; the
     * message holds the state's URL path and this page's title. Returns false, so the caller keeps
     * the contact, when the flag is set or the contact is eligible. Otherwise it hands a
     * RunnableWrapper (code 10) to the executor and returns true.
     */
    public final boolean handleResult(ContactData contactData) {
        if (RbtPlusApplication.instance.hasState() != contactData.hasExtraFlag) {
            throw new IllegalStateException(RbtPlusApplication.instance.state.urlPath + ":" + this.getTitle());
        }
        if (contactData.hasExtraFlag) {
            return false;
        }
        if (RbtHelper.isEligibleForCall(contactData)) {
            return false;
        }
        RunnableWrapper w = new RunnableWrapper(10, this, contactData);
        executor.execute(w);
        return true;
    }

    /**
     * Clears the stamp and error before reloading, so the next startExpiryTimer opens a fresh
     * window.
     */
    public final void resetExpiry() {
        this.expiresAt = 0;
        this.error = null;
        this.refresh();
    }

    /**
     * Child 2 is the content page. Clearing retryAllowed lets a later auth failure open sign-in
     * again.
     */
    public final void showContent() {
        this.retryAllowed = false;
        LoadingErrorContentViewFlipper flipper = this.flipper;
        if (flipper != null) {
            flipper.setDisplayedChild(2);
        }
    }

    public final void showError(Throwable t) {
        this.getContext();
        this.error = new LoadingError();
        // A page beside the one shown (a tab) leaves the asking to that one and loads when the
        // screen comes back signed in.
        if (this.flipper != null && !this.retryAllowed && t instanceof AuthFailureError && !this.isMenuVisible()) {
            this.waitsForSignIn = true;
            return;
        }
        if (this.flipper != null) {
            // Sign-in is opened only for an auth failure while no sign-in has been tried yet and
            // an activity is attached; every other case falls into this branch.
            if (this.retryAllowed || !(t instanceof AuthFailureError) || this.getActivity() == null) {
                if (t instanceof AppException) {
                    FragmentManager fragmentManager = this.getParentFragmentManager();
                    // Adding is skipped when a fragment with this tag is already found.
                    if (fragmentManager.findFragmentByTag("LogoutFragment") == null) {
                        LogoutFragment logoutFragment = new LogoutFragment();
                        fragmentManager.beginTransaction().add(logoutFragment, "LogoutFragment").commit();
                    }
                } else {
                    this.flipper.showErrorContent(new IndexedClickListener(9, this), this.error);
                }
            } else {
                this.retryAllowed = true;
                // Request code 3256 is the one that onActivityResult checks for.
                this.startActivityForResult(AuthenticationActivity.createIntent(this.requireContext(), "com.altarel.mobile.android.rbtplus.LOGIN"), 3256);
            }
        }
    }

    /**
     * Child 0 is the loading page.
     */
    public final void showLoading() {
        LoadingErrorContentViewFlipper flipper = this.flipper;
        if (flipper != null) {
            flipper.setDisplayedChild(0);
        }
    }

    /**
     * Starts a timer only if none is running, so repeated calls never push the deadline back. For
     * example, with timeoutMillis 60000 and a first call at 1000 the deadline is 61000, and a
     * second call at 5000 leaves it at 61000.
     */
    public final void startExpiryTimer() {
        if (this.expiresAt <= 0) {
            long now = SystemClock.elapsedRealtime();
            this.expiresAt = now + this.timeoutMillis;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 3256) {
            // 0 is RESULT_CANCELED; abandoning sign-in closes the whole screen, a sign-in reloads it.
            if (resultCode == 0) {
                this.requireActivity().finish();
            } else {
                this.refresh();
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.timeoutMillis = ConfigKeys.pageExpirationTime.getValueObject().millis;
        if (savedInstanceState != null) {
            // elapsedRealtime counts from boot, so the restored stamp stays comparable after the
            // process is recreated.
            this.expiresAt = savedInstanceState.getLong("data.expiration", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rbtplus_fragment_loading, container, false);
        this.flipper = view.findViewById(R.id.loading_error_content_view_flipper);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Dropping the reference stops the display methods from touching a view that has been torn
        // down.
        this.flipper = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean expired = false;
        // The expiresAt > 0 test excludes the case where no timer was ever started.
        if (this.expiresAt > 0 && this.expiresAt < SystemClock.elapsedRealtime()) {
            expired = true;
        }

        if (expired) {
            this.resetExpiry();
        }
        // The deferred load runs only while the flag is enabled. Otherwise waitsForSignIn stays
        // set and is checked again on later resumes.
        if (this.waitsForSignIn && FeatureFlags.instance.isEnabled()) {
            this.waitsForSignIn = false;
            this.refresh();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("data.expiration", this.expiresAt);
    }
}
