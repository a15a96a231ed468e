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

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.Status;
import com.google.android.material.textfield.TextInputLayout;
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

/**
 * Login screen with two panels: pinPanel collects the number and PIN, phonePanel offers the
 * account-based login. Retained across configuration changes, so field state such as pinStepActive
 * survives and drives which step is redrawn.
 */
public class PhoneLoginFragment extends BaseSubscriptionFragment
		implements View.OnClickListener, View.OnKeyListener, LinkClickListener, by0, cy0, SmsRetrieverListener {
	public static final int DEFAULT_VALUE;
	/**
	 * Request code for the phone-number hint picker; onActivityResult copies the chosen number
	 * into phoneInput.
	 */
	private static final int CREDENTIALS_PICKER_REQUEST_CODE = 3;
	/**
	 * Request code for the save-credentials resolution; any result restarts the credential flow.
	 */
	private static final int SAVE_CREDENTIALS_REQUEST_CODE = 1;

	public ScrollView scrollView;
	public ViewGroup pinPanel, phonePanel;
	public boolean pinStepActive = false;
	public Button sendPinButton, resendPinButton, verifyPinButton;
	public EditText pinInput;
	public TextView registerHintView, pinHintView, phoneHintView, pinErrorView;
	public EditText phoneInput;
	public CheckBox termsCheckBox;
	public ViewGroup pinInputContainer, phoneExtraContainer, pinExtraContainer;

	public boolean registerMode;
	public boolean registerVisible = false;
	public boolean useSmallLayout = true;
	public boolean connectStarted;
	public String toneId;
	public Song loginCallback;
	public String phoneNumber;
	public u83 googleApiClient;
	public boolean resolutionInProgress;
	public ItemViewHolder2 progressIndicator;

	public boolean manualLoginRequired = false;

	public SmsRetrieverReceiver smsReceiver;
	/**
	 * Fixed at construction; when false the Google client is never built, so the hint picker and
	 * the SMS-retriever flag stay off.
	 */
	public final boolean smsRetrieverAvailable;
	public final Handler uiHandler;

	static {
		DEFAULT_VALUE = 0;
	}

	public PhoneLoginFragment() {
		// Retaining the instance keeps pinStepActive, phoneNumber and googleApiClient across
		// rotation, and createContentView uses pinStepActive to restore the PIN step.
		setRetainInstance(true);
		uiHandler = new Handler();

		boolean smsAvailable = false;
		RbtPlusApplication app = RbtPlusApplication.instance;

		if(app != null) {
			// A result of 0 means the availability check passed; if the application instance is
			// not yet set, the feature stays off.
			smsAvailable = zx0.c.b(app, ay0.a) == 0;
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
		// toneId and registerMode are set only when the arguments carry "toneId"; otherwise
		// registerMode stays false even for a REGISTER intent.
		if (arguments != null && arguments.containsKey("toneId")) {
			toneId = getArguments().getString("toneId");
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
				Double double_ = (Double) ConfigKeys.emptyKey.getValue();
				Object[] arrobject = new Object[1];
				Context context = this.requireContext();
				int n = R.string.seller_freetones;
				arrobject[0] = context.getString(n, double_.doubleValue());
				CharSequence charSequence = context.getString(R.string.logged_hinton_register, arrobject);
				registerHintView.setText(charSequence);
			}

			progressIndicator = new ItemViewHolder2(progressContainer, null);

			if (!useSmallLayout) {
				(scrollView.findViewById(R.id.company_logo)).setVisibility(View.VISIBLE);
			}
		} else {
			progressContainer.setVisibility(View.GONE);
		}

		TextView tncView = (TextView) phonePanel.findViewById(R.id.login_terms);

		// The terms text routes its link clicks back to onLinkClicked with this fragment as
		// listener.
		SpannableString tncText = LinkBuilder.build(tncView.getContext(), null, 0, R.string.sell_terms, 0, this);
		tncView.setMovementMethod(LinkMovementMethod.getInstance());
		tncView.setText(tncText);

		Button buttonSend = (Button) phonePanel.findViewById(R.id.btn_send_pin);
		buttonSend.setOnClickListener(this);

		phoneHintView = (TextView) phonePanel.findViewById(R.id.rbt_login_phone_hint);
		Button skipButton = (Button) phonePanel.findViewById(R.id.btn_skip_login);
		skipButton.setOnClickListener(this);
		CheckBox check = (CheckBox) phonePanel.findViewById(R.id.sparkle_agree);
		ViewGroup extra = (ViewGroup) phonePanel.findViewById(R.id.login_phone_extra_container);

		// pinExtraContainer is taken from phonePanel and phoneExtraContainer from pinPanel; both
		// layouts use the same id, so each reference is tied to the panel it was looked up in.
		pinExtraContainer = extra;
		phoneInput = (EditText) pinPanel.findViewById(R.id.rbt_pin_login_phone_number);
		pinInputContainer = (ViewGroup) pinPanel.findViewById(R.id.rbt_pin_login_pin_container);
		pinInput = (EditText) pinPanel.findViewById(R.id.rbt_pin_login_pin);
		sendPinButton = (Button) pinPanel.findViewById(R.id.rbt_pin_login_send_pin);
		resendPinButton = (Button) pinPanel.findViewById(R.id.rbt_pin_login_resend_pin);
		verifyPinButton = (Button) pinPanel.findViewById(R.id.rbt_pin_login_verify_pin);
		// Looked up in pinPanel; its checked state is sent as the third LoginRequest argument when
		// the PIN is verified.
		termsCheckBox = (CheckBox) pinPanel.findViewById(R.id.sparkle_agree);
		phoneExtraContainer = (ViewGroup) pinPanel.findViewById(R.id.login_phone_extra_container);
		pinHintView = (TextView) pinPanel.findViewById(R.id.rbt_login_pin_hint);
		pinErrorView = (TextView) pinPanel.findViewById(R.id.pin_error_label);

		if ("com.altarel.mobile.android.rbtplus.LOGIN".equals(this.requireActivity().getIntent().getAction())) {
			buttonSend.setText(R.string.skip);
			verifyPinButton.setText(R.string.send);
		} else {
			buttonSend.setText(R.string.send_pin);
			verifyPinButton.setText(R.string.login);

			if (phoneHintView != null) {
				AnalyticsTracker.applyLinks(phoneHintView, registerMode, ConfigKeys.authenticationPageEnabledItems, this);
			}

			if (pinHintView != null) {
				AnalyticsTracker.applyLinks(pinHintView, registerMode,
						ConfigKeys.authenticationPageEnabledItems, this);
			}
		}

		boolean enabled = ConfigKeys.alwaysStoreRefreshToken.isEnabled();
		// With alwaysStoreRefreshToken on, the extra options stay hidden; showPhoneEntry follows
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
			// The line number is read only below API 30 and only when READ_PHONE_STATE is granted.
			// Any failure is logged, and the field is then left empty.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
				boolean permissionGranted = y3.a(this.requireContext(), Manifest.permission.READ_PHONE_STATE) == 0;
				if (permissionGranted) {
					phoneNumber = ((TelephonyManager) requireContext().getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
				}
			}
		} catch (Exception e) {
			AnalyticsTracker.logError(e);
		}

		if (!TextUtils.isEmpty(phoneNumber)) {
			phoneInput.setText(phoneNumber);
			// Puts the cursor after the prefilled number so typing appends to it.
			phoneInput.setSelection(phoneInput.getText().length());
		}

		// Redraws whichever step was active before the view was recreated.
		if (pinStepActive) {
			showPinEntry();
		} else {
			showPhoneEntry();
		}

		Analytics.getInstance().getClass();

		if (ConfigKeys.allowSilentLogin.isEnabled()) {
			showRegisterPanel();
		} else {
			FeatureFlags featureFlags = FeatureFlags.INSTANCE;
			// With silent login off, the account panel is shown only when the flags are ready and
			// an account exists; otherwise the fragment falls back to the number and PIN panel.
			if (featureFlags.isReady() && featureFlags.getAccount() != null) {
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

				// Records that the account panel is the visible one; the manual-login button uses
				// this to decide which panel to hide and later restore.
				this.registerVisible = true;
			} else {
				this.showRegisterPanel();
			}
		}

		Button manualLoginButton = (Button) scrollView.findViewById(R.id.login_manual_button);
		// In register mode with a manual button, the chosen panel is hidden until the button is
		// pressed. Without the button, manual login counts as already requested.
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
			// Changes the hint only when a number was prefilled, so the label does not overlap
			// existing text.
			if (!TextUtils.isEmpty(phoneInput.getText().toString())) {
				textInputLayout.setHint(R.string.edit_hint_text);
			}
			phoneInput.setOnFocusChangeListener(new HintFocusListener(this, textInputLayout));
		}

		return rootView;
	}

	@Override
	public final String getTitleText() {
		Analytics.getInstance().getClass();
		Analytics.getInstance();
		return getString(registerMode ? R.string.login_register_title : R.string.login_title);
	}

	@Override
	public final void loadContent(boolean forceRefresh) {
		// In register mode, the tone data is fetched once, while loginCallback is still null.
		// Later loads, and all non-register loads, go straight to login.
		if (registerMode && loginCallback == null) {
			this.showProgress();
			String imageUrl = ImageUrlHelper.buildUrl(toneId);

			Song prefs = Song.DEFAULT_INSTANCE;
			SongBuilder ugcBuilder = new SongBuilder();
			AuthRequest request = new AuthRequest(0, imageUrl, ugcBuilder, new ActionCallback(this, 0), new ActionCallback(this, 1));
			RbtPlusApplication.instance.addRequest(request);
		} else {
			LoginResponder responder = new LoginResponder(this, 0);
			FeatureFlags featureFlags = FeatureFlags.INSTANCE;
			featureFlags.login(responder, null);
		}
	}

	public final void dismissDialog() {
		ProgressDialogHelper.dismiss(requireFragmentManager());
	}

	public final void showRegisterPanel() {
		phonePanel.setVisibility(View.GONE);
		pinPanel.setVisibility(View.VISIBLE);

		View registerLoginHint = this.registerHintView;
		if (registerLoginHint != null) {
			registerLoginHint.setVisibility(View.VISIBLE);
		}

		// The Google client is needed only for the phone-number hint. Building it attaches the
		// lifecycle helper, which starts the connection that leads to v().
		if (smsRetrieverAvailable) {
			getOrCreateGoogleClient();
		}
	}

	/**
	 * Switches to the first step: number entry with the send button, and all PIN views hidden.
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
		// The send button ends up hidden; the earlier VISIBLE call has no lasting effect because
		// it is overridden immediately.
		sendPinButton.setVisibility(View.GONE);
		resendPinButton.setVisibility(View.VISIBLE);

		// When the PIN is empty it takes focus and is scrolled into view; otherwise the verify
		// button is scrolled into view.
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

		// Set last, so the key listener returns to the phone step only once the PIN step is fully
		// shown.
		pinStepActive = true;
	}

	public final void finishRegistration() {
		if ("com.altarel.mobile.android.rbtplus.REGISTER".equals(requireActivity().getIntent().getAction())) {
			// Returns early in register mode, so the initialization check runs only for a REGISTER
			// intent outside register mode.
			if (registerMode) {
				return;
			}

			RbtPlusApplication.instance.isInitialized();
		}
	}

	/**
	 * In register mode the tone result is fetched and the callbacks take over. Otherwise the
	 * activity finishes with RESULT_OK (-1) and an empty intent.
	 */
	public static void finishWithResult(PhoneLoginFragment fragment) {
		fragment.getClass();

		Analytics.getInstance().getClass();

		if (fragment.registerMode) {
			ActionCallback successCallback = new ActionCallback(fragment, 4);
			ActionCallback cancelCallback = new ActionCallback(fragment, 5);

			ToneRepository.getTrackToneResult(successCallback, cancelCallback);
			return;
		}

		Activity activity = fragment.requireActivity();
		activity.setResult(-1, new Intent());
		activity.finish();
	}

	@Override
	public final void onClick(View view) {
		int id = view.getId();

		if (id == R.id.login_manual_button) {
			((Button)scrollView.findViewById(R.id.login_manual_button)).setVisibility(View.GONE);
			manualLoginRequired = true;
			showProgress();
			LoginResponder responder = new LoginResponder(this, 0);
			FeatureFlags.INSTANCE.login(responder, null);
			if (registerVisible) {
				phonePanel.setVisibility(View.VISIBLE);
			} else {
				pinPanel.setVisibility(View.VISIBLE);
			}
		}
		else if (id == R.id.rbt_pin_login_send_pin || id == R.id.rbt_pin_login_resend_pin) {
			// The number is normalised before validation and must have at least 10 characters. For
			// example, 9 digits shows the invalid-number dialog and no request is sent.
			phoneNumber = PhoneUtils.normalizePhone(phoneInput.getText().toString());
			if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 10) {
				ProgressDialogHelper.show(R.string.login_indicator_title, R.string.check_number_content, this.requireFragmentManager());

				Analytics.getInstance().getClass();
				Analytics analytics = Analytics.getInstance();
				finishRegistration();
				analytics.getClass();

				ConfigKey pinSmsReceiverEnabled = ConfigKeys.pinSmsReceiverEnabled;

				if (pinSmsReceiverEnabled.isEnabled()) {
					// The receiver is registered once and kept until unregisterSmsReceiver. A
					// resend reuses it rather than registering a second copy.
					if (smsReceiver == null) {
						smsReceiver = new SmsRetrieverReceiver(this);
						IntentFilter intentFilter = new IntentFilter();
						intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
						// The flag value 4 is passed to registerReceiver together with the
						// SMS_RETRIEVED filter.
						RbtPlusApplication.instance.registerReceiver(smsReceiver, intentFilter, 4);

						RbtPlusApplication rbtPlusApplication = RbtPlusApplication.instance;
						yx0 client = new gc3(rbtPlusApplication);

						un2 taskRequest = new un2();
						taskRequest.e = new SmsRetrieverCall(3, client);
						taskRequest.b = new bp0[] { PhoneUtils.SMS_RETRIEVER_FEATURE };
						taskRequest.d = 1567;

						bp0[] features = (bp0[]) taskRequest.b;
						boolean skipCheck = taskRequest.c;
						int featureId = taskRequest.d;
						// Starts the SMS retriever task. Success and failure listeners are
						// attached on the same executor.
						be3 task = client.c(1, new un2(taskRequest, features, skipCheck, featureId));

						SmsSuccessListener onSuccessListener = new SmsSuccessListener();
						task.getClass();

						yd3 executor = wn2.a;
						task.b(executor, onSuccessListener);

						ActionCallback onFailureListener = new ActionCallback(this, 6);
						task.getClass();
						task.a(executor, onFailureListener);
					}
				}

				DispatchingCallback callback = new DispatchingCallback(this);
				TimerState timerState = this.timerState;

				ServiceRequest apiCallback = new ServiceRequest(timerState, callback, callback, 4);
				// The server is told to format the PIN SMS for the retriever only when the config
				// flag is on and the retriever is available on the device.
				boolean forSmsReceiver = pinSmsReceiverEnabled.isEnabled() && smsRetrieverAvailable;

				FeatureFlags featureFlags = FeatureFlags.INSTANCE;

				featureFlags.getClass();
				Map<String, Object> params = new HashMap<>();
				// Uses the normalised number, which is also stored for the later verify call.
				params.put("msisdn", this.phoneNumber);

				params.put("forAndroidSmsReceiver", Boolean.toString(forSmsReceiver));

				String url = StringConcat.concatTwo(new StringBuilder(), ImageUrlHelper.baseUrl, "/oauth/sendPin");
				ResultEvent success = ResultEvent.INSTANCE;
				ResponseParser parser = new ResponseParser();
				PinRequest request = new PinRequest(url, parser, apiCallback, apiCallback, params);
				RbtPlusApplication.instance.addRequest(request);
				return;
			}
			BaseDialogFragment.showMessage(R.string.invalid_phone_message, R.string.phone_number_validation_title, requireFragmentManager());
		} else if (id == R.id.rbt_pin_login_verify_pin) {
			String pin = pinInput.getText().toString().trim();
			// The PIN must match the configured digit count exactly. An empty PIN and a wrong
			// length each show their own message.
			if (!TextUtils.isEmpty(pin) && pin.length() == ConfigKeys.pinNumDigits.getInt()) {
				ProgressDialogHelper.show(R.string.login_indicator_title, R.string.login_indicator_content, requireFragmentManager());

				// Verifies against the number last sent by send-PIN; if none was sent, msisdn is
				// null.
				String msisdn = phoneNumber;
				boolean forAndroidSmsReceiver = termsCheckBox.isChecked();

				Analytics.getInstance().getClass();
				Analytics.getInstance().getClass();

				FeatureFlags featureFlags = FeatureFlags.INSTANCE;
				LoginResponder responder = new LoginResponder(this, 1);
				LoginRequest request = new LoginRequest(msisdn, pin, forAndroidSmsReceiver);
				featureFlags.login(responder, request);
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

			FeatureFlags featureFlags = FeatureFlags.INSTANCE;
			LoginResponder responder = new LoginResponder(this, 2);
			AccountRequest accountRequest = new AccountRequest(false);

			// The btn_send_pin id on phonePanel logs in through the account path with
			// AccountRequest(false), not through a PIN.
			featureFlags.login(responder, accountRequest);
		} else if (id == R.id.btn_skip_login) {
			this.showRegisterPanel();
			Analytics analytics = Analytics.getInstance();
			this.finishRegistration();
			analytics.getClass();
		}
	}

	public final void startCredentialFlow() {
		Analytics.getInstance().getClass();
		Analytics.getInstance();
		runWithClient(new SignInCallback(this, 0));
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		// Any key press in the number field during the PIN step goes back to the phone step.
		// Returning false lets the key event reach the EditText as well.
		if (view == phoneInput && pinStepActive) {
			showPhoneEntry();
		}

		return false;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == CREDENTIALS_PICKER_REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				// On RESULT_OK the picker intent is read and the chosen number is placed in the
				// field, with the cursor at the end.
				Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
				phoneInput.setText(credential.c);
				phoneInput.setSelection(credential.c.length());
			}
		} else if (requestCode == SAVE_CREDENTIALS_REQUEST_CODE) {
			startCredentialFlow();
		}

		// Cleared after every result, including a cancel, so resolveStatus can start the next
		// resolution.
		resolutionInProgress = false;
	}

	/**
	 * Connection callback. It runs at most once per instance, and only while the number and PIN
	 * panel is visible. It then requests the phone-number hint.
	 */
	@Override
	public final void v(Bundle savedInstanceState) {
		// The connectStarted guard stops repeated connections from opening the hint request again.
		if (pinPanel.getVisibility() != View.VISIBLE || connectStarted) {
			return;
		}

		connectStarted = true;
		if (smsRetrieverAvailable) {
			if (getOrCreateGoogleClient().j()) {
				String[] serverClientId = new String[0];

				p30 options = new p30(
					4,
					true,
					serverClientId,
					null,
					null,
					false,
					null,
					null,
					false
				);

				bw0 credentialsClient = ad.c;
				dy0 client = getOrCreateGoogleClient();
				credentialsClient.getClass();

				uu.r(client, "client must not be null");
				client.g(new nb3(client, options, 0)).W(new ResultCallback(this, 0));
			}
		}
	}

	@Override
	public final void f(int cause) {
	}

	@Override
	public final void h(ox result) {
	}

	@Override
	public final void onLinkClicked(View view, String command) {
		if ("TERMSANDCONDITIONS".equals(command)) {
			Analytics.getInstance().getClass();
			androidx.fragment.app.n activity = requireActivity();
			String value = ConfigKeys.termsTextKey.getString();
			FaqContentActivity.startPage(activity, getText(R.string.terms_title), value);
			return;
		} else if ("WITHDRAW".equals(command)) {
			Analytics.getInstance().getClass();
			androidx.fragment.app.n activity = requireActivity();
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
			// The dialog is shown under the tag "comfortLoginMoreInfoDialog".
			dialog.create().show(this.requireFragmentManager(), "comfortLoginMoreInfoDialog");
		}
	}

	// Builds the credentials API client once and lets a lifecycle fragment manage its connection.
	public final dy0 getOrCreateGoogleClient() {
		if (googleApiClient == null) {
			androidx.fragment.app.n fragmentActivity = requireActivity();

			Set scopes = new HashSet<>();
			Set impliedScopes = new HashSet<>();
			ra optionalApis = new ra();
			ra apis = new ra();
			zx0 apiAvailability = zx0.c;
			dc3 signInClientBuilder = u93.a;
			ArrayList connectionStatusListeners = new ArrayList<>();
			ArrayList connectionFailedListeners = new ArrayList<>();
			Looper mainLooper = fragmentActivity.getMainLooper();
			String packageName = fragmentActivity.getPackageName();
			String className = fragmentActivity.getClass().getName();
			connectionStatusListeners.add(this);

			t6 authApi = ad.a;
			Preconditions: {
				uu.r(authApi, "Api must not be null");
			}
			t6 accountlessApi = null;
			apis.put(authApi, null);

			uu clientBuilder = authApi.a;
			uu.r(clientBuilder, "Base client builder must not be null");

			List implied;
			// Both branches give an empty list, so no implied scopes are added.
			if (((dc3) clientBuilder).l != 2) {
				implied = Collections.emptyList();
			} else {
				implied = Collections.emptyList();
			}

			impliedScopes.addAll(implied);
			scopes.addAll(implied);

			// The client settings carry a fixed Google account type. Any API that forbids an
			// account makes the build fail.
			Account account = new Account("https://accounts.google.com", "com.google");
			uu.f("must call addApi() to add at least one API", !apis.isEmpty());

			vd2 defaultOptions = vd2.c;
			t6 signInApi = u93.b;
			vd2 signInOptions = apis.containsKey(signInApi) ? (vd2) apis.get(signInApi) : defaultOptions;

			ct clientSettings = new ct(account, scopes, optionalApis, packageName, className, signInOptions);
			Map optionalApiSettings = clientSettings.d;

			ra impliedScopesMap = new ra();
			ra clients = new ra();
			ArrayList representation = new ArrayList<>();

			Iterator iterator = ((oa) apis.keySet()).iterator();
			while (true) {
				y21 apiIterator = (y21) iterator;
				if (!apiIterator.hasNext()) {
					break;
				}

				t6 api = (t6) apiIterator.next();
				Object apiOptions = apis.get(api);

				boolean optionApi;
				if (optionalApiSettings.get(api) != null) {
					optionApi = true;
				} else {
					optionApi = false;
				}

				impliedScopesMap.put(api, optionApi);
				ya3 apiListener = new ya3(api, optionApi);
				representation.add(apiListener);

				uu builder = api.a;
				uu.q(builder);
				q6 connectionClient = builder.c(fragmentActivity, mainLooper, clientSettings, apiOptions, apiListener, apiListener);
				clients.put(api.b, connectionClient);

				// At most one API may require sign-in without an account; a second one makes this
				// throw.
				if (connectionClient.b()) {
					if (accountlessApi != null) {
						String name = api.c;
						String otherName = accountlessApi.c;
						int length = String.valueOf(name).length() + 21 + String.valueOf(otherName).length();
						String message = StringConcat.concatThree(new StringBuilder(length), name, " cannot be used with ", otherName);
						throw new IllegalStateException(message);
					}
					accountlessApi = api;
				}
			}

			// Any such API is rejected here because an account was set above.
			if (accountlessApi != null) {
				String message = String.format("Must not set an account in GoogleApiClient.Builder when using %s. Set account in GoogleSignInOptions.Builder instead",
						accountlessApi.c);
				throw new IllegalStateException(message);
			}

			int clientCount = u83.o(clients.values(), true);
			ReentrantLock lock = new ReentrantLock();
			u83 client = new u83(
					fragmentActivity,
					lock,
					mainLooper,
					clientSettings,
					apiAvailability,
					signInClientBuilder,
					impliedScopesMap,
					connectionStatusListeners,
					connectionFailedListeners,
					clients,
					0,
					clientCount,
					representation
			);

			Set allClients = dy0.a;
			synchronized (allClients) {
				allClients.add(client);
			}

			WeakHashMap fragmentsByActivity = tc3.x;
			Reference reference = (WeakReference) fragmentsByActivity.get(fragmentActivity);
			tc3 fragment;
			boolean canManage;
			// The lifecycle fragment is found from the weak map or by tag. A new one is committed
			// when it is missing or being removed.
			if (reference != null && (fragment = (tc3) reference.get()) != null) {
				canManage = true;
			} else {
				try {
					fragment = (tc3) fragmentActivity.H().E("SupportLifecycleFragmentImpl");
				} catch (ClassCastException e) {
					throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl",
							e);
				}
				if (fragment == null || fragment.isRemoving()) {
					fragment = new tc3();
					vu0 fragmentManager = fragmentActivity.H();
					fragmentManager.getClass();
					androidx.fragment.app.a transaction = new androidx.fragment.app.a(fragmentManager);
					transaction.g(0, fragment, "SupportLifecycleFragmentImpl", 1);
					transaction.f(true, true);
				}
				fragmentsByActivity.put(fragmentActivity, new WeakReference<>(fragment));
				canManage = true;
			}

			pa3 helper = (pa3) fragment.q(pa3.class, "AutoManageHelper");

			if (helper == null) {
				helper = new pa3(fragment);
			}

			// Only one managed client per id is allowed. Id 0 is fixed, so a second build in the
			// same activity fails the check.
			boolean notManaged = helper.z.indexOfKey(0) >= 0 ? false : canManage;
			uu.t(new StringBuilder(54).append("Already managing a GoogleApiClient with id 0").toString(), notManaged);

			ra3 lastResult = (ra3) helper.w.get();
			boolean isStarted = helper.v;
			String valueOf = String.valueOf(lastResult);
			int logLength = valueOf.length() + 49;
			Log.d("AutoManageHelper",
					new StringBuilder(logLength).append("starting AutoManage for client 0 ").append(isStarted).append(" ").append(valueOf)
					.toString());

			ma3 managedClient = new ma3(helper, 0, client, this);
			client.n(managedClient);
			helper.z.put(0, managedClient);

			// Connects at once only if the helper has already started and has no failed result
			// pending. Otherwise the helper connects when it starts.
			if (helper.v && lastResult == null) {
				Log.d("AutoManageHelper", "connecting ".concat(client.toString()));
				client.d();
			}

			// Cached, so later calls return the same client without building a new one.
			googleApiClient = client;
		}

		return googleApiClient;
	}

	/**
	 * Starts at most one resolution at a time. For request key 1, a missing or failed resolution
	 * falls back to the credential flow.
	 */
	public final void resolveStatus(Status state, int requestKey) {
		if (resolutionInProgress) {
			return;
		}

		if (state.w != null) {
			try {
				PendingIntent pendingIntent = state.w;
				startIntentSenderForResult(pendingIntent.getIntentSender(), requestKey, null, 0, 0, 0, null);
				// Marked only after the intent is sent, so a send failure leaves the flag clear.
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

	public final void unregisterSmsReceiver() {
		SmsRetrieverReceiver receiver = smsReceiver;
		if (receiver != null) {
			RbtPlusApplication.instance.unregisterReceiver(receiver);
			// Cleared so a later send-PIN registers a new receiver and this method can run again
			// safely.
			smsReceiver = null;
		}
	}

	@Override
	public final void onDestroy() {
		// Removes pending handler work before the fragment goes away; the receiver must also be
		// unregistered because it is held by the application.
		uiHandler.removeCallbacksAndMessages(null);

		unregisterSmsReceiver();
		super.onDestroy();
	}
}
