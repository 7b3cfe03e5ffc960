/*
 * Main prayer-times screen. For the city saved in shared preferences, it reads today's row from
 * the chosen time table and shows the six times. It highlights the coming time with a countdown
 * that refreshes every minute, and lets each time's alarm be toggled. onCreateView loads the alarm
 * flags, binds views, then calls setSelectedCity, which runs setTimes, setRemainigTime and
 * restartAlarmService in that order. onResume cancels the old Timer before repeating
 * setSelectedCity, and onPause cancels it. Alarm toggles are written through Query and then
 * restart AlarmService.
 */
package ir.soltato.oqatsharee;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import ir.soltato.oqatsharee.db.Query;
import ir.soltato.oqatsharee.db.StrucAlarm;
import ir.soltato.oqatsharee.db.StrucCity;
import ir.soltato.oqatsharee.db.StrucTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TimeFragment extends Fragment implements View.OnClickListener {
    private MClass mClass;
    private View view;
    private RelativeLayout rlCity;
    private List<StrucCity> cityList = new ArrayList<>();
    private List<StrucTime> timeList = new ArrayList<>();
    private List<StrucAlarm> alarmList = new ArrayList<>();

    /**
     * selectedCity and selectedCityImage start empty and serve as the getString defaults in
     * setSelectedCity, so a missing preference key keeps the value already held.
     */
    private String selectedCity = "", selectedState, timeTable, selectedCityImage = "";
    private String fajr, toloe, zuhr, asr, maghrib, esha;// times of the day obtained from database
    /**
     * Persian day and month, set in onCreateView and used as the WHERE values in setTimes; both
     * are 0 until then.
     */
    private int currentDay = 0;
    private int currentMonth = 0;
    /**
     * Per-minute countdown timer; null whenever cancelled, so onPause and onResume check before
     * cancelling.
     */
    private Timer timer;
    private PersianCalendar persianCalendar = new PersianCalendar();

    private FragmentTransaction transaction;
    FragmentManager fragmentManager;
    private Query query;
    /**
     * ivFajr to ivEsha are the alarm toggle icons; the ivArt icons on the next line are the
     * per-time markers, one of which setOnTimeChanges highlights.
     */
    private ImageView ivFajr, ivToloe, ivZuhr, ivAsr, ivMaghrib, ivEsha;
    private ImageView ivArtFajr, ivArtToloe, ivArtZuhr, ivArtAsr, ivArtMaghrib, ivArtEsha;
    private TextView tvDate, tvRemainigTime, tvRemainigText, tvCityName;
    private TextView tvFajr, tvToloe, tvZuhr, tvAsr, tvMaghrib, tvEsha;
    private ImageView ivCityImage;
    private LinearLayout llFajr, llToloe, llZuhr, llAsr, llMaghrib, llEsha;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mClass = new MClass(getActivity());
        query = new Query(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreateView has already started a timer through setSelectedCity, and the call below
        // starts another, so the old one is stopped first.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        setSelectedCity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_time, container, false);
        // The date is read before setSelectedCity, whose query filters on these values.
        currentDay = mClass.getDayPersian();
        currentMonth = mClass.getMonthPersian();
        // alarmList is loaded before setAlarmIconState reads row 0, and findViews runs before
        // either icon or text is touched.
        setupAlarmIcon();
        findViews();
        setAlarmIconState();
        tvDate.setText(persianCalendar.getPersianLongDate());
        setSelectedCity();
        return view;

    }

    public void findViews() {
        rlCity = view.findViewById(R.id.rl_city);
        // The city header, the six rows and the six alarm icons all route to onClick, which tells
        // them apart by view id.
        rlCity.setOnClickListener(this);

        tvFajr = view.findViewById(R.id.tv_fajr);
        tvToloe = view.findViewById(R.id.tv_toloe);
        tvZuhr = view.findViewById(R.id.tv_zuhr);
        tvAsr = view.findViewById(R.id.tv_asr);
        tvMaghrib = view.findViewById(R.id.tv_maghrib);
        tvEsha = view.findViewById(R.id.tv_esha);

        tvRemainigTime = view.findViewById(R.id.tv_remainig_time);
        tvRemainigText = view.findViewById(R.id.tv_remainig_text);
        tvDate = view.findViewById(R.id.tv_date);
        tvCityName = view.findViewById(R.id.tv_city_name);
        ivCityImage = view.findViewById(R.id.iv_time_city_image);
        ivArtFajr = view.findViewById(R.id.iv_ic_art_fajr);
        ivArtToloe = view.findViewById(R.id.iv_ic_art_toloe);
        ivArtZuhr = view.findViewById(R.id.iv_ic_art_zuhr);
        ivArtAsr = view.findViewById(R.id.iv_ic_art_asr);
        ivArtMaghrib = view.findViewById(R.id.iv_ic_art_maghrib);
        ivArtEsha = view.findViewById(R.id.iv_ic_art_esha);
        llFajr = view.findViewById(R.id.ll_fajr);
        llToloe = view.findViewById(R.id.ll_toloe);
        llZuhr = view.findViewById(R.id.ll_zuhr);
        llAsr = view.findViewById(R.id.ll_asr);
        llMaghrib = view.findViewById(R.id.ll_maghrib);
        llEsha = view.findViewById(R.id.ll_esha);
        llFajr.setOnClickListener(this);
       llToloe.setOnClickListener(this);
        llZuhr.setOnClickListener(this);
        llAsr.setOnClickListener(this);
        llMaghrib.setOnClickListener(this);
        llEsha.setOnClickListener(this);
        ivFajr = view.findViewById(R.id.iv_fajr);
        ivToloe = view.findViewById(R.id.iv_toloe);
        ivZuhr = view.findViewById(R.id.iv_zuhr);
        ivAsr = view.findViewById(R.id.iv_asr);
        ivMaghrib = view.findViewById(R.id.iv_maghrib);
        ivEsha = view.findViewById(R.id.iv_esha);
        ivFajr.setOnClickListener(this);
        ivToloe.setOnClickListener(this);
        ivZuhr.setOnClickListener(this);
        ivAsr.setOnClickListener(this);
        ivMaghrib.setOnClickListener(this);
        ivEsha.setOnClickListener(this);
    }

    public void setTimes() {
        // The table name comes from preferences (default Constant.TB_TIME1) and day and month are
        // ints, so the SQL is built by concatenation. Only the first returned row is read, and
        // timeList is kept for the timer and toasts.
        String txtQuery = "SELECT * FROM " + timeTable + " WHERE " + "os_day = " + currentDay + " AND os_month = " + currentMonth;
        timeList = query.selectTime(txtQuery);
        fajr = timeList.get(0).getFajrAzan();
        toloe = timeList.get(0).getToloeAzan();
        zuhr = timeList.get(0).getZuhrAzan();
        asr = timeList.get(0).getAsrAzan();
        maghrib = timeList.get(0).getMaghribAzan();
        esha = timeList.get(0).getEshaAzan();
        tvFajr.setText(fajr);
        tvToloe.setText(toloe);
        tvZuhr.setText(zuhr);
        tvAsr.setText(asr);
        tvMaghrib.setText(maghrib);
        tvEsha.setText(esha);
    }

    public void setRemainigTime() {
        //run every minute
        timer = new Timer();
        // Delay 0 runs the first update at once, then every 60000 ms. TimerTask runs on the
        // Timer's own thread, so view updates are posted to the UI thread. The null check skips
        // ticks once the fragment has no activity.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
               if (getActivity() !=null){
                   getActivity().runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           // This block may run and then one branch of the chain below may run
                           // too; whichever setOnTimeChanges call comes last decides the countdown
                           // and the highlighted icon.
                           if (mClass.isBefore(timeList.get(0).getFajrAzan()) && !mClass.isAfter(timeList.get(0).getEshaAzan())) {
                               setOnTimeChanges(ivArtFajr, "اذان صبح ", timeList.get(0).getFajrAzan());
                           }
                           // The chain tests fajr, toloe, zuhr, asr, maghrib and esha in that
                           // order and stops at the first for which mClass.isAfter is true. If
                           // none matches, the display from the block above or the previous tick
                           // stays.
                           if (mClass.isAfter(timeList.get(0).getFajrAzan())) {
                               setOnTimeChanges(ivArtFajr, "اذان صبح ", timeList.get(0).getFajrAzan());
                           } else if (mClass.isAfter(timeList.get(0).getToloeAzan())) {
                               setOnTimeChanges(ivArtToloe, "طلوع فجر ", timeList.get(0).getToloeAzan());
                           } else if (mClass.isAfter(timeList.get(0).getZuhrAzan())) {
                               setOnTimeChanges(ivArtZuhr, "اذان ظهر ", timeList.get(0).getZuhrAzan());
                           } else if (mClass.isAfter(timeList.get(0).getAsrAzan())) {
                               setOnTimeChanges(ivArtAsr, "اذان عصر ", timeList.get(0).getAsrAzan());
                           } else if (mClass.isAfter(timeList.get(0).getMaghribAzan())) {
                               setOnTimeChanges(ivArtMaghrib, "اذان مغرب ", timeList.get(0).getMaghribAzan());
                           } else if (mClass.isAfter(timeList.get(0).getEshaAzan())) {
                               setOnTimeChanges(ivArtEsha, "اذان عشاء ", timeList.get(0).getEshaAzan());
                           }

                       }
                   });
               }
            }
        }, 0, 60000);
    }

    public void setupAlarmIcon() {
        // Reads every row of the alarm table; only row 0 is used, holding one on/off flag per
        // prayer time.
        alarmList = query.selectAlarm("SELECT * FROM alarm");
    }

    public void setSelectedCity() {
        cityList = query.selectCity("SELECT * FROM city");
        // Each default is the field's current value, so a missing key keeps what the fragment
        // already holds; the time table falls back to Constant.TB_TIME1.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(Constant.SHP_ADDRESS, Context.MODE_PRIVATE);
        selectedCity = sharedPreferences.getString(Constant.KEY_CITY, selectedCity);
        selectedCityImage = sharedPreferences.getString(Constant.KEY_CITY_IMAGE, selectedCityImage);
        selectedState = sharedPreferences.getString(Constant.KEY_STATE, selectedState);
        timeTable = sharedPreferences.getString(Constant.KEY_TABLE_TIME, Constant.TB_TIME1);
        int imgSrcId = getActivity().getResources().getIdentifier(selectedCityImage, "drawable", getActivity().getPackageName());
        tvCityName.setText(selectedCity);
        ivCityImage.setBackgroundResource(imgSrcId);
        // setRemainigTime reads timeList, which setTimes has just filled for this city's table, so
        // this order must hold.
        setTimes();
        setRemainigTime();
        // Restarted every time the city is applied, including on each onResume.
        restartAlarmService();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_city:
                // The full-screen container is replaced and the change is put on the back stack,
                // so back returns here and the fragment reloads the newly chosen city.
                goToFragment(new ChooseCityFragment(), R.id.fl_main_full_screen, true);
                break;

            case R.id.ll_fajr:
                // Row taps toast the time left; the icon taps below flip that time's alarm flag,
                // passing the current flag and its column name.
                toastRemainingTime("fajr");
                break;
            case R.id.ll_toloe:
                toastRemainingTime("toloe");
                break;
            case R.id.ll_zuhr:
                toastRemainingTime("zuhr");
                break;
            case R.id.ll_asr:
                toastRemainingTime("asr");
                break;
            case R.id.ll_maghrib:
                toastRemainingTime("maghrib");
                break;
            case R.id.ll_esha:
                toastRemainingTime("esha");
                break;

            case R.id.iv_fajr:
                setAlarm(alarmList.get(0).getaFA(), Constant.COL_AL_FAJR_AZAN);
                break;
            case R.id.iv_toloe:
                setAlarm(alarmList.get(0).getaTA(), Constant.COL_AL_TOLOE_AZAN);
                break;
            case R.id.iv_zuhr:
                setAlarm(alarmList.get(0).getaZA(), Constant.COL_AL_ZUHR_AZAN);
                break;
            case R.id.iv_asr:
                setAlarm(alarmList.get(0).getaAA(), Constant.COL_AL_ASR_AZAN);
                break;
            case R.id.iv_maghrib:
                setAlarm(alarmList.get(0).getaMA(), Constant.COL_AL_MAGHRIB_AZAN);
                break;
            case R.id.iv_esha:
                setAlarm(alarmList.get(0).getaEA(), Constant.COL_AL_ESHA_AZAN);
                break;

        }
    }

    public void setAlarm(int alarmId, String alarmName) {
        // Flips the flag: a fajr flag of 1 writes 0 to Constant.COL_AL_FAJR_AZAN, and 0 writes 1.
        // Any other value writes nothing, yet the service is still restarted and the icons
        // redrawn.
        if (alarmId == 1) {
            query.updateAlarm(alarmName, 0);
        } else if (alarmId == 0) {
            query.updateAlarm(alarmName, 1);
        }
        // After the write, the service restarts, then alarmList is reloaded before the icons are
        // redrawn; redrawing first would show the old flags.
        restartAlarmService();
        setupAlarmIcon();
        setAlarmIconState();
    }

    /**
     * 1 shows the sound-on icon and 0 the sound-off one; any other value leaves the icon
     * unchanged.
     */
    public void setAlarmIcon(ImageView iv, int alarm) {
        if (alarm == 1) {
            iv.setImageResource(R.drawable.ic_sound_on);
        } else if (alarm == 0) {
            iv.setImageResource(R.drawable.ic_sound_off);
        }
    }

    public void setAlarmIconState() {
        // Each icon reads its own column from row 0 of alarmList, so alarmList needs at least one
        // row.
        setAlarmIcon(ivFajr, alarmList.get(0).getaFA());
        setAlarmIcon(ivToloe, alarmList.get(0).getaTA());
        setAlarmIcon(ivZuhr, alarmList.get(0).getaZA());
        setAlarmIcon(ivAsr, alarmList.get(0).getaAA());
        setAlarmIcon(ivMaghrib, alarmList.get(0).getaMA());
        setAlarmIcon(ivEsha, alarmList.get(0).getaEA());
    }

    public void setOnTimeChanges(ImageView ivArt, String azanName, String azanHour) {
        // Countdown comes from mClass.getTimeDiff on the given time, and the label is
        // Constant.REMAINING_TIME followed by the name.
        tvRemainigTime.setText(mClass.getTimeDiff(azanHour));
        tvRemainigText.setText(Constant.REMAINING_TIME + azanName);
        // All six icons are reset and their animations cleared first, so after this call only
        // ivArt is yellow and animated, whatever was highlighted before.
        ivArtFajr.setImageResource(R.drawable.ic_art_main);
        ivArtToloe.setImageResource(R.drawable.ic_art_main);
        ivArtZuhr.setImageResource(R.drawable.ic_art_main);
        ivArtAsr.setImageResource(R.drawable.ic_art_main);
        ivArtMaghrib.setImageResource(R.drawable.ic_art_main);
        ivArtEsha.setImageResource(R.drawable.ic_art_main);
        ivArtFajr.clearAnimation();
        ivArtToloe.clearAnimation();
        ivArtZuhr.clearAnimation();
        ivArtAsr.clearAnimation();
        ivArtMaghrib.clearAnimation();
        ivArtEsha.clearAnimation();
        ivArt.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_out));
        ivArt.setImageResource(R.drawable.ic_art_main_yellow);

    }

    public void goToFragment(Fragment fragment, int layoutLocation, boolean backStack) {
        fragmentManager = getActivity().getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment holds layoutLocation, and addToBackStack(null) lets
        // back undo it.
        transaction.replace(layoutLocation, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void toastRemainingTime(String txt){
        // Picks the time from row 0 of timeList by key and shows mClass.getTimeDiff of it followed
        // by a label; an unknown key shows nothing.
        switch (txt){
            case "fajr":
                Toast.makeText(getActivity(),
                        mClass.getTimeDiff(timeList.get(0).getFajrAzan()) + " زمان باقی مانده تا اذان صبح ",
                        Toast.LENGTH_SHORT).show();
                break;
            case "toloe":
                Toast.makeText(getActivity(),
                        mClass.getTimeDiff(timeList.get(0).getToloeAzan()) + " زمان باقی مانده تا طلوع فجر ",
                        Toast.LENGTH_SHORT).show();
                break;
            case "zuhr":
                Toast.makeText(getActivity(),
                        mClass.getTimeDiff(timeList.get(0).getZuhrAzan()) + " زمان باقی مانده تا اذان ظهر ",
                        Toast.LENGTH_SHORT).show();
                break;
            case "asr":
                Toast.makeText(getActivity(),
                        mClass.getTimeDiff(timeList.get(0).getAsrAzan()) + " زمان باقی مانده تا اذان عصر ",
                        Toast.LENGTH_SHORT).show();
                break;
            case "maghrib":
                Toast.makeText(getActivity(),
                        mClass.getTimeDiff(timeList.get(0).getMaghribAzan()) + " زمان باقی مانده تا اذان مغرب ",
                        Toast.LENGTH_SHORT).show();
                break;
            case "esha":
                Toast.makeText(getActivity(),
                        mClass.getTimeDiff(timeList.get(0).getEshaAzan()) + " زمان باقی مانده تا اذان عشاء ",
                        Toast.LENGTH_SHORT).show();
                break;
        }

    }
    public void restartAlarmService(){
        // Stopping first makes the service start again even if it was running.
        // ContextCompat.startForegroundService uses startForegroundService on API 26 and up and
        // startService below.
        Intent intent = new Intent(getActivity(), AlarmService.class);
        getActivity().stopService(intent);
        ContextCompat.startForegroundService(getActivity(), intent);
    }
}
