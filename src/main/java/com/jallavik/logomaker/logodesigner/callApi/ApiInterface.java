/*
 * Declares the Retrofit POST endpoints for logo templates and stickers; each path is resolved
 * against the client's base URL and each response is parsed into a model class.
 */
package com.jallavik.logomaker.logodesigner.callApi;

import com.jallavik.logomaker.model.PosterBG;
import com.jallavik.logomaker.model.PosterInfo;
import com.jallavik.logomaker.model.PosterWithList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {

    /**
     * Form-encoded, so cat_id and ratio travel as form fields rather than in the URL.
     */
    @POST("AdvLogoMaker/logo_template_list.json")
    @FormUrlEncoded
    Call<PosterWithList> getPosterCatListFull(
            @Field("cat_id") int cat_id,
            @Field("ratio") String ratio
    );

    /**
     * Has no fields and so sends no form body.
     */
    @POST("AdvLogoMaker/stickers.json")
    Call<PosterBG> getBackgroundFull();

    @POST("AdvLogoMaker/logo_template_api.php")
    @FormUrlEncoded
    Call<PosterInfo> getPosterDetails(@Field("cat_id") int cat_id,
                                      @Field("post_id") int post_id);

    @POST("AdvLogoMaker/simple_logo_template_api.php")
    @FormUrlEncoded
    Call<PosterInfo> getLogoDetails(@Field("cat_id") int cat_id,
                                      @Field("post_id") int post_id);
}
