/*
 * Draws a hue and saturation palette at full value and turns touches into colours. onSizeChanged
 * builds the two gradients that onDraw layers: a hue sweep under a white fade that is opaque at
 * the top, so saturation grows downward. Each touch rewrites the shared hsv array, redraws the
 * marker and hands the colour to both callbacks.
 */
package com.lorvotor.monster.magic.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import com.lorvotor.monster.magic.interfaces.OnSelectColorChange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Palette of hue (0..360 across the width) and saturation (0 at the top to 1 at the bottom) at
 * full value. A touch makes the colour under the finger the current one.
 */
public class ColorPickerView extends View {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private final double scale;
    private final OnColorChangedListener listener;
    private final OnSelectColorChange onSelectColorChange;
    /**
     * Hue, saturation and value of the current colour, seeded from initColor and read by onDraw to
     * place the marker.
     */
    private final float[] hsv = new float[3];
    private final Paint paint = new Paint();
    private final Paint marker = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Shader hueShader, whiteShader;

    public ColorPickerView(Context context, int initColor, double scale, OnColorChangedListener listener,
                           OnSelectColorChange onSelectColorChange) {
        super(context);
        this.scale = scale;
        this.listener = listener;
        this.onSelectColorChange = onSelectColorChange;
        Color.colorToHSV(initColor, hsv);
        marker.setStyle(Paint.Style.STROKE);
        marker.setStrokeWidth(4);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and uses a fixed 800 x 400 size times scale, so a
        // scale of 0.5 gives 400 x 200.
        setMeasuredDimension((int) (800 * scale), (int) (400 * scale));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int[] hues = new int[7];
        // Seven stops at 0, 60, ..., 360 degrees; the last is red again, so the sweep ends on the
        // colour it starts with.
        for (int i = 0; i < hues.length; i++) hues[i] = Color.HSVToColor(new float[]{i * 60, 1, 1});
        hueShader = new LinearGradient(0, 0, w, 0, hues, null, Shader.TileMode.CLAMP);
        whiteShader = new LinearGradient(0, 0, 0, h, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        paint.setShader(hueShader);
        canvas.drawRect(0, 0, w, h, paint);
        paint.setShader(whiteShader);
        canvas.drawRect(0, 0, w, h, paint);
        canvas.drawCircle(hsv[0] / 360 * w, hsv[1] * h, 12, marker);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Only down and move pick a colour, but every other action is still consumed.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) return true;
        // Clamps to the view, so a touch at x = -10 gives hue 0 (red) and one past the right edge
        // gives 360.
        hsv[0] = Math.min(Math.max(event.getX() / getWidth(), 0), 1) * 360;
        hsv[1] = Math.min(Math.max(event.getY() / getHeight(), 0), 1);
        hsv[2] = 1;
        int color = Color.HSVToColor(hsv);
        invalidate();
        if (listener != null) listener.onColorChanged(color);
        if (onSelectColorChange != null) {
            // Every colour slot gets the touched colour, and the scenes go back as a copy of the
            // current list.
            List<Integer> colors = new ArrayList<>(Collections.nCopies(onSelectColorChange.getColorValue().size(), color));
            onSelectColorChange.setColorChange(colors, new ArrayList<>(onSelectColorChange.getSenceValue()));
        }
        return true;
    }
}
