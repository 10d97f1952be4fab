/*
 * Launches main through Robolectric's full create, start and resume cycle, lets the main looper
 * run 400 ms so the delayed immersive changes have applied, and prints the content view's size,
 * system UI flags and cutout mode, then each child's bounds. It makes no assertions, so it fails
 * only if launching throws.
 */
package tortebex.games.ninetoone;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: launches main as Android would and prints what the screen holds. */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void start() {
        main activity = Robolectric.buildActivity(main.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        ViewGroup screen = activity._activity.getObject();
        System.out.println("activity view: " + screen.getWidth() + " x " + screen.getHeight()
                + " px, system UI flags " + screen.getSystemUiVisibility()
                + ", cutout mode " + activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        // Index order is the order in which the views were added to the content view.
        for (int i = 0; i < screen.getChildCount(); i++) {
            View v = screen.getChildAt(i);
            System.out.println("view " + i + ": left " + v.getLeft() + ", top " + v.getTop()
                    + ", width " + v.getWidth() + ", height " + v.getHeight());
        }
    }
}
