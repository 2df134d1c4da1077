/*
 * Builds the app's folder paths once, at class load, under the external storage root. Each path
 * ends with a slash so file names can be appended directly; current_zip_dir is left null here.
 */
package com.veltador.babyMaker.utils;

import android.os.Environment;

public class certificate_Folder_paths {

    public static String current_zip_dir;
    public static String dir_path;
    public static String dir_path_zip_save;
    public static String dir_temp;
    public static String myCreationFiles;

    static {
        dir_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BabyShower Invitation Maker/";
        dir_path_zip_save = dir_path + "folder/";
        dir_temp = dir_path + ".temp/";
        myCreationFiles = dir_path + "My Creation/";
    }
}
