/*
 * Holds one SPT row as strings, with setters only for sptid, tahun and kategori. Parcel support
 * lets NDAccFragment pass a tapped row to DetailSPTActivity as an Intent extra. The ten fields are
 * written and read back strictly by position in one fixed order, so the writer and the Parcel
 * constructor must change together.
 */
package com.belretra.monajuwitas.suratapl.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One SPT row of the list calls (also used for the rows of all nota dinas). Parcelable, so it can
 * travel as "IntentData".
 */
public class SPTNewModel implements Parcelable {
    String sptid;
    String tahun;
    String kategori;
    String nmkategori;
    String nmstatus;
    String nmopd;
    String maksud;
    String pergi;
    String pulang;
    /**
     * Absolute address of the row's document, used as handed out by the server.
     */
    String url_file;

    public String getSptid() {
        return sptid;
    }

    public void setSptid(String sptid) {
        this.sptid = sptid;
    }

    public String getTahun() {
        return tahun;
    }

    public void setTahun(String tahun) {
        this.tahun = tahun;
    }

    public String getKategori() {
        return kategori;
    }

    public void setKategori(String kategori) {
        this.kategori = kategori;
    }

    public String getNmkategori() {
        return nmkategori;
    }

    public String getNmstatus() {
        return nmstatus;
    }

    public String getNmopd() {
        return nmopd;
    }

    public String getMaksud() {
        return maksud;
    }

    public String getPergi() {
        return pergi;
    }

    public String getPulang() {
        return pulang;
    }

    public String getUrl_file() {
        return url_file;
    }

    /**
     * Android finds this field by the name CREATOR when it reads an extra of this type back.
     */
    public static final Creator<SPTNewModel> CREATOR = new Creator<SPTNewModel>() {
        @Override
        public SPTNewModel createFromParcel(Parcel in) {
            return new SPTNewModel(in);
        }

        @Override
        public SPTNewModel[] newArray(int size) {
            return new SPTNewModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(sptid);
        parcel.writeString(tahun);
        parcel.writeString(kategori);
        parcel.writeString(nmkategori);
        parcel.writeString(nmstatus);
        parcel.writeString(nmopd);
        parcel.writeString(maksud);
        parcel.writeString(pergi);
        parcel.writeString(pulang);
        parcel.writeString(url_file);
    }

    /**
     * Leaves all ten fields null.
     */
    public SPTNewModel() {

    }

    /**
     * Reads in the same order as writeToParcel.
     */
    protected SPTNewModel(Parcel in) {
        sptid = in.readString();
        tahun = in.readString();
        kategori = in.readString();
        nmkategori = in.readString();
        nmstatus = in.readString();
        nmopd = in.readString();
        maksud = in.readString();
        pergi = in.readString();
        pulang = in.readString();
        // A Parcel holds no field names to check against, so if this order differs from
        // writeToParcel, values silently land in the wrong fields.
        url_file = in.readString();
    }
}
