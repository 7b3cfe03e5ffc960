/*
 * Covers the city picker shown at first launch. The name field filters the list as its text
 * changes. A tapped city is saved to the address preferences, closes the picker, and loads its
 * province's times. Tapping the city header reopens the picker, so another pick replaces the
 * first.
 */
package ir.soltato.oqatsharee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import org.junit.Test;

public class CityPickerTest extends AppTest {

    @Test
    public void typingFiltersTheCitiesByName() {
        launch();
        EditText name = activity.findViewById(R.id.et_city_name);
        RecyclerView list = activity.findViewById(R.id.rv_city_list);
        // The typed prefix matches exactly one of the four cities.
        name.setText("کاش");
        assertEquals(1, list.getAdapter().getItemCount());
        // A trailing apostrophe gives an empty list rather than failing.
        name.setText("کاش'");
        assertEquals(0, list.getAdapter().getItemCount());
        // Clearing the text brings back all four.
        name.setText("");
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void aTappedCityIsSavedAndItsProvinceTimesShown() {
        launch();
        ((EditText) activity.findViewById(R.id.et_city_name)).setText("کاشان");
        pickCity(0);
        // Kashan is stored with Isfahan province, state id 2, table time_2 and its image name.
        SharedPreferences address = activity.getSharedPreferences(Constant.SHP_ADDRESS, 0);
        assertEquals("کاشان", address.getString(Constant.KEY_CITY, null));
        assertEquals("اصفهان", address.getString(Constant.KEY_STATE, null));
        assertEquals("2", address.getString(Constant.KEY_STATE_ID, null));
        assertEquals("time_2", address.getString(Constant.KEY_TABLE_TIME, null));
        assertEquals("img_kashan", address.getString(Constant.KEY_CITY_IMAGE, null));
        // The pick ends first launch.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(Constant.KEY_FIRST_LAUNCH, true));
        // The picker's back-stack entry is gone once the city is chosen.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("کاشان", text(R.id.tv_city_name));
        assertEquals(R.drawable.img_kashan, shadowOf(activity.findViewById(R.id.iv_time_city_image).getBackground()).getCreatedFromResId());
        // The date line matches a PersianCalendar made now.
        assertEquals(new PersianCalendar().getPersianLongDate(), text(R.id.tv_date));
        assertTimes("time_2");

        click(R.id.rl_city);
        assertTrue(activity.findViewById(R.id.rv_city_list).isShown());
        // Position 0 of the reopened picker is Tehran, whose times come from time_1.
        pickCity(0);
        assertEquals("تهران", text(R.id.tv_city_name));
        assertTimes("time_1");
    }
}
