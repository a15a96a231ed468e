/*
 * Shows and edits the ringback setting of one caller, named by the "callerMsisdn" argument.
 * createModel looks that caller up in the loaded contact entries and fills selectedCaller and
 * callerName, and onSettingsLoaded then uses them with rbtModel to fill the avatar, name and phone
 * views and to show or hide the delete row and the footer. A click on the delete row opens
 * DeleteCallerDialog, which finds this fragment by tag and calls deleteSetting. applyChange then
 * closes the screen after a delete and reloads after any other action. onExtraAction offers to
 * tell the caller of the setting by SMS.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.altarel.mobile.android.rbtplus.ui.widget.LoadingErrorContentViewFlipper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

public class CallerSettingsFragment extends BaseContentFragment {
	
	public final static int UNSET_STATE = 0;
	/**
	 * Set in createModel from the matched member's name, or else from the "callerName" argument;
	 * it stays null until createModel has run, so addExtraParams and onSelectionChanged send null
	 * before then.
	 */
	public String callerName;
	/**
	 * Null when no loaded entry matches the msisdn; getSubscribeSource then returns null, and
	 * onExtraAction needs it to be non-null.
	 */
	public CallerInfo selectedCaller;
	
	public CallerSettingsFragment() {
		
		super(2131624044);
	}
	
	@Override
	public final View createContentView(final LayoutInflater inflater, final LoadingErrorContentViewFlipper flipper) {
		
		final View view = super.createContentView(inflater, flipper);
		titleView.setText(2131952303);
		// Clicks on the delete row reach onClick below; whether the row is visible is decided
		// later, in onSettingsLoaded.
		view.findViewById(R.id.options_row_delete).setOnClickListener(this);
		return view;
	}
	
	@Override
	public final void addExtraParams(final HashMap map) {
		
		map.put("callerMsisdn", getArguments()
		  .getString("callerMsisdn"));
		map.put("callerName", callerName);
	}
	
	@Override
	public final void onSelectionChanged(final String message, final String compositeURL) {
		
		// The entry is keyed by the msisdn argument, not by selectedCaller, so it works even when
		// no loaded entry matched.
		UgcRepository.updateEntry(getArguments()
		  .getString("callerMsisdn"), callerName, message, compositeURL);
	}
	
	@Override
	public final int getTitleRes() {
		
		return 2131952479;
	}
	
	@Override
	public final LoadedView createModel(final ContactData contactData) {
		
		final String msisdn = getArguments()
		  .getString("callerMsisdn");
		// Cleared first, so that a match from an earlier load does not survive when the caller is
		// no longer among the entries.
		selectedCaller = null;
		// Linear scan in which the first entry whose member id equals the msisdn wins; the cast is
		// unchecked.
		for (final CallerInfo callerInfo : (List<CallerInfo>) contactData.entries) {
			if (callerInfo.member.getId()
			  .equals(msisdn)) {
				selectedCaller = callerInfo;
				break;
			}
		}
		// For example, with msisdn "A" and an entry whose member id is "A", the name comes from
		// that member and its loadedView is returned; with no match the name comes from the
		// arguments and the model is null.
		if (selectedCaller != null) {
			callerName = selectedCaller.member.getName();
			return selectedCaller.loadedView;
		} else {
			callerName = getArguments()
			  .getString("callerName");
			return null;
		}
	}
	
	@Override
	public final String getCallerName() {
		
		return callerName;
	}
	
	@Override
	public final String getSubscribeSource() {
		
		return selectedCaller == null ? null : selectedCaller.member.getId();
	}
	
	@Override
	public final String getDefaultId() {
		
		return "caller";
	}
	
	@Override
	public final void applyChange(final ActionType actionType) {
		
		// The switch works on ordinals, so the chosen message depends on the order in which
		// ActionType declares its constants; ordinals 0, 2 and 8 share one message, and every
		// unlisted ordinal gets the default.
		if (!RbtPlusApplication.instance.hasState()) {
			final int message;
			switch (actionType.ordinal()) {
			
			case 0:
			case 2:
			case 8:
				message = 2131952297;
				break;
			
			case 5:
				message = 2131952321;
				break;
			
			case 10:
				message = 2131952315;
				break;
			
			case 11:
				message = 2131952313;
				break;
			
			case 12:
				message = 2131952304;
				break;
			
			default:
				message = 2131952370;
				break;
			}
			Toast.makeText(RbtPlusApplication.instance, message, Toast.LENGTH_SHORT)
			  .show();
		}
		final Analytics analytics = Analytics.getInstance();
		getActivity();
		getString(2131952478, actionType);
		analytics.getClass();
		// After a delete the caller has no setting left, so the activity is finished; any other
		// action reloads the settings through refresh(true).
		if (ActionType.DELETE == actionType) {
			requireActivity().finish();
		} else {
			refresh(true);
		}
	}
	
	@Override
	public final void onExtraAction() {
		
		final String title = getString(2131952312, selectedCaller.member.getName());
		final String sms = getString(2131952311, selectedCaller.member.getName());
		final CallerParcelable callerParcelable = new CallerParcelable(selectedCaller.member);
		final Bundle arguments = new Bundle();
		// putParcelableArrayList takes an ArrayList, so the single caller is wrapped in one.
		arguments.putParcelableArrayList("callers.key", new ArrayList(Collections.singletonList(callerParcelable)));
		arguments.putString("user.msisdn", rbtTone.getDisplayName());
		final DialogBuilder dialogBuilder = BaseDialogFragment.newBuilder(arguments);
		dialogBuilder.setTitleText(title);
		dialogBuilder.setMessageText(sms);
		dialogBuilder.setNegativeAction(DialogButtonType.DISMISS, 2131951877);
		dialogBuilder.setPositiveAction(DialogButtonType.SUBCLASS, 2131951901);
		dialogBuilder.setPageNameId(2131952481);
		final SmsDialogFragment fragment = new SmsDialogFragment();
		dialogBuilder.applyTo(fragment);
		fragment.show(requireFragmentManager(), "sendSms");
	}
	
	@Override
	public final void onSettingsLoaded() {
		
		ImageLoader.loadAvatar((ImageView) rootView.findViewById(R.id.recordCallerPlayPauseView), getArguments().getString("callerMsisdn"), callerName, false);
		// A caller with a setting can have it deleted.
		rootView.findViewById(R.id.options_row_delete).setVisibility(rbtModel != null ? View.VISIBLE : View.GONE);
		// A caller with a setting can be told of it by SMS (the footer, where the screen has one).
		if (footerText != null) { footerText.setVisibility(selectedCaller != null && rbtModel != null ? View.VISIBLE : View.GONE); }
		// These views are looked up with null checks, and each is filled only if the layout
		// contains it.
		TextView view = (TextView) rootView.findViewById(R.id.recordCallerPlayPauseView_textView);
		String nullable;
		if (view != null) {
			view.setText(callerName);
		}
		view = (TextView) rootView.findViewById(R.id.recordCallerPlayPauseView_textView2);
		if (view != null) {
			// Takes the number from selectedCaller when there is one and from DefaultPhoneSupplier
			// otherwise; a number without a leading "+" gets one, so "441234" is shown as
			// "+441234", and an empty string hides the view.
			nullable = (String) Optional.ofNullable(selectedCaller)
			  .map(new PhoneNumberPrefixFunction())
			  .orElseGet(new DefaultPhoneSupplier(0, this));
			if (!nullable.isEmpty()) {
				if (!nullable.startsWith("+")) {
					nullable = "+".concat(nullable);
				}
				view.setText(nullable);
				view.setVisibility(View.VISIBLE);
			} else {
				view.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public final void onClick(final View view) {
		
		if (view.getId() == R.id.options_row_delete) {
			Analytics.getInstance()
			  .getClass();
			final Bundle arguments = new Bundle();
			// rbtModel is expected to be non-null here, since onSettingsLoaded shows this row only
			// when rbtModel is set.
			arguments.putString("id", rbtModel.getId());
			final DialogBuilder dialogBuilder = BaseDialogFragment.newBuilder(arguments);
			dialogBuilder.setTitleId(2131952310);
			dialogBuilder.setMessageId(2131952309);
			dialogBuilder.setNegativeAction(DialogButtonType.DISMISS, 2131951877);
			dialogBuilder.setPositiveAction(DialogButtonType.SUBCLASS, 2131951878);
			dialogBuilder.setPageNameId(2131952480);
			final DeleteCallerDialog deleteCallerDialog = new DeleteCallerDialog();
			dialogBuilder.applyTo(deleteCallerDialog);
			deleteCallerDialog.show(requireFragmentManager(), "deleteCaller");
			return;
		}
		// Clicks on all other views go to the base class.
		super.onClick(view);
	}
	
	public static class DeleteCallerDialog extends BaseDialogFragment {
		
		@Override
		public final void onPositiveClick() {
			
			// Works only if the settings fragment was added under the tag
			// "fragment.callerSettings"; the id to delete comes from the dialog's arguments.
			final CallerSettingsFragment fragment = (CallerSettingsFragment) requireFragmentManager().findFragmentByTag("fragment.callerSettings");
			final String string = getArguments().getString("id");
			fragment.deleteSetting(string);
		}
	}
}
