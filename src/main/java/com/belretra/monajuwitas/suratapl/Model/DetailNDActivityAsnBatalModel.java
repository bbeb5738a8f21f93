/*
 * A plain holder of nine String fields, from id_asn to tgldinas, each with a getter and a setter
 * and no other logic. These are the same nine Strings as in DetailNDActivityPegawaiModel, without
 * blnhari or isSelected.
 */
package com.belretra.monajuwitas.suratapl.Model;

public class DetailNDActivityAsnBatalModel {
    /**
     * No constructor is declared, so every field is null until set, and getters return null rather
     * than an empty string.
     */
    String id_asn;
    String nama_asn;
    String nip_asn;
    String pangkat;
    String eselon;
    String instansi;
    String jabatan;
    String tujuan;
    /**
     * tgldinas is kept exactly as given; no date parsing or validation happens here.
     */
    String tgldinas;

    public String getId_asn() {
        return id_asn;
    }

    public void setId_asn(String id_asn) {
        this.id_asn = id_asn;
    }

    public String getNama_asn() {
        return nama_asn;
    }

    public void setNama_asn(String nama_asn) {
        this.nama_asn = nama_asn;
    }

    public String getNip_asn() {
        return nip_asn;
    }

    public void setNip_asn(String nip_asn) {
        this.nip_asn = nip_asn;
    }

    public String getPangkat() {
        return pangkat;
    }

    public void setPangkat(String pangkat) {
        this.pangkat = pangkat;
    }

    public String getEselon() {
        return eselon;
    }

    public void setEselon(String eselon) {
        this.eselon = eselon;
    }

    public String getInstansi() {
        return instansi;
    }

    public void setInstansi(String instansi) {
        this.instansi = instansi;
    }

    public String getJabatan() {
        return jabatan;
    }

    public void setJabatan(String jabatan) {
        this.jabatan = jabatan;
    }

    public String getTujuan() {
        return tujuan;
    }

    public void setTujuan(String tujuan) {
        this.tujuan = tujuan;
    }

    public String getTgldinas() {
        return tgldinas;
    }

    public void setTgldinas(String tgldinas) {
        this.tgldinas = tgldinas;
    }
}
