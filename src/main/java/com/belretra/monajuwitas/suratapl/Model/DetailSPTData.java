/*
 * Carries twelve String fields, from sptid to pulang, with getters and setters. It implements
 * Parcelable so an instance can travel in an Intent or Bundle. writeToParcel writes the fields in
 * a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. Parcel stores values by position, not by name, so both lists must stay in step. A new
 * field has to be added to both methods at the same position.
 */
package com.belretra.monajuwitas.suratapl.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class DetailSPTData  implements Parcelable {
    String sptid;
    String opd;
    String nmopd;
    String tahun;
    String bulan;
    String tglspt;
    String nospt;
    String jenis;
    String maksud;
    String daerah;
    String pergi;
    String pulang;

    public String getSptid() {
        return sptid;
    }

    public void setSptid(String sptid) {
        this.sptid = sptid;
    }

    public String getOpd() {
        return opd;
    }

    public void setOpd(String opd) {
        this.opd = opd;
    }

    public String getNmopd() {
        return nmopd;
    }

    public void setNmopd(String nmopd) {
        this.nmopd = nmopd;
    }

    public String getTahun() {
        return tahun;
    }

    public void setTahun(String tahun) {
        this.tahun = tahun;
    }

    public String getBulan() {
        return bulan;
    }

    public void setBulan(String bulan) {
        this.bulan = bulan;
    }

    public String getTglspt() {
        return tglspt;
    }

    public void setTglspt(String tglspt) {
        this.tglspt = tglspt;
    }

    public String getNospt() {
        return nospt;
    }

    public void setNospt(String nospt) {
        this.nospt = nospt;
    }

    public String getJenis() {
        return jenis;
    }

    public void setJenis(String jenis) {
        this.jenis = jenis;
    }

    public String getMaksud() {
        return maksud;
    }

    public void setMaksud(String maksud) {
        this.maksud = maksud;
    }

    public String getDaerah() {
        return daerah;
    }

    public void setDaerah(String daerah) {
        this.daerah = daerah;
    }

    public String getPergi() {
        return pergi;
    }

    public void setPergi(String pergi) {
        this.pergi = pergi;
    }

    public String getPulang() {
        return pulang;
    }

    public void setPulang(String pulang) {
        this.pulang = pulang;
    }



    /**
     * Returns the same static CREATOR. The framework finds CREATOR by its field name, not through
     * this method.
     */
    public static Creator<DetailSPTData> getCREATOR() {
        return CREATOR;
    }

    /**
     * Parcelable requires this public static CREATOR. createFromParcel delegates to the protected
     * Parcel constructor, and newArray only allocates an array filled with nulls.
     */
    public static final Creator<DetailSPTData> CREATOR = new Creator<DetailSPTData>() {
        @Override
        public DetailSPTData createFromParcel(Parcel in) {
            return new DetailSPTData(in);
        }

        @Override
        public DetailSPTData[] newArray(int size) {
            return new DetailSPTData[size];
        }
    };



    /**
     * Zero means the flattened data holds no file descriptors; it contains only strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. writeString accepts null and readString gives it back as
     * null, so unset fields round-trip unchanged.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(sptid);
        parcel.writeString(opd);
        parcel.writeString(nmopd);
        parcel.writeString(tahun);
        parcel.writeString(bulan);
        parcel.writeString(tglspt);
        parcel.writeString(nospt);
        parcel.writeString(jenis);
        parcel.writeString(maksud);
        parcel.writeString(daerah);
        parcel.writeString(pergi);
        parcel.writeString(pulang);

    }

    /**
     * A public no-argument constructor for building an instance in code; all fields start null.
     */
    public DetailSPTData(){

    }

    /**
     * Reads in exactly the order writeToParcel wrote, sptid first and pulang last. If one read
     * were dropped, each later field would take its neighbour's value; opd, for example, would
     * receive the value written for nmopd.
     */
    protected DetailSPTData(Parcel in) {
        sptid = in.readString();
        opd = in.readString();
        nmopd = in.readString();
        tahun = in.readString();
        bulan = in.readString();
        tglspt = in.readString();
        nospt = in.readString();
        jenis = in.readString();
        maksud = in.readString();
        daerah = in.readString();
        pergi = in.readString();
        pulang = in.readString();
    }



}
