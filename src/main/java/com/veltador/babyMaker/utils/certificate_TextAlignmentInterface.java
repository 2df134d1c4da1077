/*
 * Callback that applies an integer alignment code to a given sticker.
 */
package com.veltador.babyMaker.utils;

import com.xiaopo.flying.sticker.Sticker;

public interface certificate_TextAlignmentInterface {
    void AlignClick(Sticker sticker, int alignment);
}
