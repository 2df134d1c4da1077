/*
 * Data holder for one template entry: id, background image, full image, a JSON array kept as raw
 * text, and a zip name and URL.
 */
package com.veltador.babyMaker.viewmodel;

public class certificate_CertificatedemoModel {
    public String bgimage;
    /**
     * Held as an unparsed String; the setter does not check that it is valid JSON, so parsing
     * errors surface only where it is read.
     */
    public String certificate_json_array;
    public String full_image;
    public int id;
    /**
     * Name and URL are independent fields; nothing here derives one from the other.
     */
    public String zip_name;
    public String zip_url;

    public String getBgimage() {
        return this.bgimage;
    }

    public String getCertificate_json_array() {
        return this.certificate_json_array;
    }

    public String getFull_image() {
        return this.full_image;
    }

    public int getId() {
        return this.id;
    }

    public String getZip_name() {
        return this.zip_name;
    }

    public String getZip_url() {
        return this.zip_url;
    }

    public void setBgimage(String bgimage) {
        this.bgimage = bgimage;
    }

    public void setCertificate_json_array(String certificate_json_array) {
        this.certificate_json_array = certificate_json_array;
    }

    public void setFull_image(String full_image) {
        this.full_image = full_image;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setZip_name(String zip_name) {
        this.zip_name = zip_name;
    }

    public void setZip_url(String zip_url) {
        this.zip_url = zip_url;
    }

}
