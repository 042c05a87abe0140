/*
 * Drives PozeVideoList and PozeVidFace in Robolectric against ApiStub. Because start returns early
 * while a server is running, each test reuses the server unless an earlier test stopped it. launch
 * finds the activity through the manifest's launcher intent, and waitUntil runs the paused main
 * looper in 20 ms steps so that results posted by background work get handled. The tests check the
 * grid's contents and columns, that a tap opens the player with the row's video id, when fetched
 * rows reach the adapter, what the player shows, and a fetch with no server.
 */
package com.obrotra.topsong.mcpoze.pozevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obrotra.topsong.mcpoze.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import local.ApiStub;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class PozeVideoListTest {
        @Before
        public void startStub() throws Exception {
                ApiStub.start();
        }

        /** Launches the manifest's launcher activity and waits until its fetch has ended. */
        static PozeVideoList launch() throws Exception {
                Context context = RuntimeEnvironment.getApplication();
                Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                // The launcher class is loaded by name and cast to PozeVideoList below, so a
                // manifest that launches another activity makes this fail with a
                // ClassCastException.
                Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
                PozeVideoList activity = (PozeVideoList) Robolectric.buildActivity(main, launcher).setup().get();
                waitUntil(() -> !activity.progressDialog.isShowing());
                // After the dialog closes, one more simulated second lets delayed work posted to
                // the main looper, such as layout, run before the rows are read.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return activity;
        }

        /** Runs the main looper while background work goes on, until done holds or 10 s have passed. */
        static void waitUntil(BooleanSupplier done) throws InterruptedException {
                // 500 rounds of 20 ms make the 10 s cap. On timeout the method returns without
                // failing, so the caller's assertions report the problem.
                for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
                        Thread.sleep(20);
                        shadowOf(Looper.getMainLooper()).idle();
                }
        }

        @Test
        public void launcherShowsThePlaylistInTwoColumnsAndATapPlaysTheRow() throws Exception {
                PozeVideoList activity = launch();
                assertFalse(activity.progressDialog.isShowing());
                assertEquals(2, ((GridLayoutManager) activity.recyclerView.getLayoutManager()).getSpanCount());
                String[] titles = {"Bene - Official Video", "Jaja - Clip Officiel", "Nuit Blanche - Live Session",
                        "Reve de Gosse - Audio", "La Rue - Freestyle"};
                assertEquals(titles.length, activity.adapter.getItemCount());
                // Only the rows laid out on screen are compared, and child i must hold title i.
                for (int i = 0; i < activity.recyclerView.getChildCount(); i++) {
                        TextView title = activity.recyclerView.getChildAt(i).findViewById(R.id.sungai);
                        assertEquals(titles[i], title.getText().toString());
                }

                // Child 1 shows the second title, so the tap must start the player with that row's
                // video id.
                View row = activity.recyclerView.getChildAt(1);
                float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
                long now = SystemClock.uptimeMillis();
                // A down and an up 50 ms apart at the row's centre form a single tap for a
                // GestureDetector, well inside the long-press timeout.
                activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                // Robolectric records started intents instead of opening the activity, so the
                // target class and the extra can be read here.
                Intent started = shadowOf(activity).getNextStartedActivity();
                assertEquals(PozeVidFace.class.getName(), started.getComponent().getClassName());
                assertEquals("pzJaja00", started.getStringExtra("url"));
        }

        @Test
        public void fetchedRowsReachTheAdapterOnlyWithItsNotify() throws Exception {
                List<Runnable> fetch = new ArrayList<>();
                // Each AsyncTask's background work is captured instead of run, so the test decides
                // when the fetch happens.
                ShadowPausedAsyncTask.overrideExecutor(fetch::add);
                PozeVideoList activity = Robolectric.buildActivity(PozeVideoList.class).setup().get();
                // This runs the fetch on the test thread. Its result still has to pass through the
                // main looper, so the adapter stays empty until the idle below.
                fetch.get(0).run();
                assertEquals(0, activity.adapter.getItemCount());
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(5, activity.adapter.getItemCount());
        }

        @Test
        public void playerLoadsTheVideoIdItIsGiven() {
                // The player is built directly with the extra, and the stubbed YouTube view shows
                // as text whatever id loadVideo receives.
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), PozeVidFace.class).putExtra("url", "pzNuit90");
                PozeVidFace player = Robolectric.buildActivity(PozeVidFace.class, intent).setup().get();
                assertEquals("pzNuit90", ((TextView) player.findViewById(R.id.danhatimenggumam)).getText().toString());
        }

        @Test
        public void fetchWithNothingAnsweringLeavesTheGridEmptyAndClosesTheDialog() throws Exception {
                // The fetch fails to connect yet must still close the dialog. Since stop clears
                // the server, the next test's startStub starts a new one.
                ApiStub.stop();
                PozeVideoList activity = launch();
                assertFalse(activity.progressDialog.isShowing());
                assertEquals(0, activity.adapter.getItemCount());
        }
}
