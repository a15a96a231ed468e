/*
 * Screen that assigns one greeting setting, read from the "igt" argument, to a picked contact, to
 * an existing caller's setting or to the account default. It fetches the profile through ApiClient
 * and stores it in rbtTone, then binds the tile group once both that profile and the callers list
 * are present. Assignment paths set mode, contact and the selection fields, then end in applyIgt
 * or a direct changeSelection call. When changeSelection returns false, applyChange shows a toast
 * and finishes the activity. The nested callback serves as both the network listener and the tile
 * click handler.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

import androidx.loader.app.LoaderManager;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.altarel.mobile.android.rbtplus.ui.activity.PickContactActivity;
import com.altarel.mobile.android.rbtplus.ui.widget.LoadingErrorContentViewFlipper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class DirectAssignIgtFragment extends BaseContentFragment implements PopupListener
{
    public static final int DEFAULT_INDEX;

    /**
     * Picked contact for a new caller setting. It is set only on the mode 1 path, cleared by
     * applyIgt, and read by addExtraParams.
     */
    public CallerParcelable contact;
    /**
     * Starts as null. onResponse binds tiles only when it is non-null, and loadCallers passes it
     * to the tile binder.
     */
    public List callers = null;
    /**
     * Greeting to assign, parsed from the "igt" argument bytes in onCreate and handed to each
     * changeSelection call in this class.
     */
    public Song igt;
    /**
     * Assignment target: 1 for a newly picked contact, 2 for an existing caller setting, 3 for the
     * default setting. It decides the extra request params, the default id and the toast text.
     */
    public int mode;
    /**
     * Loader callbacks created with dispatch kind 8 and registered as loader 0 in
     * onActivityCreated.
     */
    public final DispatchingCallback loaderCallbacks = new DispatchingCallback(8, this);

    static
    {
        DEFAULT_INDEX = 0;
    }

    public DirectAssignIgtFragment()
    {
        super(2131624049);
    }

    @Override
    public final View createContentView(LayoutInflater inflater, LoadingErrorContentViewFlipper flipper)
    {
        rootView = inflater.inflate(2131624049, flipper, false);
        return rootView;
    }

    @Override
    public final void refresh(boolean force)
    {
        // A forced refresh drops the cached profile so the fetch below runs; otherwise a profile
        // already held is reused and nothing is fetched.
        if (force)
        {
            rbtTone = null;
        }
        if (rbtTone == null)
        {
            // Two instances of the same callback serve as success and error listener, and both
            // check isAdded before touching the fragment.
            ApiClient.fetchProfile(new IgtFragmentCallback(this), new IgtFragmentCallback(this));
        }
    }

    @Override
    public final void addExtraParams(HashMap params)
    {
        // Only a new-contact assignment sends the caller's number and name; modes 2 and 3 add
        // nothing to the params.
        if (mode == 1)
        {
            params.put("callerMsisdn", contact.msisdn);
            params.put("callerName", contact.name);
        }
    }

    @Override
    public final int getTitleRes()
    {
        return 2131952677;
    }

    @Override
    public final String getSubscribeSource()
    {
        return null;
    }

    @Override
    public final LoadedView createModel(ContactData setting)
    {
        return null;
    }

    @Override
    public final String getCallerName()
    {
        return null;
    }

    @Override
    public final String getDefaultId()
    {
        String s;
        // Mode 3 reports "default"; modes 1 and 2 both report "caller".
        if (mode == 3)
        {
            s = "default";
        } else
        {
            s = "caller";
        }
        return s;
    }

    @Override
    public final void applyChange(ActionType action)
    {
        // The toast text comes from the ordinal of mode: ordinals 0 and 2 each have their own
        // string, and any other ordinal shares a third.
        int i = StringHelper.ordinalOf(mode);
        int j;
        if (i != 0)
        {
            if (i != 2)
            {
                j = 2131952370;
            } else
            {
                j = 2131952371;
            }
        } else
        {
            j = 2131952297;
        }
        Toast.makeText(RbtPlusApplication.instance, j , Toast.LENGTH_SHORT).show();
        // Finishing the host activity closes this screen right after the toast.
        requireActivity().finish();
    }

    @Override
    public final void onDialogButton(BaseDialogFragment dialog, int i, String s)
    {
        // rbtTone can be null, for example right after refresh(true) before the new fetch answers,
        // so the change is abandoned with a log line.
        if (rbtTone == null)
        {
            Log.e("RbtPlus", "Profile is gone. Aborting IGT change");
        } else
        {
            // These bytes were written by onContactPicked when it built the overwrite confirmation
            // dialog.
            byte abyte0[] = dialog.getArguments().getByteArray("settingToChange");
            LoadedView lx;
            try
            {
                // A parse failure is rethrown unchecked, so malformed bytes crash instead of
                // silently skipping the assignment.
                lx = (LoadedView)LoadedView.PARSER.parseFrom(abyte0, ExtensionRegistryLite.getEmptyRegistry());
            }
            catch (InvalidProtocolBufferException invalidprotocolexception)
            {
                throw new RuntimeException(invalidprotocolexception);
            }
            // Confirming the overwrite assigns the greeting to that existing caller setting, as
            // mode 2.
            applyIgt(2, lx);
        }
    }

    @Override
    public final void onSettingsLoaded()
    {
    }

    public final void loadCallers()
    {
        List list = (List)ConfigKeys.directAssignIgtPageTileTypes.getValue();
        // Binds tiles into the container view using the configured tile types, the callers list
        // and the profile, and routes tile clicks to a new IgtFragmentCallback.
        TileViewHolder.bindTileGroup((ViewGroup)rootView.findViewById(2131428163), 2131624224, list, null, callers, rbtTone, new IgtFragmentCallback(this));
    }

    public final void onContactPicked(CallerParcelable calleri)
    {
        // Same guard as onDialogButton: without a profile, none of the duplicate, group or limit
        // checks below can run.
        if (rbtTone == null)
        {
            Log.e("RbtPlus", "Profile is gone. Aborting IGT change");
            return;
        }
        String s = calleri.msisdn;
        // A picked number equal to the profile's display name is refused with an alert, and
        // nothing is assigned.
        if (s.equals(rbtTone.getDisplayName()))
        {
            BaseDialogFragment.showAlert(2131952338, 2131952565, requireFragmentManager());
        } else
        {
            // A number that belongs to a group is refused with a message naming that group, before
            // individual callers are searched.
            AliasInfo group = RbtHelper.findGroupByName(rbtTone, s);
            DialogButtonType dialogbuttontype = DialogButtonType.DISMISS;
            if (group != null)
            {
                BaseDialogFragment.showMessage(getString(2131952703, group.getName()), dialogbuttontype, 2131952563, requireFragmentManager());
            } else
            {
                // Linear search for a caller whose member id equals the picked number; the first
                // match decides, and the method returns after handling it.
                Iterator iterator = rbtTone.entries.iterator();
                do
                {
                    boolean flag = iterator.hasNext();
                    if (!flag)
                    {
                        break;
                    }
                    CallerInfo callerinfo = (CallerInfo)iterator.next();
                    if (!s.equals(callerinfo.member.getId()))
                    {
                        continue;
                    }
                    LoadedView lx = callerinfo.loadedView;
                    // A setting that already plays a greeting needs confirmation first. The positive
                    // button calls back into onDialogButton.
                    if (lx.hasIgtId())
                    {
                        // The title stays null when the current greeting is not found in the
                        // profile, and that null is still formatted into the message.
                        String s2 = null;
                        Song setting = RbtHelper.findSongByName(rbtTone, lx);
                        if (setting != null)
                        {
                            s2 = setting.getTitle();
                        }
                        Bundle bundle = new Bundle();
                        // The setting travels through the dialog arguments as protobuf bytes so
                        // that onDialogButton can rebuild it.
                        bundle.putByteArray("settingToChange", lx.toByteArray());
                        DialogBuilder dialogbuilder = BaseDialogFragment.newBuilder(bundle);
                        dialogbuilder.setTitleId(2131952708);
                        dialogbuilder.setMessageText(getString(2131952707, new Object[] {
                            callerinfo.member.getName(), s2
                        }));
                        dialogbuilder.setNegativeAction(dialogbuttontype, 2131952705);
                        // Only the positive button is a callback, so only confirming reaches
                        // onDialogButton; the negative button just dismisses.
                        dialogbuilder.setPositiveAction(DialogButtonType.CALLBACK, 2131952706);
                        dialogbuilder.setFragment(this);
                        dialogbuilder.setPageNameId(2131952679);
                        dialogbuilder.create().show(requireFragmentManager(), "dialogOverwriteCaller");
                    } else
                    {
                        // A caller setting that has no greeting yet is updated at once, without a
                        // dialog.
                        applyIgt(2, lx);
                    }
                    return;
                } while (true);
                // This is reached only when no caller matched. A new caller is refused once the
                // entry count reaches the configured limit; for example, with a limit of 10 and 10
                // entries, the message shows 10 and the method returns.
                if (rbtTone.getEntryCount() >= ConfigKeys.maxNumberOfCallers.getInt())
                {
                    BaseDialogFragment.showMessage(getString(2131952336, new Object[] {
                        Integer.valueOf(ConfigKeys.maxNumberOfCallers.getInt())
                    }), dialogbuttontype, 2131952459, requireFragmentManager());
                    return;
                }
                // Clears selection state left by an earlier applyIgt, so the new caller starts
                // with no model, tone or greetings selected.
                rbtModel = null;
                selectedTone = null;
                pendingIgt = null;
                selectedIgt = null;
                contact = calleri;
                mode = 1;
                // hasSelection chooses between change and create; a false result from
                // changeSelection makes applyChange show the toast and close.
                if (!changeSelection(igt, hasSelection() ? ActionType.CHANGE_IGT : ActionType.CREATE_IGT))
                {
                    applyChange(ActionType.CHANGE_IGT);
                    return;
                }
            }
        }
    }

    public final void applyIgt(int i, LoadedView lx)
    {
        // Selection state is taken from the chosen setting: its tone, the next greeting from
        // pickNextSong, and the greeting it currently plays, looked up in the profile.
        rbtModel = lx;
        selectedTone = lx.toneInfo;
        pendingIgt = RbtHelper.pickNextSong(rbtTone, lx);
        selectedIgt = RbtHelper.findSongByName(rbtTone, lx);
        // contact is cleared because only mode 1 sends caller params.
        contact = null;
        mode = i;
        if (!changeSelection(igt, hasSelection() ? ActionType.CHANGE_IGT : ActionType.CREATE_IGT))
        {
            applyChange(ActionType.CHANGE_IGT);
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        // Starts loader 0 with loaderCallbacks once the activity exists.
        LoaderManager.getInstance(this).initLoader(0, null, loaderCallbacks);
    }

    @Override
    public final void onActivityResult(int i, int j, Intent intent)
    {
        // Request code 1 is the contact picker started from the tiles. Only RESULT_OK (-1) with
        // its "contact" extra is handled, and a cancelled pick is ignored.
        if (i == 1)
        {
            if (j == -1)
            {
                onContactPicked((CallerParcelable)intent.getParcelableExtra("contact"));
            }
        } else
        {
            super.onActivityResult(i, j, intent);
        }
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        onReady();
        // Requires fragment arguments that hold the "igt" setting bytes.
        igt = RbtHelper.parseSetting(getArguments().getByteArray("igt"));
    }

    /**
     * The profile's listener: the profile is held, and the tiles are bound once the callers are
     * loaded too. Also the direct-assign page's tiles: a recent caller is assigned at once, the
     * default setting tile assigns the default setting, the contact picker returns a contact as
     * request 1 and any other tile opens its own screen.
     */
    public static final class IgtFragmentCallback implements TileCallback, Response.Listener, Response.ErrorListener
    {
        /**
         * Back-reference to the fragment; each callback method acts on it.
         */
        public final DirectAssignIgtFragment fragment;

        public IgtFragmentCallback(DirectAssignIgtFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(Object response)
        {
            // Responses that arrive after the fragment is detached are dropped.
            if (fragment.isAdded())
            {
                fragment.rbtTone = (ContactData)response;
                // The profile is always stored, but tiles are bound and content shown only if
                // callers has already been set.
                if (fragment.callers != null)
                {
                    fragment.loadCallers();
                    fragment.showContent();
                }
            }
        }

        @Override
        public void onErrorResponse(VolleyError error)
        {
            if (fragment.isAdded())
            {
                fragment.onLoadError(error);
            }
        }

        @Override
        public void onTileClicked(TileType type, TileViewHolder holder, Object item)
        {
            if (type == TileType.RECENT_CALLER)
            {
                // A recent caller tile goes through the same checks as a contact returned by the
                // picker.
                fragment.onContactPicked((CallerParcelable)item);
            } else
            if (type == TileType.DEFAULT_SETTINGS)
            {
                if (fragment.rbtTone == null)
                {
                    Log.e("RbtPlus", "Profile is gone. Aborting IGT change");
                } else
                // An account with no default setting yet gets one made with the greeting.
                if (fragment.rbtTone.hasDetails())
                {
                    // An existing default setting is assigned as mode 3 through applyIgt, which
                    // loads its tone and greetings.
                    fragment.applyIgt(3, fragment.rbtTone.details);
                } else
                {
                    // Without details, only mode is set, the earlier selection fields are left as
                    // they are, and CREATE_IGT is requested.
                    fragment.mode = 3;
                    if (!fragment.changeSelection(fragment.igt, ActionType.CREATE_IGT))
                    {
                        fragment.applyChange(ActionType.CHANGE_IGT);
                    }
                }
            } else
            if (type == TileType.CONTACT_PICKER)
            {
                // The picked contact comes back to onActivityResult under request code 1.
                Intent intent = new Intent(Intent.ACTION_PICK, null, fragment.requireContext(), PickContactActivity.class);
                fragment.startActivityForResult(intent.putExtra("checks", 0), 1);
            } else
            {
                // Other tiles build their own intent; a null intent does nothing.
                Intent intent = holder.createIntent(fragment.requireActivity());
                if (intent != null)
                {
                    fragment.startActivity(intent);
                }
            }
        }
    }
}
