/*
 * Receives the detailnotadinas reply. result holds the single nota object, while tracking,
 * pegawai, lampiran and asnbatal are lists read from keys of the same names. With the Gson
 * converter, a key missing from the reply leaves its field null rather than an empty list.
 */
package com.belretra.monajuwitas.suratapl.Response;

import com.belretra.monajuwitas.suratapl.Model.DetailNDActivityAsnBatalModel;
import com.belretra.monajuwitas.suratapl.Model.DetailNDActivityLampiranModel;
import com.belretra.monajuwitas.suratapl.Model.DetailNDActivityModel;
import com.belretra.monajuwitas.suratapl.Model.DetailNDActivityPegawaiModel;
import com.belretra.monajuwitas.suratapl.Model.DetailNDActivityTrackingModel;

import java.util.List;

/**
 * Reply of detailnotadinas: the nota with its tracking, pengikut, attachments and cancelled ASN.
 */
public class DetailNotaDinasResponse {
    DetailNDActivityModel result;
    /**
     * Keeps the server's order of tracking steps. Each getter returns the stored list itself, not
     * a copy.
     */
    List<DetailNDActivityTrackingModel> tracking;
    List<DetailNDActivityPegawaiModel> pegawai;
    List<DetailNDActivityLampiranModel> lampiran;
    List<DetailNDActivityAsnBatalModel> asnbatal;

    public DetailNDActivityModel getResult() {
        return result;
    }

    public List<DetailNDActivityTrackingModel> getTracking() {
        return tracking;
    }

    public List<DetailNDActivityPegawaiModel> getPegawai() {
        return pegawai;
    }

    public List<DetailNDActivityLampiranModel> getLampiran() {
        return lampiran;
    }

    public List<DetailNDActivityAsnBatalModel> getAsnbatal() {
        return asnbatal;
    }
}
