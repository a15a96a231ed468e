/*
 * Fetches the user's profile once on creation and shows it as text. ApiClient.fetchProfile
 * receives this activity as both the success listener and the error listener. A loading string is
 * shown first. onResponse then replaces it with a field-by-number dump of the profile, or
 * onErrorResponse replaces it with a message that includes the error.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.altarel.mobile.android.rbtplus.R;

import androidx.core.app.ActivityCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.protobuf.TextFormat;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

import unnamed.ApiClient;
import unnamed.BaseNavActivity;
import unnamed.ContactData;

public class ProfileActivity extends BaseNavActivity implements Response.Listener, Response.ErrorListener {
    public TextView profileText;

    @Override
    public final void onResponse(Object obj) {
        // The response is taken to be ContactData; any other type throws ClassCastException.
        ContactData contactData = (ContactData) obj;
        TextView textView = this.profileText;
        String text;
        try {
            StringBuilder builder = new StringBuilder();
            // The messages' descriptors name no fields, so the
            // profile is printed from its wire form, field by number.
            TextFormat.printer().print(UnknownFieldSet.parseFrom(contactData.toByteString()), builder);
            text = builder.toString();
        } catch (IOException e) {
            // The response callback cannot throw checked exceptions, so a parsing IOException is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
        textView.setText(text);
    }

    @Override
    public final void onErrorResponse(VolleyError th) {
        // String.valueOf turns a null error into "null" instead of throwing.
        profileText.setText(getString(2131951937, String.valueOf(th)));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(2131623977);

        this.profileText = (TextView) ActivityCompat.requireViewById(this, R.id.profile_text);
        this.profileText.setText(2131951938);
        ApiClient.fetchProfile(this, this);
        configureNavigation(3, false, "Profile");
    }
}
