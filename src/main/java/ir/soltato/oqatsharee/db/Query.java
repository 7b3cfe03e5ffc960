/*
 * Runs SQL against the app's database and turns the result rows into alarm, city, state and time
 * objects, or into plain strings. Every method except the one that takes a database opens a new
 * connection through getDatabase, runs its statement and closes the connection before returning.
 * The four struct selects clear and refill a list held in a field and return that same list, so a
 * second call of the same method on one Query replaces the contents a caller got earlier. Callers
 * pass complete SQL text, and the rows must contain the columns each method reads, or
 * getColumnIndexOrThrow throws.
 */
package ir.soltato.oqatsharee.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Query {

    /**
     * Holds the connection opened last by getDatabase; each method assigns it again before use.
     */
    private SQLiteDatabase database;
    private Context context;
    /**
     * These lists are reused across calls and cleared at the start of each matching select.
     */
    private List<StrucAlarm> alarmList = new ArrayList<>();
    private List<StrucCity> cityList = new ArrayList<>();
    private List<StrucState> stateList = new ArrayList<>();
    private List<StrucTime> timeList = new ArrayList<>();

    public Query(Context context){
        this.context = context;
    }

    public List<StrucAlarm> selectAlarm(String query){

        // Clearing first keeps rows from an earlier call out of this result.
        alarmList.clear();

        database = getDatabase();

        // Each row must have all fifteen a_ columns, or getColumnIndexOrThrow throws
        // IllegalArgumentException.
        Cursor cursor = database.rawQuery(query,null);
        while (cursor.moveToNext()){

            int fa = cursor.getInt(cursor.getColumnIndexOrThrow("a_fa"));
            int fs = cursor.getInt(cursor.getColumnIndexOrThrow("a_fs"));
            int ta = cursor.getInt(cursor.getColumnIndexOrThrow("a_ta"));
            int ts = cursor.getInt(cursor.getColumnIndexOrThrow("a_ts"));
            int za = cursor.getInt(cursor.getColumnIndexOrThrow("a_za"));
            int zs = cursor.getInt(cursor.getColumnIndexOrThrow("a_zs"));
            int aa = cursor.getInt(cursor.getColumnIndexOrThrow("a_aa"));
            int as = cursor.getInt(cursor.getColumnIndexOrThrow("a_as"));
            int ma = cursor.getInt(cursor.getColumnIndexOrThrow("a_ma"));
            int ms = cursor.getInt(cursor.getColumnIndexOrThrow("a_ms"));
            int ea = cursor.getInt(cursor.getColumnIndexOrThrow("a_ea"));
            int es = cursor.getInt(cursor.getColumnIndexOrThrow("a_es"));
            int v = cursor.getInt(cursor.getColumnIndexOrThrow("a_v"));
            int t = cursor.getInt(cursor.getColumnIndexOrThrow("a_t"));
            int id = cursor.getInt(cursor.getColumnIndexOrThrow("a_id"));

            // The day is fixed at 1 here instead of being read from the row, and the setters that
            // follow store the same values the constructor already received.
            StrucAlarm struct = new StrucAlarm(1,fa,fs,ta,ts,za,zs,aa,as,ma,ms,ea,es,v,t,id);
            struct.setaDay(1);
            struct.setaFA(fa);
            struct.setaFS(fs);
            struct.setaTA(ta);
            struct.setaTS(ts);
            struct.setaZA(za);
            struct.setaZS(zs);
            struct.setaAA(aa);
            struct.setaAS(as);
            struct.setaMA(ma);
            struct.setaMS(ms);
            struct.setaEA(ea);
            struct.setaES(es);
            struct.setaV(v);
            struct.setaT(t);
            struct.setaID(id);

            alarmList.add(struct);
        }

        database.close();
        cursor.close();

        return alarmList;
    }

    /**
     * Reads c_name, c_id_state and c_img as text and c_id as an int; CityListAdapter later joins
     * c_id_state into state lookups and uses c_img as a drawable name.
     */
    public List<StrucCity> selectCity(String query){

        cityList.clear();

        database = getDatabase();

        Cursor cursor = database.rawQuery(query,null);
        while (cursor.moveToNext()){

            String cName = cursor.getString(cursor.getColumnIndexOrThrow("c_name"));
            String cIDState = cursor.getString(cursor.getColumnIndexOrThrow("c_id_state"));
            String cIMG = cursor.getString(cursor.getColumnIndexOrThrow("c_img"));
            int cID = cursor.getInt(cursor.getColumnIndexOrThrow("c_id"));

            StrucCity struct = new StrucCity(cName, cIDState, cIMG, cID);
            struct.setcName(cName);
            struct.setcIDState(cIDState);
            struct.setcIMG(cIMG);
            struct.setcID(cID);

            cityList.add(struct);
        }

        database.close();
        cursor.close();

        return cityList;
    }

    /**
     * Each row needs s_name, s_table and s_id; CityListAdapter uses the name and table of the
     * first result.
     */
    public List<StrucState> selectState(String query){

        stateList.clear();

        database = getDatabase();

        Cursor cursor = database.rawQuery(query,null);
        while (cursor.moveToNext()){

            String sName = cursor.getString(cursor.getColumnIndexOrThrow("s_name"));
            String sTable = cursor.getString(cursor.getColumnIndexOrThrow("s_table"));
            int sID = cursor.getInt(cursor.getColumnIndexOrThrow("s_id"));

            StrucState struct = new StrucState(sName, sTable ,sID);
            struct.setsName(sName);
            struct.setsTable(sTable);
            struct.setsID(sID);

            stateList.add(struct);
        }

        database.close();
        cursor.close();

        return stateList;
    }

    public List<StrucTime> selectTime(String query){

        // TextUtils.isEmpty is true for null as well as for an empty string, so either one falls
        // back to the default query.
        if(TextUtils.isEmpty(query)){
            query = "SELECT name, aks, id FROM ashkhas";
        }

        timeList.clear();

        database = getDatabase();

        Cursor cursor = database.rawQuery(query,null);
        while (cursor.moveToNext()){

            // Times stay as the strings stored in the table: os_tfa goes to fajrAzan, os_tfs to
            // fajrSalat, and so on through the esha pair, while day, month and id are read as
            // ints.
            String osTFA = cursor.getString(cursor.getColumnIndexOrThrow("os_tfa"));
            String osTFS = cursor.getString(cursor.getColumnIndexOrThrow("os_tfs"));
            String osTTA = cursor.getString(cursor.getColumnIndexOrThrow("os_tta"));
            String osTTS = cursor.getString(cursor.getColumnIndexOrThrow("os_tts"));
            String osTZA = cursor.getString(cursor.getColumnIndexOrThrow("os_tza"));
            String osTZS = cursor.getString(cursor.getColumnIndexOrThrow("os_tzs"));
            String osTAA = cursor.getString(cursor.getColumnIndexOrThrow("os_taa"));
            String osTAS = cursor.getString(cursor.getColumnIndexOrThrow("os_tas"));
            String osTMA = cursor.getString(cursor.getColumnIndexOrThrow("os_tma"));
            String osTMS = cursor.getString(cursor.getColumnIndexOrThrow("os_tms"));
            String osTEA = cursor.getString(cursor.getColumnIndexOrThrow("os_tea"));
            String osTES = cursor.getString(cursor.getColumnIndexOrThrow("os_tes"));
            int osDAY = cursor.getInt(cursor.getColumnIndexOrThrow("os_day"));
            int osMonth = cursor.getInt(cursor.getColumnIndexOrThrow("os_month"));
            int osID = cursor.getInt(cursor.getColumnIndexOrThrow("os_id"));

            StrucTime struc = new StrucTime(osTFA, osTFS, osTTA, osTTS, osTZA, osTZS, osTAA, osTAS, osTMA, osTMS, osTEA, osTES, osDAY, osMonth, osID);

            struc.setFajrAzan(osTFA);
            struc.setFajrSalat(osTFS);
            struc.setToloeAzan(osTTA);
            struc.setToloeSalat(osTTS);
            struc.setZuhrAzan(osTZA);
            struc.setZuhrSalat(osTZS);
            struc.setAsrAzan(osTAA);
            struc.setAsrSalat(osTAS);
            struc.setMaghribAzan(osTMA);
            struc.setMaghribSalat(osTMS);
            struc.setEshaAzan(osTEA);
            struc.setEshaSalat(osTES);
            struc.setOsDay(osDAY);
            struc.setOsMonth(osMonth);
            struc.setOsID(osID);

            timeList.add(struc);
        }

        database.close();
        cursor.close();

        return timeList;
    }

    /**
     * item is overwritten on every row, so this returns the colSelect value of the last row, or an
     * empty string when the query returns no rows.
     */
    public String getItem(String query, String colSelect){

        database = getDatabase();

        String item = "";

        Cursor cursor = database.rawQuery(query,null);
        while (cursor.moveToNext()){

            item = cursor.getString(cursor.getColumnIndexOrThrow(colSelect));

        }

        database.close();
        cursor.close();

        return item;
    }

    /**
     * Returns one string per row in cursor order, in a new list on each call, so results are not
     * shared between calls.
     */
    public List<String> selectItems(String query, String colSelect){

        List<String> item = new ArrayList<>();

        database = getDatabase();

        Cursor cursor = database.rawQuery(query,null);
        while (cursor.moveToNext()){
            item.add(cursor.getString(cursor.getColumnIndexOrThrow(colSelect)));
        }

        database.close();
        cursor.close();

        return item;
    }

    /**
     * Collects every row but returns only the first one; with no rows, get(0) throws
     * IndexOutOfBoundsException.
     */
    public String selectItem(String query, String colSelect){

        List<String> item = new ArrayList<>();

        database = getDatabase();

        Cursor cursor = database.rawQuery(query,null);
        while (cursor.moveToNext()){
            item.add(cursor.getString(cursor.getColumnIndexOrThrow(colSelect)));
        }

        database.close();
        cursor.close();

        return item.get(0);
    }

    /**
     * Parses the first row's value as a decimal int: "12" gives 12, a null or non-numeric value
     * makes Integer.parseInt throw NumberFormatException, and no rows makes get(0) throw.
     */
    public int selectItemInt(String query, String colSelect){

        List<String> item = new ArrayList<>();

        database = getDatabase();

        Cursor cursor = database.rawQuery(query,null);
        while (cursor.moveToNext()){
            item.add(cursor.getString(cursor.getColumnIndexOrThrow(colSelect)));
        }

        database.close();
        cursor.close();

        return Integer.parseInt(item.get(0));
    }

    /**
     * Uses the caller's open database and leaves it open, closing only its cursor, so the caller
     * owns the connection and can run several lookups on it.
     */
    public List<String> selectItem(String query, String colSelect, SQLiteDatabase database){

        List<String> item = new ArrayList<>();

        Cursor cursor = database.rawQuery(query,null);
        while (cursor.moveToNext()){
            item.add(cursor.getString(cursor.getColumnIndexOrThrow(colSelect)));
        }

        cursor.close();

        return item;
    }

    /**
     * execSQL runs any single statement that returns no rows, not only DELETE.
     */
    public void deleteRow(String query){

        database = getDatabase();

        database.execSQL(query);

        database.close();

    }

    /**
     * Each call builds a new MDatabase helper and returns a writable connection, which it also
     * stores in the database field.
     */
    public SQLiteDatabase getDatabase() {
        database = new MDatabase(context).getWritableDatabase();
        return database;
    }

    /**
     * The row id that insert returns is not passed back to the caller.
     */
    public void insertData(String tableTime, ContentValues value){
        database = getDatabase();
        database.insert(tableTime, null, value);
        database.close();
    }

    public void updateData(String tableName, ContentValues values, String whereArg){
        database = getDatabase();
        // whereArg is joined into the WHERE text, so whereArg "5" updates the rows where id = 5.
        database.update(tableName, values, "id = "+whereArg, null);
        database.close();
    }

    /**
     * Sets one column of the alarm row whose a_id is 1; for example, updateAlarm("a_fa", 0) writes
     * 0 into a_fa of that row.
     */
    public void updateAlarm(String column, int value){

        ContentValues values = new ContentValues();
        values.put(column,value);

        database = getDatabase();
        database.update("alarm", values, "a_id = 1", null);
        database.close();

    }

    /**
     * Limits the update to rows with type 0 and the given code_factor: whereArg 7 gives the clause
     * "type = 0 AND code_factor = 7".
     */
    public void updateDataFactor(String tableName, ContentValues values, int whereArg){
        database = getDatabase();
        database.update(tableName, values, "type = 0 AND code_factor = "+whereArg, null);
        database.close();
    }

}
