package com.altarel.mobile.android.rbtplus.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.altarel.mobile.android.rbtplus.R;

import java.io.IOException;

import unnamed.ApiClient;
import unnamed.BaseNavActivity;
import unnamed.Callback;
import unnamed.ContactData;
import unnamed.FormatterSettings;
import unnamed.Listener;
import unnamed.ObjectFormatter;
import unnamed.StringBuilderAppendable;
import unnamed.ThemeDefaults;
import unnamed.Throwable2;

/**
 * Requests the profile and shows it as formatted text, or shows the error instead.
 */
public class ProfileActivity extends BaseNavActivity implements Callback, Listener {
    public TextView profileText;

    @Override
    public final void onResult(Object obj) {
        ContactData contactData = (ContactData) obj;
        TextView textView = this.profileText;
        FormatterSettings settings = ObjectFormatter.SETTINGS;
        String text;
        try {
            StringBuilder builder = new StringBuilder();
            ObjectFormatter.WRITER.write(contactData, new StringBuilderAppendable(builder));
            text = builder.toString();
        } catch (IOException e) {
            // A StringBuilder sink is not expected to throw IOException, so one is rethrown as
            // unchecked.
            throw new IllegalStateException(e);
        }
        textView.setText(text);
    }

    @Override
    public final void onError(Throwable2 th) {
        // The error text includes the throwable's string, or "null" if none was given.
        profileText.setText(getString(2131951937, String.valueOf(th)));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(2131623977);

        this.profileText = (TextView) ThemeDefaults.requireViewById(this, R.id.profile_text);
        // A placeholder text stays until onResult or onError replaces it.
        this.profileText.setText(2131951938);
        ApiClient.request(this, this);
        configureNavigation(3, false, "Profile");
    }
}
