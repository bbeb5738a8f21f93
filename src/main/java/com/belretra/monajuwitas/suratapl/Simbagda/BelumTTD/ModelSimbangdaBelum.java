package com.belretra.monajuwitas.suratapl.Simbagda.BelumTTD;

/**
 * Immutable record of one unsigned report entry. It holds eleven strings that are set only through
 * the constructor and read through getters, with no setters. AdapterSimbangdaBelum shows the month
 * and report name, and passes the send id, file address and report name on to SimbangdaPDFBelum.
 */
public class ModelSimbangdaBelum {

    private String mIdPimpinanSkpd;
    private String mIdKirim;
    private String mNamaLaporan;
    private String mNamaFileLaporan;
    private String mStatus;
    private String mNamaSkpd;
    private String mNip;
    private String mNamaPimpinan;
    private String mJabatan;
    private String mAlamatFile;
    private String mNamaBulan;

    /**
     * Arguments are stored unchanged, with no null or empty checks. Any getter returns null if the
     * caller passed null for that field.
     */
    public ModelSimbangdaBelum(String mIdPimpinanSkpd, String mIdKirim, String mNamaLaporan, String mNamaFileLaporan, String mStatus, String mNamaSkpd, String mNip, String mNamaPimpinan, String mJabatan, String mAlamatFile, String mNamaBulan) {
        this.mIdPimpinanSkpd = mIdPimpinanSkpd;
        this.mIdKirim = mIdKirim;
        this.mNamaLaporan = mNamaLaporan;
        this.mNamaFileLaporan = mNamaFileLaporan;
        this.mStatus = mStatus;
        this.mNamaSkpd = mNamaSkpd;
        this.mNip = mNip;
        this.mNamaPimpinan = mNamaPimpinan;
        this.mJabatan = mJabatan;
        this.mAlamatFile = mAlamatFile;
        this.mNamaBulan = mNamaBulan;
    }

    public String getmIdPimpinanSkpd() {
        return mIdPimpinanSkpd;
    }

    public String getmIdKirim() {
        return mIdKirim;
    }

    public String getmNamaLaporan() {
        return mNamaLaporan;
    }

    public String getmNamaFileLaporan() {
        return mNamaFileLaporan;
    }

    public String getmStatus() {
        return mStatus;
    }

    public String getmNamaSkpd() {
        return mNamaSkpd;
    }

    public String getmNip() {
        return mNip;
    }

    public String getmNamaPimpinan() {
        return mNamaPimpinan;
    }

    public String getmJabatan() {
        return mJabatan;
    }

    public String getmAlamatFile() {
        return mAlamatFile;
    }

    public String getmNamaBulan() {
        return mNamaBulan;
    }
}
