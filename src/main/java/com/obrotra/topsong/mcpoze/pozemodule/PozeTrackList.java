package com.obrotra.topsong.mcpoze.pozemodule;

/**
 * One track of the track search's JSON array; Gson fills the fields by their JSON names.
 */
public class PozeTrackList {
        /**
         * Gson fills these by name, so they must match the JSON keys title and stream_url.
         */
        String title, stream_url;

        public String getTitle() {
                return title;
        }

        public String getStream_url() {
                return stream_url;
        }
}
