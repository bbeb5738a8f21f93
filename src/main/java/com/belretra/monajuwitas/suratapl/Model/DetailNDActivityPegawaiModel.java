/*
 * Holds the nine String fields shared with DetailNDActivityAsnBatalModel, plus blnhari and a
 * boolean isSelected. The two constructors differ only in their last parameter. The String
 * overload sets blnhari and leaves isSelected false. The boolean overload sets isSelected and
 * leaves blnhari null. A caller that needs both values must call the matching setter afterwards.
 */
package com.belretra.monajuwitas.suratapl.Model;

public class DetailNDActivityPegawaiModel {

    String blnhari;
    String id_asn;
    String nama_asn;
    String nip_asn;
    String pangkat;
    String eselon;
    String instansi;
    String jabatan;
    String tujuan;
    String tgldinas;
    /**
     * This starts false in any instance made with the blnhari constructor and changes only through
     * setSelected.
     */
    boolean isSelected;

    public String getBlnhari() {
        return blnhari;
    }

    public void setBlnhari(String blnhari) {
        this.blnhari = blnhari;
    }

    /**
     * A String as the last argument picks this overload. A literal null there also lands here,
     * because a boolean cannot be null. blnhari is declared first but passed last.
     */
    public DetailNDActivityPegawaiModel(String id_asn, String nama_asn, String nip_asn, String pangkat, String eselon, String instansi, String jabatan, String tujuan, String tgldinas,String blnhari) {
        this.id_asn = id_asn;
        this.nama_asn = nama_asn;
        this.nip_asn = nip_asn;
        this.pangkat = pangkat;
        this.eselon = eselon;
        this.instansi = instansi;
        this.jabatan = jabatan;
        this.tujuan = tujuan;
        this.tgldinas = tgldinas;
        this.blnhari = blnhari;
    }

    /**
     * A boolean as the last argument picks this overload. getBlnhari then returns null until
     * setBlnhari runs.
     */
    public DetailNDActivityPegawaiModel(String id_asn, String nama_asn, String nip_asn, String pangkat, String eselon, String instansi, String jabatan, String tujuan, String tgldinas, boolean isSelected) {
        this.id_asn = id_asn;
        this.nama_asn = nama_asn;
        this.nip_asn = nip_asn;
        this.pangkat = pangkat;
        this.eselon = eselon;
        this.instansi = instansi;
        this.jabatan = jabatan;
        this.tujuan = tujuan;
        this.tgldinas = tgldinas;
        this.isSelected = isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The setter is named setSelected, not setIsSelected, to pair with isSelected() in JavaBean
     * style.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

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
