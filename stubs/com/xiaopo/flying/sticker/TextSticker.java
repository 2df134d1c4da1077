/*
 * Stand-in for the sticker-view library, which no registry here serves: a small working
 * replacement written from this app's calls. Stickers are drawn for real at their position on the
 * view; a tap selects the sticker under it and a drag moves it.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Text in its own paint. Without a drawable the sticker is as large as its text; with one, the
 * drawable's size is the sticker's size, drawn behind the text, and the text wraps to its width.
 */
public class TextSticker extends Sticker {
    public TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    /** 0 normal, 1 bold, 2 italic, 3 bold italic. */
    public int texttype;
    /** 0 normal, 1 centre, 2 opposite. */
    public int textalign;
    /** The font file the text is set in. */
    public String mTag;
    private final String text;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    private int padding;

    public TextSticker(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /** The longest line of the text. */
    public String getmaxstring() {
        String longest = "";
        for (String line : text.split("\n")) {
            if (textPaint.measureText(line) > textPaint.measureText(longest)) {
                longest = line;
            }
        }
        return longest;
    }

    /** Aligns the lines inside the sticker, the given number of pixels in from each side. */
    public TextSticker setTextAlign(Layout.Alignment alignment, int padding) {
        this.alignment = alignment;
        this.padding = padding;
        return this;
    }

    private StaticLayout layout() {
        return new StaticLayout(text, textPaint, Math.max(1, getWidth() - 2 * padding), alignment, 1f, 0f, false);
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
        }
        canvas.save();
        canvas.translate(padding, 0);
        layout().draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return drawable != null ? drawable.getIntrinsicWidth() : (int) Math.ceil(textPaint.measureText(getmaxstring()));
    }

    @Override
    public int getHeight() {
        return drawable != null ? drawable.getIntrinsicHeight() : layout().getHeight();
    }
}
