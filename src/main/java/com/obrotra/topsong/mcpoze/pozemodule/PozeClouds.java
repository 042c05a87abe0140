/*
 * Builds one shared Retrofit client that converts JSON with Gson, against a base URL from the
 * soundcloud.url system property, and exposes the Service proxy made from it; it also holds the
 * YouTube playlistItems URL prefix that callers finish with a playlist id.
 */
package com.obrotra.topsong.mcpoze.pozemodule;

import java.io.Serializable;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PozeClouds implements Serializable {
        private static String API_URL = System.getProperty("soundcloud.url", "https://api.soundcloud.com");
        public static final String YT_URL = System.getProperty("youtube.url", "https://www.googleapis.com") + "/youtube/v3/playlistItems?part=snippet&playlistId=";
        /**
         * Static fields initialize in text order, so API_URL must stay above this builder or
         * baseUrl would receive null.
         */
        private static final Retrofit RETROFIT = new Retrofit.Builder()
                .baseUrl(API_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        private static final Service SERVICE = RETROFIT.create(Service.class);
        public static final String CLIENT_ID = "YOUR_SOUNDCLOUD_CLIENT_ID";

        public static Service getService() {
                return SERVICE;
        }
}
