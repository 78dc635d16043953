/*
 * Shows a titleless notice with a transparent window and a single save button, which dismisses the
 * dialog and forwards the click to an outer listener. The resource id given to setTopSrc becomes
 * the background of the saved_bg container, not the top image view.
 */
package com.lorvotor.monster.magic.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvotor.monster.magic.R;

public class Dia_saveed extends DDialog implements View.OnClickListener {

    private ImageView top;
    private ImageView save;
    private View.OnClickListener onClickListener;
    /**
     * -1 keeps the layout's own background. onCreate reads this once, so set it before the first
     * show.
     */
    private int topResId = -1;
    private LinearLayout saved_bg;

    public Dia_saveed(Context context) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dia_saveed);
        saved_bg = findViewById(R.id.saved_bg);
        top = findViewById(R.id.top);
        save = findViewById(R.id.save);
        save.setOnClickListener(this);
        if (topResId != -1)
            saved_bg.setBackgroundResource(topResId);
        setBgTrans();
    }

    @Override
    public void onClick(View v) {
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
        // With a transparent background no default dialog frame is drawn behind the layout.
        // Setting the attributes again re-applies the window's current parameters.
        window.setAttributes(window.getAttributes());
    }

}
