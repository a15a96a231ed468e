package com.altarel.mobile.android.rbtplus.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import unnamed.LoadStateListener;

/**
 * The app's network image view; its loading members come with the code that calls them.
 */
public class BetterNetworkImageView extends ImageView {
    public int defaultImageResId;
    public int errorImageResId;
    /** 3 once the image has arrived. */
    public int loadState;
    public LoadStateListener flipListener;
    public boolean useDefaultImage;
    public String url;
    public ImageLoader imageLoader;
    public ImageLoader.ImageContainer imageContainer;

    public BetterNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BetterNetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setLoadStateListener(LoadStateListener listener) {
        this.flipListener = listener;
    }

    public void setDefaultImageResId(int resId) {
        this.defaultImageResId = resId;
    }

    /** The image shown when the fetch fails; 0 keeps the default image. */
    public void setErrorImageResId(int resId) {
        this.errorImageResId = resId;
    }

    /**
     * Shows the image at url, fetched through the image loader.
     */
    public void setImageUrl(String url, ImageLoader imageLoader) {
        this.url = url;
        this.imageLoader = imageLoader;
        this.useDefaultImage = false;
        loadImage(false);
    }

    /**
     * Shows the default image when asked to or when there is no address, else starts the fetch;
     * the default image stands until the fetched one arrives.
     */
    public void loadImage(boolean isInLayoutPass) {
        if (imageContainer != null) {
            imageContainer.cancelRequest();
            imageContainer = null;
        }
        setImageResource(defaultImageResId);
        if (useDefaultImage || url == null || imageLoader == null) {
            return;
        }
        imageContainer = imageLoader.get(url, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                    setImageBitmap(response.getBitmap());
                    loadState = 3;
                    if (flipListener != null) {
                        flipListener.notifyDelegateFlipped();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (errorImageResId != 0) {
                    setImageResource(errorImageResId);
                }
            }
        });
    }
}
