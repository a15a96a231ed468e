/*
 * Sets a partial profile with a display name on ApiClient, builds ProfileActivity and checks that
 * its text view contains that name. dropProfile clears the held user after each test, because
 * ApiClient.instance is shared across tests.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.altarel.mobile.android.rbtplus.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiClient;
import unnamed.ContactData;
import unnamed.SubscriptionStatus;
import unnamed.VectorProtoBuilder;

/** The raw profile, printed as text. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @After
    public void dropProfile() {
        ApiClient.instance.setUser(null);
    }

    @Test
    public void printsTheHeldProfile() {
        VectorProtoBuilder builder = new VectorProtoBuilder();
        builder.callState = SubscriptionStatus.ACTIVE;
        builder.bitField0 |= 1;
        builder.displayName = "0612345678";
        builder.bitField0 |= 32768;
        // Only the call state and display name are filled, each followed by a bit ORed into
        // bitField0, before buildPartial makes the profile.
        ContactData profile = builder.buildPartial();
        ApiClient.instance.setUser(profile);

        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        String text = ((TextView) activity.findViewById(R.id.profile_text)).getText().toString();
        // The printed text doubles as the failure message, so a failing run shows what was
        // printed.
        assertTrue(text, text.contains("0612345678"));
    }
}
