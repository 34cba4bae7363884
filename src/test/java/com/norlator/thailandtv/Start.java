/*
 * Renders the real start screen to a PNG and reports the grid size and banner class without
 * asserting anything, as a manual look at a given station list.
 */
package com.norlator.thailandtv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stations.StationServer;

/**
 * Starts the app as Android would, in Robolectric: `mvn test -Dtest=Start`, with -Dstations=FILE to have the
 * station server answer with that file. Writes target/start.png and prints what the grid and banner show.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        String file = System.getProperty("stations");
        // Without the property no StationServer runs, so the app gets no served list.
        StationServer server = file == null ? null
                : new StationServer(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            GridView grid = activity.findViewById(R.id.grid_view);
            // The result is ignored: after ten seconds the picture is taken even with an empty
            // grid.
            Looping.until(() -> grid.getAdapter() != null);

            View window = activity.getWindow().getDecorView();
            // The NATIVE graphics mode above makes draw produce real pixels in this bitmap.
            Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(picture));
            // The path is relative to the working directory, where Maven runs with target present.
            try (OutputStream out = new FileOutputStream("target/start.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            LinearLayout banner = activity.findViewById(R.id.banner_container);
            System.out.println("Stations in the grid: " + (grid.getAdapter() == null ? 0 : grid.getAdapter().getCount()));
            // Prints the ad view's class, which tells AdMob from Facebook.
            System.out.println("Banner: " + (banner.getChildCount() == 0 ? "none" : banner.getChildAt(0).getClass().getName()));
            System.out.println("Picture of the window: target/start.png");
        } finally {
            // close() also clears the proxy and trust store properties for later tests.
            if (server != null) {
                server.close();
            }
        }
    }
}
