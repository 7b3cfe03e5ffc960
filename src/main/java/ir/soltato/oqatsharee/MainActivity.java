/*
 * Main screen. One frame shows either the times page or the azkar page, switched by two tabs, and
 * a separate full-screen frame holds the city chooser while the first-launch flag is still set.
 * goToFragment replaces whatever is in the given container, and only the city chooser is put on
 * the back stack. onBackPressed needs two presses within three seconds to leave, but while the
 * first-launch flag is set a single press finishes the activity.
 */
package ir.soltato.oqatsharee;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import co.ronash.pushe.Pushe;

public class MainActivity extends AppCompatActivity {

    private FrameLayout flMain;
    private FragmentTransaction transaction;
    FragmentManager fragmentManager;
    LinearLayout llTime;
    LinearLayout llAzkar;
    private boolean firstLaunch;
    /**
     * Holds the current tab, 0 for times and 1 for azkar. It is static, so it is shared across
     * instances, and only loadPage sets it.
     */
    static public int pageNumber;
    private SharedPreferences prefe;
    /**
     * True for three seconds after the first back press, so a second press within that window
     * finishes the activity.
     */
    private Boolean exit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Pushe.initialize(this, false);


        findView();
        // The times page goes in without a back-stack entry, so pressing back never returns to an
        // empty frame.
        goToFragment(new TimeFragment(), flMain.getId(), false);

        prefe = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key counts as a first launch. This activity reads the flag but never writes
        // it.
        firstLaunch = prefe.getBoolean(Constant.KEY_FIRST_LAUNCH, true);
        if (firstLaunch) {
            // The chooser is put on the back stack, but while the flag stays true, back finishes
            // the activity instead of popping the chooser.
            goToFragment(new ChooseCityFragment(), R.id.fl_main_full_screen, true);
        }

    }

    public void findView() {
        flMain = findViewById(R.id.fl_main);
        llTime = findViewById(R.id.ll_time);
        llAzkar = findViewById(R.id.ll_azkar);
        llTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage(0);
            }
        });
        llAzkar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage(1);
            }
        });
    }

    public void naviMenuButton(View v) {
    }

    @Override
    public void onBackPressed() {
        // The flag is read again on every press, so a change made while the activity is open takes
        // effect here.
        firstLaunch = prefe.getBoolean(Constant.KEY_FIRST_LAUNCH, true);
        if (firstLaunch) {
            exit = true;
        }
        // If the back stack has entries, back pops them before the double-press check starts.
        if (!exit && getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else if (exit) {
            finish();
        } else {
            Toast.makeText(this, "برای خروج دوباره ضربه بزنید", Toast.LENGTH_SHORT).show();
            exit = true;
            // Presses at 0 s and 2 s exit. Presses at 0 s and 4 s show the toast again, because
            // exit was reset at 3 s.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exit = false;
                }
            }, 3 * 1000);
        }
    }


    private void loadPage(int page) {
        switch (page) {
            case 0:
                pageNumber=0;
                goToFragment(new TimeFragment(), flMain.getId(), false);
                // The selected tab gets the darker colour and the other tab the lighter one.
                llTime.setBackgroundResource(R.color.greenDark);
                llAzkar.setBackgroundResource(R.color.green);

                break;
            case 1:
                pageNumber=1;
                goToFragment(new AzkarFragment(), flMain.getId(), false);
                llTime.setBackgroundResource(R.color.green);
                llAzkar.setBackgroundResource(R.color.greenDark);
                break;
        }
    }


    public void goToFragment(Fragment fr, int layout_id, boolean addBackstack) {
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // Replace removes whatever is already in the container. Every fragment uses the same tag.
        transaction.replace(layout_id, fr, "Tag");
        if (addBackstack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }


}
