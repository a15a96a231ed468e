/*
 * Drives a phone-number and PIN sign-in screen inside a retained fragment: the layout is inflated
 * once, and either the number/PIN panel or the account panel is chosen from config flags and the
 * launching intent's action. Sending a PIN normalizes and checks the number, can register an SMS
 * retriever receiver, and posts a sendPin request. Verifying a PIN hands the stored number and PIN
 * to FeatureFlags. When Play services are present, a Google API client is created. On connection
 * it asks for a saved credential, falls back to a resolution and then the phone-number hint
 * picker, and all of these end in onActivityResult. The fields pinStepActive, phoneNumber,
 * connectStarted and resolutionInProgress carry state between these callbacks and survive
 * configuration changes.
 */
package unnamed;

import android.Manifest;
import android.accounts.Account;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.gms.tasks.Task;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import com.altarel.mobile.android.rbtplus.R;
import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.altarel.mobile.android.rbtplus.ui.activity.FaqContentActivity;
import com.altarel.mobile.android.rbtplus.ui.widget.LoadingErrorContentViewFlipper;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

public class PhoneLoginFragment extends BaseSubscriptionFragment
		implements View.OnClickListener, View.OnKeyListener, LinkClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, SmsRetrieverListener {
	/**
	 * Set to 0 in the static initializer below.
	 */
	public static final int DEFAULT_VALUE;
	/**
	 * Request code for the phone-number hint picker started by startCredentialFlow; its result
	 * fills phoneInput.
	 */
	private static final int CREDENTIALS_PICKER_REQUEST_CODE = 3;
	/**
	 * Same value resolveStatus receives as requestKey 1, so a finished credential resolution comes
	 * back under this code and opens the hint picker.
	 */
	private static final int SAVE_CREDENTIALS_REQUEST_CODE = 1;

	public ScrollView scrollView;
	public ViewGroup pinPanel, phonePanel;
	/**
	 * True while the PIN field and verify button are shown; onKey reads it to return to number
	 * entry, and createContentView reads it to restore the right step after a rebuild.
	 */
	public boolean pinStepActive = false;
	public Button sendPinButton, resendPinButton, verifyPinButton;
	public EditText pinInput;
	public TextView registerHintView, pinHintView, phoneHintView, pinErrorView;
	public EditText phoneInput;
	public CheckBox termsCheckBox;
	public ViewGroup pinInputContainer, phoneExtraContainer, pinExtraContainer;

	public boolean registerMode;
	/**
	 * Set to true when the number panel, not the account panel, was chosen at build time; the
	 * manual-login button uses it to decide which panel to hide and later reveal.
	 */
	public boolean registerVisible = false;
	public boolean useSmallLayout = true;
	/**
	 * Latched to true on the first usable onConnected and never cleared, so the saved-credential
	 * request runs at most once per fragment instance.
	 */
	public boolean connectStarted;
	public String toneId;
	public Song loginCallback;
	/**
	 * Normalized number from the last valid send; the verify step sends this value, not the
	 * current text of phoneInput.
	 */
	public String phoneNumber;
	public GoogleApiClient googleApiClient;
	/**
	 * Blocks a second resolution from starting while one is showing; onActivityResult clears it
	 * for every request code.
	 */
	public boolean resolutionInProgress;
	public SongViewHolder progressIndicator;

	/**
	 * Set to true when the manual-login button is pressed, or right away when there is no such
	 * button or registerMode is off.
	 */
	public boolean manualLoginRequired = false;

	public SmsRetrieverReceiver smsReceiver;
	/**
	 * Computed once at construction; when RbtPlusApplication.instance is still null it stays
	 * false, and the Google client and credential steps are then skipped.
	 */
	public final boolean smsRetrieverAvailable;
	/**
	 * Bound to the constructing thread's Looper; onDestroy drops all of its pending callbacks.
	 */
	public final Handler uiHandler;

	static {
		DEFAULT_VALUE = 0;
	}

	public PhoneLoginFragment() {
		// Keeps the instance across configuration changes, which is why view state such as
		// pinStepActive is reapplied from fields in createContentView.
		setRetainInstance(true);
		uiHandler = new Handler();

		boolean smsAvailable = false;
		RbtPlusApplication app = RbtPlusApplication.instance;

		if(app != null) {
			// 0 is ConnectionResult.SUCCESS, so the flag is true only when Play services are
			// installed and usable.
			smsAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(app) == 0;
		}

		smsRetrieverAvailable = smsAvailable;
	}

	@Override
	public final View createContentView(LayoutInflater inflater, LoadingErrorContentViewFlipper container) {
		View rootView = inflater.inflate(R.layout.fragment_phone_login, container, false);

		scrollView = (ScrollView) rootView.findViewById(R.id.login_scrollview2);
		View phonePanelView = scrollView.findViewById(R.id.phone_panel);
		View pinPanelView = scrollView.findViewById(R.id.pin_panel);
		phonePanel = (ViewGroup) phonePanelView;
		pinPanel = (ViewGroup) pinPanelView;

		boolean bl = getResources().getBoolean(R.bool.device_a7);
		useSmallLayout = bl;

		Bundle arguments = getArguments();
		if (arguments != null && arguments.containsKey("toneId")) {
			toneId = getArguments().getString("toneId");
			// registerMode is set only when a toneId argument is present; otherwise it keeps its
			// earlier value.
			registerMode = "com.altarel.mobile.android.rbtplus.REGISTER".equals(requireActivity().getIntent().getAction());
		}

		if ("com.altarel.mobile.android.rbtplus.REGISTER".equals(this.requireActivity().getIntent().getAction())) {
		}

		View progressContainer = scrollView.findViewById(R.id.register_progress_container);

		if (registerMode) {
			progressContainer.setVisibility(View.VISIBLE);
			TextView loginHintView = progressContainer.findViewById(R.id.login_hint);

			if (loginHintView != null) {
				loginHintView.setMovementMethod(LinkMovementMethod.getInstance());
			}

			registerHintView = rootView.findViewById(R.id.register_hint);

			if (registerHintView != null) {
				// Nested formatting: the configured amount is first formatted into
				// seller_freetones, and that text is then the single argument of
				// logged_hinton_register.
				Double double_ = (Double) ConfigKeys.emptyKey.getValue();
				Object[] arrobject = new Object[1];
				Context context = this.requireContext();
				int n = R.string.seller_freetones;
				arrobject[0] = context.getString(n, double_.doubleValue());
				CharSequence charSequence = context.getString(R.string.logged_hinton_register, arrobject);
				registerHintView.setText(charSequence);
			}

			progressIndicator = new SongViewHolder(progressContainer, null);

			if (!useSmallLayout) {
				(scrollView.findViewById(R.id.company_logo)).setVisibility(View.VISIBLE);
			}
		} else {
			progressContainer.setVisibility(View.GONE);
		}

		TextView tncView = (TextView) phonePanel.findViewById(R.id.login_terms);

		// The terms text gets clickable links whose clicks come back to onLinkClicked through this
		// listener.
		SpannableString tncText = LinkBuilder.build(tncView.getContext(), R.string.sell_terms, this);
		tncView.setMovementMethod(LinkMovementMethod.getInstance());
		tncView.setText(tncText);

		Button buttonSend = (Button) phonePanel.findViewById(R.id.btn_send_pin);
		buttonSend.setOnClickListener(this);

		phoneHintView = (TextView) phonePanel.findViewById(R.id.rbt_login_phone_hint);
		Button skipButton = (Button) phonePanel.findViewById(R.id.btn_skip_login);
		skipButton.setOnClickListener(this);
		CheckBox check = (CheckBox) phonePanel.findViewById(R.id.sparkle_agree);
		ViewGroup extra = (ViewGroup) phonePanel.findViewById(R.id.login_phone_extra_container);

		pinExtraContainer = extra;
		phoneInput = (EditText) pinPanel.findViewById(R.id.rbt_pin_login_phone_number);
		pinInputContainer = (ViewGroup) pinPanel.findViewById(R.id.rbt_pin_login_pin_container);
		pinInput = (EditText) pinPanel.findViewById(R.id.rbt_pin_login_pin);
		sendPinButton = (Button) pinPanel.findViewById(R.id.rbt_pin_login_send_pin);
		resendPinButton = (Button) pinPanel.findViewById(R.id.rbt_pin_login_resend_pin);
		verifyPinButton = (Button) pinPanel.findViewById(R.id.rbt_pin_login_verify_pin);
		termsCheckBox = (CheckBox) pinPanel.findViewById(R.id.sparkle_agree);
		phoneExtraContainer = (ViewGroup) pinPanel.findViewById(R.id.login_phone_extra_container);
		pinHintView = (TextView) pinPanel.findViewById(R.id.rbt_login_pin_hint);
		pinErrorView = (TextView) pinPanel.findViewById(R.id.pin_error_label);

		// Under the LOGIN action the first button reads as a skip and the verify button reads as
		// send; other actions get the send-PIN and login wording plus linked hints.
		if ("com.altarel.mobile.android.rbtplus.LOGIN".equals(this.requireActivity().getIntent().getAction())) {
			buttonSend.setText(R.string.skip);
			verifyPinButton.setText(R.string.send);
		} else {
			buttonSend.setText(R.string.send_pin);
			verifyPinButton.setText(R.string.login);

			if (phoneHintView != null) {
				LinkBuilder.applyLinks(phoneHintView, registerMode, ConfigKeys.authenticationPageEnabledItems, this);
			}

			if (pinHintView != null) {
				LinkBuilder.applyLinks(pinHintView, registerMode,
						ConfigKeys.authenticationPageEnabledItems, this);
			}
		}

		boolean enabled = ConfigKeys.alwaysStoreRefreshToken.isEnabled();
		// The extra container is hidden when alwaysStoreRefreshToken is on; showPhoneEntry applies
		// the same rule.
		phoneExtraContainer.setVisibility(enabled ? View.GONE : View.VISIBLE);
		pinExtraContainer.setVisibility(View.GONE);
		sendPinButton.setOnClickListener(this);
		resendPinButton.setOnClickListener(this);
		verifyPinButton.setOnClickListener(this);
		phoneInput.setOnKeyListener(this);
		pinInput.setOnKeyListener(this);

		String phoneNumber = null;

		try {
			// The device line number is read only below Android R and only when READ_PHONE_STATE
			// is granted (0 is PERMISSION_GRANTED); any exception is logged and leaves the number
			// null, so nothing is prefilled.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
				boolean permissionGranted = ContextCompat.checkSelfPermission(this.requireContext(), Manifest.permission.READ_PHONE_STATE) == 0;
				if (permissionGranted) {
					phoneNumber = ((TelephonyManager) requireContext().getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
				}
			}
		} catch (Exception e) {
			AnalyticsTracker.logException(e);
		}

		if (!TextUtils.isEmpty(phoneNumber)) {
			phoneInput.setText(phoneNumber);
			// Puts the cursor after the prefilled number.
			phoneInput.setSelection(phoneInput.getText().length());
		}

		// Restores the step the retained instance was on before the views were rebuilt.
		if (pinStepActive) {
			showPinEntry();
		} else {
			showPhoneEntry();
		}

		Analytics.getInstance().getClass();

		// Silent login goes straight to the account panel, which can also create the Google
		// client.
		if (ConfigKeys.allowSilentLogin.isEnabled()) {
			showRegisterPanel();
		} else {
			FeatureFlags featureFlags = FeatureFlags.instance;
			// With silent login off, the account panel is shown only when an account is signed in
			// (a refresh token is held); otherwise the fragment falls back to the number and PIN panel.
			if (featureFlags.isEnabled()) {
				pinPanel.setVisibility(View.GONE);
				phonePanel.setVisibility(View.VISIBLE);

				if (this.registerHintView != null) {
					this.registerHintView.setVisibility(View.GONE);
				}

				Analytics.getInstance().getClass();
				if ("com.altarel.mobile.android.rbtplus.REGISTER".equals(this.requireActivity().getIntent().getAction())) {
					if (this.phoneHintView != null) {
						this.phoneHintView.setVisibility(View.VISIBLE);
						this.phoneHintView.post(new RunnableWrapper(9, this.scrollView, this.phoneHintView));
					}
				}

				if (registerMode) {
					View v = scrollView.findViewById(R.id.company_logo);
					v.setVisibility(View.VISIBLE);
				}

				boolean shouldHideSkip = getResources().getBoolean(R.bool.shouldHideSkip);
				if (shouldHideSkip) {
					phonePanelView.findViewById(R.id.btn_skip_login).setVisibility(View.GONE);
				}

				// Recorded so the manual-login button hides and later reveals the number panel,
				// not the PIN panel.
				this.registerVisible = true;
			} else {
				this.showRegisterPanel();
			}
		}

		Button manualLoginButton = (Button) scrollView.findViewById(R.id.login_manual_button);
		// With a manual-login button in register mode, the panel chosen above stays hidden until
		// onClick handles that button.
		if (manualLoginButton != null && registerMode) {
			if (registerVisible) {
				phonePanelView.setVisibility(View.GONE);
			} else {
				pinPanelView.setVisibility(View.GONE);
			}
			manualLoginButton.setOnClickListener(this);
		} else {
			manualLoginRequired = true;
		}

		TextInputLayout textInputLayout = (TextInputLayout) pinPanelView.findViewById(R.id.rbt_pin_login_textinputlayout);
		if (textInputLayout != null) {
			// A prefilled number switches the floating hint to edit_hint_text so it does not
			// overlap the text.
			if (!TextUtils.isEmpty(phoneInput.getText().toString())) {
				textInputLayout.setHint(R.string.edit_hint_text);
			}
			phoneInput.setOnFocusChangeListener(new HintFocusListener(this, textInputLayout));
		}

		return rootView;
	}

	@Override
	public final String getTitle() {
		Analytics.getInstance().getClass();
		Analytics.getInstance();
		// Picks the register or login title from registerMode.
		return getString(registerMode ? R.string.login_register_title : R.string.login_title);
	}

	@Override
	public final void refresh(boolean forceRefresh) {
		// In register mode with no loginCallback yet, a loading state is shown and an AuthRequest
		// built from the tone URL is queued. Every other case queues the same pending
		// LoginResponder used by the manual-login button.
		if (registerMode && loginCallback == null) {
			this.showLoading();
			String imageUrl = ImageUrlHelper.toneUrl(toneId);

			Song prefs = Song.DEFAULT_INSTANCE;
			SongBuilder ugcBuilder = new SongBuilder();
			AuthRequest request = new AuthRequest(0, imageUrl, ugcBuilder, new PhoneLoginCallback(this, 0), new PhoneLoginCallback(this, 1));
			RbtPlusApplication.instance.addRequest(request);
		} else {
			LoginResponder responder = new LoginResponder(this, 0);
			FeatureFlags featureFlags = FeatureFlags.instance;
			featureFlags.addPending(responder, null);
		}
	}

	public final void dismissDialog() {
		ProgressDialogHelper.dismiss(requireFragmentManager());
	}

	/**
	 * Hides phonePanel and shows pinPanel. When Play services are available it also creates the
	 * auto-managed client, whose connection later triggers onConnected.
	 */
	public final void showRegisterPanel() {
		phonePanel.setVisibility(View.GONE);
		pinPanel.setVisibility(View.VISIBLE);

		View registerLoginHint = this.registerHintView;
		if (registerLoginHint != null) {
			registerLoginHint.setVisibility(View.VISIBLE);
		}

		if (smsRetrieverAvailable) {
			getOrCreateGoogleClient();
		}
	}

	/**
	 * Resets to number entry: only the send button stays visible, the PIN controls are hidden, and
	 * pinStepActive is cleared.
	 */
	public final void showPhoneEntry() {
		int visible = View.VISIBLE;
		int gone = View.GONE;

		sendPinButton.setVisibility(visible);

		boolean alwaysStoreRefreshToken = ConfigKeys.alwaysStoreRefreshToken.isEnabled();

		if (!alwaysStoreRefreshToken) {
			phoneExtraContainer.setVisibility(visible);
		}

		pinInputContainer.setVisibility(gone);
		pinInput.setVisibility(gone);
		verifyPinButton.setVisibility(gone);
		pinErrorView.setVisibility(gone);

		View hintView = pinHintView;
		if (hintView != null) {
			hintView.setVisibility(gone);
		}

		sendPinButton.setVisibility(visible);
		resendPinButton.setVisibility(gone);

		pinStepActive = false;
	}

	/**
	 * Switches to PIN entry and focuses the empty PIN field, or otherwise targets the verify
	 * button. The PIN hint is shown only under the REGISTER action, and pinStepActive is set last.
	 */
	public final void showPinEntry() {
		phoneExtraContainer.setVisibility(View.GONE);
		pinInputContainer.setVisibility(View.VISIBLE);
		pinInput.setVisibility(View.VISIBLE);

		if ("com.altarel.mobile.android.rbtplus.REGISTER".equals(this.requireActivity().getIntent().getAction())) {
			View v = pinHintView;
			if (v != null) {
				v.setVisibility(View.VISIBLE);
			}
		}

		verifyPinButton.setVisibility(View.VISIBLE);
		pinErrorView.setVisibility(View.VISIBLE);

		sendPinButton.setVisibility(View.VISIBLE);
		sendPinButton.setVisibility(View.GONE);
		resendPinButton.setVisibility(View.VISIBLE);

		if (pinInput.getText().length() == 0) {
			pinInput.requestFocus();
			pinInput.post(new RunnableWrapper(9, scrollView, pinInput));
		} else {
			verifyPinButton.post(new RunnableWrapper(9, scrollView, verifyPinButton));
		}

		if (registerMode) {
			View v = scrollView.findViewById(R.id.company_logo);
			v.setVisibility(View.VISIBLE);
		}

		View registerView = registerHintView;
		if (registerView != null) {
			registerView.setVisibility(View.GONE);
		}

		pinStepActive = true;
	}

	/**
	 * Acts only under the REGISTER action with registerMode off, and there it just calls
	 * isInitialized without using its result.
	 */
	public final void finishRegistration() {
		if ("com.altarel.mobile.android.rbtplus.REGISTER".equals(requireActivity().getIntent().getAction())) {
			if (registerMode) {
				return;
			}

			RbtPlusApplication.instance.isInitialized();
		}
	}

	/**
	 * Static completion hook. In register mode it fetches the profile with callbacks 4 and 5 and
	 * leaves the activity open. Otherwise it either notifies a SubscriptionListener activity or
	 * returns RESULT_OK (-1) and finishes.
	 */
	public static void finishWithResult(PhoneLoginFragment fragment) {
		fragment.getClass();

		Analytics.getInstance().getClass();

		if (fragment.registerMode) {
			PhoneLoginCallback successCallback = new PhoneLoginCallback(fragment, 4);
			PhoneLoginCallback cancelCallback = new PhoneLoginCallback(fragment, 5);

			ApiClient.fetchProfile(successCallback, cancelCallback);
			return;
		}

		Activity activity = fragment.requireActivity();
		// A screen that goes on from the sign-in (onboarding) is told; it finishes itself.
		if (activity instanceof SubscriptionListener) {
			((SubscriptionListener) activity).onPositive();
			return;
		}
		activity.setResult(-1, new Intent());
		activity.finish();
	}

	@Override
	public final void onClick(View view) {
		int id = view.getId();

		if (id == R.id.login_manual_button) {
			((Button)scrollView.findViewById(R.id.login_manual_button)).setVisibility(View.GONE);
			// Mirrors refresh's non-register branch, then reveals the panel that createContentView
			// hid for this button.
			manualLoginRequired = true;
			showLoading();
			LoginResponder responder = new LoginResponder(this, 0);
			FeatureFlags.instance.addPending(responder, null);
			if (registerVisible) {
				phonePanel.setVisibility(View.VISIBLE);
			} else {
				pinPanel.setVisibility(View.VISIBLE);
			}
		}
		else if (id == R.id.rbt_pin_login_send_pin || id == R.id.rbt_pin_login_resend_pin) {
			// Stored in the field so the later verify click sends exactly this number. A
			// normalized number shorter than 10 characters, for example 9 digits, gets the
			// invalid-phone dialog instead of a request.
			phoneNumber = PhoneUtils.normalizePhone(phoneInput.getText().toString());
			if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 10) {
				ProgressDialogHelper.show(R.string.login_indicator_title, R.string.check_number_content, this.requireFragmentManager());

				Analytics.getInstance().getClass();
				Analytics analytics = Analytics.getInstance();
				finishRegistration();
				analytics.getClass();

				ConfigKey pinSmsReceiverEnabled = ConfigKeys.pinSmsReceiverEnabled;

				if (pinSmsReceiverEnabled.isEnabled()) {
					// Registered only once while the field is non-null, so a resend reuses the
					// receiver already in place; unregisterSmsReceiver clears the field.
					if (smsReceiver == null) {
						smsReceiver = new SmsRetrieverReceiver(this);
						IntentFilter intentFilter = new IntentFilter();
						intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
						RbtPlusApplication.instance.registerReceiver(smsReceiver, intentFilter, 4);

						RbtPlusApplication rbtPlusApplication = RbtPlusApplication.instance;
						// Starts the SMS retriever task. Success and failure listeners are
						// attached on the main thread.
						Task task = SmsRetriever.getClient(rbtPlusApplication).startSmsRetriever();

						SmsSuccessListener onSuccessListener = new SmsSuccessListener();
						task.addOnSuccessListener(onSuccessListener);

						PhoneLoginCallback onFailureListener = new PhoneLoginCallback(this, 6);
						task.addOnFailureListener(onFailureListener);
					}
				}

				DispatchingCallback callback = new DispatchingCallback(this);
				TimerState timerState = this.executor;

				ServiceRequest apiCallback = new ServiceRequest(timerState, callback, callback, 4);
				// The server is told to format for the SMS retriever only when the config flag is
				// on and Play services were available; Boolean.toString sends "true" or "false".
				boolean forSmsReceiver = pinSmsReceiverEnabled.isEnabled() && smsRetrieverAvailable;

				FeatureFlags featureFlags = FeatureFlags.instance;

				featureFlags.getClass();
				Map<String, Object> params = new HashMap<>();
				// Carries the normalized number from the field set above, not the raw input text.
				params.put("msisdn", this.phoneNumber);

				params.put("forAndroidSmsReceiver", Boolean.toString(forSmsReceiver));

				String url = StringConcat.concatTwo(new StringBuilder(), ImageUrlHelper.baseUrl, "/oauth/sendPin");
				ResultEvent success = ResultEvent.DEFAULT;
				ResponseParser parser = new ResponseParser();
				PinRequest request = new PinRequest(url, parser, apiCallback, apiCallback, params);
				RbtPlusApplication.instance.addRequest(request);
				return;
			}
			BaseDialogFragment.showMessage(R.string.invalid_phone_message, R.string.phone_number_validation_title, requireFragmentManager());
		} else if (id == R.id.rbt_pin_login_verify_pin) {
			String pin = pinInput.getText().toString().trim();
			// The trimmed PIN must have exactly pinNumDigits.getInt() characters. With 4
			// configured, "123" gets the digit-count message, and an empty field gets the
			// invalid-PIN message.
			if (!TextUtils.isEmpty(pin) && pin.length() == ConfigKeys.pinNumDigits.getInt()) {
				ProgressDialogHelper.show(R.string.login_indicator_title, R.string.login_indicator_content, requireFragmentManager());

				// The number saved at the last valid send is paired with the PIN, and the terms
				// checkbox state goes as the third ThirdSource argument.
				String msisdn = phoneNumber;
				boolean forAndroidSmsReceiver = termsCheckBox.isChecked();

				Analytics.getInstance().getClass();
				Analytics.getInstance().getClass();

				FeatureFlags featureFlags = FeatureFlags.instance;
				LoginResponder responder = new LoginResponder(this, 1);
				ThirdSource request = new ThirdSource(msisdn, pin, forAndroidSmsReceiver);
				featureFlags.addPending(responder, request);
				return;
			}

			int messageId = TextUtils.isEmpty(pin) ? R.string.invalid_pin_message : R.string.invalid_pin_digit_count_message;
			int titleId = R.string.pin_validation_title;
			BaseDialogFragment.showMessage(messageId, titleId, requireFragmentManager());
		} else if (id == R.id.btn_send_pin) {
			ProgressDialogHelper.show(R.string.login_indicator_title, R.string.skip_indicator_content, requireFragmentManager());

			Analytics analytics = Analytics.getInstance();
			finishRegistration();
			analytics.getClass();

			FeatureFlags featureFlags = FeatureFlags.instance;
			LoginResponder responder = new LoginResponder(this, 2);
			// Queues an account request with FeatureFlags under LoginResponder mode 2, after
			// showing the skip progress dialog.
			SecondarySource accountRequest = new SecondarySource(false);

			featureFlags.addPending(responder, accountRequest);
		} else if (id == R.id.btn_skip_login) {
			// Skipping the number step switches to the account panel.
			this.showRegisterPanel();
			Analytics analytics = Analytics.getInstance();
			this.finishRegistration();
			analytics.getClass();
		}
	}

	/**
	 * Requires an attached activity, since requireActivity throws otherwise. A failure to launch
	 * the picker is only logged, and the number stays as typed.
	 */
	public final void startCredentialFlow() {
		Analytics.getInstance().getClass();
		Analytics.getInstance();
		// The phone-number hint picker; its choice comes back to onActivityResult.
		HintRequest hintRequest = new HintRequest.Builder().setPhoneNumberIdentifierSupported(true).build();
		PendingIntent hintIntent = Credentials.getClient(requireActivity()).getHintPickerIntent(hintRequest);
		try {
			startIntentSenderForResult(hintIntent.getIntentSender(), CREDENTIALS_PICKER_REQUEST_CODE, null, 0, 0, 0, null);
		} catch (IntentSender.SendIntentException e) {
			AnalyticsTracker.logError(e);
		}
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		// Any key event in the number field during the PIN step returns to number entry, so an
		// edited number needs a new send; returning false lets the field still handle the key.
		if (view == phoneInput && pinStepActive) {
			showPhoneEntry();
		}

		return false;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Hint-picker result: on RESULT_OK the picked credential's id becomes the number, with the
		// cursor at its end. A cancel leaves the field unchanged.
		if (requestCode == CREDENTIALS_PICKER_REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
				phoneInput.setText(credential.getId());
				phoneInput.setSelection(credential.getId().length());
			}
		} else if (requestCode == SAVE_CREDENTIALS_REQUEST_CODE) {
			// Runs for any result code, so even a cancelled credential resolution goes on to the
			// hint picker.
			startCredentialFlow();
		}

		// Cleared after every result, so a later resolveStatus may launch again.
		resolutionInProgress = false;
	}

	@Override
	public final void onConnected(Bundle savedInstanceState) {
		// Proceeds only while pinPanel is shown and only on the first connection; later reconnects
		// do nothing.
		if (pinPanel.getVisibility() != View.VISIBLE || connectStarted) {
			return;
		}

		connectStarted = true;
		if (smsRetrieverAvailable) {
			if (getOrCreateGoogleClient().isConnected()) {
				CredentialRequest options = new CredentialRequest.Builder().setPasswordLoginSupported(true).build();

				// A saved credential fills in its number; otherwise its resolution, or else the
				// hint picker, is offered (resolveStatus with request key 1).
				Auth.CredentialsApi.request(getOrCreateGoogleClient(), options).setResultCallback(result -> {
					if (result.getStatus().isSuccess()) {
						phoneInput.setText(result.getCredential().getId());
					} else {
						resolveStatus(result.getStatus(), 1);
					}
				});
			}
		}
	}

	@Override
	public final void onConnectionSuspended(int cause) {
	}

	@Override
	public final void onConnectionFailed(ConnectionResult result) {
	}

	@Override
	public final void onLinkClicked(View view, String command) {
		if ("TERMSANDCONDITIONS".equals(command)) {
			Analytics.getInstance().getClass();
			FragmentActivity activity = requireActivity();
			String value = ConfigKeys.termsTextKey.getString();
			FaqContentActivity.startPage(activity, getText(R.string.terms_title), value);
			return;
		} else if ("WITHDRAW".equals(command)) {
			Analytics.getInstance().getClass();
			FragmentActivity activity = requireActivity();
			String value = ConfigKeys.withdrawalTextKey.getString();
			FaqContentActivity.startPage(activity, getText(R.string.withdraw_title), value);
			return;
		}

		int viewId = view.getId();
		if (viewId == R.id.login_terms) {
			DialogBuilder dialog = BaseDialogFragment.newBuilder();
			int title = R.string.sell_terms_sub_title;
			dialog.setTitleId(title);
			dialog.setMessageId(R.string.sell_terms_sub_description);
			dialog.setPositiveAction(DialogButtonType.DISMISS, R.string.cancel);
			dialog.setPageNameId(R.string.continue_button);
			// The tag names this dialog in the fragment manager.
			dialog.create().show(this.requireFragmentManager(), "comfortLoginMoreInfoDialog");
		}
	}

	// Builds the credentials API client once and lets a lifecycle fragment manage its connection.
	public final GoogleApiClient getOrCreateGoogleClient() {
		// Created lazily and cached, so repeated calls from showRegisterPanel and onConnected
		// share one client.
		if (googleApiClient == null) {
			FragmentActivity fragmentActivity = requireActivity();

			// The client settings carry a fixed Google account. The lifecycle helper manages the
			// client with id 0 and connects it while the activity is started; a second managed
			// client with id 0 in the same activity fails.
			GoogleApiClient client = new GoogleApiClient.Builder(fragmentActivity)
					.addConnectionCallbacks(this)
					.setAccountName("https://accounts.google.com")
					.addApi(Auth.CREDENTIALS_API)
					.enableAutoManage(fragmentActivity, 0, this)
					.build();

			googleApiClient = client;
		}

		return googleApiClient;
	}

	/**
	 * Does nothing while another resolution is showing. With a resolution, it launches the
	 * resolution under requestKey and marks one in progress. Otherwise, or if the launch fails,
	 * key 1 falls back to the hint picker, and any other key just stops.
	 */
	public final void resolveStatus(Status state, int requestKey) {
		if (resolutionInProgress) {
			return;
		}

		if (state.hasResolution()) {
			try {
				PendingIntent pendingIntent = state.getResolution();
				startIntentSenderForResult(pendingIntent.getIntentSender(), requestKey, null, 0, 0, 0, null);
				resolutionInProgress = true;
			} catch (IntentSender.SendIntentException e) {
				if (requestKey == 1) {
					startCredentialFlow();
				}
			}
		} else if (requestKey == 1) {
			startCredentialFlow();
		}
	}

	@Override
	public final void fillPin(String pin) {
		pinInput.setText(pin);
	}

	/**
	 * Clearing the field makes repeat calls no-ops and lets the next send register a new receiver.
	 */
	public final void unregisterSmsReceiver() {
		SmsRetrieverReceiver receiver = smsReceiver;
		if (receiver != null) {
			RbtPlusApplication.instance.unregisterReceiver(receiver);
			smsReceiver = null;
		}
	}

	@Override
	public final void onDestroy() {
		// Drops pending handler work before the receiver is removed and the fragment is destroyed.
		uiHandler.removeCallbacksAndMessages(null);

		unregisterSmsReceiver();
		super.onDestroy();
	}
}
