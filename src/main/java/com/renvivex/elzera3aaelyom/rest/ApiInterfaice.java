/*
 * Retrofit interface whose methods each map to a PHP endpoint resolved against the Retrofit base
 * URL. Each returns a Call that must be executed or enqueued before any request is sent. The POST
 * endpoints send multipart form parts, while the GET endpoints pass arguments as query parameters.
 * The converter parses each reply into the named response class.
 */
package com.renvivex.elzera3aaelyom.rest;

import com.renvivex.elzera3aaelyom.retrived_data.AllCompaniesResponse;
import com.renvivex.elzera3aaelyom.retrived_data.AllDetailsCategoryResponse;
import com.renvivex.elzera3aaelyom.retrived_data.AllMessageResponse;
import com.renvivex.elzera3aaelyom.retrived_data.JobsContent;
import com.renvivex.elzera3aaelyom.retrived_data.LogInResponse;
import com.renvivex.elzera3aaelyom.retrived_data.NewsContent;
import com.renvivex.elzera3aaelyom.retrived_data.ProjectContent;
import com.renvivex.elzera3aaelyom.retrived_data.RegistrationResponse;
import com.renvivex.elzera3aaelyom.retrived_data.SendMsgResponse;
import com.renvivex.elzera3aaelyom.retrived_data.SendNewsContent;
import com.renvivex.elzera3aaelyom.retrived_data.SponserContent;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiInterfaice {
    /**
     * Email and password go as separate RequestBody parts, so callers must wrap each string in a
     * RequestBody first.
     */
    @Multipart
    @POST("login.php")
    Call<LogInResponse> login(@Part("email") RequestBody email, @Part("password") RequestBody password);

    @Multipart
    @POST("registration.php")
    Call<RegistrationResponse> registration(@Part("first_name") RequestBody first_name, @Part("last_name") RequestBody last_name
            , @Part("email") RequestBody email, @Part("phone") RequestBody phone, @Part("password") RequestBody password);

    @GET("getAllNews.php")
    Call<NewsContent> getNews();

    @GET("getAllProjects.php")
    Call<ProjectContent> getProjectes();

    @GET("getAllJobs.php")
    Call<JobsContent> getJobs();

    /**
     * Returns the same JobsContent wrapper as getJobs, so one parsing path serves both the full
     * list and the ID-filtered list.
     */
    @GET("getAllJobsByID.php")
    Call<JobsContent> getJobsByID(@Query("ID")int ID);

    @GET("showSponser.php")
    Call<SponserContent> getSponsers();

    @GET("all_company.php")
    Call<AllCompaniesResponse> all_company();

    /**
     * sender_id is a plain int rather than a RequestBody, so Retrofit's converter turns it into
     * the part's body.
     */
    @Multipart
    @POST("sendMessage.php")
    Call<SendMsgResponse> sendMessage(@Part("sender_id") int sender_id, @Part("msg") RequestBody msg);

    @GET("show_allChatMessages.php")
    Call<AllMessageResponse> show_allChatMessages();

    @GET("getAllDetailsCategory.php")
    Call<AllDetailsCategoryResponse> getAllDetailsCategory(@Query("cat_id")int cat_id);

    /**
     * Writes news through GET, so all four values are URL-encoded into the query string rather
     * than sent as a form body.
     */
    @GET("insertNews.php")
    Call<SendNewsContent> setNews(@Query("title")String title, @Query("news_date")String news_date, @Query("newsHint")String newsHint, @Query("details")String details);

}
