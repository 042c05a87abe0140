/*
 * Screen that lists the videos of one YouTube playlist and opens a tapped one in PozeVidFace.
 * onCreate wires up the RecyclerView, adapter, banner ad and tap listener, then starts FetchData.
 * FetchData shows a progress dialog, downloads the playlistItems JSON on a worker thread and
 * parses each item into its own list. Back on the main thread it appends those items to videoList,
 * refreshes the adapter, hides the dialog and shows a toast if any step failed. The adapter and
 * the tap handler read the same videoList, so row positions match items.
 */
package com.obrotra.topsong.mcpoze.pozevideo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.obrotra.topsong.mcpoze.PozeTouchListener;
import com.obrotra.topsong.mcpoze.R;
import com.obrotra.topsong.mcpoze.pozemodule.PozeClouds;
import com.obrotra.topsong.mcpoze.pozemodule.PozeVideoModule;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PozeVideoList extends AppCompatActivity {
        RecyclerView recyclerView;
        private RecyclerView.LayoutManager layoutManager;
        RecyclerView.Adapter adapter;
        /**
         * Shared by reference with the adapter; it changes only in onPostExecute, on the main
         * thread.
         */
        List<Object> videoList = new ArrayList<>();
        /**
         * Created in FetchData.onPreExecute and dismissed in onPostExecute.
         */
        ProgressDialog progressDialog;
        /**
         * Set by the tap handler just before openVideo reads it.
         */
        String selectedVideoId;

        private AdView adView;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                setContentView(R.layout.poze_video_list);

                recyclerView = (RecyclerView)findViewById(R.id.saja);

                // Tells RecyclerView that changes to the adapter's contents do not change its own
                // size, so refreshes skip a full relayout.
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                adView = (AdView) findViewById(R.id.semuakutrima);
                // A device matching the listed id gets test ads instead of live ones.
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("644FA3D387819D9605D9C928CB13ABE9")
                        .build();
                adView.loadAd(adRequest);


                adapter = new PozeAdapterVideo(this,videoList);
                recyclerView.setAdapter(adapter);

                layoutManager = new GridLayoutManager(this, 2);
                recyclerView.addOnItemTouchListener(new PozeTouchListener(this,
                        recyclerView, new PozeTouchListener.ClickListener() {
                        @Override
                        public void onClick(View view, final int position) {
                                // The position indexes videoList, which must be the same list the
                                // adapter draws, so taps line up with the rows shown.
                                PozeVideoModule pozevideomodule = (PozeVideoModule) videoList.get(position);
                                // url_video holds the bare video id from the playlist, which
                                // PozeVidFace hands to loadVideo.
                                selectedVideoId = pozevideomodule.getUrl_video();
                                openVideo();

                        }

                        @Override
                        public void onLongClick(View view, int position) {

                        }
                }));
                // execute returns at once and the download runs off the main thread, so the list
                // is empty until onPostExecute fills it.
                new FetchData().execute();
                // This two-column grid replaces the linear manager set earlier, so rows are laid
                // out two per line.
                recyclerView.setLayoutManager(layoutManager);
        }

        public void openVideo(){
                Intent intent = new Intent(PozeVideoList.this,PozeVidFace.class);
                intent.putExtra("url",selectedVideoId);
                startActivity(intent);
        }

        private class FetchData extends AsyncTask<Void, Void, Void> {
                /**
                 * Each line read is appended with no newline between lines.
                 */
                String data = "";
                /**
                 * Overwritten on every pass of the parse loop; only the last item's values remain
                 * afterwards.
                 */
                String title, thumbnail, videoId;
                List<Object> fetched = new ArrayList<>();
                /**
                 * Set on the worker thread and read in onPostExecute, which AsyncTask runs after
                 * doInBackground returns.
                 */
                boolean failed;
                @Override
                protected void onPreExecute() {
                        super.onPreExecute();
                        progressDialog = new ProgressDialog(PozeVideoList.this);
                        progressDialog.setIndeterminate(false);
                        progressDialog.setMessage("Loading pozevideo ...");
                        progressDialog.show();
                }

                @Override
                protected Void doInBackground(Void... voids) {
                        HttpURLConnection connection = null;
                        try {
                                // Built as YT_URL plus the playlist id resource, then &key= with
                                // the API key resource, then &maxResults=50, so one request
                                // fetches at most 50 items.
                                URL playlistUrl = new URL(PozeClouds.YT_URL+getString(R.string.link_of_youtube)+"&key="+getString(R.string.youtube_data_api)+"&maxResults=50");
                                connection = (HttpURLConnection) playlistUrl.openConnection();
                                // For an HTTP error status getInputStream throws an IOException,
                                // which reaches the IOException branch below.
                                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                                    String line = "";
                                while (line != null) {
                                        line = reader.readLine();
                                        data = data + line;
                                }
                                reader.close();
                                try {
                                        JSONObject jsonObject = new JSONObject(data);
                                        JSONArray itemsArray = jsonObject.getJSONArray("items");
                                        // Each item needs snippet.title,
                                        // snippet.thumbnails.medium.url and
                                        // snippet.resourceId.videoId. A missing key throws
                                        // JSONException and ends the loop; for example, if item 3
                                        // of 10 lacks medium, items 0 and 1 stay in fetched and
                                        // failed becomes true.
                                        for(int a=0;a<itemsArray.length();a++) {
                                                JSONObject item = itemsArray.getJSONObject(a);

                                                JSONObject snippetObject = item.getJSONObject("snippet");
                                                title = snippetObject.getString("title");

                                                JSONObject thumbnailObject = snippetObject.getJSONObject("thumbnails");
                                                JSONObject mediumObject = thumbnailObject.getJSONObject("medium");
                                                thumbnail = mediumObject.getString("url");

                                                JSONObject resourceObject = snippetObject.getJSONObject("resourceId");
                                                videoId = resourceObject.getString("videoId");

                                                // videoList is read by the adapter on the main
                                                // thread, so items wait here until onPostExecute.
                                                fetched.add(new PozeVideoModule(thumbnail,title,videoId));
                                                Log.d("PozeVideoModule Title", title);
                                        }

                                } catch (JSONException e) {
                                        failed = true;
                                        e.printStackTrace();
                                }
                        } catch (MalformedURLException e) {
                                failed = true;
                                e.printStackTrace();
                        } catch (IOException e){
                                        failed = true;
                                        e.printStackTrace();
                        } finally {
                                // Runs on every path, including the exception branches, so the
                                // connection is released even after a failure.
                                if (connection != null) connection.disconnect();
                        }

                        // The result type is Void; the outcome reaches onPostExecute through
                        // fetched and failed instead.
                        return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        // Runs on the main thread, so the list is changed only where the adapter
                        // draws it; items parsed before an error are still added.
                        videoList.addAll(fetched);
                        adapter.notifyDataSetChanged();
                        progressDialog.dismiss();
                        // After a partial parse the screen shows both the items parsed so far and
                        // this toast.
                        if (failed) {
                                Toast.makeText(PozeVideoList.this, "Could not load pozevideo", Toast.LENGTH_LONG).show();
                        }
                }
        }
}
