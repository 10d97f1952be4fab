/*
 * Robolectric tests for immersivemode and immersivemodenotch on a 411 by 891 dp xxhdpi screen,
 * which at scale 3 is 1233 by 2673 px. setUp gives each test a fresh activity, content view, BA
 * and wrapper, and show can swap in a custom view. Each test then calls _initialize and the mode
 * or size methods and checks cutout mode, system UI flags, the view's size or the log.
 * ShadowBarsView lets visibleInsets fake system bars by shifting the decor view's visible frame,
 * and idle advances the main looper to reach delayed effects.
 */
package b4a.claude.immersive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.ActivityWrapper;

/** Both classes as an activity joins them: its BA and an ActivityWrapper around its content view. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = ImmersiveModeTest.ShadowBarsView.class)
public class ImmersiveModeTest {
    private Activity activity;
    private AbsoluteLayout view;
    private BA ba;
    private ActivityWrapper wrapper;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so its window and decor
        // view exist before the content is set.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        show(new AbsoluteLayout(activity));
        // The insets are static and outlive a test, so each test starts from zero here.
        visibleInsets(0, 0);
    }

    private void show(AbsoluteLayout content) {
        view = content;
        activity.setContentView(view);
        // The BA gets the activity as both context and event target, as main does.
        ba = new BA(activity, view, activity, "test");
        wrapper = AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), view);
    }

    /** Lets the main looper run for ms. */
    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Moves the window's visible frame, as the decor view sees it, by the offsets that system bars take. */
    @Implements(className = "com.android.internal.policy.DecorView", isInAndroidSdk = false)
    public static class ShadowBarsView extends ShadowViewGroup {
        /**
         * Static because Robolectric makes the shadow instances itself; the values apply to every
         * decor view until changed.
         */
        static int left, top;

        @Implementation
        @Override
        protected void getWindowVisibleDisplayFrame(Rect outRect) {
            // The superclass fills the frame first; only left and top are then moved, so the frame
            // shrinks from those two sides.
            super.getWindowVisibleDisplayFrame(outRect);
            outRect.left += left;
            outRect.top += top;
        }
    }

    private static void visibleInsets(int left, int top) {
        ShadowBarsView.left = left;
        ShadowBarsView.top = top;
    }

    /**
     * Checks both the bounds after layout and the requested layout params; getRight and getBottom
     * stand for the size because the view's left and top are expected at 0.
     */
    private void assertSized(int width, int height) {
        assertEquals(width, view.getRight());
        assertEquals(height, view.getBottom());
        assertEquals(width, view.getLayoutParams().width);
        assertEquals(height, view.getLayoutParams().height);
    }

    @Test
    public void initializeSetsShortEdgesCutoutMode() throws Exception {
        new immersivemode()._initialize(ba, wrapper);
        // 1 is WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES.
        assertEquals(1, activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
    }

    @Test
    public void getRealSizeGivesDisplaySizeAndScale() throws Exception {
        immersivemode mode = new immersivemode();
        mode._initialize(ba, wrapper);
        LayoutValues lv = mode._getrealsize();
        // 411 dp times scale 3 gives 1233 px, and 891 dp times 3 gives 2673 px.
        assertEquals(1233, lv.Width);
        assertEquals(2673, lv.Height);
        assertEquals(3f, lv.Scale, 0f);
    }

    @Test
    public void setModeAppliesFlagsAndSizeAfter300ms() throws Exception {
        immersivemode mode = new immersivemode();
        mode._initialize(ba, wrapper);
        mode._setmode(mode._sticky_immersive_layout_fullscreen_hide_nav_stable);
        // At 290 ms nothing has changed yet; 20 ms more brings the total past 300 ms, where flags
        // and size are expected.
        idle(290);
        assertEquals(0, view.getSystemUiVisibility());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().width);
        idle(20);
        // 5894 is IMMERSIVE_STICKY 4096 + LAYOUT_FULLSCREEN 1024 + LAYOUT_HIDE_NAVIGATION 512 +
        // LAYOUT_STABLE 256 + FULLSCREEN 4 + HIDE_NAVIGATION 2.
        assertEquals(5894, view.getSystemUiVisibility());
        assertSized(1233, 2673);
    }

    @Test
    public void setModeLogsFailureAndStillResizes() throws Exception {
        // A view whose setSystemUiVisibility throws, to check that the failure is logged and the
        // resize still goes ahead.
        show(new AbsoluteLayout(activity) {
            @Override
            public void setSystemUiVisibility(int visibility) {
                throw new IllegalStateException();
            }
        });
        immersivemode mode = new immersivemode();
        mode._initialize(ba, wrapper);
        mode._setmode(mode._immersive_layout_fullscreen_hide_nav_stable);
        idle(300);
        // Common.LogImpl writes under tag B4A, so the first entry there must be the error message.
        assertEquals("immersive error", ShadowLog.getLogsForTag("B4A").get(0).msg);
        assertSized(1233, 2673);
    }

    @Test
    public void notchInitializeListensAndSizesAtOnce() throws Exception {
        // Set before _initialize because the notch class is expected to size the view at once:
        // 2673 - 72 = 2601 px high.
        visibleInsets(0, 72);
        immersivemodenotch notch = new immersivemodenotch();
        notch._initialize(ba, wrapper);
        // Called twice; finding only one registered sensor listener afterwards shows that a
        // repeated call adds no second one.
        notch._initialize(ba, wrapper);
        assertEquals(1, shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE)).getListeners().size());
        assertSized(1233, 2673 - 72);
    }

    @Test
    @Config(qualifiers = "w891dp-h411dp-land-xxhdpi")
    public void notchGetRealSizeTakesLeftOffInLandscape() throws Exception {
        immersivemodenotch notch = new immersivemodenotch();
        notch._initialize(ba, wrapper);
        // Set after _initialize, so _getrealsize must read the insets itself; the expected width
        // is 2673 - 90 = 2583, while the 72 px top inset leaves the height at 1233.
        visibleInsets(90, 72);
        LayoutValues lv = notch._getrealsize();
        assertEquals(2673 - 90, lv.Width);
        assertEquals(1233, lv.Height);
    }

    @Test
    public void notchGetRealSizeBelowApi17IsActivitySize() throws Exception {
        immersivemodenotch notch = new immersivemodenotch();
        notch._initialize(ba, wrapper);
        view.layout(0, 0, 200, 300);
        // Pretends API 16, where the expected size is the 200 by 300 view just laid out rather
        // than the display.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 16);
        try {
            LayoutValues lv = notch._getrealsize();
            assertEquals(200, lv.Width);
            assertEquals(300, lv.Height);
        } finally {
            // Restored in finally so that a failed assert does not leave later tests at API 16.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void notchSetModeAppliesFlagsAndSizeAfter300ms() throws Exception {
        immersivemodenotch notch = new immersivemodenotch();
        notch._initialize(ba, wrapper);
        // The insets change only after _initialize, so the expected 2601 px height shows that
        // _setmode reads them again.
        visibleInsets(0, 72);
        notch._setmode(notch._sticky_immersive_layout_hide_nav_fullscreen_stable);
        idle(290);
        assertEquals(0, view.getSystemUiVisibility());
        idle(20);
        assertEquals(5894, view.getSystemUiVisibility());
        assertSized(1233, 2673 - 72);
    }
}
