/*
 * Finishes itself right after creation, so it never shows any content.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.os.Bundle;

import unnamed.BaseActivity;

public class ExitApplicationActivity extends BaseActivity {

    public static final int EXIT_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        finish();
    }
}
