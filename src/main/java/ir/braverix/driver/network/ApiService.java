/*
 * Declares the Retrofit interface for the driver backend. Nearly every endpoint targets
 * api_code_driver.php, with the operation chosen by the fixed query parameter a; two wallet
 * payment calls post to their own scripts instead. Most calls are form-encoded POSTs that carry
 * the session api_key, two are GETs with one query parameter, and one posts a raw body.
 * Status-style answers map to MessageResponse, data answers to DriverInfo, and the rules to
 * RuleResponse. Instances come from ApiClient.getRetrofit().create, and nothing is sent until the
 * returned Call is executed or enqueued.
 */
package ir.braverix.driver.network;

import okhttp3.RequestBody;

import ir.braverix.driver.model.DriverInfo;
import ir.braverix.driver.model.MessageResponse;
import ir.braverix.driver.model.RuleResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * The body is sent exactly as the caller built it, with no form encoding. Any api_key or file
     * parts must therefore already be inside the RequestBody.
     */
    @POST("api_code_driver.php?a=complet_profile")
    Call<MessageResponse> completeProfile(@Body RequestBody file);

    /**
     * Both coordinates travel in the single lat_long string, so the caller decides how they are
     * joined.
     */
    @FormUrlEncoded
    @POST("api_code_driver.php?a=update_location_driver")
    Call<MessageResponse> updateLocation(@Field("api_key") String api_key,@Field("lat_long") String location);

    /**
     * Values are matched to the server by field name, not by position. Listing type_driver before
     * api_key changes nothing on the wire.
     */
    @FormUrlEncoded
    @POST("api_code_driver.php?a=select_type_driver")
    Call<MessageResponse> selectDriverType(@Field("type_driver") int type,@Field("api_key") String api_key);

    /**
     * Sent without an api_key; only the phone and phone_id fields are posted.
     */
    @FormUrlEncoded
    @POST("api_code_driver.php?a=register")
    Call<MessageResponse> register(@Field("phone") String phone,@Field("phone_id") String phoneId);

    /**
     * Also posts no api_key, only the phone and the code the user entered.
     */
    @FormUrlEncoded
    @POST("api_code_driver.php?a=login")
    Call<MessageResponse> login(@Field("phone") String phone,@Field("code") String code);

    @FormUrlEncoded
    @POST("api_code_driver.php?a=info_profile")
    Call<DriverInfo> getProfile(@Field("api_key") String api_key);

    @FormUrlEncoded
    @POST("api_code_driver.php?a=numbercart_driver")
    Call<DriverInfo> getNumberCarts(@Field("api_key") String api_key);

    @FormUrlEncoded
    @POST("api_code_driver.php?a=havale_bar")
    Call<DriverInfo> getHavaleBar(@Field("api_key") String api_key);

    @FormUrlEncoded
    @POST("api_code_driver.php?a=request_pay_bill")
    Call<DriverInfo> requestPayBill(@Field("api_key") String api_key);

    /**
     * bargir_code is an int field, so Retrofit sends its decimal text, for example 12 becomes
     * "12".
     */
    @FormUrlEncoded
    @POST("api_code_driver.php?a=profile_info_nov")
    Call<MessageResponse> updateVehicleInfo(@Field("nov_number") String novNumber,@Field("bargir_code") int bargirCode,@Field("api_key") String api_key);

    @GET("api_code_driver.php?a=bargir_gr")
    Call<DriverInfo> getBargirConfig(@Query("config_api") String config);

    /**
     * status_pay is posted as an int alongside the key and selects which statistics the server
     * returns.
     */
    @FormUrlEncoded
    @POST("api_code_driver.php?a=statistics_wallet")
    Call<DriverInfo> getWalletStatistics(@Field("api_key") String api_key, @Field("status_pay") int status_pay);

    @FormUrlEncoded
    @POST("api_code_driver.php?a=transactions_driver")
    Call<DriverInfo> getTransactions(@Field("api_key") String api_key);

    @FormUrlEncoded
    @POST("api_code_driver.php?a=delete_number_cart")
    Call<MessageResponse> deleteNumberCart(@Field("api_key") String api_key , @Field("id_numbercart") int id);

    @FormUrlEncoded
    @POST("api_code_driver.php?a=numbercart_insert")
    Call<MessageResponse> insertNumberCart(@Field("api_key") String api_key , @Field("bank_id") int bank_id,@Field("numbercart") String numbercart);

    /**
     * type_filter is an int; the values the server accepts are not constrained here.
     */
    @FormUrlEncoded
    @POST("api_code_driver.php?a=loads")
    Call<DriverInfo> getLoads(@Field("api_key") String api_key , @Field("type_filter") int type_filter );

    @FormUrlEncoded
    @POST("api_code_driver.php?a=taking_Turn")
    Call<MessageResponse> takeTurn(@Field("api_key") String api_key , @Field("id_talar") int id_talar);

    @FormUrlEncoded
    @POST("api_code_driver.php?a=nobat_driver")
    Call<DriverInfo> getDriverTurns(@Field("api_key") String api_key);

    @FormUrlEncoded
    @POST("api_code_driver.php?a=loads_talar")
    Call<DriverInfo> getTalarLoads(@Field("api_key") String api_key , @Field("idtalar") int idtalar);

    @FormUrlEncoded
    @POST("api_code_driver.php?a=delete_request")
    Call<MessageResponse> deleteRequest(@Field("api_key") String api_key , @Field("id_loads") int id);

    /**
     * requestedfare is posted as a String, so the caller's formatting of the amount reaches the
     * server unchanged, while tonnage_bargir and id_loads are ints.
     */
    @FormUrlEncoded
    @POST("api_code_driver.php?a=load_request")
    Call<MessageResponse> requestLoadFare(@Field("api_key") String api_key , @Field("requestedfare") String fare , @Field("tonnage_bargir") int tonnage_bargir , @Field("id_loads") int id);

    @FormUrlEncoded
    @POST("api_code_driver.php?a=register_request_load")
    Call<MessageResponse> requestLoad(@Field("api_key") String api_key , @Field("idload") int idload ,@Field("loc_driver") String loc_driver);

    /**
     * Uses the same three values as deliverTalarLoad but a different action, so callers must
     * choose the endpoint that matches the kind of load.
     */
    @FormUrlEncoded
    @POST("api_code_driver.php?a=tahvil_bar")
    Call<MessageResponse> deliverLoad(@Field("api_key") String api_key , @Field("id_load") int id ,@Field("latlngdriver") String latlngdriver);

    @FormUrlEncoded
    @POST("api_code_driver.php?a=list_talar")
    Call<DriverInfo> getTalarList(@Field("api_key") String api_key);

    @FormUrlEncoded
    @POST("api_code_driver.php?a=getHavaletalar")
    Call<DriverInfo> getHavaleList(@Field("api_key") String api_key);


    /**
     * Issued as a GET, for example select_gh 2 requests api_code_driver.php?a=rules&select_gh=2.
     */
    @GET("api_code_driver.php?a=rules")
    Call<RuleResponse> getRules(@Query("select_gh") int select_gh);

    /**
     * Posts user_login together with the api_key.
     */
    @FormUrlEncoded
    @POST("api_code_driver.php?a=get_token")
    Call<DriverInfo> getToken(@Field("user_login") String username, @Field("api_key") String api_key);

    @FormUrlEncoded
    @POST("api_code_driver.php?a=waybills_loads")
    Call<DriverInfo> getWaybillLoads(@Field("api_key") String api_key);


    /**
     * Targets payment_wallet_nobat.php directly, so no a parameter is added.
     */
    @FormUrlEncoded
    @POST("payment_wallet_nobat.php")
    Call<MessageResponse> payTurnWallet(@Field("api_key") String api_key,@Field("id_talar") int id_talar);

    @FormUrlEncoded
    @POST("api_code_driver.php?a=generate_code")
    Call<MessageResponse> generateCode(@Field("api_key") String api_key, @Field("id_load") int idLoad);

    /**
     * code_delivery is an int, so leading zeros are not kept: a code entered as 0123 and parsed to
     * 123 is posted as "123".
     */
    @FormUrlEncoded
    @POST("api_code_driver.php?a=send_delivery_code")
    Call<MessageResponse> sendDeliveryCode(@Field("api_key") String api_key, @Field("id_load") int idLoad , @Field("code_delivery") int code);

    /**
     * Like payTurnWallet, this targets its own script, payment_wallet_load.php, keyed by id_load.
     */
    @FormUrlEncoded
    @POST("payment_wallet_load.php")
    Call<MessageResponse> payLoadWallet(@Field("api_key") String api_key,@Field("id_load") int idLoad);

    @FormUrlEncoded
    @POST("api_code_driver.php?a=profile_codemeli")
    Call<MessageResponse> updateNationalCode(@Field("codemeli") String codemeli, @Field("api_key") String api_key);

    @FormUrlEncoded
    @POST("api_code_driver.php?a=check_profile")
    Call<MessageResponse> checkProfile(@Field("api_key") String api_key);

    @FormUrlEncoded
    @POST("api_code_driver.php?a=tahvil_bar_talar")
    Call<MessageResponse> deliverTalarLoad(@Field("api_key") String api_key,@Field("id_load") int id_load, @Field("latlngdriver") String latlngdriver);

    @FormUrlEncoded
    @POST("api_code_driver.php?a=upload_doc_license")
    Call<MessageResponse> uploadLicense(@Field("api_key") String api_key);

    /**
     * The load id field here is named idload, while deleteRequest uses id_loads, so each method
     * must keep its own field name.
     */
    @FormUrlEncoded
    @POST("api_code_driver.php?a=delete_request_talar_load")
    Call<MessageResponse> deleteTalarLoadRequest(@Field("api_key") String api_key, @Field("idload") int id_load);

}
