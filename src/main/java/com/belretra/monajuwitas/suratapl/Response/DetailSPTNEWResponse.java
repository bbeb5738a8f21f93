/*
 * Maps the detailsptnew reply onto one Result object and three lists: dasar holds plain strings,
 * while pegawai and riwayat hold model objects. Field names match the reply's keys, so renaming a
 * field stops that key from being read.
 */
package com.belretra.monajuwitas.suratapl.Response;

import com.belretra.monajuwitas.suratapl.Model.DetailSPTPegawaiNEWModel;
import com.belretra.monajuwitas.suratapl.Model.RiwayatSPTNEWModel;

import java.util.List;

/**
 * Reply of detailsptnew: the letter with its dasar texts, pengikut and history.
 */
public class DetailSPTNEWResponse {
    /**
     * Result is a static nested class, so Gson can build it without an enclosing
     * DetailSPTNEWResponse.
     */
    Result result;
    /**
     * Each dasar entry is a single text. A missing key leaves this list, like the two below, null,
     * so callers should check before iterating.
     */
    List<String> dasar;
    List<DetailSPTPegawaiNEWModel> pegawai;
    List<RiwayatSPTNEWModel> riwayat;

    public Result getResult() {
        return result;
    }

    public List<String> getDasar() {
        return dasar;
    }

    public List<DetailSPTPegawaiNEWModel> getPegawai() {
        return pegawai;
    }

    public List<RiwayatSPTNEWModel> getRiwayat() {
        return riwayat;
    }

    /**
     * The letter itself. status "ND" means it waits for a decision; have_tte is "TRUE" or "FALSE".
     */
    public static class Result {
        /**
         * Every Result field is a String, dates such as tgl_spt and tgl_dinas included, so values
         * are kept exactly as sent and never parsed.
         */
        String no_spt;
        String nmstatus;
        String tgl_spt;
        String maksud_spt;
        String nm_opd;
        String nm_kategori;
        String tgl_dinas;
        String kendaraan;
        String pembiayaan;
        String pemeriksa;
        String have_tte;
        /**
         * status and nmstatus are separate keys of the reply, each with its own getter.
         */
        String status;

        public String getNo_spt() {
            return no_spt;
        }

        public String getNmstatus() {
            return nmstatus;
        }

        public String getTgl_spt() {
            return tgl_spt;
        }

        public String getMaksud_spt() {
            return maksud_spt;
        }

        public String getNm_opd() {
            return nm_opd;
        }

        public String getNm_kategori() {
            return nm_kategori;
        }

        public String getTgl_dinas() {
            return tgl_dinas;
        }

        public String getKendaraan() {
            return kendaraan;
        }

        public String getPembiayaan() {
            return pembiayaan;
        }

        public String getPemeriksa() {
            return pemeriksa;
        }

        public String getHave_tte() {
            return have_tte;
        }

        public String getStatus() {
            return status;
        }
    }
}
