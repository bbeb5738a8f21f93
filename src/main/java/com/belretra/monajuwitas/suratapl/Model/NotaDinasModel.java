/*
 * Holds one nota dinas row as plain strings, with getters, setters for the first nine fields, and
 * Parcel support so a row can be put in an Intent or Bundle. writeToParcel and the Parcel
 * constructor must list the eleven fields in the same order, because a Parcel stores values by
 * position, not by name. CREATOR is what Android uses to rebuild the object from a Parcel.
 */
package com.belretra.monajuwitas.suratapl.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One nota dinas row of the list calls. Parcelable, so it can travel as "IntentData".
 */
public class NotaDinasModel implements Parcelable {
    /**
     * No field has an initialiser, so any field left unset stays null; writeString and readString
     * carry a null through unchanged.
     */
    String idnota;
    String kategori;
    String tahun;
    String numnota;
    String tglnota;
    String nmkategori;
    String nmopd;
    String perihal;
    String status;
    /**
     * Unlike the fields above it, nmtindakan and the following nmstatus have getters but no
     * setters.
     */
    String nmtindakan;
    String nmstatus;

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

    public String getTahun() {
        return tahun;
    }

    public void setTahun(String tahun) {
        this.tahun = tahun;
    }

    public String getNumnota() {
        return numnota;
    }

    public void setNumnota(String numnota) {
        this.numnota = numnota;
    }

    public String getTglnota() {
        return tglnota;
    }

    public void setTglnota(String tglnota) {
        this.tglnota = tglnota;
    }

    public String getNmkategori() {
        return nmkategori;
    }

    public void setNmkategori(String nmkategori) {
        this.nmkategori = nmkategori;
    }

    public String getNmopd() {
        return nmopd;
    }

    public void setNmopd(String nmopd) {
        this.nmopd = nmopd;
    }

    public String getPerihal() {
        return perihal;
    }

    public void setPerihal(String perihal) {
        this.perihal = perihal;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNmtindakan() {
        return nmtindakan;
    }

    public String getNmstatus() {
        return nmstatus;
    }

    /**
     * Parcelable types must expose a public static field named CREATOR; Android looks it up by
     * that name when reading the object back.
     */
    public static final Creator<NotaDinasModel> CREATOR = new Creator<NotaDinasModel>() {
        @Override
        public NotaDinasModel createFromParcel(Parcel in) {
            return new NotaDinasModel(in);
        }

        @Override
        public NotaDinasModel[] newArray(int size) {
            // Only allocates the array; every entry stays null until it is filled.
            return new NotaDinasModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the object carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(idnota);
        parcel.writeString(kategori);
        parcel.writeString(tahun);
        parcel.writeString(numnota);
        parcel.writeString(tglnota);
        parcel.writeString(nmkategori);
        parcel.writeString(nmopd);
        parcel.writeString(perihal);
        parcel.writeString(status);
        parcel.writeString(nmtindakan);
        parcel.writeString(nmstatus);
    }

    /**
     * Leaves every field null, for code that fills the row through the setters.
     */
    public NotaDinasModel() {

    }

    /**
     * Reads in the same order as writeToParcel.
     */
    protected NotaDinasModel(Parcel in) {
        idnota = in.readString();
        kategori = in.readString();
        tahun = in.readString();
        numnota = in.readString();
        tglnota = in.readString();
        nmkategori = in.readString();
        nmopd = in.readString();
        perihal = in.readString();
        status = in.readString();
        // A new field must go at the same position here and in writeToParcel, or every later field
        // shifts. For example, reading status before perihal would swap their values.
        nmtindakan = in.readString();
        nmstatus = in.readString();
    }
}
