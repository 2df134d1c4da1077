/*
 * Data holder describing one placed element of a design: its text or sticker image, a tag,
 * position, size, rotation and text styling such as font, colours, shadow, spacing and opacity.
 * Every getter and setter only reads or writes the matching public field, so the class adds no
 * rules of its own. Callers decide what each number means.
 */
package com.veltador.babyMaker.viewmodel;

public class certificate_CategoryModel {
    /**
     * These style values are plain ints with no range or allowed set checked here; any int passed
     * to a setter is stored as is.
     */
    public int alignment;
    public int bold;
    public int capital;
    /**
     * Colours are kept as Strings, not parsed ints, so their format is only checked wherever they
     * are later turned into colours.
     */
    public String color;
    public int flip;
    public String fontName;
    public int italic;
    /**
     * Letter spacing is a float but line spacing an int, so a fractional line spacing must be
     * converted by the caller before setLine_spacing accepts it.
     */
    public float letter_spacing;
    public int line_spacing;
    public int opacity;
    /**
     * Stored as an int, so fractions of a degree or unit cannot be kept.
     */
    public int rotation;
    public int shadowX;
    public int shadowY;
    public String shadowcolor;
    public int size;
    /**
     * Image reference held as a String, separate from text, so one model can carry either.
     */
    public String stk_img;
    public String tag;
    public String text;
    /**
     * Size and position are doubles, unlike the int size field above, so fractional coordinates
     * survive a round trip through this model.
     */
    public double text_height;
    public double text_width;
    public double xPos;
    public double yPos;

    public int getAlignment() {
        return this.alignment;
    }

    public int getBold() {
        return this.bold;
    }

    public int getCapital() {
        return this.capital;
    }

    public String getColor() {
        return this.color;
    }

    public int getFlip() {
        return this.flip;
    }

    public String getFontName() {
        return this.fontName;
    }

    public int getItalic() {
        return this.italic;
    }

    public float getLetter_spacing() {
        return this.letter_spacing;
    }

    public int getLine_spacing() {
        return this.line_spacing;
    }

    public int getOpacity() {
        return this.opacity;
    }

    public int getRotation() {
        return this.rotation;
    }

    public int getShadowX() {
        return this.shadowX;
    }

    public int getShadowY() {
        return this.shadowY;
    }

    public String getShadowcolor() {
        return this.shadowcolor;
    }

    public int getSize() {
        return this.size;
    }

    public String getStk_img() {
        return this.stk_img;
    }

    public String getTag() {
        return this.tag;
    }

    public String getText() {
        return this.text;
    }

    public double getText_height() {
        return this.text_height;
    }

    public double getText_width() {
        return this.text_width;
    }

    public double getxPos() {
        return this.xPos;
    }

    public double getyPos() {
        return this.yPos;
    }

    /**
     * Setters assign without checks; for example setOpacity(300) simply stores 300.
     */
    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setBold(int bold) {
        this.bold = bold;
    }

    public void setCapital(int capital) {
        this.capital = capital;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFlip(int flip) {
        this.flip = flip;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setItalic(int i) {
        this.italic = i;
    }


    public void setLetter_spacing(float letter_spacing) {
        this.letter_spacing = letter_spacing;
    }

    public void setLine_spacing(int line_spacing) {
        this.line_spacing = line_spacing;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setShadowX(int shadowX) {
        this.shadowX = shadowX;
    }

    public void setShadowY(int shadowY) {
        this.shadowY = shadowY;
    }

    public void setShadowcolor(String shadowcolor) {
        this.shadowcolor = shadowcolor;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStk_img(String stk_img) {
        this.stk_img = stk_img;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setText_height(double text_height) {
        this.text_height = text_height;
    }

    public void setText_width(double text_width) {
        this.text_width = text_width;
    }

    public void setxPos(double xPos) {
        this.xPos = xPos;
    }

    public void setyPos(double yPos) {
        this.yPos = yPos;
    }
}
