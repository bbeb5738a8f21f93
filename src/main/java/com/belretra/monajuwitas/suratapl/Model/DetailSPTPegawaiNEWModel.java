/*
 * Holds seven String fields, id_asn through jabatan, each with a getter and a setter. They match
 * the first seven fields of DetailNDActivityAsnBatalModel, without tujuan or tgldinas. No
 * constructor is declared, so every field begins null.
 */
package com.belretra.monajuwitas.suratapl.Model;

public class DetailSPTPegawaiNEWModel {
    /**
     * id_asn is a String, so two ids are compared with equals; == would test reference identity.
     */
    String id_asn;
    String nama_asn;
    String nip_asn;
    String pangkat;
    String eselon;
    String instansi;
    String jabatan;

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
}
