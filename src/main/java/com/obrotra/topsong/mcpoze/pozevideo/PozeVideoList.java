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
import java.io.InputStream;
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
        RecyclerView topchartvids;
        private RecyclerView.LayoutManager musicvideolist;
        RecyclerView.Adapter songchartlist;
        List<Object> inikembali = new ArrayList<>();
        ProgressDialog listtopvideo;
        String topvidchart;

        private AdView reskiyangmengalirterusAdv;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                setContentView(R.layout.poze_video_list);

                topchartvids = (RecyclerView)findViewById(R.id.saja);

                topchartvids.setHasFixedSize(true);
                topchartvids.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                topchartvids.setItemAnimator(new DefaultItemAnimator());
                reskiyangmengalirterusAdv = (AdView) findViewById(R.id.semuakutrima);
                AdRequest ini_biar_ketemu = new AdRequest.Builder()
                        .addTestDevice("64339C23AFFA9FFCF2D2A7F744CD59E5")
                        .build();
                reskiyangmengalirterusAdv.loadAd(ini_biar_ketemu);


                songchartlist = new PozeAdapterVideo(this,inikembali);
                topchartvids.setAdapter(songchartlist);

                // Made here but only set at the end of onCreate, so it replaces the
                // LinearLayoutManager set earlier; the list ends up as a two-column grid.
                musicvideolist = new GridLayoutManager(this, 2);
                topchartvids.addOnItemTouchListener(new PozeTouchListener(this,
                        topchartvids, new PozeTouchListener.ClickListener() {
                        @Override
                        public void onClick(View view, final int position) {
                                // The position indexes inikembali, which must be the same list the
                                // adapter draws, so taps line up with the rows shown.
                                PozeVideoModule pozevideomodule = (PozeVideoModule) inikembali.get(position);
                                topvidchart = pozevideomodule.getUrl_video();
                                action();

                        }

                        @Override
                        public void onLongClick(View view, int position) {

                        }
                }));
                // The fetch runs off the main thread; rows show up only after onPostExecute calls
                // notifyDataSetChanged.
                new FetchData().execute();
                topchartvids.setLayoutManager(musicvideolist);
        }

        public void action(){
                Intent intent = new Intent(PozeVideoList.this,PozeVidFace.class);
                intent.putExtra("url",topvidchart);
                startActivity(intent);
        }

        private class FetchData extends AsyncTask<Void, Void, Void> {
                /**
                 * One FetchData object is used per execute, since an AsyncTask can run only once,
                 * so data starts empty on each load.
                 */
                String data = "";
                String tit, th, ur;
                List<Object> fetched = new ArrayList<>();
                boolean failed;
                PozeVideoModule pozeVideoModule;
                @Override
                protected void onPreExecute() {
                        super.onPreExecute();
                        listtopvideo = new ProgressDialog(PozeVideoList.this);
                        listtopvideo.setIndeterminate(false);
                        listtopvideo.setMessage("Loading pozevideo ...");
                        listtopvideo.show();
                }

                @Override
                protected Void doInBackground(Void... voids) {
                        HttpURLConnection sambung = null;
                        try {
                                // The request asks for the playlist named by the link_of_youtube
                                // resource, up to 50 items, the most one Data API page returns.
                                URL cari = new URL(PozeClouds.YT_URL+getString(R.string.link_of_youtube)+"&key="+getString(R.string.youtube_data_api)+"&maxResults=50");
                                sambung = (HttpURLConnection) cari.openConnection();
                                InputStream sambungcari = sambung.getInputStream();
                                BufferedReader baca = new BufferedReader(new InputStreamReader(sambungcari));
                                    String line = "";
                                // readLine returns null at end of stream, and that null is still
                                // added to data as the text "null" after the last line, so the
                                // JSON parser must be able to stop at the end of the object.
                                while (line != null) {
                                        line = baca.readLine();
                                        data = data + line;
                                }
                                baca.close();
                                try {
                                        JSONObject jsonObject = new JSONObject(data);
                                        JSONArray itemsArray = jsonObject.getJSONArray("items");
                                        // Any item missing snippet, thumbnails.medium or
                                        // resourceId.videoId throws JSONException and ends the
                                        // loop; items added before it stay in the list.
                                        for(int a=0;a<itemsArray.length();a++) {
                                                JSONObject item = itemsArray.getJSONObject(a);

                                                JSONObject snippetObject = item.getJSONObject("snippet");
                                                tit = snippetObject.getString("title");

                                                JSONObject thumbnailObject = snippetObject.getJSONObject("thumbnails");
                                                JSONObject defaultObject = thumbnailObject.getJSONObject("medium");
                                                th = defaultObject.getString("url");

                                                JSONObject resourceObject = snippetObject.getJSONObject("resourceId");
                                                ur = resourceObject.getString("videoId");

                                                pozeVideoModule = new PozeVideoModule(th,tit,ur);
                                                // inikembali is read by the adapter on the main
                                                // thread, so items wait here until onPostExecute.
                                                fetched.add(pozeVideoModule);
                                                Log.d("PozeVideoModule Title", tit);
                                        }

                                } catch (JSONException e) {
                                        failed = true;
                                        e.printStackTrace();
                                }
                        } catch (MalformedURLException e) {
                                failed = true;
                                e.printStackTrace();
                        } catch (IOException mal){
                                        failed = true;
                                        mal.printStackTrace();
                        } finally {
                                if (sambung != null) sambung.disconnect();
                        }

                        return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        inikembali.addAll(fetched);
                        songchartlist.notifyDataSetChanged();
                        // The dialog from onPreExecute is always closed here, on success and on
                        // failure alike.
                        listtopvideo.dismiss();
                        if (failed) {
                                Toast.makeText(PozeVideoList.this, "Could not load pozevideo", Toast.LENGTH_LONG).show();
                        }
                }
        }
}
