/*
 * Declares Retrofit endpoints for a company's payment history and its saved Stripe cards. Each
 * method returns an unexecuted Call that the caller must execute or enqueue, and every path is
 * scoped by the company_id path value.
 */
package com.welnelor.retrofit;

import com.welnelor.Model.CardConnect.CardCreateProfile;
import com.welnelor.Model.DeleteStripeCard;
import com.welnelor.Model.GetStripeCards.Datum;
import com.welnelor.Model.GetStripeCards.GetStripeCardsList;
import com.welnelor.retrofit.models.DeleteStripeModel;
import com.welnelor.retrofit.models.GetPaymentHistory;
import com.welnelor.retrofit.models.StripeTokenModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {


    /**
     * The type value becomes the last path segment and mNextPageKey the page query, so type "x"
     * with page 2 requests api/v2/companies/{company_id}/x?page=2.
     */
    @GET("api/v2/companies/{company_id}/{type}")
    @Headers("Accept: application/json")
    Call<List<GetPaymentHistory>> getPaymentHistory(@Header("Authorization") String authorization, @Path("company_id") String company_id, @Path("type") String type, @Query("page") int mNextPageKey);

    @POST("api/v2/companies/{company_id}/payments/add_stripe_card")
    @Headers("Accept: application/json")
    Call<Datum> addCardDetails(@Header("Authorization") String authorization,
                                  @Path("company_id") String companyId,
                                  @Body StripeTokenModel body);

    /**
     * Shares the add_stripe_card path with addCardDetails but sends no Authorization header and
     * takes a CardCreateProfile body.
     */
    @POST("api/v2/companies/{company_id}/payments/add_stripe_card")
    @Headers("Accept: application/json")
    Call<Datum> createProfile(@Path("company_id") String companyId,
                                  @Body CardCreateProfile body);

    @GET("api/v2/companies/{company_id}/payments/retrieve_stripe_card")
    @Headers("Accept: application/json")
    Call<GetStripeCardsList> getCardDetails(@Header("Authorization") String authorization,
                              @Path("company_id") String companyId);

    @HTTP(method = "DELETE", path = "api/v2/companies/{company_id}/payments/remove_stripe_card", hasBody = true)
    @Headers("Accept: application/json")
    Call<DeleteStripeCard> deleteCardDetails(@Header("Authorization") String authorization,
                                 @Path("company_id") String companyId,
                                 @Body DeleteStripeModel body);



}
