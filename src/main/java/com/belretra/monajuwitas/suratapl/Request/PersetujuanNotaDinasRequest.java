/*
 * Plain holder of seven string values, set one at a time; any field left unset stays null.
 */
package com.belretra.monajuwitas.suratapl.Request;

/**
 * Values of one nota dinas approval, collected before the approve call is made.
 */
public class PersetujuanNotaDinasRequest {
    String username;
    String group;
    String pegawai;
    String sub_opd;
    String tahun;
    String idnota;
    String kategori;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    /**
     * pegawai and the following sub_opd have setters only, so nothing in this class reads them
     * back.
     */
    public void setPegawai(String pegawai) {
        this.pegawai = pegawai;
    }

    public void setSub_opd(String sub_opd) {
        this.sub_opd = sub_opd;
    }

    public String getTahun() {
        return tahun;
    }

    public void setTahun(String tahun) {
        this.tahun = tahun;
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
}
