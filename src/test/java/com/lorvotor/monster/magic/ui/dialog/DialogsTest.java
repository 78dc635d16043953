/*
 * Robolectric tests for the app's dialogs. Each test builds a dialog on a fresh activity, shows it
 * and drains the main looper. It then clicks views by id or sends raw touches. It checks images,
 * layout, shared preferences, and the lists or click ids that the listener received. The recorder
 * listener asserts that each dialog is already gone when its listener runs, and clicked collects
 * the ids in order within one test.
 */
package com.lorvotor.monster.magic.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvotor.monster.magic.R;
import com.lorvotor.monster.magic.interfaces.OnSelectColorChange;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private Activity activity;
    private SharedPreferences sp;
    /**
     * Ids passed to recorder listeners, in click order; it starts empty in every test because
     * JUnit makes a new instance per test.
     */
    private final List<Integer> clicked = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Preferences under the null name; the unlock tests put the coin balance here under
        // "Coins" before building the dialog.
        sp = activity.getSharedPreferences((String) null, Context.MODE_PRIVATE);
        // The show() timestamps are static, so they outlive the test that set them.
        for (Class<?> c : new Class<?>[]{Dia_UnLock_Select.class, Dia_ads_warning.class}) {
            // Reset to 0 so that a show() from an earlier test cannot block this test's first
            // show().
            Field f = c.getDeclaredField("preClickShow");
            f.setAccessible(true);
            f.setLong(null, 0);
        }
    }

    private <T extends Dialog> T show(T dialog) {
        dialog.show();
        // Drains posted work so that layout and show callbacks have run before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** Records the clicked id, and that the dialog was already dismissed when the listener ran. */
    private View.OnClickListener recorder(Dialog dialog) {
        return v -> {
            // Runs inside the click, so the test fails if the dialog dismisses only after calling
            // the listener.
            assertFalse(dialog.isShowing());
            clicked.add(v.getId());
        };
    }

    private void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    private int imageOf(Dialog dialog, int id) {
        // The resource id the drawable was loaded from, read through Robolectric's shadow.
        return shadowOf(((ImageView) dialog.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void unlockAdsShowsPictureAtDesignDensityAndSaveReachesListener() {
        Dia_UnLock_ADS dialog = new Dia_UnLock_ADS(activity);
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        dialog.setResBitmap(bitmap);
        dialog.setOnClickListener(recorder(dialog));
        show(dialog);
        ImageView res = dialog.findViewById(R.id.res);
        assertSame(bitmap, ((BitmapDrawable) res.getDrawable()).getBitmap());
        DisplayMetrics dm = dialog.getContext().getResources().getDisplayMetrics();
        // Showing the dialog rescales density to widthPixels / 1080, so 1080 design units span the
        // screen.
        assertEquals(dm.widthPixels / 1080f, dm.density, 1e-6);
        // The picture is 600 design units wide, allowing one unit for rounding.
        assertEquals(600, res.getLayoutParams().width / dm.density, 1);

        click(dialog, R.id.save);
        assertEquals(List.of(R.id.save), clicked);
    }

    @Test
    public void unlockSelectKeyWithCoinsRunsListenerThatSpendsOne() {
        sp.edit().putFloat("Coins", 3).commit();
        Dia_UnLock_Select dialog = new Dia_UnLock_Select(activity, true);
        dialog.setOnClickListener(v -> {
            // Spends a coin itself, so the drop from 3 to 2 shows that the listener ran exactly
            // once.
            sp.edit().putFloat("Coins", sp.getFloat("Coins", 0) - 1).apply();
            recorder(dialog).onClick(v);
        });
        show(dialog);
        assertEquals(R.mipmap.dialog_unlock_select_key, imageOf(dialog, R.id.key));
        assertEquals(R.mipmap.dialog_unlock_select_ads, imageOf(dialog, R.id.ads));

        click(dialog, R.id.key);
        assertEquals(List.of(R.id.key), clicked);
        assertEquals(2f, sp.getFloat("Coins", 0), 0);
    }

    @Test
    public void unlockSelectWithoutCoinsOrAdShowsDisabledImagesAndKeyOnlyDismisses() {
        // With 0.5 coins and false, both images are the _no variants, and a key click dismisses
        // without calling the listener.
        sp.edit().putFloat("Coins", 0.5f).commit();
        Dia_UnLock_Select dialog = new Dia_UnLock_Select(activity, false);
        dialog.setOnClickListener(recorder(dialog));
        show(dialog);
        assertEquals(R.mipmap.dialog_unlock_select_key_no, imageOf(dialog, R.id.key));
        assertEquals(R.mipmap.dialog_unlock_select_ads_no, imageOf(dialog, R.id.ads));

        click(dialog, R.id.key);
        assertFalse(dialog.isShowing());
        assertTrue(clicked.isEmpty());
    }

    @Test
    public void unlockSelectDropsShowWithinOneSecondAndCloseDismisses() {
        // Both are shown back to back, so the second falls inside the one-second window kept in
        // preClickShow and never appears.
        Dia_UnLock_Select first = show(new Dia_UnLock_Select(activity, true));
        Dia_UnLock_Select second = show(new Dia_UnLock_Select(activity, true));
        assertTrue(first.isShowing());
        assertFalse(second.isShowing());

        click(first, R.id.close);
        assertFalse(first.isShowing());
    }

    @Test
    public void adsWarningDropsShowWithinOneSecondAndOkReachesListener() {
        Dia_ads_warning dialog = new Dia_ads_warning(activity);
        dialog.setOnClickListener(recorder(dialog));
        show(dialog);
        // Shown right after the first, so it is dropped, while the first keeps its listener.
        Dia_ads_warning second = show(new Dia_ads_warning(activity));
        assertFalse(second.isShowing());

        click(dialog, R.id.adsok);
        assertEquals(List.of(R.id.adsok), clicked);
    }

    /** The app's side of the picker: two colours and two scenes. */
    private static class Colors implements OnSelectColorChange {
        /**
         * Immutable lists, so the picker must hand back new lists instead of editing these.
         */
        List<Integer> color = List.of(Color.BLUE, Color.GREEN);
        List<Integer> scenes = List.of(1, 2);

        public List<Integer> getColorValue() {
            return color;
        }

        public List<Integer> getSenceValue() {
            return scenes;
        }

        public void setColorChange(List<Integer> color, List<Integer> scenes) {
            this.color = color;
            this.scenes = scenes;
        }
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Sent through dispatchTouchEvent, so it reaches the view's onTouchEvent the way a real
        // touch would.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void colPickerHandsTheTouchedColourToTheApp() {
        Colors colors = new Colors();
        Dia_col dialog = new Dia_col(activity, 0);
        dialog.setOnSelectColorChange(colors);
        show(dialog);
        // The picker is the first child the dialog adds to colorLayout01.
        View picker = ((LinearLayout) dialog.findViewById(R.id.colorLayout01)).getChildAt(0);

        // Hue runs 0..360 across, saturation 0..1 down; a touch outside is clamped.
        touch(picker, MotionEvent.ACTION_DOWN, -10, picker.getHeight() + 10);
        // x = -10 clamps to hue 0 and y past the bottom clamps to saturation 1, giving pure red
        // copied into both colour slots with the scenes unchanged.
        assertEquals(List.of(Color.RED, Color.RED), colors.color);
        assertEquals(List.of(1, 2), colors.scenes);
        // Half the width is hue 180 at full saturation, which is cyan.
        touch(picker, MotionEvent.ACTION_MOVE, picker.getWidth() / 2f, picker.getHeight());
        assertEquals(List.of(Color.CYAN, Color.CYAN), colors.color);

        click(dialog, R.id.ok);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void colSitsAtDesignOffsetAndBackRestoresTheLists() {
        Colors colors = new Colors();
        List<Integer> before = colors.color;
        Dia_col dialog = new Dia_col(activity, 0);
        dialog.setOnSelectColorChange(colors);
        show(dialog);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // The window offset is 300 design pixels of height, so a 960-pixel-tall screen gives 150.
        assertEquals((int) (300 * dm.heightPixels / 1920f), dialog.getWindow().getAttributes().y);

        View picker = ((LinearLayout) dialog.findViewById(R.id.colorLayout01)).getChildAt(0);
        touch(picker, MotionEvent.ACTION_DOWN, 0, picker.getHeight());
        // Back after a touch must restore the very list object held before, not an equal copy.
        dialog.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertSame(before, colors.color);
        assertEquals(List.of(Color.BLUE, Color.GREEN), colors.color);
    }

    @Test
    public void saveShowsTopAndBothButtonsReachListener() {
        Dia_save dialog = new Dia_save(activity);
        dialog.setTopSrc(R.mipmap.dialog_ok);
        dialog.setOnClickListener(recorder(dialog));
        show(dialog);
        assertEquals(R.mipmap.dialog_ok, imageOf(dialog, R.id.top));

        click(dialog, R.id.save);
        // Shown again because clicking save dismissed it.
        show(dialog);
        click(dialog, R.id.cancel);
        assertEquals(List.of(R.id.save, R.id.cancel), clicked);
    }

    @Test
    public void saveedPutsTopSrcBehindTheDialogAndSaveReachesListener() {
        Dia_saveed dialog = new Dia_saveed(activity);
        // A colour resource as the top source; it ends up as the background of saved_bg, which is
        // checked as black.
        dialog.setTopSrc(android.R.color.black);
        dialog.setOnClickListener(recorder(dialog));
        show(dialog);
        assertEquals(Color.BLACK, ((ColorDrawable) dialog.findViewById(R.id.saved_bg).getBackground()).getColor());

        click(dialog, R.id.save);
        assertEquals(List.of(R.id.save), clicked);
    }
}
