/*
 * Calls the track search through PozeClouds' service against ApiStub and compares the titles and
 * stream URLs of the PozeTrackList rows that Gson builds.
 */
package com.obrotra.topsong.mcpoze.pozemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import local.ApiStub;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PozeCloudsTest {
        @Test
        public void trackSearchReturnsTheTracksWhoseTitleHoldsTheWord() throws Exception {
                ApiStub.start();
                List<String> titles = new ArrayList<>();
                List<String> streams = new ArrayList<>();
                for (PozeTrackList track : PozeClouds.getService().getListTrack("nuit").execute().body()) {
                        titles.add(track.getTitle());
                        streams.add(track.getStream_url());
                }
                // The stub lowercases both the word and each title, so "Une Autre NUIT" matches
                // "nuit", and matches keep api.json's order.
                assertEquals(Arrays.asList("Nuit Blanche", "Nuit d'Ete", "Une Autre NUIT"), titles);
                // The stub builds each stream_url from the request's Host header, so this matches
                // only when the soundcloud.url property names the stub's host and port.
                String base = System.getProperty("soundcloud.url") + "/tracks/";
                assertEquals(Arrays.asList(base + "101/stream", base + "102/stream", base + "104/stream"), streams);
                // A word that no title holds gives an empty list, not null.
                assertTrue(PozeClouds.getService().getListTrack("zouk").execute().body().isEmpty());
        }
}
