package com.belretra.monajuwitas.suratapl.Model;

/**
 * Holder for one fixed SPTGubAdapter entry: a month and a purpose.
 */
public class SPTModel {
    String bulan;
    String maksud;

    public String getBulan() {
        return bulan;
    }

    public void setBulan(String bulan) {
        this.bulan = bulan;
    }

    public String getMaksud() {
        return maksud;
    }

    public void setMaksud(String maksud) {
        this.maksud = maksud;
    }
}
