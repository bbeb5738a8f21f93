/*
 * Built through setters and handed to MobileAPI.reject, whose converter serialises the fields by
 * their names. With Gson, a field left unset stays null and is left out of the JSON.
 */
package com.belretra.monajuwitas.suratapl.Request;

import java.util.List;

/**
 * JSON body of the nota dinas reject call. The field names are the JSON names.
 */
public class RejectRequest {
    String id;
    String user;
    String group;
    /**
     * Goes into the JSON under this exact camelCase name, unlike the approve calls, which send a
     * form field called imei.
     */
    String deviceImei;
    String token;
    String tipe;
    String tahun;
    /**
     * id_asn of the checked pengikut.
     */
    List<String> pegawai;
    String catatan;

    public void setId(String id) {
        this.id = id;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setDeviceImei(String deviceImei) {
        this.deviceImei = deviceImei;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTipe(String tipe) {
        this.tipe = tipe;
    }

    public void setTahun(String tahun) {
        this.tahun = tahun;
    }

    public List<String> getPegawai() {
        return pegawai;
    }

    /**
     * The list reference is stored as given, so changes the caller makes to that list before
     * serialisation appear in the body.
     */
    public void setPegawai(List<String> pegawai) {
        this.pegawai = pegawai;
    }

    public void setCatatan(String catatan) {
        this.catatan = catatan;
    }
}
