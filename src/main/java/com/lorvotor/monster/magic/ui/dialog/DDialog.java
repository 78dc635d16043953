/*
 * Base for the dialogs here: after Dialog.onCreate it calls DensityHelper.resetDensity on the
 * dialog's context with 1080f, and its constructors pass their arguments straight to Dialog.
 */
package com.lorvotor.monster.magic.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lorvotor.monster.magic.app.DensityHelper;

public class DDialog extends Dialog {

    public DDialog(Context context) {
        super(context);
    }

    public DDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses call super.onCreate before setContentView, so their layouts are inflated
        // after this call.
        DensityHelper.resetDensity(getContext(), 1080f);
    }
}
