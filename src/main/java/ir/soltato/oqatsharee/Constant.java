/*
 * Collects as string constants the database table and column names, the shared-preference file and
 * key names, the intent extra keys and one UI text, so that callers spell them the same way.
 */
package ir.soltato.oqatsharee;

public final class Constant {

    //Constant variable name

    public static final String TB_STATE = "state";
    /**
     * In the state table, s_table holds the name of the time table that AlarmService queries for
     * that state.
     */
    public static final String COL_STATE_ID = "s_id";
    public static final String COL_STATE_NAME = "s_name";
    public static final String COL_STATE_TABLE = "s_table";


    public static final String TB_CITY = "city";
    public static final String COL_CITY_ID = "c_id";
    public static final String COL_CITY_NAME = "c_name";
    /**
     * Links a city to the s_id of its state.
     */
    public static final String COL_CITY_STATE_ID = "c_id_state";
    public static final String COL_CITY_IMG = "c_img";


    /**
     * These are the names of the time tables. AlarmService takes its table name from the state row
     * rather than from these constants.
     */
    public static final String TB_TIME1 = "time_1";
    public static final String TB_TIME2 = "time_2";
    public static final String TB_TIME3 = "time_3";
    public static final String TB_TIME4 = "time_4";
    public static final String TB_TIME5 = "time_5";
    public static final String TB_TIME6 = "time_6";
    public static final String TB_TIME7 = "time_7";
    public static final String TB_TIME8 = "time_8";
    public static final String TB_TIME9 = "time_9";
    public static final String TB_TIME10 = "time_10";
    public static final String TB_TIME11 = "time_11";


    /**
     * os_id is the row key, and os_month and os_day hold a Persian date. AlarmService matches them
     * against MClass's 1-based month and its day.
     */
    public static final String COL_TIME_ID = "os_id";
    public static final String COL_MONTH = "os_month";
    public static final String COL_DAY = "os_day";
    /**
     * Each azan column holds a time as H:MM text. AlarmService schedules them under request codes
     * 1 for fajr through 6 for esha, in this order.
     */
    public static final String COL_FAJR_AZAN = "os_tfa";
    public static final String COL_TOLOE_AZAN = "os_tta";
    public static final String COL_ZUHR_AZAN = "os_tza";
    public static final String COL_ASR_AZAN = "os_taa";
    public static final String COL_MAGHRIB_AZAN = "os_tma";
    public static final String COL_ESHA_AZAN = "os_tea";
    public static final String COL_FAJR_SALAT = "os_tfs";
    public static final String COL_TOLOE_SALAT = "os_tts";
    public static final String COL_ZUHR_SALAT = "os_tzs";
    public static final String COL_ASR_SALAT = "os_tas";
    public static final String COL_MAGHRIB_SALAT = "os_tms";
    public static final String COL_ESHA_SALAT = "os_tes";


    /**
     * AlarmService reads six on/off flags from the first row of this table. A value of 1 turns
     * that prayer's alarm on, and any other value cancels it.
     */
    public static final String TB_ALARM = "alarm";
    public static final String COL_ALARM_ID = "a_id";
    public static final String COL_ALARM_DAY = "a_day";
    public static final String COL_AL_FAJR_AZAN = "a_fa";
    public static final String COL_AL_TOLOE_AZAN = "a_ta";
    public static final String COL_AL_ZUHR_AZAN = "a_za";
    public static final String COL_AL_ASR_AZAN = "a_aa";
    public static final String COL_AL_MAGHRIB_AZAN = "a_ma";
    public static final String COL_AL_ESHA_AZAN = "a_ea";
    public static final String COL_AL_FAJR_SALAT = "a_fs";
    public static final String COL_AL_TOLOE_SALAT = "a_ts";
    public static final String COL_AL_ZUHR_SALAT = "a_zs";
    public static final String COL_AL_ASR_SALAT = "a_as";
    public static final String COL_AL_MAGHRIB_SALAT = "a_ms";
    public static final String COL_AL_ESHA_SALAT = "a_es";
    public static final String COL_AL_TRAVIH_SALAT = "a_t";
    public static final String COL_AL_VETR_SALAT = "a_v";


    //Shared pref variable name
    public static final String SHP_ADDRESS = "address";
    public static final String KEY_STATE_ID = "stateID";
    public static final String KEY_STATE = "state";
    public static final String KEY_CITY = "city";
    public static final String KEY_TABLE_TIME = "tableTime";
    public static final String KEY_CITY_IMAGE = "city_image";
    /**
     * MainActivity reads this key from the default shared preferences, not from the address file,
     * and treats a missing value as true.
     */
    public static final String KEY_FIRST_LAUNCH = "first_launch";

    /**
     * Each alarm intent carries its request code, 1 to 6, under this key.
     */
    public static final String EXTRA_REQUEST_CODE = "requset_code";
    public static final String EXTRA_AZAN_TIME = "requset_code";

    /**
     * Ends in a space so that a following word can be added straight after it.
     */
    public static final String REMAINING_TIME = "زمان باقی مانده تا ";
}
