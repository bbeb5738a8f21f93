/*
 * Holds three Strings, id_dasar, idspt and dasar, which the only constructor sets together and
 * setters can change later.
 */
package com.belretra.monajuwitas.suratapl.Model;

public class DasarModel {
    String dasar;
    String idspt;

    public String getId_dasar() {
        return id_dasar;
    }

    public void setId_dasar(String id_dasar) {
        this.id_dasar = id_dasar;
    }

    /**
     * The field is declared after its accessors; source order has no effect on how Java
     * initialises or uses it.
     */
    String id_dasar;

    /**
     * The argument order is id_dasar, idspt, dasar, which differs from the declaration order.
     * Swapping two of these Strings still compiles, so callers must keep the id first.
     */
    public DasarModel(String id_dasar, String idspt, String dasar) {
        this.id_dasar = id_dasar;
        this.idspt = idspt;
        this.dasar = dasar;
    }

    public String getIdspt() {
        return idspt;
    }

    public void setIdspt(String idspt) {
        this.idspt = idspt;
    }

    public String getDasar() {
        return dasar;
    }

    public void setDasar(String dasar) {
        this.dasar = dasar;
    }
}
