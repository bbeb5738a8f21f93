/*
 * Holds eleven string values of one record, set once by the constructor and exposed through
 * getters only. With no setters, an instance keeps its values after construction. The adapter in
 * this package reads every field while binding, displays the report name and month, and forwards
 * id_kirim, alamat_file and nama_file_laporan to the viewer.
 */
package com.belretra.monajuwitas.suratapl.Simbagda.TolakTTD;

public class ModelSimbangdaTolak {
    private String mIdPimpinanSkpd, mIdKirim, mNamaLaporan, mNamaFileLaporan, mStatus, mNamaSkpd, mNip, mNamaPimpinan, mJabatan, mAlamatFile, mNamaBulan;

    /**
     * All parameters are Strings, so a swapped argument compiles but lands in the wrong field;
     * alamat_file is the tenth parameter and nama_bulan the eleventh, after jabatan. Values, null
     * included, are stored unchanged.
     */
    public ModelSimbangdaTolak(String  id_pimpinan_skpd, String id_kirim, String nama_laporan, String nama_file_laporan, String status, String nama_skpd, String nip, String nama_pimpinan,
                               String jabatan, String alamat_file, String nama_bulan) {
        mIdPimpinanSkpd = id_pimpinan_skpd;
        mIdKirim = id_kirim;
        mNamaLaporan = nama_laporan;
        mNamaFileLaporan = nama_file_laporan;
        mStatus = status;
        mNamaSkpd = nama_skpd;
        mNip = nip;
        mNamaPimpinan = nama_pimpinan;
        mJabatan = jabatan;
        mAlamatFile = alamat_file;
        mNamaBulan = nama_bulan;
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
