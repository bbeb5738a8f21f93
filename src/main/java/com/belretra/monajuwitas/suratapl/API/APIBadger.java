/*
 * Builds request addresses for the SPJ service without sending anything: each method joins the
 * result of Utils.server on the fixed base address with a path of filter segments.
 */
package com.belretra.monajuwitas.suratapl.API;

import android.content.Context;

import com.belretra.monajuwitas.suratapl.Utils.Utils;

public class APIBadger {
    private String BaseUrl4 = "https://espj.example/apis/spj/";
    private Context context;
    public APIBadger(Context context){
        this.context = context;
    }

    //Notadinas Start
    public String URLNotaDinas(String id, String group){
        // Arguments are concatenated unescaped, so id "7" and group "2" give
        // nota-dinas/list/id/7/group/2/status/MBB.
        String kl = "nota-dinas/list/id/"+id+"/group/"+group+"/status/MBB";
        String URLNotaDinasLink = Utils.server(BaseUrl4)+(kl);
        return URLNotaDinasLink;
    }
    //Notadinas End
    //Surat Tugas Start
    public String URLSPT(String id){
        String kl = "surat-tugas/list/id/"+id+"/status/NEW";
        String URLSurtug = Utils.server(BaseUrl4)+(kl);
        return URLSurtug;
    }
    //Surat Tugas End
}
