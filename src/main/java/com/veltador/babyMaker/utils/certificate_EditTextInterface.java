/*
 * Callback contract for editing a text sticker from the flying sticker library: an implementer
 * opens an edit dialog and applies colour, shadow offset and radius, opacity, typeface, alignment,
 * case changes and character or line spacing to the Sticker it is given. Each styling call names
 * its target sticker explicitly.
 */
package com.veltador.babyMaker.utils;

import android.graphics.Typeface;
import android.text.Layout;

import com.xiaopo.flying.sticker.Sticker;

public interface certificate_EditTextInterface {
    void openEditTextDialog();
    void TextColor(Sticker sticker, int color);
    void TextShadow(Sticker sticker,int dx,int dy,int radios);
    void TextOpacity(Sticker sticker, int value);
    void BoldTextType(Sticker sticker, Typeface type);
    void AlignClick(Sticker sticker, Layout.Alignment alignment);
    void TextUpperCase(Sticker sticker, String uppercase);
    void TextLowerCase(Sticker sticker, String lowercase);
    void TextFirstWordUpperCase(Sticker sticker, String firstworduppercase);
    void TextFirstUpperCase(Sticker sticker, String firstuppercase);
    void TextCharSpacing(Sticker sticker, float charspace);
    void TextLineSpacing(Sticker sticker, float lineSpacingExtra, float lineSpacingMultiplier);
}
