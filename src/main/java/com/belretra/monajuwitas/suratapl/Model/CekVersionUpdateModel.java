/*
 * Holds one app-version record as nine String fields, each with a getter and a setter, and no
 * other logic. Only the implicit no-argument constructor exists, so every field is null until its
 * setter runs.
 */
package com.belretra.monajuwitas.suratapl.Model;

public class CekVersionUpdateModel {
    String no;
    String kode_app;
    String package_app;
    /**
     * The version code is kept as a String. A numeric comparison needs Integer.parseInt first,
     * which throws NumberFormatException on null or non-numeric text.
     */
    String version_code;
    String version_name;
    /**
     * created_date is stored as raw text; nothing here parses or checks its format.
     */
    String created_date;
    String nama_app;
    String status_app;
    /**
     * prioritas is a String too, so any test on it compares text rather than numbers.
     */
    String prioritas;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getKode_app() {
        return kode_app;
    }

    public void setKode_app(String kode_app) {
        this.kode_app = kode_app;
    }

    public String getPackage_app() {
        return package_app;
    }

    public void setPackage_app(String package_app) {
        this.package_app = package_app;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getNama_app() {
        return nama_app;
    }

    public void setNama_app(String nama_app) {
        this.nama_app = nama_app;
    }

    public String getStatus_app() {
        return status_app;
    }

    public void setStatus_app(String status_app) {
        this.status_app = status_app;
    }

    public String getPrioritas() {
        return prioritas;
    }

    public void setPrioritas(String prioritas) {
        this.prioritas = prioritas;
    }
}
