package com.altarel.mobile.android.rbtplus.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The app's network image view; its loading members come with the code that calls them.
 */
public class BetterNetworkImageView extends ImageView {

    public BetterNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
