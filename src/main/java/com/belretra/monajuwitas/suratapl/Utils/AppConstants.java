/*
 * Holds shared constants: numeric classification levels for letters, two region labels, string
 * status codes, base addresses and endpoint path templates with brace placeholders.
 */
package com.belretra.monajuwitas.suratapl.Utils;

public interface AppConstants {
/*
* Klasifikasi SPT / Nota Dinas
* */
    int GUBERNUR = 1;
    int SEKDA = 2;
    int ASISTEN = 3;
    int ESELON = 4;
    String DALAM_DAERAH = "Dalam Daerah";
    String LUAR_DAERAH = "Luar Daerah";
    /**
     * Status codes are strings, so compare them with equals against the response text.
     */
    String SUCCESS = "200";
    String FAILED = "404";
    String BaseUrl = "https://203.0.113.10/sumbarapis/spj/";
    String BaseUrl2 = "https://api.example/sumbarapis/spj/";
    String BaseUrl3 = "https://letters.example/surat/";
    String BaseUrl4 = "https://api.example/sumbarapis/spj/";
    String CekUpdate = "https://portal.example/json/versionApp/";
    /**
     * Both templates build on BaseUrl2, and segments such as {id} and {token} stay unfilled here.
     */
    String listspt = BaseUrl2 + "surat-tugas/detail/id/{id}/tahun/{tahun}/tipe/{tipe}/token/{token}";
    String listnotadinas = BaseUrl2 +"nota-dinas/detail/id/{id}/tahun/{tahun}/group/{group}/tipe/{tipe}/token/{token}";
    String INTENT_DATA = "IntentData";
}
