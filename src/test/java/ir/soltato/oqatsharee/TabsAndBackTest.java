/*
 * Covers the bottom tabs and the back key. Each tab swaps the fragment in fl_main and recolors
 * both tabs. Back at first launch finishes at once. After a city is picked, back first closes a
 * reopened picker, then exits only on a second press within three seconds of the warning toast.
 */
package ir.soltato.oqatsharee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class TabsAndBackTest extends AppTest {

    @Test
    public void tabsSwapThePageAndMarkTheSelectedTab() {
        launch();
        pickCity(0);
        click(R.id.ll_azkar);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_main) instanceof AzkarFragment);
        // The selected tab takes greenDark and the other takes green.
        assertTabColors(R.color.green, R.color.greenDark);
        click(R.id.ll_time);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_main) instanceof TimeFragment);
        assertTabColors(R.color.greenDark, R.color.green);
    }

    @Test
    public void backDuringFirstLaunchClosesTheApp() {
        launch();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesThePickerThenExitsOnASecondPressWithinThreeSeconds() {
        launch();
        pickCity(0);
        click(R.id.rl_city);
        activity.onBackPressed();
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertEquals("برای خروج دوباره ضربه بزنید", ShadowToast.getTextOfLatestToast());
        // Moves the looper clock past the three-second window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After the window, this press counts as a new first press: another toast, no exit.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        activity.onBackPressed();
        // Pressed again inside the window, the activity finishes.
        assertTrue(activity.isFinishing());
    }

    /**
     * Tab backgrounds are ColorDrawables, so their colors compare directly with the resolved color
     * resources.
     */
    private void assertTabColors(int time, int azkar) {
        assertEquals(activity.getColor(time), ((ColorDrawable) activity.findViewById(R.id.ll_time).getBackground()).getColor());
        assertEquals(activity.getColor(azkar), ((ColorDrawable) activity.findViewById(R.id.ll_azkar).getBackground()).getColor());
    }
}
