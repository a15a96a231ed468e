/*
 * Gates the inherited add action behind the contacts-read permission and shows a custom empty-list
 * view. When the permission is held, onAddClicked goes straight to the inherited behavior.
 * Otherwise it either shows a dialog pointing to the app's settings page or asks the system for
 * the permission. A grant reported by the launcher then runs the inherited add action.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class ContactsPermissionFragment extends CallerListFragment implements PopupListener {
	/**
	 * Registered as a field initializer so the launcher exists before the fragment is started,
	 * which registerForActivityResult requires; each result is passed to onPermissionResult.
	 */
	public final ActivityResultLauncher<String> permissionLauncher = this.registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> onPermissionResult(this, granted));

	public static void onPermissionResult(final ContactsPermissionFragment contactsPermissionFragment, final Boolean b) {
		contactsPermissionFragment.getClass();
		// Only a grant continues to the add action; a denial does nothing further.
		if (b) {
			contactsPermissionFragment.superOnAddClicked();
		}
	}

	@Override
	public final void onAddClicked() {
		// A result of 0 is PackageManager.PERMISSION_GRANTED, so equal is true only when the
		// permission is already held.
		final boolean equal = ContextCompat.checkSelfPermission((Context)this.requireContext(), "android.permission.READ_CONTACTS") == 0;
		if (equal) {
			super.onAddClicked();
		} else {
			final Activity requireActivity = this.requireActivity();
			// The rationale check is true when the user has denied the permission before, so the
			// dialog is shown in that case instead of a system prompt.
			if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity, "android.permission.READ_CONTACTS")) {
				final DialogBuilder f = BaseDialogFragment.newBuilder();
				f.setTitleId(2131952136);
				f.setMessageId(2131952132);
				f.setPositiveAction(DialogButtonType.CALLBACK, 2131952135);
				f.setNegativeAction(DialogButtonType.DISMISS, 2131952133);
				f.setFragment(this);
				f.setPageNameId(2131952652);
				f.create().show(this.getParentFragmentManager(), "dialog.permission.settings");
			} else {
				this.permissionLauncher.launch("android.permission.READ_CONTACTS");
			}
		}
	}

	@Override
	public final void onDialogButton(final BaseDialogFragment baseDialogFragment, final int n, final String s) {
		// Builds an intent for this app's system details page from its own package name; the
		// button index and string passed in are not read, so any callback reaching here opens that
		// page.
		final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
		final Activity activity = this.requireActivity();
		intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
		// A new task is requested so the settings screen opens outside this activity's stack.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AnalyticsTracker.startActivitySafely((Context)activity, intent);
	}

	@Override
	public final void updateEmptyState(final ItemAdapter itemAdapter, final int n, final boolean b) {
		final SingleViewAdapter singleViewAdapter = (SingleViewAdapter) itemAdapter.getSection(0);
		final LayoutInflater from = LayoutInflater.from((Context)this.requireContext());
		// The flag picks one of two layouts; in both, the same button id gets this fragment as its
		// click listener, and n supplies the message text only in the first layout.
		if (b) {
			final View inflate = from.inflate(2131624215, (ListView) this.listView, false);
			((TextView)inflate.findViewById(2131428029)).setText(n);
			final Button button = (Button)inflate.findViewById(2131427909);
			button.setText(2131952299);
			button.setOnClickListener((View.OnClickListener)this);
			((TextView)inflate.findViewById(2131427910)).setText(2131952307);
			final ImageView imageView = (ImageView)inflate.findViewById(2131428027);
			// The image view is looked up by id and may be missing from the inflated layout, so it
			// is set only when found.
			if (imageView != null) {
				imageView.setImageResource(2131231008);
			}
			singleViewAdapter.setView(inflate);
		} else {
			final View inflate2 = from.inflate(2131624097, (ListView) this.listView, false);
			((TextView)inflate2.findViewById(2131428142)).setText(2131952300);
			final Button button2 = (Button)inflate2.findViewById(2131427909);
			button2.setText(2131952299);
			button2.setOnClickListener((View.OnClickListener)this);
			singleViewAdapter.setView(inflate2);
		}
	}

	// Runs the inherited behavior without the permission check of this class.
	private void superOnAddClicked() {
		super.onAddClicked();
	}
}
