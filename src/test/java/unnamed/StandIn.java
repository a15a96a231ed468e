package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import backend.Accounts;
import backend.Backend;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.android.controller.ActivityController;

/** The backend stand-in for tests: the app pointed at it, no profile held, WorkManager started, and a wait for its answers. */
public final class StandIn {

    private StandIn() {
    }

    public static Backend start() throws IOException {
        Backend backend = Backend.shared();
        PreferenceManager.getDefaultSharedPreferences(RbtPlusApplication.instance).edit()
                .putString("api.base.url", backend.baseUrl()).commit();
        // ImageUrlHelper reads the setting once per process, and the tests share one process.
        ImageUrlHelper.baseUrl = backend.baseUrl();
        ApiClient.instance.setUser(null);
        // WorkManager as androidx.startup starts it on a phone (the test runner's provider start doesn't).
        try {
            WorkManager.initialize(RbtPlusApplication.instance, new Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
        }
        return backend;
    }

    /** Runs the main looper until done holds (answers come from Volley's threads), or fails after 5 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Answers the one sign-in that the screen asked for (no second one is asked) with the user
     * signed in as an active subscriber, as he comes back from it.
     */
    public static void answerTheOneSignIn(ActivityController<? extends Activity> controller, String msisdn) throws Exception {
        Intent signIn = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals("com.altarel.mobile.android.rbtplus.LOGIN", signIn.getAction());
        assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());

        signIn(Backend.shared(), msisdn, "ACTIVE");
        controller.pause();
        shadowOf(controller.get()).receiveResult(signIn, Activity.RESULT_OK, null);
        controller.resume();
    }

    /** Signs the user in with the PIN that the stand-in sends him, as the sign-in screen does. */
    public static void signIn(String msisdn) throws Exception {
        String pin = Backend.shared().accounts.sendPin(msisdn, 4);
        FeatureFlags flags = FeatureFlags.instance;
        AtomicReference<String> outcome = new AtomicReference<>();
        flags.addPending(new ResultCallback() {
            @Override
            public void onSuccess() {
                outcome.set("ok");
            }

            @Override
            public void onFailure(int code, Exception error, String message) {
                outcome.set(code + " " + message);
            }
        }, new ThirdSource(msisdn, pin, true));
        await(() -> outcome.get() != null);
        assertEquals("ok", outcome.get());
        assertNotNull(flags.getCached().value);
    }

    /** Signs the app in at the stand-in as the number (its tokens held as the app holds them), in the given subscription state. */
    public static void signIn(Backend backend, String msisdn, String status) throws Accounts.Refusal {
        String[] tokens = backend.accounts.signIn(msisdn, backend.accounts.sendPin(msisdn, 4));
        FeatureFlags.instance.cachedResult = new CachedResult(null, tokens[1], tokens[0]);
        backend.accounts.account(msisdn).subscriptionStatus = status;
    }
}
