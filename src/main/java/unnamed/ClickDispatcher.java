/*
 * Routes a single View click to one of nine behaviours picked by the integer kind, casting the
 * stored target to the type that kind expects. Kinds 0 to 7 each handle one target type, and any
 * other value falls to the default branch, which treats the target as a WebContentActivity. The
 * extra constructors fix the kind for three target types. Because kind is a public mutable field,
 * reassigning it changes what the next click does. A kind paired with the wrong target type fails
 * with a ClassCastException only when the click arrives.
 */
package unnamed;

import android.os.Message;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.Toolbar;
import androidx.media3.ui.TrackSelectionView;

import java.util.ArrayList;
import java.util.HashMap;

// Click listener whose behaviour is chosen by the kind passed at construction
public final class ClickDispatcher implements View.OnClickListener {

    public int kind;
    /**
     * Cast on every click to the type the current kind expects; nothing checks the pairing at
     * construction.
     */
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }



    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                DrawerToggle toggle = (DrawerToggle) target;
                // Clicks are ignored while the drawer indicator is disabled.
                if (toggle.drawerIndicatorEnabled) {
                    toggle.toggle();
                }
                break;
            case 1:
                Message m = null;
                AlertDialogController controller = (AlertDialogController) target;
                // Only the clicked button produces a message, and only if that button has one
                // configured; Message.obtain sends a copy, so the stored message stays available
                // for later clicks.
                if (view == controller.positiveButton && controller.positiveMessage != null) {
                    m = Message.obtain(controller.positiveMessage);
                }
                else if (view == controller.negativeButton && controller.negativeMessage != null) {
                    m = Message.obtain(controller.negativeMessage);
                }
                else if (view == controller.neutralButton && controller.neutralMessage != null) {
                    m = Message.obtain(controller.neutralMessage);
                }
                if (m != null) {
                    m.sendToTarget();
                }
                // Sent on every click, even when no button message matched, and always after any
                // button message has been queued.
                controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
                break;
            case 2:
                ExpandableMenuItem item = null;
                Toolbar.ExpandedActionViewMenuPresenter expandedMenuPresenter = ((Toolbar) target).mExpandedMenuPresenter;
                // When no presenter or no expanded item exists, the click does nothing.
                if (expandedMenuPresenter != null) {
                    item = expandedMenuPresenter.mCurrentExpandedItem;
                }
                if (item != null) {
                    item.collapseActionView();
                }
                break;
            case 3:
                TrackSelectionView _this = (TrackSelectionView) target;
                CheckedTextView allCheckBox = _this.defaultView;
                HashMap overrides = _this.overrides;
                // The default view and the disable view both clear every override and differ only
                // in the isDisabled flag they leave behind.
                if (view == allCheckBox) {
                    _this.isDisabled = false;
                    overrides.clear();
                }
                else if (view == _this.disableView) {
                    _this.isDisabled = true;
                    overrides.clear();
                }
                else {
                    _this.isDisabled = false;
                    Object tag = view.getTag();
                    // Throws a NullPointerException here if the clicked track view carries no tag.
                    tag.getClass();
                    TrackViewInfo track = (TrackViewInfo) tag;
                    MediaTrackGroup trackGroup = track.trackGroup.mediaTrackGroup;
                    TrackOverride override = (TrackOverride) overrides.get(trackGroup);
                    int trackIndex = track.trackIndex;
                    // With no override yet for this group, a single-track override is created; if
                    // multiple overrides are not allowed, overrides for other groups are dropped
                    // first.
                    if (override == null) {
                        if (!_this.allowMultipleOverrides && overrides.size() > 0) {
                            overrides.clear();
                        }
                        overrides.put(trackGroup, new TrackOverride(trackGroup, ImmutableList.of(trackIndex)));
                    }
                    else {
                        ArrayList trackIndices = new ArrayList(override.trackIndices);
                        boolean isCurrentlySelected = ((CheckedTextView) view).isChecked();
                        // An unchecked track joins the existing indices only when adaptive
                        // selection is both allowed and supported; for example, indices [0] and
                        // clicked track 2 give [0, 2], otherwise the override becomes just [2].
                        boolean isEnabled = _this.allowAdaptiveSelections && track.trackGroup.adaptiveSupported;
                        boolean isOneSelected = isEnabled || (_this.allowMultipleOverrides && _this.trackGroups.size() > 1);
                        if (!isCurrentlySelected) {
                            if (isEnabled) {
                                trackIndices.add(Integer.valueOf(trackIndex));
                                overrides.put(trackGroup, new TrackOverride(trackGroup, trackIndices));
                            }
                            else {
                                overrides.put(trackGroup, new TrackOverride(trackGroup, ImmutableList.of(trackIndex)));
                            }
                        }
                        else if (isOneSelected) {
                            trackIndices.remove(Integer.valueOf(trackIndex));
                            if (trackIndices.isEmpty()) {
                                overrides.remove(trackGroup);
                            }
                            else {
                                overrides.put(trackGroup, new TrackOverride(trackGroup, trackIndices));
                            }
                        }
                    }
                }
                // Runs after all three paths so the checkboxes reflect the new overrides and
                // isDisabled.
                _this.updateViewStates();
                break;
            case 4:
                ToggleableView toggleable = (ToggleableView) target;
                if (toggleable.expanded) {
                    toggleable.collapse();
                }
                else {
                    toggleable.expand();
                }
                break;
            case 5:
                SelectorView selector = (SelectorView) target;
                int i = selector.mode;
                // Toggles mode between 1 and 2; any other mode is left unchanged.
                if (i == 2) {
                    selector.setMode(1);
                }
                else if (i == 1) {
                    selector.setMode(2);
                }
                break;
            case 6:
                ExpandableMenuItem itemData = ((NavigationItemView) view).getItemData();
                NavigationMenuView menuView = (NavigationMenuView) target;
                // The item is marked checked only when performItemAction reports that it did not
                // handle the item.
                if (!menuView.menu.performItemAction(itemData, menuView.presenter, 0)) {
                    itemData.setChecked(true);
                }
                break;
            case 7:
                StartupFragment startupFragment = ((StartupFragment) target);
                startupFragment.flipper.setDisplayedChild(2);
                // The stored config is cleared before loadConfig runs, while the flipper shows
                // child 2.
                startupFragment.config = null;
                startupFragment.loadConfig();
                break;
            default:
                WebContentActivity webContentActivity = ((WebContentActivity) target);
                // Shows flipper child 0 before the web view is initialised again.
                webContentActivity.contentFlipper.setDisplayedChild(0);
                webContentActivity.initWebView();
                break;
        }
    }

    public ClickDispatcher(StartupFragment startupFragment) {
        // Fixes kind 7, the StartupFragment branch.
        this(7, startupFragment);

    }

    public ClickDispatcher(WebContentActivity webContentActivity) {
        // Kind 8 has no case of its own and reaches the default branch.
        this(8, webContentActivity);
    }

    public ClickDispatcher(TrackSelectionView _this) {
        this(3, _this);
    }
}
