package com.belretra.monajuwitas.suratapl.Model;

/**
 * One tracking step of a nota dinas. tindakan is "Disetujui", "Tidak Disetujui" or another text.
 */
public class DetailNDActivityTrackingModel {
    String jabatan;
    String teruskan;
    String status;
    String catatan;
    String tindakan;

    public String getJabatan() {
        return jabatan;
    }

    public String getTeruskan() {
        return teruskan;
    }

    public String getStatus() {
        return status;
    }

    public String getCatatan() {
        return catatan;
    }

    public String getTindakan() {
        return tindakan;
    }
}
