/*
 * Declares the app's HTTP calls as a Retrofit service. retrofit.create turns each method into a
 * Call that sends nothing until enqueue or execute runs it, as NDAccFragment does with
 * listperiksaspt. The GET calls put ids, years, groups and tokens into URL path segments and fix
 * the list status (NEW, RIWAYAT, MBB, DITOLAK) in the path itself. The POST calls send form
 * fields, except reject, which sends a RejectRequest body. Replies are parsed into the Response
 * classes by the converter the builder was given.
 */
package com.belretra.monajuwitas.suratapl.API;

import com.belretra.monajuwitas.suratapl.Request.RejectRequest;
import com.belretra.monajuwitas.suratapl.Response.BaseResponseApprove;
import com.belretra.monajuwitas.suratapl.Response.CekVersionUpdateResponse;
import com.belretra.monajuwitas.suratapl.Response.DetailNotaDinasResponse;
import com.belretra.monajuwitas.suratapl.Response.DetailSPTNEWResponse;
import com.belretra.monajuwitas.suratapl.Response.LoginResponse;
import com.belretra.monajuwitas.suratapl.Response.NDResponse;
import com.belretra.monajuwitas.suratapl.Response.SPTResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Calls of the app's servers. Each path is relative to the base URL of the Retrofit builder that
 * creates the service.
 */
public interface MobileAPI {

    /**
     * Takes no parameters, so every version check sends the same request.
     */
    @GET("cekversionupdate")
    Call<CekVersionUpdateResponse> cekversionupdate();

    @FormUrlEncoded
    @POST("login")
    Call<LoginResponse> login(@Field("username") String username, @Field("password") String password,
                              @Field("token") String token, @Field("instance") String instance,
                              @Field("xsg") String xsg, @Field("model") String model);

    //Surat Tugas Start
    @GET("surat-tugas/list/id/{id}/status/NEW")
    Call<NDResponse> listperiksaspt(@Path("id") String id);

    /**
     * Same path as listperiksaspt with RIWAYAT as the fixed status, and the same NDResponse reply
     * type. Retrofit percent-encodes the id before putting it into the path.
     */
    @GET("surat-tugas/list/id/{id}/status/RIWAYAT")
    Call<NDResponse> listperiksasptriwayat(@Path("id") String id);

    /**
     * All four values, token included, become path segments, so they are part of the request URL
     * rather than a body.
     */
    @GET("surat-tugas/detail/id/{id}/tahun/{tahun}/tipe/{tipe}/token/{token}")
    Call<DetailSPTNEWResponse> detailsptnew(@Path("id") String id, @Path("tahun") String tahun,
                                            @Path("tipe") String tipe, @Path("token") String token);

    /**
     * Unlike the nota dinas approve, this sends no group or penerima field. The passkey travels as
     * an ordinary form field.
     */
    @FormUrlEncoded
    @POST("surat-tugas/approve")
    Call<BaseResponseApprove> approvespt(@Field("id") String id, @Field("user") String user,
                                         @Field("token") String token, @Field("tipe") String tipe,
                                         @Field("tahun") String tahun, @Field("catatan") String catatan,
                                         @Field("passkey") String passkey, @Field("imei") String imei);

    /**
     * Sends the same fields as approvespt except passkey, so a reject needs no passkey.
     */
    @FormUrlEncoded
    @POST("surat-tugas/reject")
    Call<BaseResponseApprove> rejectspt(@Field("id") String id, @Field("user") String user,
                                        @Field("token") String token, @Field("tipe") String tipe,
                                        @Field("tahun") String tahun, @Field("catatan") String catatan,
                                        @Field("imei") String imei);
    //Surat Tugas End

    //Notadinas Start
    @GET("nota-dinas/list/id/{id}/group/{group}/status/MBB")
    Call<SPTResponse> listspt(@Path("id") String id, @Path("group") String group);

    /**
     * Same path as listspt with RIWAYAT in place of MBB. Both need the employee id and the group.
     */
    @GET("nota-dinas/list/id/{id}/group/{group}/status/RIWAYAT")
    Call<SPTResponse> listnotadinasriwayat(@Path("id") String id, @Path("group") String group);

    /**
     * Unlike the MBB and RIWAYAT lists, this sends no id and no group.
     */
    @GET("nota-dinas/list/status/DITOLAK")
    Call<SPTResponse> listsptdenied();

    /**
     * Returns NDResponse, the type of the surat-tugas lists, while the other nota dinas lists
     * return SPTResponse.
     */
    @GET("nota-dinas/list")
    Call<NDResponse> listnotadinas();

    /**
     * Five values go into the path. group is needed here but not in the surat-tugas detail call.
     */
    @GET("nota-dinas/detail/id/{id}/tahun/{tahun}/group/{group}/tipe/{tipe}/token/{token}")
    Call<DetailNotaDinasResponse> detailnotadinas(@Path("id") String id, @Path("tahun") String tahun,
                                                  @Path("group") String group, @Path("tipe") String tipe,
                                                  @Path("token") String token);

    /**
     * Ten form fields. Beyond the approvespt fields, this adds group and penerima.
     */
    @FormUrlEncoded
    @POST("nota-dinas/approve")
    Call<BaseResponseApprove> approve(@Field("id") String id, @Field("user") String user,
                                      @Field("group") String group, @Field("token") String token,
                                      @Field("tipe") String tipe, @Field("tahun") String tahun,
                                      @Field("catatan") String catatan, @Field("passkey") String passkey,
                                      @Field("imei") String imei, @Field("penerima") String penerima);

    @POST("nota-dinas/reject")
    Call<BaseResponseApprove> reject(@Body RejectRequest request);
    //Notadinas End
}
