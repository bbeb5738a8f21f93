/*
 * Holds seventeen String fields, from idnota to status_acc, each with a getter and a setter. No
 * constructor is declared, so an instance starts with every field null and is filled through the
 * setters.
 */
package com.belretra.monajuwitas.suratapl.Model;

public class DetailNDActivityModel {
    String idnota;
    /**
     * kategori and nm_kategori are separate fields, as are opd, sub_opd and nm_opd; setting one
     * never updates the others.
     */
    String kategori;
    String opd;
    String sub_opd;
    String nm_opd;
    String tglnota;
    String no_nota;
    String nm_kategori;
    String perihal;
    /**
     * isi_nota is stored verbatim, with no trimming or escaping here.
     */
    String isi_nota;
    String signer;
    String kepada;
    String melalui_satu;
    String melalui_dua;
    String dari;
    /**
     * have_tte and status_acc are Strings, not booleans. Comparing with the literal on the left of
     * equals stays null-safe, while calling equals on an unset field throws NullPointerException.
     */
    String have_tte;
    String status_acc;

    /**
     * The status_acc accessors come first in the class but behave like every other getter and
     * setter.
     */
    public String getStatus_acc() {
        return status_acc;
    }

    public void setStatus_acc(String status_acc) {
        this.status_acc = status_acc;
    }

    public String getIdnota() {
        return idnota;
    }

    public void setIdnota(String idnota) {
        this.idnota = idnota;
    }

    public String getKategori() {
        return kategori;
    }

    public void setKategori(String kategori) {
        this.kategori = kategori;
    }

    public String getOpd() {
        return opd;
    }

    public void setOpd(String opd) {
        this.opd = opd;
    }

    public String getSub_opd() {
        return sub_opd;
    }

    public void setSub_opd(String sub_opd) {
        this.sub_opd = sub_opd;
    }

    public String getNm_opd() {
        return nm_opd;
    }

    public void setNm_opd(String nm_opd) {
        this.nm_opd = nm_opd;
    }

    public String getTglnota() {
        return tglnota;
    }

    public void setTglnota(String tglnota) {
        this.tglnota = tglnota;
    }

    public String getNo_nota() {
        return no_nota;
    }

    public void setNo_nota(String no_nota) {
        this.no_nota = no_nota;
    }

    public String getNm_kategori() {
        return nm_kategori;
    }

    public void setNm_kategori(String nm_kategori) {
        this.nm_kategori = nm_kategori;
    }

    public String getPerihal() {
        return perihal;
    }

    public void setPerihal(String perihal) {
        this.perihal = perihal;
    }

    public String getIsi_nota() {
        return isi_nota;
    }

    public void setIsi_nota(String isi_nota) {
        this.isi_nota = isi_nota;
    }

    public String getSigner() {
        return signer;
    }

    public void setSigner(String signer) {
        this.signer = signer;
    }

    public String getKepada() {
        return kepada;
    }

    public void setKepada(String kepada) {
        this.kepada = kepada;
    }

    public String getMelalui_satu() {
        return melalui_satu;
    }

    public void setMelalui_satu(String melalui_satu) {
        this.melalui_satu = melalui_satu;
    }

    public String getMelalui_dua() {
        return melalui_dua;
    }

    public void setMelalui_dua(String melalui_dua) {
        this.melalui_dua = melalui_dua;
    }

    public String getDari() {
        return dari;
    }

    public void setDari(String dari) {
        this.dari = dari;
    }

    public String getHave_tte() {
        return have_tte;
    }

    public void setHave_tte(String have_tte) {
        this.have_tte = have_tte;
    }
}
