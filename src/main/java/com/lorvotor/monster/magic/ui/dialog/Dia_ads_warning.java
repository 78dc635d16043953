/*
 * Shows a titleless warning dialog with a transparent window and one OK button. Tapping OK
 * dismisses the dialog and then forwards the click to the caller's listener. show ignores any call
 * that comes within a second of the last accepted one.
 */
package com.lorvotor.monster.magic.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.lorvotor.monster.magic.R;

public class Dia_ads_warning extends DDialog implements View.OnClickListener {

    private ImageView ok;
    private Bitmap bitmap = null;
    private View.OnClickListener onClickListener;

    public Dia_ads_warning(Context context) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dia_set_ads_warning);
        ok = findViewById(R.id.adsok);
        ok.setOnClickListener(this);

        setBgTrans();
    }

    @Override
    public void onClick(View v) {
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

    /**
     * Static, so every instance of this class shares one window; Dia_UnLock_Select keeps its own
     * timestamp.
     */
    private static long preClickShow;

    @Override
    public void show() {
        long curClickTime = System.currentTimeMillis();
        // Example: if the last accepted show was at 5000 ms, a call at 5800 is dropped and one at
        // 6001 shows. Dropped calls leave the timestamp unchanged.
        if ((curClickTime - preClickShow) > 1000) {
            preClickShow = curClickTime;
            super.show();
        }
    }
}
