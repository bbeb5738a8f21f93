/*
 * Maps the login reply: an int flag and a list of profiles. Each profile is a Result made of
 * strings plus an int group. Gson fills the fields by key name. Because response and group are
 * ints, a quoted number such as "1" still parses, but non-numeric text makes parsing fail and the
 * call fails with it.
 */
package com.belretra.monajuwitas.suratapl.Response;

import java.util.List;

/**
 * Reply of login. response is 1 when the pair matches, with the profile as the first result
 * entry, and 0 otherwise.
 */
public class LoginResponse {
    /**
     * An int defaults to 0 when the key is missing, which reads the same as a non-matching login.
     */
    int response;
    /**
     * Null when the key is absent; calling get(0) on an empty list throws.
     */
    List<Result> result;

    public int getResponse() {
        return response;
    }

    public List<Result> getResult() {
        return result;
    }

    /**
     * The signed-in employee's profile. group is a number on the wire.
     */
    public static class Result {
        /**
         * All fields except group are strings, ids included, so values such as nip keep any
         * leading zeros.
         */
        String pegawai;
        String username;
        String opd;
        String nm_opd;
        String sub_opd;
        String nm_sub_opd;
        String nama_asn;
        String jabatan;
        String eselon;
        String nip;
        String pangkat;
        String id_eselon;
        String jenjang;
        /**
         * The MobileAPI calls take group as a String path segment or form field, so this int must
         * be converted first; for example, 3 becomes "3".
         */
        int group;

        public String getPegawai() {
            return pegawai;
        }

        public String getUsername() {
            return username;
        }

        public String getOpd() {
            return opd;
        }

        public String getNm_opd() {
            return nm_opd;
        }

        public String getSub_opd() {
            return sub_opd;
        }

        public String getNm_sub_opd() {
            return nm_sub_opd;
        }

        public String getNama_asn() {
            return nama_asn;
        }

        public String getJabatan() {
            return jabatan;
        }

        public String getEselon() {
            return eselon;
        }

        public String getNip() {
            return nip;
        }

        public String getPangkat() {
            return pangkat;
        }

        public String getId_eselon() {
            return id_eselon;
        }

        public String getJenjang() {
            return jenjang;
        }

        public int getGroup() {
            return group;
        }
    }
}
