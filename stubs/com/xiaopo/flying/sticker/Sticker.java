/*
 * Stand-in for the sticker-view library, which no registry here serves: a small working
 * replacement written from this app's calls. Stickers are drawn for real at their position on the
 * view; a tap selects the sticker under it and a drag moves it.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public abstract class Sticker {
    /** Top-left corner on the sticker view, in pixels. */
    public float x;
    public float y;

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Drawable getDrawable();

    public abstract Sticker setDrawable(Drawable drawable);

    public boolean contains(float px, float py) {
        return px >= x && py >= y && px <= x + getWidth() && py <= y + getHeight();
    }
}
