/*
 * Packs several unrelated builder and callback roles into one object, chosen by the constructor
 * and by what target holds: an argument Bundle for dialogs, a SparseBooleanArray turned into a
 * SparseSet, a BottomSheetBehavior whose inset fields are updated, a menu host, a network image
 * view, or a SubscribeFragment receiving activation results. Each method casts target to the type
 * it needs, so calling a method that does not match the constructed role fails with
 * ClassCastException. Only onErrorResponse reads kind after construction; the other methods rely
 * on the cast alone. The flag field means something different in each role, from dialog
 * cancelability to a reentrancy guard and a one-shot latch.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.media3.common.util.Assertions;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.ViewUtils;
import com.altarel.mobile.android.analytics.install.InstallTracker;
import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.altarel.mobile.android.rbtplus.ui.widget.BetterNetworkImageView;
import com.altarel.mobile.android.rbtplus.ui.widget.FlipItem;

public final class DialogBuilder
                   implements MenuPresenter.Callback,
                              ViewUtils.OnApplyWindowInsetsListener,
                              ResultListener,
                              Response.Listener,
                              Response.ErrorListener {
    /**
     * Set by every constructor; after construction it is read only by onErrorResponse, where 7
     * selects the subscription error path and any other value the image path.
     */
    public int kind;
    /**
     * The object every method acts on, cast per method; the single-int constructor leaves it null
     * for kind 3.
     */
    public Object target;
    public boolean flag;
    public DialogBuilder(int kind, Object target) {
        super();

        this.kind = kind;
        this.target = target;
    }
    public DialogBuilder(int kind, Object target, boolean flag) {
        super();

        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    /**
     * The int argument is ignored; this delegates to the Bundle-only constructor, which already
     * sets kind to 8.
     */
    public DialogBuilder(Bundle target, int dummy) {
        this(target);
        this.kind = 8;
    }
    /**
     * Kind 2 starts with the shared DefaultSink instance, kind 3 leaves target null, and any other
     * kind starts an empty SparseBooleanArray for addItem and toSet.
     */
    public DialogBuilder(int kind) {
        super();
        this.kind = kind;
        switch (kind)
        {
            case 2:
                target = DefaultSink.INSTANCE;
                break;
            case 3:
                break;
            default:
                target = new SparseBooleanArray();
        }
    }

    /**
     * Dialog-argument role: flag starts false, so a dialog built without setCancelAction is
     * created not cancelable.
     */
    public DialogBuilder(Bundle target) {
        super();
        this.kind = 8;
        flag = false;
        this.target = target;
    }
    public DialogBuilder(String target, boolean newValue) {
        super();
        kind = 4;
        flag = newValue;
        this.target = target;
    }
    public void addItem(int key) {
        // checkState throws IllegalStateException once toSet has run. append is cheapest when keys
        // arrive in ascending order; a repeated key just stays true.
        Assertions.checkState(!this.flag);
        ((SparseBooleanArray) target).append(key, true);
    }
    public SparseSet toSet() {
        // Freezes the builder: a second toSet or any later addItem fails this check. The SparseSet
        // is built from the array that addItem filled.
        Assertions.checkState(!flag);
        flag = true;
        return new SparseSet((SparseBooleanArray)this.target);
    }
    public BaseDialogFragment create() {
        BaseDialogFragment ret = new BaseDialogFragment();
        // Cancelability is copied from flag here, so setCancelAction must be called before create
        // to take effect.
        this.applyTo(ret);
        return ret;
    }

    public void applyTo(BaseDialogFragment fragment) {
        fragment.setCancelable(flag);
        // getDialog is null until the fragment has created its dialog, so a dialog that already
        // exists is updated directly as well.
        if (fragment.getDialog() != null)
        {
            fragment.getDialog().setCancelable(flag);
        }
        // The accumulated Bundle becomes the fragment's arguments; the cast fails if this builder
        // was not made with a Bundle.
        fragment.setArguments((Bundle)target);
        return;
    }
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets, ViewUtils.RelativePadding initialPadding) {
        Insets systemBars = windowInsets.getInsets(7);
        // Padding and margins below follow systemBars; only the gesture bottom inset comes from
        // mandatoryGestures.
        Insets mandatoryGestures = windowInsets.getInsets(32);

        BottomSheetBehavior behavior = (BottomSheetBehavior)target;
        // The top inset is stored on the behavior on every pass, unlike the bottom inset, which
        // depends on the padding flag.
        SheetInternals.setField(behavior, "insetTop", systemBars.top);
        boolean paddingLayoutDirectionIsRtl = ViewUtils.isLayoutRtl(view);

        // Each side starts from the view's current padding, so a side whose flag is off keeps the
        // padding it has now instead of reverting to initialPadding.
        int bottomPadding = view.getPaddingBottom();
        int leftPadding = view.getPaddingLeft();
        int rightPadding = view.getPaddingRight();
        boolean paddingBottom = (Boolean) SheetInternals.field(behavior, "paddingBottomSystemWindowInsets");
        if (paddingBottom) {
            SheetInternals.setField(behavior, "insetBottom", windowInsets.getSystemWindowInsetBottom());
            // Built from the initial padding, not the current one, so repeated inset passes do not
            // stack: initial bottom 16 plus inset 48 gives 64 on every pass.
            bottomPadding = initialPadding.bottom + windowInsets.getSystemWindowInsetBottom();
        }

        if ((Boolean) SheetInternals.field(behavior, "paddingLeftSystemWindowInsets")) {
            // In RTL layouts the left side takes the initial end padding; e.g. RTL with start 8,
            // end 24 and a left bar of 10 gives left padding 34.
            leftPadding = (paddingLayoutDirectionIsRtl ? initialPadding.end : initialPadding.start)
                    + systemBars.left;
        }
        if ((Boolean) SheetInternals.field(behavior, "paddingRightSystemWindowInsets")) {
            // Mirror of the left case; e.g. RTL with start 8 and a right bar of 12 gives right
            // padding 20.
            rightPadding = (paddingLayoutDirectionIsRtl ? initialPadding.start : initialPadding.end)
                    + systemBars.right;
        }
        // Assumes the view's layout params are MarginLayoutParams; the cast fails otherwise.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        // Margins are compared before writing so setLayoutParams, which requests a new layout,
        // runs only when some margin actually changed.
        boolean mlpChanged = false;
        if ((Boolean) SheetInternals.field(behavior, "marginLeftSystemWindowInsets") && (mlp.leftMargin != systemBars.left)) {
            mlpChanged = true;
            mlp.leftMargin = systemBars.left;
        }
        if ((Boolean) SheetInternals.field(behavior, "marginRightSystemWindowInsets") && (mlp.rightMargin != systemBars.right)) {
            mlpChanged = true;
            mlp.rightMargin = systemBars.right;
        }
        if ((Boolean) SheetInternals.field(behavior, "marginTopSystemWindowInsets") && (mlp.topMargin != systemBars.top)) {
            mlpChanged = true;
            mlp.topMargin = systemBars.top;
        }
        if (mlpChanged) {
            view.setLayoutParams(mlp);
        }
        // Top padding is kept as is; only left, right and bottom respond to the insets.
        view.setPadding(leftPadding, view.getPaddingTop(), rightPadding, bottomPadding);

        if (this.flag)
        {
            SheetInternals.setField(behavior, "gestureInsetBottom", mandatoryGestures.bottom);
        }
        // Peek height is recomputed only when a bottom value may have changed, either the padding
        // inset or the gesture inset.
        if (paddingBottom || this.flag) {
            SheetInternals.updatePeekHeight(behavior);
        }
        // The insets are passed on unchanged to the caller.
        return windowInsets;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // flag guards against reentry: if closing the panel calls back into this method, the
        // nested call returns at once. It is set before the two calls and cleared after them.
        if (flag) {
            return;
        }
        flag = true;
        ActionBarHost menuHost = (ActionBarHost) target;
        // Hides the toolbar's overflow menu and any popup still showing.
        menuHost.toolbarHolder.dismissPopupMenus();
        // 108 is the support action bar panel feature id.
        menuHost.windowCallback.onPanelClosed(108, menu);
        flag = false;
    }
    /** Called when a sub-menu is opened. */
    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        ActionBarHost menuHost = (ActionBarHost) target;
        // Returning true reports the sub-menu as handled by this callback.
        menuHost.windowCallback.onMenuOpened(108, subMenu);
        return true;
    }

    public void setTitleId(int textId) {
        // A title is given either as a resource id or as literal text, never both; the second
        // setter of the pair throws, while calling the same setter twice just overwrites.
        if (((Bundle)target).containsKey("titleText")) {
            throw new IllegalStateException("cannot use setTitleId() and setTitleText() on the same builder");
        }
        ((Bundle)target).putInt("titleId", textId);
    }
    public void setTitleText(String text) {
        if (((Bundle)target).containsKey("titleId")) {
            throw new IllegalStateException("cannot use setTitleId() and setTitleText() on the same builder");
        }
        ((Bundle)target).putCharSequence("titleText", text);
    }
    public void setMessageId(int textId) {
        // Same exclusivity rule as the title, applied to the message pair.
        if (((Bundle)target).containsKey("messageText")) {
            throw new IllegalStateException("cannot use setMessageId() and setMessageText() on the same builder");
        }
        ((Bundle)target).putInt("messageId", textId);
    }
    public void setMessageText(String text) {
        if (((Bundle)target).containsKey("messageId")) {
            throw new IllegalStateException("cannot use setMessageId() and setMessageText() on the same builder");
        }
        ((Bundle)target).putCharSequence("messageText", text);
    }
    public void setPageNameId(int nameId) {
        if (((Bundle)target).containsKey("pageName")) {
            throw new IllegalStateException("cannot use setPageNameId() and setPageName() on the same builder");
        }
        ((Bundle)target).putInt("pageNameId", nameId);
    }
    /**
     * Action and label resource id are stored under separate keys; calling again replaces both.
     */
    public void setPositiveAction(DialogButtonType action, int textId) {
        ((Bundle)target).putSerializable("positiveAction", action);
        ((Bundle)target).putInt("positiveId", textId);
    }
    public void setNegativeAction(DialogButtonType action, int textId) {
        ((Bundle)target).putSerializable("negativeAction", action);
        ((Bundle)target).putInt("negativeId", textId);
    }
    public void setCancelAction(DialogButtonType role) {
        ((Bundle)target).putSerializable("cancelAction", role);
        // Any role other than IGNORE makes the dialog cancelable when applyTo runs; IGNORE makes
        // it not cancelable.
        this.flag = role != DialogButtonType.IGNORE;
    }
    /** The button that has the focus when the dialog shows. */
    public void setDefaultButton(ButtonPosition button) {
        ((Bundle)target).putSerializable("defaultButton", button);
    }
    /**
     * Only the fragment's tag is stored, not the fragment itself; the cast requires the listener
     * to be a Fragment, and an untagged fragment stores null.
     */
    public void setFragment(PopupListener fragment) {
        ((Bundle)target).putString("fragmentTag", ((Fragment) fragment).getTag());
    }

    @Override
    public void onErrorResponse(VolleyError event) {
        switch (kind)
        {
            // Kind 7 is the subscription role: any request failure is shown as the fragment's
            // general error.
            case 7:
            {
                SubscribeFragment.showGeneralError((SubscribeFragment) target);
                break;
            }
            default:
            {
                // Any kind other than 7 treats target as the image view; this is the failure path.
                // A zero error image id leaves the current image.
                BetterNetworkImageView networkImageView = (BetterNetworkImageView)this.target;
                if (networkImageView.errorImageResId != 0) {
                    networkImageView.setImageResource(networkImageView.errorImageResId);
                }
                // Failure records loadState 4; onImageLoaded records 3 on success.
                networkImageView.loadState = 4;
                LoadStateListener flipTarget = networkImageView.flipListener;
                // When the view has a flip listener with an animation delegate, that delegate's
                // animation for the item is cancelled; the casts require a FlipItem and a
                // FlipItemAnimationCoordinator.
                if (flipTarget != null) {
                    FlipItem item = (FlipItem) flipTarget;
                    FlipAnimationDelegate animationDelegate = item.animationDelegate;
                    if (animationDelegate != null) {
                        FlipItemAnimationCoordinator animator = (FlipItemAnimationCoordinator)animationDelegate;
                        animator.cancelAnimation(item);
                    }
                }
            }
        }
    }

    public void onImageLoaded(ImageLoader.ImageContainer result, boolean fromCache) {
        // A cached result with flag set is not applied here but posted to the view's message queue
        // as a RunnableWrapper with code 15 carrying this builder and the result; every other
        // result is applied immediately.
        if (fromCache && this.flag) {
            ((BetterNetworkImageView) this.target).post(new RunnableWrapper(15, this, result));
        } else {
            Bitmap bitmap = result.getBitmap();
            // On a bitmap, loadState becomes 3 and a flip listener, if present, is told the item
            // flipped.
            if (bitmap != null) {
                ((BetterNetworkImageView) target).setImageBitmap(bitmap);
                ((BetterNetworkImageView) target).loadState = 3;
                LoadStateListener flipTarget = ((BetterNetworkImageView) target).flipListener;
                if (flipTarget != null) {
                    ((FlipItem) flipTarget).notifyDelegateFlipped();
                }
            } else {
                // A null bitmap shows the default image when one is set and leaves loadState
                // unchanged.
                BetterNetworkImageView networkImageView = (BetterNetworkImageView)this.target;
                if (networkImageView.defaultImageResId != 0) {
                    networkImageView.setImageResource(networkImageView.defaultImageResId);
                }
            }
        }
    }

    /**
     * An answer to a request (kind 7: the subscription's ResultEvent) is a result.
     */
    @Override
    public void onResponse(Object result) {
        onResult(result);
    }

    @Override
    public void onResult(Object result) {
        ResultEvent event = (ResultEvent)result;
        // Success path: the application's initialized flag is cleared, the profile is reloaded,
        // and for any call state other than NEW the fragment's profile is replaced by ApiClient's
        // when one is available, before settings are applied.
        if (event.status == ResultStatus.SUCCESS) {
            SubscribeFragment fragment = (SubscribeFragment) this.target;
            RbtPlusApplication.instance.initialized = false;
            // The looked-up text is not used any further.
            if (this.flag) {
                fragment.getString(2131952454);
            } else {
                fragment.getString(2131952455);
            }
            Analytics.getInstance();
            fragment.reloadProfile();
            if (fragment.originalProfile.callState != SubscriptionStatus.NEW) {
                ContactData profile = ApiClient.instance.getProfile();
                // A null profile from ApiClient keeps the previous originalProfile.
                if (profile != null) {
                    fragment.originalProfile = profile;
                }
            }
            Analytics.getInstance();
            fragment.applySettings();
            return;
        }
        ActivationError activationError = event.error;
        // NOT_ELIGIBLE_FOR_PROMOTION gets its own dialog only when flag is set; with flag false it
        // falls through to the generic error lookup in the last branch, like any other error.
        if (activationError == ActivationError.NOT_ELIGIBLE_FOR_PROMOTION &&
                this.flag) {
            SubscribeFragment fragment = (SubscribeFragment) this.target;
            InstallTracker.recordEngagement(fragment.requireContext(), InstallEvent.ACTIVATION_ALERT_NOT_FREE_TRIAL_ENTITLED);
            Analytics.getInstance();
            fragment.dismissProgress();

            Object[] argv = new Object[1];
            fragment = (SubscribeFragment) this.target;
            // The trial price comes from a config value cast to Double; its formatted string is
            // the single argument of the not-eligible message.
            argv[0] = fragment.getString(
                    R.string.subscription_trial_price,
                    ((Double) ConfigKeys.emptyKey.getValue()).doubleValue());
            String message = fragment.getString(R.string.notEligibleForFreeTrialText, argv);
            // A fresh builder is used per dialog; the title is set by id and the message as text,
            // so neither exclusivity check can throw here.
            DialogBuilder builder = BaseDialogFragment.newBuilder();

            builder.setTitleId(2131951722);
            builder.setMessageText(message);
            builder.setPositiveAction(DialogButtonType.CALLBACK, R.string.ok);
            builder.setNegativeAction(DialogButtonType.CALLBACK, R.string.cancel);
            builder.setFragment((SubscribeFragment) target);
            builder.setPageNameId(2131952453);

            BaseDialogFragment dialogFragment = builder.create();
            fragment = (SubscribeFragment) this.target;
            // requireFragmentManager throws if the fragment is no longer attached, so this must
            // run while the fragment is still added.
            dialogFragment.show(fragment.requireFragmentManager(), "notEligibleForFreeTrialPopup");
        }
        else if (activationError == ActivationError.WRONG_OPERATOR) {
            SubscribeFragment fragment = (SubscribeFragment) this.target;
            InstallTracker.recordEngagement(fragment.requireContext(), InstallEvent.ACTIVATION_ALERT_WRONG_OPERATOR);
            fragment.dismissProgress();
            DialogBuilder builder = BaseDialogFragment.newBuilder();
            builder.setTitleId(2131952036);
            builder.setMessageId(2131952035);
            // Unlike the other two dialogs, this one has a single EXIT button and stores no
            // fragment tag.
            builder.setPositiveAction(DialogButtonType.EXIT, R.string.ok);
            builder.setPageNameId(2131952650);

            BaseDialogFragment dialog = builder.create();
            fragment = (SubscribeFragment) this.target;
            dialog.show(fragment.requireFragmentManager(), "invalidPartnerPopup");
        } else {
            // A zero id from getErrorTextRes means no specific text exists, so the general error
            // is shown instead of a business-error dialog.
            int errorStringId = ScreenFragment.getErrorTextRes(event, 0);
            if (errorStringId == 0) {
                SubscribeFragment.showGeneralError((SubscribeFragment) this.target);
            } else {
                // business error
                SubscribeFragment fragment = (SubscribeFragment) this.target;
                InstallTracker.recordEngagement(fragment.requireContext(), InstallEvent.ACTIVATION_ALERT_BUSINESS_ERROR);
                Analytics.getInstance();
                fragment = (SubscribeFragment) this.target;
                fragment.dismissProgress();
                DialogBuilder builder = BaseDialogFragment.newBuilder();
                builder.setTitleId(2131951881);
                builder.setMessageId(errorStringId);
                builder.setPositiveAction(DialogButtonType.CALLBACK, R.string.ok);
                builder.setPageNameId(2131952447);
                builder.setFragment((SubscribeFragment) target);

                BaseDialogFragment dialog = builder.create();
                fragment = (SubscribeFragment) this.target;
                dialog.show(fragment.requireFragmentManager(), "businessErrorPopup");
            }
        }
    }
    public boolean tryFinish() {
        boolean status = false;
        // One-shot latch under this object's monitor: the first call sets flag, wakes all threads
        // waiting on this object and returns true; every later call returns false without
        // notifying.
        synchronized (this) {
            if (!this.flag) {
                this.flag = true;
                this.notifyAll();
                status = true;
            }
        }
        return status;
    }
}
