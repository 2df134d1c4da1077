/*
 * Wraps a File and copies its name, last-modified time and path at construction, for listing and
 * sorting saved files.
 */
package com.veltador.babyMaker.viewmodel;

import java.io.File;

public class certificate_FileModel {

    public File file;
    public String file_name;
    public long last_modify;
    public String path;


    /**
     * Values are read once here; File.lastModified returns 0 for a missing file, so such an entry
     * sorts last under the newest-first comparator.
     */
    public certificate_FileModel(File file) {
        this.file = file;
        file_name = this.file.getName();
        last_modify = this.file.lastModified();
        path = this.file.getPath();
    }



    public File getFile() {

        return file;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public long getLast_modify() {
        return last_modify;
    }

    public String getPath() {
        return path;
    }
}
