package com.drarafen.core.ui;

import android.view.View;

import unnamed.elc;

/**
 * The clicked view is ignored; each click calls the stored function once.
 */
final class SettingsClickListener implements View.OnClickListener {
    final elc listener;

    SettingsClickListener(elc function0) {
        this.listener = function0;
    }

    @Override
    public final void onClick(View view) {
        this.listener.a();
    }
}
