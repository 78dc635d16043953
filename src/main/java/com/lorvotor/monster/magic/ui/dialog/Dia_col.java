/*
 * Hosts a ColorPickerView in a dialog placed by screen-scaled offsets. Attaching an
 * OnSelectColorChange records its current color and scene lists. The back key hands those recorded
 * lists back through setColorChange, while OK only dismisses. The listener must be set before the
 * first show, because onCreate gives it to the picker.
 */
package com.lorvotor.monster.magic.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvotor.monster.magic.R;
import com.lorvotor.monster.magic.interfaces.OnSelectColorChange;
import com.lorvotor.monster.magic.ui.view.ColorPickerView;
import com.lorvotor.monster.magic.utils.AdaptScreenUtils;

import java.util.List;

public class Dia_col extends DDialog implements View.OnClickListener {

    private Context context;
    private LinearLayout layout;
    private ColorPickerView cpv;
    private OnSelectColorChange onSelectColorChange;
    private List<Integer> color;
    private List<Integer> scenes;
    private ImageView ok;
    private AdaptScreenUtils adaptScreenUtils;

    public void setOnSelectColorChange(OnSelectColorChange onSelectColorChange) {
        this.onSelectColorChange = onSelectColorChange;
        // Read once here and reported back on a back-key release, so they reflect the values at
        // attach time.
        color = onSelectColorChange.getColorValue();
        scenes = onSelectColorChange.getSenceValue();
    }

    public Dia_col(Context context, int theme) {
        super(context, R.style.DialogStyle);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        adaptScreenUtils = new AdaptScreenUtils(context);
        this.setCanceledOnTouchOutside(false);

        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // AdaptScreenUtils scales the design offsets 0 and 300 to the device. They are applied in
        // the constructor, before the window is shown.
        layoutParams.x = adaptScreenUtils.screenTransformW(0);
        layoutParams.y = adaptScreenUtils.screenTransformH(300);
        window.setAttributes(layoutParams);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.set_file);
        layout = findViewById(R.id.colorLayout01);
        ok = findViewById(R.id.ok);

        // The picker starts on white, and its size factor scales with screen width. It keeps the
        // listener held at this moment, so a listener set later never reaches it.
        cpv = new ColorPickerView(context, Color.WHITE, 1.1 * adaptScreenUtils.ZoomW(1), null, onSelectColorChange);
        layout.addView(cpv);

        ok.setOnClickListener(this);

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // A back-key release reports the recorded lists. The event then still reaches
                // Dialog.onKeyUp, which by default cancels the dialog.
                if (onSelectColorChange != null) {
                    onSelectColorChange.setColorChange(color, scenes);
                }
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
        switch (v.getId()) {
            case R.id.ok:
                break;
        }
    }
}
