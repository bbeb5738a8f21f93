/*
 * Holds twelve String fields, from tahun to ket, each with a getter and a setter and no
 * validation. Only the implicit no-argument constructor exists, so all fields start null. Unlike
 * DetailSPTData, this class is not Parcelable, so it cannot be put into an Intent extra directly.
 */
package com.belretra.monajuwitas.suratapl.Model;

public class DetailSPTModel {
    String tahun;
    String idspt;
    String no;
    String perihal;
    String pengirim;
    String tanggal;
    String maksud;
    /**
     * statusbaca and statusperiksa are Strings, so a status test compares text; putting the
     * literal first keeps the test null-safe.
     */
    String statusbaca;
    String statusperiksa;
    /**
     * pdf is a plain String; nothing in this class checks or opens it.
     */
    String pdf;
    String level;
    /**
     * level and ket are free text as well, with no range or format enforced here.
     */
    String ket;

    public String getTahun() {
        return tahun;
    }

    public void setTahun(String tahun) {
        this.tahun = tahun;
    }

    public String getIdspt() {
        return idspt;
    }

    public void setIdspt(String idspt) {
        this.idspt = idspt;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getPerihal() {
        return perihal;
    }

    public void setPerihal(String perihal) {
        this.perihal = perihal;
    }

    public String getPengirim() {
        return pengirim;
    }

    public void setPengirim(String pengirim) {
        this.pengirim = pengirim;
    }

    public String getTanggal() {
        return tanggal;
    }

    public void setTanggal(String tanggal) {
        this.tanggal = tanggal;
    }

    public String getMaksud() {
        return maksud;
    }

    public void setMaksud(String maksud) {
        this.maksud = maksud;
    }

    public String getStatusbaca() {
        return statusbaca;
    }

    public void setStatusbaca(String statusbaca) {
        this.statusbaca = statusbaca;
    }

    public String getStatusperiksa() {
        return statusperiksa;
    }

    public void setStatusperiksa(String statusperiksa) {
        this.statusperiksa = statusperiksa;
    }

    public String getPdf() {
        return pdf;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getKet() {
        return ket;
    }

    public void setKet(String ket) {
        this.ket = ket;
    }
}
