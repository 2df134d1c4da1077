/*
 * Data holder for a background entry, carrying an int image value and an image URI string, each
 * read and written through plain accessors.
 */
package com.veltador.babyMaker.viewmodel;

public class certificate_BackgroundsModel {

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
