/*
 * Shows a titleless confirm dialog with a transparent window, a header image, and save and cancel
 * buttons. Both buttons dismiss the dialog and pass the clicked view to one outer listener, which
 * tells them apart by view id.
 */
package com.lorvotor.monster.magic.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.lorvotor.monster.magic.R;

public class Dia_save extends DDialog implements View.OnClickListener {

    private ImageView top;
    private ImageView save, cancel;
    private View.OnClickListener onClickListener;
    /**
     * -1 keeps the layout's own header image. onCreate reads this once, so setTopSrc must run
     * before the first show.
     */
    private int topResId = -1;

    public Dia_save(Context context) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dia_save);
        top = findViewById(R.id.top);
        save = findViewById(R.id.save);
        save.setOnClickListener(this);
        cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        if (topResId != -1)
            top.setImageResource(topResId);
        setBgTrans();
    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss; with no listener set, a tap only closes the dialog.
        this.dismiss();
        if (onClickListener != null) onClickListener.onClick(v);
    }

    public void setTopSrc(int id) {
        this.topResId = id;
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
