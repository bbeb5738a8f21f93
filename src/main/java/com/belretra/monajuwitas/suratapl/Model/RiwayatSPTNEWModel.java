package com.belretra.monajuwitas.suratapl.Model;

/**
 * One history entry of an SPT. status is "Setuju", "Tolak" or another text.
 */
public class RiwayatSPTNEWModel {
    String tanggal;
    String catatan;
    String status;

    public String getTanggal() {
        return tanggal;
    }

    public String getCatatan() {
        return catatan;
    }

    public String getStatus() {
        return status;
    }
}
