/*
 * Stand-in for the sticker-view library, which no registry here serves: a small working
 * replacement written from this app's calls. Stickers are drawn for real at their position on the
 * view; a tap selects the sticker under it and a drag moves it.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** Holds its children (the background) and draws the stickers over them, the last on top. */
public class StickerView extends FrameLayout {
    public interface OnStickerSelectedListener {
        void onStickerSelected(Sticker sticker);
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private Sticker currentSticker;
    private OnStickerSelectedListener listener;
    private float lastX;
    private float lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStickerSelectedListener(OnStickerSelectedListener listener) {
        this.listener = listener;
    }

    /** Adds the sticker with its top-left corner at (x, y) and selects it. */
    public StickerView addSticker(Sticker sticker, float x, float y) {
        sticker.x = x;
        sticker.y = y;
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
        return this;
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    /** Puts the given sticker in the selected one's place and redraws; false when none is selected. */
    public boolean replace(Sticker sticker) {
        int index = stickers.indexOf(currentSticker);
        if (index < 0) {
            return false;
        }
        sticker.x = currentSticker.x;
        sticker.y = currentSticker.y;
        stickers.set(index, sticker);
        currentSticker = sticker;
        invalidate();
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.translate(sticker.x, sticker.y);
            sticker.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Only a one-finger drag moves a sticker, unlike the library's StickerView, which also scales
     * and rotates stickers with two fingers.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            currentSticker = null;
            for (int i = stickers.size() - 1; i >= 0 && currentSticker == null; i--) {
                if (stickers.get(i).contains(event.getX(), event.getY())) {
                    currentSticker = stickers.get(i);
                }
            }
            if (listener != null) {
                listener.onStickerSelected(currentSticker);
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && currentSticker != null) {
            currentSticker.x += event.getX() - lastX;
            currentSticker.y += event.getY() - lastY;
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
