/*
 * Serializable data holder for one home-screen category: id, name, link and image string. Being
 * Serializable, it can be placed whole in a Bundle or Intent extra.
 */
package com.veltador.babyMaker.viewmodel;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the serialization version is computed from the class shape,
 * so adding or removing fields changes it.
 */
public class certificate_Categories_HomeimageModel implements Serializable {
    public String category_link;
    public String category_name;
    public int id;
    public String image;

    public String getCategory_link() {
        return this.category_link;
    }

    public String getCategory_name() {
        return this.category_name;
    }

    public int getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public void setCategory_link(String category_link) {
        this.category_link = category_link;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
