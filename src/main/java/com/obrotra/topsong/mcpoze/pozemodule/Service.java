/*
 * Declares a Retrofit GET on /tracks with the fixed client id and limit 50, adding the search text
 * as q.
 */
package com.obrotra.topsong.mcpoze.pozemodule;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Service {

    @GET("/tracks?client_id=" + PozeClouds.CLIENT_ID +"&limit=50")
    public Call<List<PozeTrackList>> getListTrack(@Query("q") String query);
}
