/*
 * Stand-in for the sticker-view library, which no registry here serves: a small working
 * replacement written from this app's calls. Stickers are drawn for real at their position on the
 * view; a tap selects the sticker under it and a drag moves it.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Placement here is only an x, y corner with no scale or rotation, while the library's Sticker
 * keeps a Matrix for its transform.
 */
public abstract class Sticker {
    /** Top-left corner on the sticker view, in pixels. */
    public float x;
    public float y;
    protected Drawable drawable;

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public Drawable getDrawable() {
        return drawable;
    }

    public Sticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public boolean contains(float px, float py) {
        return px >= x && py >= y && px <= x + getWidth() && py <= y + getHeight();
    }
}
