/*
 * Shows one caller group's members and lets the user add or remove members, delete the group's
 * setting, reset settings or text the members. createModel finds the group named by the
 * "groupName" argument and keeps it in currentGroup, and onSettingsLoaded then rebuilds the member
 * rows from it. Button taps open a contact picker or a confirmation dialog, and
 * ConfirmActionDialog calls back into this fragment to send the request. applyChange reports the
 * outcome and either closes the screen or refreshes it. createContentView must run before
 * onSettingsLoaded, because the views it looks up are used there.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.altarel.mobile.android.rbtplus.ui.activity.PickContactActivity;
import com.altarel.mobile.android.rbtplus.ui.widget.LoadingErrorContentViewFlipper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Receives its own button clicks through onClick and member-row clicks from the adapter through
 * onItemClick.
 */
public class GroupSettingsFragment extends BaseContentFragment implements ItemClickListener {

  /**
   * Set by createModel; it stays null when no alias has the argument's name, which sends
   * onSettingsLoaded into its empty-state branch.
   */
  public AliasInfo currentGroup;
  public LinearLayout membersContainer;
  public LinearLayout emptyView;
  public LinearLayout addMemberContainer;
  /**
   * Serves only as a row-view factory: onSettingsLoaded asks it for each row and adds the rows to
   * membersContainer itself.
   */
  public GroupMembersAdapter membersAdapter;
  public TextView membersCountText;
  public FloatingActionButton actionButton;

  public GroupSettingsFragment() {
    super(2131624050);
  }

  @Override
  public final View createContentView(final LayoutInflater layoutInflater, final LoadingErrorContentViewFlipper contentViewFlipper) {
    // The base class inflates the view, and every lookup below depends on its result.
    final View view = super.createContentView(layoutInflater, contentViewFlipper);
    membersCountText = (TextView) view.findViewById(R.id.members_count);
    membersContainer = (LinearLayout) view.findViewById(R.id.members_container);

    final Context context = view.getContext();
    // The fragment is passed as the click listener, so delete taps on a member row reach
    // onItemClick.
    membersAdapter = new GroupMembersAdapter(context, this);

    actionButton = (FloatingActionButton) view.findViewById(R.id.fab);
    if (actionButton != null) {
      actionButton.setOnClickListener(this);
      // The button stays hidden until onSettingsLoaded shows it.
      actionButton.setVisibility(View.GONE);
    }

    addMemberContainer = (LinearLayout) view.findViewById(R.id.add_member_container);
    emptyView = (LinearLayout) view.findViewById(R.id.empty_view);
    final TextView titleText = (TextView) view.findViewById(R.id.title_text);
    if (titleText != null) {
      // The "groupName" argument is also the key for the lookup in createModel and for the value
      // returned by getCallerName and addExtraParams.
      titleText.setText(getArguments().getString("groupName"));
    }
    // These two views are looked up without a null check, so the layout must contain both.
    view.findViewById(R.id.button_ok).setOnClickListener(this);
    view.findViewById(R.id.button_reset_settings).setOnClickListener(this);

    return view;
  }

  @Override
  public final void addExtraParams(HashMap state) {
    state.put("groupName", getArguments().getString("groupName"));
  }

  @Override
  public final int getTitleRes() {
    return 2131952592;
  }

  @Override
  public final String getCallerName() {
    return getArguments().getString("groupName");
  }

  @Override
  public final LoadedView createModel(ContactData contactData) {
    // Linear search in which the first alias whose name equals the argument exactly wins; for
    // example, with "Family" and "Work" and an argument of "Work", the second entry is taken and
    // the loop stops.
    final List groups = contactData.aliases;
    final String groupName = getArguments().getString("groupName");
    AliasInfo group = null;
    for (Iterator iterator = groups.iterator(); iterator.hasNext(); ) {
      AliasInfo candidate = (AliasInfo) iterator.next();
      if (candidate.getName().equals(groupName)) {
        group = candidate;
        break;
      }
    }
    this.currentGroup = group;
    // Null when nothing matched.
    return group != null ? group.loadedView : null;
  }

  @Override
  public final String getSubscribeSource() {
    return getCallerName();
  }

  @Override
  public final String getDefaultId() {
    return "group";
  }

  @Override
  public final void hideActionButton() {
    super.hideActionButton();
    if (actionButton != null) {
      // INVISIBLE keeps the button's layout space, unlike the GONE used in createContentView.
      actionButton.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public final void applyChange(final ActionType actionType) {
    int messageResId;
    // cases are ActionType ordinals
    switch (actionType.ordinal()) {
      case 0:
      case 2:
      case 8:
        messageResId = 2131952298;
        break;
      case 5:
        messageResId = 2131952322;
        break;
      case 10:
        messageResId = 2131952317;
        break;
      case 11:
        messageResId = 2131952314;
        break;
      case 12:
        messageResId = 2131952348;
        break;
      default: {
        messageResId = 2131952372;
        break;
      }
    }
    // The application instance serves as the context, so the toast does not depend on the activity
    // that may be finished just below.
    Toast.makeText(RbtPlusApplication.instance, messageResId, Toast.LENGTH_SHORT).show();
    Analytics.getInstance();
    showContent();
    getString(2131952588, actionType);
    // A DELETE result closes the host activity; every other action keeps the screen open and calls
    // refresh(true).
    if (ActionType.DELETE == actionType) {
      requireActivity().finish();
    } else {
      refresh(true);
    }
  }

  @Override
  public final void onExtraAction() {
    final String title = getString(2131952358, currentGroup.getName());
    final String message = getString(2131952357, currentGroup.getName());

    final Bundle args = new Bundle();
    // Each member is wrapped as a CallerParcelable under "callers.key", so the SMS dialog receives
    // the whole member list; the list's capacity is sized to the member count.
    final ArrayList<CallerParcelable> callers = new ArrayList<CallerParcelable>(currentGroup.getMemberCount());

    for (MemberInfo caller : currentGroup.members) {
      callers.add(new CallerParcelable(caller));
    }

    args.putParcelableArrayList("callers.key", callers);

    final DialogBuilder builder = BaseDialogFragment.newBuilder(args);
    builder.setTitleText(title);
    builder.setMessageText(message);
    builder.setNegativeAction(DialogButtonType.DISMISS, 2131951877);
    // The SUBCLASS positive action leaves the send itself to SmsDialogFragment.
    builder.setPositiveAction(DialogButtonType.SUBCLASS, 2131951901);
    builder.setPageNameId(2131952593);

    SmsDialogFragment dialog = new SmsDialogFragment();
    builder.applyTo(dialog);
    dialog.show(requireFragmentManager(), "sendSms");
  }

  @Override
  public final void onItemClick(final View view, Object item) {
    MemberInfo caller = (MemberInfo) item;
    // Only taps on the row's delete button act; the cast above happens before this check.
    if (view.getId() != R.id.image_button_delete_member) {
      return;
    }
    Analytics.getInstance();

    // ConfirmActionDialog.onPositiveClick reads these three keys back to build the deleteMember
    // request.
    final Bundle args = new Bundle();
    args.putString("groupName", currentGroup.getName());
    args.putString("callerMsisdn", caller.getId());
    args.putString("requestType", "GROUP_DELETE_CALLER");

    final DialogBuilder builder = BaseDialogFragment.newBuilder(args);
    builder.setTitleId(2131952302);
    builder.setMessageId(2131952301);
    builder.setNegativeAction(DialogButtonType.DISMISS, 2131951877);
    builder.setPositiveAction(DialogButtonType.SUBCLASS, 2131951878);
    builder.setPageNameId(2131952586);

    ConfirmActionDialog dialog = new ConfirmActionDialog();
    builder.applyTo(dialog);
    dialog.show(requireFragmentManager(), "deleteGroupMember");
  }

  @Override
  public final void onSettingsLoaded() {
    // Clearing the old rows first stops a reload from duplicating them.
    if (membersContainer.getChildCount() > 0) {
      membersContainer.removeAllViews();
    }
    if (currentGroup != null && currentGroup.getMemberCount() > 0) {
      membersAdapter.setItems(currentGroup.members);
      final int count = membersAdapter.getCount();
      for (int i = 0; i < count; i++) {
        // A null convertView makes the adapter build a fresh view for each row.
        final View view = membersAdapter.getView(i, null, membersContainer);
        membersContainer.addView(view);
      }
      // The member count both selects the plural form and fills its placeholder.
      membersCountText.setText(
        getResources().getQuantityString(2131820554, currentGroup.getMemberCount(),
          Integer.valueOf(currentGroup.getMemberCount())));
      membersCountText.setVisibility(View.VISIBLE);
      if (addMemberContainer != null) {
        addMemberContainer.setVisibility(View.VISIBLE);
        // The add-members icon is wired on every load with members and is handled in onClick.
        addMemberContainer.findViewById(R.id.image_button_add_members).setOnClickListener(this);
      }
      if (emptyView != null) {
        emptyView.setVisibility(View.GONE);
      }
    } else {
      // The count text is hidden only in layouts that have an empty view; other layouts get a
      // fixed message in place of a count.
      if (emptyView != null) {
        emptyView.setVisibility(View.VISIBLE);
        // Hidden in this branch; a refresh that later finds members shows it again.
        membersCountText.setVisibility(View.GONE);
        emptyView.findViewById(R.id.empty_text).setVisibility(View.VISIBLE);
        Button addButton = (Button) emptyView.findViewById(R.id.button_add);
        addButton.setText(2131952343);
        addButton.setOnClickListener(this);
        if (addMemberContainer != null) {
          addMemberContainer.setVisibility(View.GONE);
        }
      } else {
        membersCountText.setText(2131952347);
      }
    }
    // A group with a setting can have it deleted.
    rootView.findViewById(R.id.button_ok).setVisibility(rbtModel != null ? View.VISIBLE : View.GONE);
    // A group that the profile holds with a setting can have its callers told of it by SMS (the footer, where the screen has one).
    if (footerText != null) { footerText.setVisibility(currentGroup != null && rbtModel != null ? View.VISIBLE : View.GONE); }
    // The floating button is shown after every load, in both branches.
    if (actionButton != null) {
      actionButton.setVisibility(View.VISIBLE);
    }

  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request code 1 matches the picker started in onClick, and -1 is Activity.RESULT_OK.
    if (requestCode == 1) {
      if (resultCode == -1) {
        CallerParcelable parcelable = (CallerParcelable) data.getParcelableExtra("contact");
        if (rbtTone != null) {
          // When hasSelection() is true, the request is GROUP_ADD_CALLER with overWrite "true" and
          // the bridge carries the group name. When it is false, the request is
          // GROUP_CREATE_ADD_CALLER and the bridge gets null.
          final boolean isAddMode = hasSelection();
          final String groupName = getArguments().getString("groupName");
          final HashMap<String, String> params = new HashMap<String, String>();
          params.put("groupName", groupName);
          params.put("overWrite", String.valueOf(isAddMode));
          params.put("callerMsisdn", parcelable.msisdn);
          params.put("callerName", parcelable.name);
          ActionType type = isAddMode ? ActionType.GROUP_ADD_CALLER : ActionType.GROUP_CREATE_ADD_CALLER;
          sendRequest(type, ImageUrlHelper.baseUrl + "/authenticated/settings/group/addMember",
            params, new PlatformBridge("group", isAddMode ? groupName : null, true, null));
        }
      }
    } else {
      // Other request codes are left to the base class.
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public final void onClick(View view) {
    int i = view.getId();
    // The floating button, the add-members icon and the empty-view button all lead to the same add
    // path.
    if (i == R.id.fab || i == R.id.image_button_add_members || i == R.id.button_add) {
      Analytics.getInstance();
      // Caps the group size; for example, with a maximum of 10 and 10 members, a message dialog
      // appears in place of the picker. The check is skipped when currentGroup is null.
      if (currentGroup != null && currentGroup.getMemberCount() >= ConfigKeys.maxNumberOfGroupMembers.getInt()) {
        BaseDialogFragment
          .showMessage(getString(2131952333, Integer.valueOf(ConfigKeys.maxNumberOfGroupMembers.getInt())),
            DialogButtonType.DISMISS, 2131952591, requireFragmentManager());
      } else {
        final Context context = requireContext();
        final Intent intent = new Intent(context, PickContactActivity.class);
        intent.setAction("android.intent.action.PICK");
        intent.putExtra("checks", 5);
        intent.putExtra("trackingId", 2131952587);
        // The chosen contact returns to onActivityResult under request code 1.
        startActivityForResult(intent, 1);
      }
    } else if (i == R.id.button_ok) {
      Analytics.getInstance();
      // onSettingsLoaded shows this button only while rbtModel is set.
      final Bundle args = new Bundle();
      // Throws a NullPointerException if rbtModel is null.
      args.putString("id", rbtModel.getId());
      args.putString("requestType", "DELETE");

      final DialogBuilder builder = BaseDialogFragment.newBuilder(args);
      builder.setTitleId(2131952342);
      builder.setMessageId(2131952341);
      builder.setNegativeAction(DialogButtonType.DISMISS, 2131951877);
      builder.setPositiveAction(DialogButtonType.SUBCLASS, 2131951878);
      builder.setPageNameId(2131952584);

      ConfirmActionDialog dialog = new ConfirmActionDialog();
      builder.applyTo(dialog);
      dialog.show(requireFragmentManager(), "deleteGroup");
    } else if (i == R.id.button_reset_settings) {
      Analytics.getInstance();

      final Bundle args = new Bundle();
      // No id is passed, because the reset uses the configured default vcode.
      args.putString("requestType", "RESET_SETTINGS");

      final DialogBuilder builder = BaseDialogFragment.newBuilder(args);
      builder.setTitleId(2131952356);
      builder.setMessageId(2131952355);
      builder.setNegativeAction(DialogButtonType.DISMISS, 2131951877);
      builder.setPositiveAction(DialogButtonType.SUBCLASS, 2131951878);
      builder.setPageNameId(2131952590);

      ConfirmActionDialog dialog = new ConfirmActionDialog();
      builder.applyTo(dialog);
      dialog.show(requireFragmentManager(), "deleteGroupSettings");
    } else {
      // Other view ids go to the base class.
      super.onClick(view);
    }
  }


  /**
   * One dialog class serves three confirmations and branches on the "requestType" argument; an
   * unknown type does nothing.
   */
  public static class ConfirmActionDialog extends BaseDialogFragment {

    @Override
    public final void onPositiveClick() {
      // This works only if the settings fragment was added under the tag "fragment.groupSettings".
      final GroupSettingsFragment fragment = (GroupSettingsFragment) requireFragmentManager()
        .findFragmentByTag("fragment.groupSettings");
      final BaseBundle args = getArguments();
      String requestType = args.getString("requestType");
      if ("GROUP_DELETE_CALLER".equals(requestType)) {
        final String groupName = args.getString("groupName");
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("groupName", groupName);
        params.put("callerMsisdn", args.getString("callerMsisdn"));
        fragment.sendRequest(ActionType.GROUP_DELETE_CALLER,
          ImageUrlHelper.baseUrl + "/authenticated/settings/group/deleteMember",
          params, new PlatformBridge("group", groupName, true, null));
      } else if ("DELETE".equals(requestType)) {
        // The id was taken from rbtModel when the dialog was opened.
        fragment.deleteSetting(args.getString("id"));
      } else if ("RESET_SETTINGS".equals(requestType)) {
        // The reset sends a selection request for the configured default vcode, with null for the
        // last two arguments.
        fragment.sendSelectionRequest(ActionType.RESET_SETTINGS, ConfigKeys.defaultVcode.getString(), null, null);
      }
    }
  }

}
