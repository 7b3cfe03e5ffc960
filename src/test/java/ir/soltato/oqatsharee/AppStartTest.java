/*
 * On a first launch, the city picker lists all four cities over a times page filled from today's
 * time_1 row.
 */
package ir.soltato.oqatsharee;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;

public class AppStartTest extends AppTest {

    @Test
    public void firstLaunchListsTheCitiesOverTodaysTimesFromTimeOne() {
        launch();
        RecyclerView list = activity.findViewById(R.id.rv_city_list);
        assertEquals(4, list.getAdapter().getItemCount());
        assertTimes("time_1");
    }
}
