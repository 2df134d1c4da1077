/*
 * Static, app-wide mutable holders for text and image sticker attribute values. Every field starts
 * at 0, including the two without initializers.
 */
package com.veltador.babyMaker.utils;

public class certificate_StickAttributes {
    public static int textalignment;
    public static int textcase;
    public static int textcharspace = 0;
    public static int textlinespace = 0;
    public static int textopacity = 0;
    public static int texttype = 0;
    public static int textshadowx = 0;
    public static int textshadowy = 0;
    public static int imageopacity = 0;
}
