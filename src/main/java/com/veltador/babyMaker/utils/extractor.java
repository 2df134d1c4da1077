package com.veltador.babyMaker.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class extractor {

    public String location;
    public String zipFile;

     /**
      * The target folder is created here, before extract runs.
      */
     public extractor(String zipFile, String location) {
        this.zipFile = zipFile;
        this.location = location;
        dirctory("");
    }


    private void dirctory(String dir) {

         File f = new File(location + dir);
         if(!f.isDirectory())
             f.mkdirs();
     }

     /*
      * This function unzips the files within a zipFile to the location
      */
     public void extract() throws IOException {
         // Any exception, such as an unreadable archive or a failed write, ends the loop and is
         // passed on to the caller. Files already written stay on disk.
         try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile))) {
             ZipEntry ze;
             while ((ze = zin.getNextEntry()) != null) {
                 Log.v("Decompress", "Unzipping " + ze.getName());

                 // skip entries that would land outside the target folder
                 if (!new File(location + ze.getName()).getCanonicalPath()
                         .startsWith(new File(location).getCanonicalPath() + File.separator)) {
                     // Adding File.separator stops a sibling folder like "<location>x" from
                     // passing the prefix test. The location itself resolves without the
                     // separator, so an entry naming it is skipped too.
                     continue;
                 }

                 if(ze.isDirectory()) {
                     dirctory(ze.getName());
                 } else {
                     // Assumes location ends with a separator, since the entry name is appended as
                     // is. Zips often hold no entry for a file's folder, so it is made here.
                     new File(location + ze.getName()).getParentFile().mkdirs();
                     try (FileOutputStream fout = new FileOutputStream(location + ze.getName())) {
                         byte[] buffer = new byte[8192];
                         int len;
                         // read returns -1 at the end of the current entry, not of the whole archive.
                         while ((len = zin.read(buffer)) != -1) {
                             fout.write(buffer, 0, len);
                         }
                     }

                     zin.closeEntry();
                 }

             }
         }
    }
}
