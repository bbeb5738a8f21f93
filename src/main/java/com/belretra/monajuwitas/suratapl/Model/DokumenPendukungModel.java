/*
 * Holds three Strings, id_dokumen, id_spt and dokumen, each with a getter and a setter and no
 * further logic.
 */
package com.belretra.monajuwitas.suratapl.Model;

public class DokumenPendukungModel {
    String id_dokumen;
    String id_spt;
    String dokumen;

    public String getId_dokumen() {
        return id_dokumen;
    }

    public void setId_dokumen(String id_dokumen) {
        this.id_dokumen = id_dokumen;
    }

    public String getId_spt() {
        return id_spt;
    }

    public void setId_spt(String id_spt) {
        this.id_spt = id_spt;
    }

    public String getDokumen() {
        return dokumen;
    }

    public void setDokumen(String dokumen) {
        this.dokumen = dokumen;
    }

    /**
     * The only constructor takes all three values in declaration order. With no no-argument
     * constructor, Java code must supply every value at creation, though null is accepted for any
     * of them.
     */
    public DokumenPendukungModel(String id_dokumen, String id_spt, String dokumen) {
        this.id_dokumen = id_dokumen;
        this.id_spt = id_spt;
        this.dokumen = dokumen;
    }
}
