/*
 * Item for the sticker grid; StickerList sets only imageuri, to a bare asset file name, so image
 * stays 0 there.
 */
package com.veltador.babyMaker.viewmodel;

public class certificate_StickerListModel {

    public int image;
    public String imageuri;

    public int getImage() {
        return image;
    }

    public void setImage(int i) {
        this.image = i;
    }

    public String getImageuri() {
        return imageuri;
    }

    public void setImageuri(String imageuri) {
        this.imageuri = imageuri;
    }
}
