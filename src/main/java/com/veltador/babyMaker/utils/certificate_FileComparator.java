/*
 * Orders file models newest first: the swapped Long.compare arguments reverse the usual ascending
 * order of last-modified times.
 */
package com.veltador.babyMaker.utils;

import com.veltador.babyMaker.viewmodel.certificate_FileModel;

import java.util.Comparator;

public class certificate_FileComparator implements Comparator<certificate_FileModel> {
    @Override
    public int compare(certificate_FileModel fileModel, certificate_FileModel t1) {
        return Long.compare(t1.getLast_modify(), fileModel.getLast_modify());
    }
}
