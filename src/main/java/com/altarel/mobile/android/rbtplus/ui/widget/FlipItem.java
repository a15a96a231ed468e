/*
 * Shows an item as a two-sided tile: a front bound by the view delegate, and a back view inflated
 * on demand into the container and bound to the same item. Child 0 of the flipper is shown before
 * a flip and child 1 after. When tile flipping is enabled, taps flip between the sides with a 250
 * ms animation; otherwise layout shows child 1 directly. flipState tracks whether a flip is in
 * progress. A coordinator reached through the animation delegate lets a tile that turns to its
 * back ask the other tiles to turn back.
 */
package com.altarel.mobile.android.rbtplus.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.altarel.mobile.android.rbtplus.R;

import java.util.ArrayList;

import unnamed.AnalyticsTracker;
import unnamed.FlipAnimation;
import unnamed.FlipAnimationDelegate;
import unnamed.FlipItemAnimationCoordinator;
import unnamed.FlipItemViewDelegate;
import unnamed.FrontViewBinder;
import unnamed.ItemClickListener;
import unnamed.ItemListener;
import unnamed.LoadStateListener;
import unnamed.OverlayPopup;
import unnamed.SelectionManager;

public class FlipItem<T> extends ViewFlipper implements View.OnClickListener, Animation.AnimationListener, LoadStateListener {

  /**
   * Shared by every instance and created once, on first use, from the disabled-tile fraction; it
   * scales red, green and blue by that fraction and leaves alpha at 1.
   */
  public static ColorMatrixColorFilter grayFilter;

  public FlipItemViewDelegate viewDelegate;

  public ItemClickListener buttonClickedDelegate;

  /**
   * Stored untyped and cast back to T by getItem; setItem compares it by reference.
   */
  public Object item;

  public final FrontViewBinder bindingHelper = new FrontViewBinder(this);

  public final BetterNetworkImageView imageView;

  public final int placeholderResId;

  public final FrameLayout childContainer;

  /**
   * When false, onLayout shows child 1 as soon as the view is laid out, and setFlipTileAnimation
   * does not register the tap handler.
   */
  public boolean flipTileAnimation;

  /**
   * While true, layout reveals child 1 of a tile that is still invisible, and flips and item
   * changes leave the back image and the current side alone.
   */
  public boolean waitingForInitialCascadeAnimation;

  /**
   * -1 means idle; 0 or 1 is stored when an animated flip toward child 0 or child 1 starts.
   * onClick ignores taps while the value is 0 or above, and onAnimationEnd or the non-animated
   * path of flipBack resets it to -1.
   */
  public int flipState;

  /**
   * FLIP_OUT_FINISHED and FLIP_IN double as the target child indexes 0 and 1 passed to
   * FlipAnimation.flip and setDisplayedChild.
   */
  private static final int FLIP_OUT = -1;

  private static final int FLIP_OUT_FINISHED = 0;

  private static final int FLIP_IN = 1;

  public FlipAnimationDelegate animationDelegate;

  public FlipItem(Context context, AttributeSet attrs) {

    super(context, attrs);

    LayoutInflater.from(context).inflate(R.layout.view_flip_item, this, true);

    childContainer = (FrameLayout) findViewById(R.id.flipItem_container);
    imageView = (BetterNetworkImageView) findViewById(R.id.flipItem_image);

    // Load-state changes of the front image reach this tile; loadState 3 gates flipping back and
    // building the mirrored image.
    imageView.setLoadStateListener(FlipItem.this);

    if (attrs != null) {

      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlipItem, 0, 0);
      // Index 0 of the FlipItem styleable; 0 means no placeholder, and the back side then gets a
      // plain gray background with no image.
      placeholderResId = a.getResourceId(0, 0);

      if (placeholderResId != 0) {

        imageView.setImageResource(placeholderResId);
      }

      a.recycle();

    } else {

      placeholderResId = 0;
    }

    // Starts idle so that the first tap is accepted.
    flipState = FLIP_OUT;
  }

  /**
   * Fills the back image from the front image as a mirrored, darkened copy, or falls back to a
   * gray background and placeholder. Does nothing unless tile flipping is enabled.
   */
  private void setUpFlippedImageView(View flipItemContainer) {

    if (!flipTileAnimation) {

      return;
    }

    if (FlipItem.grayFilter == null) {

      final float scale = getResources().getFraction(R.fraction.disabled_tile_color_scale, 1, 1);
      ColorMatrix cm = new ColorMatrix();
      cm.setScale(scale, scale, scale, 1f);

      FlipItem.grayFilter = new ColorMatrixColorFilter(cm);
    }

    boolean bitmapSet = false;

    ImageView view = (ImageView) flipItemContainer.findViewById(R.id.flipItem_contentImage);
    Drawable drawable = imageView.getDrawable();

    // Load state 3: the image has been loaded
    if (imageView.loadState == 3 && drawable instanceof BitmapDrawable) {

      try {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

        if (bitmap != null) {

          // The copy is capped at the on-screen size of the front image: a 400x300 bitmap in a
          // 200x300 view gives width 200 and height 300.
          int width = Math.min(bitmap.getWidth(), imageView.getWidth());
          int height = Math.min(bitmap.getHeight(), imageView.getHeight());

          // Mirror the image horizontally
          Matrix matrix = new Matrix();

          final float fScaleX = -(float) width / (float) bitmap.getWidth();
          final float fScaleY = (float) height / (float) bitmap.getHeight();
          // Continuing the example, the scale is -0.5 by 1, which maps x from 0..400 to -200..0;
          // translating by 200 brings it back into 0..200, mirrored.
          matrix.postScale(fScaleX, fScaleY);
          matrix.postTranslate(width, 0);

          Bitmap b = Bitmap.createBitmap(width, height, bitmap.getConfig());

          if (b != null) {

            b.setDensity(bitmap.getDensity());

            Paint paint = new Paint();
            paint.setColorFilter(grayFilter);

            Canvas canvas = new Canvas(b);
            canvas.drawBitmap(bitmap, matrix, paint);

            // The filter is already drawn into the bitmap, so any filter and background left by
            // the fallback branch are cleared.
            view.setColorFilter(null);
            view.setBackground((Drawable) null);
            view.setImageBitmap(b);

            bitmapSet = true;
          }
        }

      } catch (OutOfMemoryError e) {

        // Running out of memory for the copy is logged and handled like an unloaded image by the
        // fallback below.
        AnalyticsTracker.logException(e);
      }
    }

    if (!bitmapSet) {

      // Same fraction as the filter, turned into a gray level: a fraction of 0.5 gives
      // round(127.5) = 128.
      final int color = Math.round(getResources().getFraction(R.fraction.disabled_tile_color_scale, 1, 1) * 255f);
      view.setBackgroundColor(Color.rgb(color, color, color));

      if (placeholderResId != 0) {

        view.setImageResource(placeholderResId);
        view.setColorFilter(grayFilter);

      } else {

        view.setImageDrawable(null);
        view.setColorFilter(null);
      }
    }
  }

  /**
   * Builds the back view once and returns early when the container already has a child, so
   * repeated calls from onLayout and onClick do not inflate it again. The view delegate must be
   * set before the first call. The holder is kept as the view's tag, where setItem finds it to
   * rebind a new item.
   */
  public final void ensureChildView() {

    if (childContainer.getChildCount() > 0) {

      return;
    }

    View childView = LayoutInflater.from(childContainer.getContext()).inflate(viewDelegate.getBackLayoutId(), childContainer, false);

    ItemListener childViewHelper = viewDelegate.createBackViewHolder(childView, buttonClickedDelegate);
    childView.setTag(childViewHelper);

    childViewHelper.bind(0, item);

    setUpFlippedImageView(childView);

    childContainer.addView(childView);
  }

  /**
   * Rebuilds the back image unless the tile is waiting for the cascade animation, then tells the
   * coordinator; the animation delegate is cast to FlipItemAnimationCoordinator, so it must be
   * one.
   */
  public final void notifyDelegateFlipped() {

    if (childContainer.getChildCount() > 0 && !waitingForInitialCascadeAnimation) {

      setUpFlippedImageView(childContainer.getChildAt(0));
    }

    if (animationDelegate != null) {

      ((FlipItemAnimationCoordinator) animationDelegate).onItemFlipped(this);
    }
  }

  // Returns true when an animated flip back to the front side was started
  public final boolean flipBack(int duration) {

    // Only a tile showing child 1, or already turning to it, is turned back; a tile whose front
    // image is not loaded also stays as it is.
    if (getDisplayedChild() != FLIP_IN && flipState != FLIP_IN) {

      return false;
    }

    if (imageView.loadState != 3) {

      return false;
    }

    // The animated path runs only when part of the tile is on screen and a positive duration is
    // given; setItem passes 0, so it always takes the path below.
    if (getGlobalVisibleRect(new Rect()) && duration > 0) {

      FlipAnimation.flip(FlipItem.this, FlipItem.FLIP_OUT_FINISHED, duration, FlipItem.this);
      flipState = FlipItem.FLIP_OUT_FINISHED;

      return true;
    }

    // Otherwise fresh FlipAnimation objects become the flipper's out and in animations, with this
    // tile listening to the incoming one, before child 0 is shown and the back view is discarded.
    Animation outAnimation = new FlipAnimation();
    final Animation inAnimation = new FlipAnimation();
    inAnimation.setAnimationListener(FlipItem.this);

    setOutAnimation(outAnimation);
    setInAnimation(inAnimation);

    setDisplayedChild(FlipItem.FLIP_OUT_FINISHED);

    childContainer.removeAllViews();

    // This path also returns false, so true means only that an animated flip began.
    flipState = FlipItem.FLIP_OUT;

    return false;
  }

  /**
   * Unchecked cast of whatever setItem last stored.
   */
  public final T getItem() {

    return (T) item;
  }

  @Override
  public final void onAnimationEnd(Animation animation) {

    // Back views are dropped once child 0 is showing, so the next flip inflates and binds them
    // afresh through ensureChildView.
    if (getDisplayedChild() == 0) {

      childContainer.removeAllViews();
    }

    // Reset after every finished animation, whichever side it ended on, so the next tap is
    // accepted.
    flipState = FlipItem.FLIP_OUT;

    if (animationDelegate != null) {

      ((FlipItemAnimationCoordinator) animationDelegate).onFlipAnimationEnd();
    }
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {}

  @Override
  public final void onAnimationStart(Animation animation) {

    // Stops the preview and closes any open overlay popup when a flip starts.
    SelectionManager.getInstance().stop(null);

    OverlayPopup surface = OverlayPopup.current;

    if (surface != null) {

      surface.dismiss();
    }
  }

  @Override
  public final void onClick(View v) {

    // A flip is already running
    if (flipState >= 0) {

      return;
    }

    int displayedChild = getDisplayedChild();

    // From the front: build the back, start a 250 ms flip to child 1, report it to the view
    // delegate, and ask every other tile in the coordinator's list to flip back with the same
    // duration.
    if (displayedChild == 0) {

      ensureChildView();
      FlipAnimation.flip(this, FlipItem.FLIP_IN, 250, FlipItem.this);
      flipState = FlipItem.FLIP_IN;

      viewDelegate.onItemFlipped(v.getContext(), item);

      if (animationDelegate != null) {

        for (FlipItem item : (ArrayList<FlipItem>) ((FlipItemAnimationCoordinator) animationDelegate).items) {

          if (item != FlipItem.this) {

            item.flipBack(250);
          }
        }
      }

    } else {

      // From the back, a tap flips only when the front image is loaded, matching the check in
      // flipBack.
      if (imageView.loadState == 3) {

        FlipAnimation.flip(FlipItem.this, FlipItem.FLIP_OUT_FINISHED, 250, FlipItem.this);
        flipState = FlipItem.FLIP_OUT_FINISHED;
      }
    }
  }

  @Override
  public final void onLayout(boolean changed, int l, int t, int r, int b) {

    super.onLayout(changed, l, t, r, b);

    // Simple flip items, and items still waiting for the initial cascade animation, are displayed here
    if (!flipTileAnimation ||
        (waitingForInitialCascadeAnimation && getVisibility() == View.INVISIBLE && getDisplayedChild() == 0)) {

      // Once the back view exists, ensureChildView returns early, so later layout passes only show
      // child 1 again.
      ensureChildView();
      setDisplayedChild(FlipItem.FLIP_IN);
      setVisibility(View.VISIBLE);
    }
  }

  public final void setAnimationDelegate(FlipAnimationDelegate animationDelegate) {

    this.animationDelegate = animationDelegate;
  }

  public void setButtonClickedDelegate(ItemClickListener buttonClickedDelegate) {

    this.buttonClickedDelegate = buttonClickedDelegate;
  }

  public final void setFlipTileAnimation(boolean flipTileAnimation) {

    this.flipTileAnimation = flipTileAnimation;

    if (flipTileAnimation) {

      // Only enabling registers this tile as its own click handler.
      setOnClickListener(this);
    }
  }

  public final void setItem(T item) {

    // Passing the current item again does nothing.
    if (this.item != item) {

      // Set when any previous item existed; the side being shown is not checked here.
      boolean wasFlipped = this.item != null;

      this.item = item;

      if (wasFlipped && !waitingForInitialCascadeAnimation) {

        // Duration 0 sends flipBack down its non-animated path.
        flipBack(0);
      }

      viewDelegate.bindFront(bindingHelper, item);

      if (childContainer.getChildCount() > 0) {

        // Rebinds the existing back view through the holder that ensureChildView stored in its
        // tag.
        View childViewContainer = childContainer.getChildAt(0);
        ((ItemListener) childViewContainer.getTag()).bind(0, item);

        if (wasFlipped && imageView.loadState != 3) {

          // Refresh the back side while the image is not loaded
          setUpFlippedImageView(childViewContainer);
        }
      }
    }
  }

  public final void setViewDelegate(FlipItemViewDelegate viewDelegate) {

    this.viewDelegate = viewDelegate;
  }

  public final void setWaitingForInitialCascadeAnimation(boolean waitingForInitialCascadeAnimation) {

    this.waitingForInitialCascadeAnimation = waitingForInitialCascadeAnimation;
  }
}
