/*
 * Combines a search field with suggestions, the onboarding result fragment and a continue button.
 * The button's label and action both follow FeatureFlags. With the flag on, the button calls
 * continueFlow, which asks the fragment to reload. With the flag off, the fragment itself starts
 * the login screen with request code 1, so the login result is delivered to the fragment. onResume
 * reads the flag again, so the label keeps up if the flag changes while another screen is on top.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;
import com.altarel.mobile.android.rbtplus.R;
import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;

import unnamed.BaseNavActivity;
import unnamed.FeatureFlags;
import unnamed.ResultDetailFragment;
import unnamed.SearchEditorActionListener;
import unnamed.SearchItemClickListener;
import unnamed.SearchTextWatcher;

public class OnboardingFlowWithSearchActivity extends BaseNavActivity implements View.OnClickListener {
    /**
     * Set in onCreate and read again in onResume to refresh its label.
     */
    public MaterialButton continueButton;
    public static final int REQUEST_NONE = 0;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.continue_button) {
            if (FeatureFlags.instance.isEnabled()) {
                continueFlow();
            } else {
                // Both branches need the fragment added in onCreate; if it is not found, the click
                // does nothing.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("fragment.onboardingFlow");
                if (fragment != null) {
                    // Starting from the fragment rather than the activity sends the result for
                    // request code 1 to the fragment's onActivityResult.
                    fragment.startActivityForResult(AuthenticationActivity.createIntent(this, "com.altarel.mobile.android.rbtplus.LOGIN"), 1);
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        // Only calls super, which passes results of fragment-started requests on to that fragment.
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131623971);
        RbtPlusApplication.instance.paused = true;

        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) ActivityCompat.requireViewById(this, R.id.search_text);
        autoCompleteTextView.setDropDownBackgroundDrawable(ContextCompat.getDrawable(this, 2131230858));
        autoCompleteTextView.setAdapter(createSuggestionsAdapter());
        // Suggestions start appearing after the first typed character.
        autoCompleteTextView.setThreshold(1);
        autoCompleteTextView.addTextChangedListener(new SearchTextWatcher(this));
        autoCompleteTextView.setOnItemClickListener(new SearchItemClickListener(this, autoCompleteTextView, 0));
        autoCompleteTextView.setOnEditorActionListener(new SearchEditorActionListener(autoCompleteTextView, this));

        continueButton = (MaterialButton) ActivityCompat.requireViewById(this, R.id.continue_button);
        if (continueButton != null) {
            // The two labels match the two actions in onClick; onResume makes the same choice
            // again.
            continueButton.setText(FeatureFlags.instance.isEnabled() ? 2131952176 : 2131952175);
        }
        this.continueButton.setOnClickListener(this);

        FragmentManager fragmentManager = getSupportFragmentManager();

        // Added only on first creation. A recreated activity reuses the restored fragment, which
        // onClick and continueFlow look up by this tag.
        if (fragmentManager.findFragmentByTag("fragment.onboardingFlow") == null) {
            ResultDetailFragment fragment = new ResultDetailFragment();
            fragmentManager.beginTransaction().add(R.id.main_content, fragment, "fragment.onboardingFlow").commit();
        }

        configureNavigation(3, false, getTitle());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reading the flag on each resume keeps the label in step with the action onClick will
        // take, even if the flag changed while this screen was away.
        TextView textView = continueButton;
        if (textView != null) {
            textView.setText(FeatureFlags.instance.isEnabled() ? 2131952176 : 2131952175);
        }
    }

    /**
     * Signed in: the onboarding goes on from the profile and its subscription checks (the
     * fragment's reload, as after the sign-in).
     */
    public final void continueFlow() {
        ResultDetailFragment fragment = (ResultDetailFragment) getSupportFragmentManager().findFragmentByTag("fragment.onboardingFlow");
        if (fragment != null) {
            fragment.requestData();
        }
    }
}
