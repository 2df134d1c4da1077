/*
 * Serializable holder pairing an int id with an image string, so it can be placed whole in a
 * Bundle or Intent extra.
 */
package com.veltador.babyMaker.viewmodel;

import java.io.Serializable;

public class certificate_PreCertificatesModel implements Serializable {
    public int id;
    public String image;

    public int getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
