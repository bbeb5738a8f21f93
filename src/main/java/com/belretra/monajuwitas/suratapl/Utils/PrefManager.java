/*
 * Keeps the signed-in employee's session in a private SharedPreferences file, read back by the
 * same string keys it is written with. saveLoginData writes all seventeen profile strings in one
 * editor, and setLogin sets a separate LOGIN flag. The getters return null for any key never
 * written and isLogin returns false, so a fresh install reads as signed out with no profile. Every
 * write ends in commit, so it is synchronous and on disk before the method returns.
 */
package com.belretra.monajuwitas.suratapl.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in session, kept in the "mobilebanking" preferences that logout clears.
 */
public class PrefManager {
    SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences("mobilebanking", Context.MODE_PRIVATE);
    }

    /**
     * Keeps every profile value of a login, in the order LoginActivity passes them.
     */
    public void saveLoginData(String pegawai, String username, String opd, String nm_opd,
                              String sub_opd, String nm_sub_opd, String jabatan, String nip,
                              String nama, String pangkat, String id_eselon, String eselon,
                              String jenjang, String group, String tokenpush, String instance,
                              String imeihp) {
        // One editor batches every put, and commit applies them in a single step, so a reader
        // never sees half of one login's profile. A value passed as null removes that key, as
        // putString does on Android, and its getter then returns null.
        pref.edit()
                .putString("PEGAWAI", pegawai)
                .putString("USERNAME", username)
                .putString("OPD", opd)
                .putString("NAMAOPD", nm_opd)
                .putString("SUBOPD", sub_opd)
                .putString("NAMASUBOPD", nm_sub_opd)
                .putString("JABATAN", jabatan)
                .putString("NIP", nip)
                .putString("NAMA", nama)
                .putString("PANGKAT", pangkat)
                .putString("IDESELON", id_eselon)
                .putString("ESELON", eselon)
                .putString("JENJANG", jenjang)
                .putString("GROUP", group)
                .putString("TOKENPUSH", tokenpush)
                .putString("INSTANCE", instance)
                .putString("IMEIHP", imeihp)
                .commit();
    }

    public void setLogin(boolean login) {
        // The flag is stored apart from the profile, so saveLoginData alone leaves isLogin false
        // until this is also called with true.
        pref.edit().putBoolean("LOGIN", login).commit();
    }

    public boolean isLogin() {
        return pref.getBoolean("LOGIN", false);
    }

    public String getPEGAWAI() {
        // Like every getter below, this returns null before the first login or after the file is
        // cleared, so callers must handle null.
        return pref.getString("PEGAWAI", null);
    }

    public String getUSERNAME() {
        return pref.getString("USERNAME", null);
    }

    public String getSUBOPD() {
        return pref.getString("SUBOPD", null);
    }

    public String getGROUP() {
        return pref.getString("GROUP", null);
    }

    public String getNAMA() {
        return pref.getString("NAMA", null);
    }

    public String getJABATAN() {
        return pref.getString("JABATAN", null);
    }

    public String getNIP() {
        return pref.getString("NIP", null);
    }

    public String getNAMAOPD() {
        return pref.getString("NAMAOPD", null);
    }

    public String getESELON() {
        return pref.getString("ESELON", null);
    }

    public String getPANGKAT() {
        return pref.getString("PANGKAT", null);
    }

    public String getJENJANG() {
        return pref.getString("JENJANG", null);
    }

    /**
     * The device value saved at login (the "xsg" value).
     */
    public String getIMEIHP() {
        return pref.getString("IMEIHP", null);
    }

    /**
     * The signer of a report is the signed-in employee, so this is the saved pegawai id.
     */
    public String getIDPIMPINANSKPD() {
        return pref.getString("PEGAWAI", null);
    }
}
