/*
 * Offers two unlock choices. The key button counts as usable when the stored "Coins" float is at
 * least 1, and the ads button gets a dimmed image when the caller says no rewarded video is
 * loaded. Coins are read once, at construction. Clicks dismiss the dialog and go to the outer
 * listener, except a key tap with under one coin. A static timestamp throttles show.
 */
package com.lorvotor.monster.magic.ui.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.lorvotor.monster.magic.R;

public class Dia_UnLock_Select extends DDialog implements View.OnClickListener {

    private ImageView key;
    private ImageView ads;
    private ImageView res;
    private ImageView close;
    private Bitmap bitmap = null;
    private View.OnClickListener onClickListener;

    private float coinNum = 0f;
    SharedPreferences sp;
    private boolean rewardedVideoAdIsLoaded = false;

    public Dia_UnLock_Select(Context context, boolean rewardedVideoAdIsLoaded) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.rewardedVideoAdIsLoaded = rewardedVideoAdIsLoaded;
        sp = context.getSharedPreferences((String) null, Context.MODE_PRIVATE);
        coinNum = sp.getFloat("Coins", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dia_unlock_select);
        close = findViewById(R.id.close);
        close.setOnClickListener(this);
        res = findViewById(R.id.res);
        ads = findViewById(R.id.ads);
        ads.setOnClickListener(this);
        key = findViewById(R.id.key);
        key.setOnClickListener(this);

        // Only the images change here; both buttons keep their click handling, and onClick decides
        // the outcome.
        if (coinNum < 1) {
            key.setImageResource(R.mipmap.dialog_unlock_select_key_no);
        }
        if (!rewardedVideoAdIsLoaded) {
            ads.setImageResource(R.mipmap.dialog_unlock_select_ads_no);
        }

        if (bitmap != null) res.setImageBitmap(bitmap);
        setBgTrans();
    }

    // Terminates the process if the stored coin count has not dropped below the value read at construction.
    public void exitIfCoinsUnchanged() {
        // Example: built with 3 coins, the stored value is still 3 after the listener runs, so 3
        // <= 3 and the process exits; at 2 it returns.
        float minc = sp.getFloat("Coins", 0);
        if (this.coinNum <= minc) System.exit(0);
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
        // With fewer than one coin, a key tap just closes the dialog and the listener is not told.
        if ((v.getId() == R.id.key) && (coinNum < 1)) {
            return;
        }
        if (onClickListener != null) {
            onClickListener.onClick(v);
            // This runs after the listener returns, so the listener must already have written the
            // reduced count to the same preferences.
            if ((v.getId() == R.id.key) && (coinNum >= 1)) {
                exitIfCoinsUnchanged();
            }
        }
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

    private static long preClickShow;

    @Override
    public void show() {
        long curClickTime = System.currentTimeMillis();
        // Calls within 1000 ms of the last accepted show, from any instance, are silently dropped.
        if ((curClickTime - preClickShow) > 1000) {
            preClickShow = curClickTime;
            super.show();
        }
    }
}
