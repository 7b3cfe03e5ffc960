/*
 * Checks getTimeDiff against a clock pinned at 20:12:30, for times today and already passed.
 */
package ir.soltato.oqatsharee;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MClassTest extends AppTest {

    private final MClass mClass = new MClass(null);

    @Test
    public void timeDiffCountsToTodayOrElseToTomorrow() {
        pinClock(20, 12, 30);
        // passed by whole hours and less than a minute
        assertEquals("08:59", mClass.getTimeDiff("5:12"));
        // 20:22 is 9 minutes 30 seconds away and shows as "00:09", so leftover seconds are
        // dropped.
        assertEquals("00:09", mClass.getTimeDiff("20:22"));
        assertEquals("01:47", mClass.getTimeDiff("22:00"));
    }
}
