/*
 * Callback that hands one string, intentcall, to an implementer on click.
 */
package com.veltador.babyMaker.utils;

public interface Certificate_onClickCreation {
    void clicked(String intentcall);
}
