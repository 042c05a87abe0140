/*
 * Builds on PozeVideoListTest: launch waits only for the fetch, so a second wait holds off until
 * each row's thumbnail has arrived. The visible rows are then mapped back to videoList entries for
 * printing, and the window's decor view is drawn into a bitmap. No assertion is made, and a
 * timed-out wait does not stop the run.
 */
package com.obrotra.topsong.mcpoze.pozevideo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrotra.topsong.mcpoze.R;
import com.obrotra.topsong.mcpoze.pozemodule.PozeVideoModule;

import java.io.FileOutputStream;

import local.ApiStub;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app in Robolectric against the stand-in, prints the rows that the grid shows
 * and saves the screen as target/poze-video-list.png. Run it with mvn test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
        @Test
        public void start() throws Exception {
                ApiStub.start();
                PozeVideoList activity = PozeVideoListTest.launch();
                // waitUntil returns quietly after about 10 s, so rows that are still blank are
                // printed and drawn as they are.
                PozeVideoListTest.waitUntil(() -> thumbnailsShown(activity));
                for (int i = 0; i < activity.recyclerView.getChildCount(); i++) {
                        View row = activity.recyclerView.getChildAt(i);
                        // Only the laid-out rows are children, so the adapter position is needed
                        // to find each row's entry in videoList.
                        PozeVideoModule video = (PozeVideoModule) activity.videoList.get(activity.recyclerView.getChildAdapterPosition(row));
                        System.out.println(((TextView) row.findViewById(R.id.sungai)).getText() + "  [" + video.getUrl_video() + "]");
                }
                View screen = activity.getWindow().getDecorView();
                // NATIVE graphics mode is what makes draw produce real pixels here; the decor
                // view's size covers the whole window, not just the grid.
                Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
                screen.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream("target/poze-video-list.png")) {
                        // The quality of 100 is ignored for PNG, which is lossless.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("Screen saved as target/poze-video-list.png");
        }

        private static boolean thumbnailsShown(PozeVideoList activity) {
                for (int i = 0; i < activity.recyclerView.getChildCount(); i++) {
                        // A thumbnail ImageView with no drawable yet means that row's image has
                        // not loaded. With no rows at all, this returns true at once.
                        if (((ImageView) activity.recyclerView.getChildAt(i).findViewById(R.id.terbawa)).getDrawable() == null) {
                                return false;
                        }
                }
                return true;
        }
}
