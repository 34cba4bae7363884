/*
 * Checks how StationGridAdapter fills a cell's image: an asset icon or a downloaded one is scaled
 * to fit a 200-pixel square with its aspect kept, a failed download leaves the cell empty, and a
 * bitmap already at size is shown as is.
 */
package com.norlator.thailandtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StationGridAdapterTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds an adapter over one station and returns the image view from position 0's cell; the
     * FrameLayout is only a parent for inflation.
     */
    private ImageView cell(String icon) {
        ArrayList<Station> stations = new ArrayList<>();
        stations.add(new Station("A", "http://a.example/a.m3u8", icon));
        return new StationGridAdapter(stations, app).getView(0, null, new FrameLayout(app)).findViewById(R.id.imageViewGrid);
    }

    private static Bitmap bitmap(ImageView cell) {
        return ((BitmapDrawable) cell.getDrawable()).getBitmap();
    }

    @Test
    public void assetIconIsScaledToGridWidth() {
        Bitmap icon = bitmap(cell("icons/one.png"));

        // 120×90 in a 200 square.
        assertEquals(200, icon.getWidth());
        // Width is the longer side, so the scale is 200/120 and a height of 90 becomes 150.
        assertEquals(150, icon.getHeight());
    }

    @Test
    public void urlIconIsDownloadedAndScaledAndAFailedOneLeavesTheCellEmpty() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // Responses go out in queue order, so the first cell, asking for /missing.png, gets
            // the 404.
            server.enqueue(new MockResponse().setResponseCode(404));
            server.enqueue(new MockResponse().setBody(new Buffer().readFrom(app.getAssets().open("icons/three.png"))));
            ImageView failed = cell(server.url("/missing.png").toString());
            ImageView downloaded = cell(server.url("/three.png").toString());

            // The downloads run one after the other, so the failed one is done when the other shows.
            assertTrue(Looping.until(() -> downloaded.getDrawable() != null));
            assertNull(failed.getDrawable());
            // 90×120 in a 200 square.
            assertEquals(150, bitmap(downloaded).getWidth());
            // Height is now the longer side, so the width of 90 becomes 90 × 200/120 = 150.
            assertEquals(200, bitmap(downloaded).getHeight());
        }
    }

    @Test
    public void iconAlreadyAtGridSizeIsShownUnrecycled() {
        ImageView cell = new ImageView(app);
        // ImageLoadTask is an inner class, so it needs an adapter instance; showBitmap is called
        // directly, without a download.
        new StationGridAdapter(new ArrayList<>(), app).new ImageLoadTask(cell, 0)
                .showBitmap(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));

        assertFalse(bitmap(cell).isRecycled());
    }
}
