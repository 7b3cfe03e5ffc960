/*
 * Shows a list of cities as cards in a RecyclerView, and when a card is tapped it records that
 * city as the current selection and shows a TimeFragment. Each card gets the city name, a drawable
 * looked up by the city's image name, and a gradient that alternates by row. The tap handler looks
 * up the city's state row through Query and writes the city, state, state id, image name and the
 * state's table value to the address preferences. It then calls onBackPressed and replaces the
 * fl_main container. The context passed in must be a FragmentActivity, because the handler casts
 * it for both of those steps.
 */
package ir.soltato.oqatsharee.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.soltato.oqatsharee.Constant;
import ir.soltato.oqatsharee.MClass;
import ir.soltato.oqatsharee.R;
import ir.soltato.oqatsharee.TimeFragment;
import ir.soltato.oqatsharee.db.Query;
import ir.soltato.oqatsharee.db.StrucCity;
import ir.soltato.oqatsharee.db.StrucState;

import java.util.ArrayList;
import java.util.List;

public class CityListAdapter extends RecyclerView.Adapter<CityListViewHolder> {

    private Context context;
    /**
     * Every bind call reuses this field, so it holds only the row bound last; the click handler
     * reads from cityList instead.
     */
    private StrucCity struct;
    private List<StrucCity> cityList = new ArrayList<>();
    private Query query;
    private MClass mClass;

    public CityListAdapter(List<StrucCity> cityList, Context context) {
        this.cityList = cityList;
        this.context = context;
        // One Query is built per adapter, and every tap reuses it for its state lookups.
        query = new Query(context);
        mClass = new MClass(context);
    }

    @Override
    public CityListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_city_list, parent, false);

        return new CityListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CityListViewHolder holder, final int position) {

        struct = cityList.get(position);

        String name = struct.getcName();
        // getIdentifier returns 0 when no drawable has that name, and setBackgroundResource(0)
        // then clears the background, so a bad image name shows no picture instead of throwing.
        int resourceID = context.getResources().getIdentifier(struct.getcIMG(), "drawable", context.getPackageName());

        holder.name.setText(name);
        holder.image.setBackgroundResource(resourceID);

        // Even rows get the first gradient and odd rows the second: positions 0 and 2 get
        // shape_bg_cardview_city, and positions 1 and 3 get shape_bg_cardview_city1.
        if(position % 2 == 0){
            holder.imageGradient.setBackgroundResource(R.drawable.shape_bg_cardview_city);
        }
        else {
            holder.imageGradient.setBackgroundResource(R.drawable.shape_bg_cardview_city1);
        }

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences prf = PreferenceManager.getDefaultSharedPreferences(context);
                boolean first_launch = prf.getBoolean(Constant.KEY_FIRST_LAUNCH, true);

                // position is the value captured when this holder was last bound, so the tap acts
                // on the row the card showed at that bind.
                String stateID = cityList.get(position).getcIDState();
                String city = cityList.get(position).getcName();
                // Both lookups run the same query on the state table; get(0) throws
                // IndexOutOfBoundsException if no state row has this id.
                String state = query.selectState("SELECT * FROM state WHERE s_id = " + stateID).get(0).getsName();
                String tableTime = query.selectState("SELECT * FROM state WHERE s_id = " + stateID).get(0).getsTable();

                // The "address" file holds the current selection, and each key is overwritten on
                // every tap.
                SharedPreferences prefs = context.getSharedPreferences(Constant.SHP_ADDRESS, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(Constant.KEY_CITY_IMAGE, cityList.get(position).getcIMG());
                editor.putString(Constant.KEY_STATE, state);
                editor.putString(Constant.KEY_STATE_ID, stateID);
                editor.putString(Constant.KEY_CITY, city);
                editor.putString(Constant.KEY_TABLE_TIME, tableTime);
                editor.apply();

                // The flag reads as true when it is unset and is cleared on the first tap. Both
                // branches then go back and show TimeFragment without adding it to the back stack.
                if(first_launch){
                    prf.edit().putBoolean(Constant.KEY_FIRST_LAUNCH, false).apply();
                    ((Activity)context).onBackPressed();
                    goToFragment(new TimeFragment(), R.id.fl_main, false);
                }
                else {
                    ((Activity)context).onBackPressed();
                    goToFragment(new TimeFragment(), R.id.fl_main, false);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return cityList.size();
    }

    /**
     * Replaces whatever is in container with fragment. When addBackStack is true the transaction
     * joins the back stack, so Back restores the previous fragment.
     */
    public void goToFragment(Fragment fragment, int container, boolean addBackStack) {
        // Open fragment using Transaction
        FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        transaction.replace(container, fragment);
        if (addBackStack)
            transaction.addToBackStack(null);
        // commit schedules the transaction on the activity's fragment manager instead of running
        // it at once.
        transaction.commit();
    }

}
