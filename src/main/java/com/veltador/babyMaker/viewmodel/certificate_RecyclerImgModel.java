/*
 * Holder for one int image value, read and written through a getter and setter.
 */
package com.veltador.babyMaker.viewmodel;

public class certificate_RecyclerImgModel {

    public int image;

    public int getImage() {
        return image;
    }

    public void setImage(int i) {
        this.image = i;
    }

}
