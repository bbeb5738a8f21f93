package com.belretra.monajuwitas.suratapl.Model;

/**
 * One attachment of a nota dinas: its name and the address the server hands out for it.
 */
public class DetailNDActivityLampiranModel {
    String nama_file;
    String url_file;

    public String getNama_file() {
        return nama_file;
    }

    public String getUrl_file() {
        return url_file;
    }
}
