/*
 * Shows a titleless dialog with a transparent window, a preview image and a save button. The
 * caller sets the preview bitmap and an outer click listener before showing it. Tapping save
 * dismisses the dialog and then forwards the click.
 */
package com.lorvotor.monster.magic.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.lorvotor.monster.magic.R;

public class Dia_UnLock_ADS extends DDialog implements View.OnClickListener {

    private ImageView res;
    private ImageView save;
    /**
     * Read only in onCreate, so setResBitmap must be called before the first show; if it is never
     * set, the layout's own image stays.
     */
    private Bitmap bitmap = null;
    private View.OnClickListener onClickListener;

    public Dia_UnLock_ADS(Context context) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dia_unlock_from_watch_ds);
        res = findViewById(R.id.res);
        save = findViewById(R.id.save);
        save.setOnClickListener(this);

        if (bitmap != null) res.setImageBitmap(bitmap);
        setBgTrans();

    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, and with no listener set a tap only closes it.
        this.dismiss();
        if (onClickListener != null) onClickListener.onClick(v);
    }

    public void setResBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private void setBgTrans() {
        Window window = this.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(window.getAttributes());
    }

}
