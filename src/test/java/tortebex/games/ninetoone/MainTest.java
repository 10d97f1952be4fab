/*
 * Launches main under Robolectric, lets the main looper run 300 ms so the delayed immersive mode
 * applies, and checks the content view and the views of layout "layout" against DESIGNED.
 */
package tortebex.games.ninetoone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /** Left, top, width and height in dip of each view of layout "layout". */
    private static final int[][] DESIGNED = {{0, 0, 320, 60}, {10, 70, 300, 300}, {0, 420, 320, 60}};

    private static ViewGroup launch() {
        main activity = Robolectric.buildActivity(main.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // 1 is the short-edges cutout mode, which is set while activity_create runs.
        assertEquals(1, activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        return activity._activity.getObject();
    }

    @Test
    public void launchLoadsLayoutAndGoesImmersive() {
        ViewGroup screen = launch();
        assertEquals(5894, screen.getSystemUiVisibility());
        // Without qualifiers Robolectric's default screen is 320 by 470 dp at density 1, so these
        // values are in px as well.
        assertEquals(320, screen.getWidth());
        assertEquals(470, screen.getHeight());
        assertEquals(DESIGNED.length, screen.getChildCount());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void designerScriptScalesEachView() {
        ViewGroup screen = launch();
        // AutoScale at rate 0.3 against a 320 + 480 dip base: here 1 + 0.3 × (1302 / 800 - 1) =
        // 1.18825, so the second view's left of 10 dip becomes round(10 × 3 × 1.18825) = 36 px.
        double factor = 1 + 0.3 * ((411.0 + 891) / (320 + 480) - 1);
        for (int i = 0; i < DESIGNED.length; i++) {
            View v = screen.getChildAt(i);
            int[] d = DESIGNED[i];
            assertEquals(Math.round(d[0] * 3 * factor), v.getLeft());
            assertEquals(Math.round(d[1] * 3 * factor), v.getTop());
            assertEquals(Math.round(d[2] * 3 * factor), v.getWidth());
            assertEquals(Math.round(d[3] * 3 * factor), v.getHeight());
        }
    }
}
