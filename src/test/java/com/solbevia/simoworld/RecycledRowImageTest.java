/*
 * Checks that a row view reused for several items of DragNDropAdapter ends up with the image of
 * the item it shows last. A local HTTP server sends a 3-pixel PNG for /old.png and a 5-pixel PNG
 * for any other path, and holds the old reply until the test releases it. One hand-made row is
 * bound to item 0, then item 1, then item 2, which has no url. Only then is the old reply sent,
 * and the image width shows which response the view holds. The release latch lets the server
 * answer; oldSent tells the test that the answer has been written.
 */
package com.solbevia.simoworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/** The rule every image list rests on: a recycled row shows only the image of its current url. */
@RunWith(RobolectricTestRunner.class)
public class RecycledRowImageTest {

    @Test
    public void recycledRowKeepsTheImageOfItsCurrentUrl() throws Exception {
        // old.png (3 px) is held back until new.png (5 px) has been shown.
        CountDownLatch release = new CountDownLatch(1), oldSent = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, read back through getAddress; a backlog of 0
        // uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool gives each request its own thread, so the held old request cannot block
        // the new one.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", ex -> {
            boolean old = ex.getRequestURI().getPath().equals("/old.png");
            try {
                // Waits at most 10 seconds, after which the old image is sent anyway; if
                // interrupted, the handler returns without answering.
                if (old) release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                return;
            }
            byte[] png = png(old ? 3 : 5);
            ex.sendResponseHeaders(200, png.length);
            ex.getResponseBody().write(png);
            ex.close();
            // Counted down only after the body is written and the exchange closed, so the test
            // knows the old bytes have left the server.
            if (old) oldSent.countDown();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // The activity only supplies the context for the adapter and the hand-made views.
            Activity act = Robolectric.buildActivity(AboutActivty.class).setup().get();
            // The four lists run in parallel, so index i of each describes item i; item 2's
            // thumbnail url is null.
            DragNDropAdapter adapter = new DragNDropAdapter(act, list("Old", "New", "None"),
                    list("d1", "d2", "d3"), list(base + "/old.png", base + "/new.png", null),
                    list("1", "2", "3"));
            // The row is built by hand and tagged with a holder, so getView gets a convertView
            // whose holder fields the test can read directly.
            DragNDropAdapter.ViewHolder holder = new DragNDropAdapter.ViewHolder();
            holder.title_text = new TextView(act);
            holder.date_text = new TextView(act);
            holder.thumb_img = new ImageView(act);
            holder.progress = new ProgressBar(act);
            // Hidden at first, so the VISIBLE check below shows that binding item 0 turned the
            // spinner on.
            holder.progress.setVisibility(View.GONE);
            View row = new LinearLayout(act);
            row.setTag(holder);

            adapter.getView(0, row, null);
            assertEquals(View.VISIBLE, holder.progress.getVisibility());
            // Rebinding to item 1 while old.png is still held must move the tag to the new url.
            adapter.getView(1, row, null);
            assertEquals(base + "/new.png", holder.thumb_img.getTag());
            // Up to 200 rounds of 50 ms sleep plus a looper idle, about 10 seconds, for the 5 px
            // image to arrive.
            for (int i = 0; i < 200 && width(holder.thumb_img) != 5; i++) settle();
            assertEquals(5, width(holder.thumb_img));
            assertEquals(View.GONE, holder.progress.getVisibility());

            // A row whose item has no thumbnail keeps what it shows.
            adapter.getView(2, row, null);
            assertEquals(5, width(holder.thumb_img));

            // old.png is sent only now; after it has gone out, ten more settles give a late result
            // time to land, and the width must still be 5.
            release.countDown();
            assertTrue(oldSent.await(10, TimeUnit.SECONDS));
            for (int i = 0; i < 10; i++) settle();
            assertEquals(5, width(holder.thumb_img));
        } finally {
            server.stop(0);
        }
    }

    /**
     * The sleep lets background downloads progress; idling the main looper then runs whatever they
     * posted to the UI thread.
     */
    private static void settle() throws InterruptedException {
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
    }

    private static int width(ImageView view) {
        // Gives 0 when no drawable is set, and otherwise reads the bitmap width, so 3 means the
        // old image and 5 the new one.
        return view.getDrawable() == null ? 0 : ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    /**
     * Copies the items into a new, growable ArrayList.
     */
    private static ArrayList<String> list(String... items) {
        return new ArrayList<String>(Arrays.asList(items));
    }

    /**
     * Encodes a black square of size by size pixels; the size alone tells the two responses apart,
     * and failures are rethrown unchecked so the server lambda can call this.
     */
    private static byte[] png(int size) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
