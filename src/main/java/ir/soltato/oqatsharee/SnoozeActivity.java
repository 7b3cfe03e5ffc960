/*
 * Full-screen alarm for one prayer time. onCreate titles the screen from the request code in the
 * launching intent and shows the saved city name and image. It then calls playAlarm, which plays
 * the azan sound once, vibrates and shakes the clock icon. The media player sits in a static
 * field, so every instance shares it. Sound completion, back, the snooze button and onDestroy each
 * end in cancellAlarm, which can run several times in a row.
 */
package ir.soltato.oqatsharee;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

public class SnoozeActivity extends Activity {
    private MClass mClass = new MClass(this);
    /**
     * Static, so a later instance replaces the reference; cancellAlarm sets it back to null after
     * release.
     */
    public static MediaPlayer mpAlarm;
    private Vibrator vibrator;
    SharedPreferences shp;
    TextView tv_snooze_clock,tv_azan_time;
    Bundle extras;
    int azanTimeCode;
    ImageView alarmClock,ivCityImage;
    int mpResourceID = R.raw.azan;
    String selected_city,selectedCityImage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snooze);
        tv_snooze_clock = findViewById(R.id.tv_snooze_clock);
        tv_azan_time = findViewById(R.id.tv_azan_time);
        ivCityImage = findViewById(R.id.iv_snooz_city_image);
        extras = getIntent().getExtras();
        // Codes 1 to 6 pick the title, and any other code leaves the layout's own text.
        // getExtras() is used directly, so the launching intent must carry extras.
        azanTimeCode = extras.getInt(Constant.EXTRA_REQUEST_CODE);
        switch (azanTimeCode){
            case 1:
                tv_snooze_clock.setText("هشدار اذان صبح");
                break;
            case 2:
                tv_snooze_clock.setText("هشدار طلوع فجر");
                break;
            case 3:
                tv_snooze_clock.setText("هشدار اذان ظهر");
                break;
            case 4:
                tv_snooze_clock.setText("هشدار اذان عصر");
                break;
            case 5:
                tv_snooze_clock.setText("هشدار اذان مغرب");
                break;
            case 6:
                tv_snooze_clock.setText("هشدار اذان عشاء");
                break;

        }


        playAlarm();
        shp = getSharedPreferences(Constant.SHP_ADDRESS,Context.MODE_PRIVATE);
        selected_city = shp.getString(Constant.KEY_CITY,"");
        selectedCityImage = shp.getString(Constant.KEY_CITY_IMAGE,"");
        tv_azan_time.setText("به وقت " + selected_city) ;
        // getIdentifier returns 0 when no drawable has the saved name, and a background resource
        // of 0 clears the background instead of failing.
        int imgSrcId = getResources().getIdentifier(selectedCityImage,"drawable",getPackageName());
        ivCityImage.setBackgroundResource(imgSrcId);
    }
    public void playAlarm(){
        mpAlarm = MediaPlayer.create(getApplicationContext(),mpResourceID);
        // Plays once; the completion listener closes the screen through onBackPressed, which also
        // releases the player.
        mpAlarm.setLooping(false);
        mpAlarm.start();
        mpAlarm.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                   onBackPressed();
            }
        });
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26 and up: a single 5000 ms buzz that ends by itself.
            vibrator.vibrate(VibrationEffect.createOneShot(5000, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            long[] pattern = {500, 1000, 500, 1000, 500,1000,500, 1000, 500,1000,500, 1000, 500,1000,500, 1000, 500,1000};
            // Older APIs: the array alternates off and on durations in ms, and repeat index 1
            // loops from the second entry until vibrator.cancel() in cancellAlarm.
            vibrator.vibrate(pattern, 1);
        }
        alarmClockAnime();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cancellAlarm();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers a destroy without a back press, so sound and vibration do not outlive the screen.
        cancellAlarm();
    }
    public void alarmClockAnime(){
        alarmClock = findViewById(R.id.alarmClock);
        Animation animation = AnimationUtils.loadAnimation(getBaseContext(),R.anim.shake);
        alarmClock.startAnimation(animation);
    }
    /**
     * Cancels, then onBackPressed cancels again; the null check in cancellAlarm absorbs the second
     * call.
     */
    public void btn_snooze(View view){
        cancellAlarm();
        onBackPressed();
    }
    public void cancellAlarm(){

        // After release the field is null, so later calls from back, snooze or onDestroy skip the
        // player.
        if (mpAlarm !=null){
            mpAlarm.reset();
            mpAlarm.release();

            mpAlarm = null;
        }
        // vibrator is assigned in playAlarm, which onCreate calls before any path that reaches
        // here.
        if(vibrator.hasVibrator()){
            vibrator.cancel();
        }
    }
}
