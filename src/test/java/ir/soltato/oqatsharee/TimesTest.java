/*
 * Checks the times page's countdown and per-row toasts for Tehran's time_1 table. The clock is
 * pinned so expected minutes follow from todaysTimes.
 */
package ir.soltato.oqatsharee;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TimesTest extends AppTest {

    @Test
    public void eachTickCountsDownToTheNextPrayerAndLightsOnlyItsIcon() throws InterruptedException {
        pinClock(13, 0, 30);
        launch();
        // The first minute tick fills the countdown from empty.
        awaitTick("");
        String[] times = todaysTimes("time_1");
        assertEquals(Constant.REMAINING_TIME + "اذان عصر ", text(R.id.tv_remainig_text));
        // Minutes to asr less one, since the pinned 30 seconds are already gone; e.g. asr at 16:30
        // gives 990 − 780 − 1 = 209, "03:29".
        assertEquals(hhmm(minutes(times[3]) - 13 * 60 - 1), text(R.id.tv_remainig_time));
        assertOnlyLit("asr");

        // after esha the count runs to tomorrow's fajr
        pinClock(23, 50, 30);
        // Pausing and resuming restarts the ticks under the new clock.
        controller.pause().resume();
        awaitTick(text(R.id.tv_remainig_text));
        assertEquals(Constant.REMAINING_TIME + "اذان صبح ", text(R.id.tv_remainig_text));
        // Ten minutes to midnight plus fajr's minutes, less the same one.
        assertEquals(hhmm(minutes(times[0]) + 10 - 1), text(R.id.tv_remainig_time));
        assertOnlyLit("fajr");
    }

    @Test
    public void tappingAPrayerRowToastsTheTimeLeftCountingAPassedOneToTomorrow() {
        pinClock(13, 0, 30);
        launch();
        String[] times = todaysTimes("time_1");
        click(R.id.ll_fajr);
        // Fajr has passed, so its wait runs through midnight into tomorrow.
        assertEquals(hhmm(24 * 60 - 13 * 60 - 1 + minutes(times[0])) + " زمان باقی مانده تا اذان صبح ", ShadowToast.getTextOfLatestToast());
        click(R.id.ll_esha);
        assertEquals(hhmm(minutes(times[5]) - 13 * 60 - 1) + " زمان باقی مانده تا اذان عشاء ", ShadowToast.getTextOfLatestToast());
    }

    private void assertOnlyLit(String prayer) {
        for (String name : PRAYERS) {
            // The prayer name is the assert message, so a failure names the icon that differs.
            assertEquals(name, name.equals(prayer) ? R.drawable.ic_art_main_yellow : R.drawable.ic_art_main, imageOf("iv_ic_art_" + name));
        }
    }
}
