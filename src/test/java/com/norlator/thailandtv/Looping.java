/*
 * Lets tests wait for results that background threads post to the main looper, which Robolectric
 * runs only when idled here.
 */
package com.norlator.thailandtv;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

final class Looping {

    /** Runs the main looper until the condition holds or ten seconds have passed; tells whether it holds. */
    static boolean until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Gives those threads time to finish between idles.
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }
}
