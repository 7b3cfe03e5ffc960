/*
 * Lists every city from the city table and narrows the list as the user types, running a LIKE
 * query on each keystroke. onCreateView calls setRecyclerview before setEdittextSearch, because
 * the text listener refreshes the adapter that setRecyclerview creates. The query helper is built
 * in onCreate, which runs before onCreateView, so it exists by the time either method reads the
 * database.
 */
package ir.soltato.oqatsharee;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import ir.soltato.oqatsharee.adapters.CityListAdapter;
import ir.soltato.oqatsharee.db.Query;
import ir.soltato.oqatsharee.db.StrucCity;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityFragment extends Fragment {

    private EditText etCityName;
    private RecyclerView rvCity;
    private CityListAdapter adapter;
    private Query query;
    private View view;
    private List<StrucCity> cityList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        query = new Query(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_choose_city, container, false);

        etCityName = view.findViewById(R.id.et_city_name);
        rvCity = view.findViewById(R.id.rv_city_list);
        setRecyclerview();
        setEdittextSearch();
        return view;
    }

    public void setEdittextSearch() {
        etCityName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // escape single quotes so the typed text stays inside the SQL literal
                String search = charSequence.toString().replace("'", "''");
                // Typing o'b gives the pattern '%o''b%'. An empty box gives '%%', which matches
                // every name.
                cityList = query.selectCity("SELECT * FROM city WHERE c_name LIKE '%" + search + "%'");
                adapter.notifyDataSetChanged();
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    public void setRecyclerview() {
        // A cache size of 0 keeps no off-screen row views, so each row that scrolls back into view
        // is bound again by the adapter.
        rvCity.setItemViewCacheSize(0);
        cityList = query.selectCity("SELECT * FROM city");
        // The adapter starts with the full city list.
        adapter = new CityListAdapter(cityList, getActivity());
        rvCity.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        rvCity.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

}
