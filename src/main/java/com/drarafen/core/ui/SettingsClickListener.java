/*
 * Each click runs the stored callback once, ignoring the view; MainToolbarLayout attaches it to
 * its settings image.
 */
package com.drarafen.core.ui;

import android.view.View;

import kotlin.jvm.functions.Function0;

final class SettingsClickListener implements View.OnClickListener {
    final Function0 listener;

    SettingsClickListener(Function0 function0) {
        this.listener = function0;
    }

    @Override
    public final void onClick(View view) {
        this.listener.invoke();
    }
}
