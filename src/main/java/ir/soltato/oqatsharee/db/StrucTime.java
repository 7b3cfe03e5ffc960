/*
 * Holds one row read by Query.selectTime: twelve time values kept as strings in Azan and Salat
 * pairs, plus a day, a month and a row id as ints. Query passes each os_ column to the constructor
 * in the listed order, then calls every setter with the same value, so the constructor alone
 * already sets the full state. No field is parsed or checked, so a time reaches callers in
 * whatever text form the table stores.
 */
package ir.soltato.oqatsharee.db;

public class StrucTime {

//    os_tfa, os_tfs, os_tta, os_tts, os_tza, os_tzs, os_taa, os_tas, os_tma, os_tms, os_tea, os_tes, os_day, os_month, os_id

    private String fajrAzan;
    /**
     * Each field takes one column from the list above. An Azan field takes the column ending in a
     * and a Salat field the one ending in s; fajrSalat, for example, comes from os_tfs.
     */
    private String fajrSalat;
    private String toloeAzan;
    private String toloeSalat;
    private String zuhrAzan;
    private String zuhrSalat;
    private String asrAzan;
    private String asrSalat;
    private String maghribAzan;
    private String maghribSalat;
    private String eshaAzan;
    private String eshaSalat;
    /**
     * Day and month are ints read from os_day and os_month, and nothing here checks their ranges.
     */
    private int osDay;
    private int osMonth;
    /**
     * Taken from os_id.
     */
    private int osID;

    /**
     * The arguments follow the column list above, and selectTime passes them in exactly that
     * order. All twelve time arguments are Strings, so the compiler cannot catch two swapped
     * times.
     */
    public StrucTime(String fajrAzan, String fajrSalat, String toloeAzan, String toloeSalat, String zuhrAzan, String zuhrSalat,
                     String asrAzan, String asrSalat, String maghribAzan, String maghribSalat, String eshaAzan, String eshaSalat,
                     int osDay, int osMonth, int osID) {
        this.fajrAzan = fajrAzan;
        this.fajrSalat = fajrSalat;
        this.toloeAzan = toloeAzan;
        this.toloeSalat = toloeSalat;
        this.zuhrAzan = zuhrAzan;
        this.zuhrSalat = zuhrSalat;
        this.asrAzan = asrAzan;
        this.asrSalat = asrSalat;
        this.maghribAzan = maghribAzan;
        this.maghribSalat = maghribSalat;
        this.eshaAzan = eshaAzan;
        this.eshaSalat = eshaSalat;
        this.osDay = osDay;
        this.osMonth = osMonth;
        this.osID = osID;
    }

    public String getFajrAzan() {
        return fajrAzan;
    }

    public void setFajrAzan(String fajrAzan) {
        this.fajrAzan = fajrAzan;
    }

    public String getFajrSalat() {
        return fajrSalat;
    }

    public void setFajrSalat(String fajrSalat) {
        this.fajrSalat = fajrSalat;
    }

    public String getToloeAzan() {
        return toloeAzan;
    }

    public void setToloeAzan(String toloeAzan) {
        this.toloeAzan = toloeAzan;
    }

    public String getToloeSalat() {
        return toloeSalat;
    }

    public void setToloeSalat(String toloeSalat) {
        this.toloeSalat = toloeSalat;
    }

    public String getZuhrAzan() {
        return zuhrAzan;
    }

    public void setZuhrAzan(String zuhrAzan) {
        this.zuhrAzan = zuhrAzan;
    }

    public String getZuhrSalat() {
        return zuhrSalat;
    }

    public void setZuhrSalat(String zuhrSalat) {
        this.zuhrSalat = zuhrSalat;
    }

    public String getAsrAzan() {
        return asrAzan;
    }

    public void setAsrAzan(String asrAzan) {
        this.asrAzan = asrAzan;
    }

    public String getAsrSalat() {
        return asrSalat;
    }

    public void setAsrSalat(String asrSalat) {
        this.asrSalat = asrSalat;
    }

    public String getMaghribAzan() {
        return maghribAzan;
    }

    public void setMaghribAzan(String maghribAzan) {
        this.maghribAzan = maghribAzan;
    }

    public String getMaghribSalat() {
        return maghribSalat;
    }

    public void setMaghribSalat(String maghribSalat) {
        this.maghribSalat = maghribSalat;
    }

    public String getEshaAzan() {
        return eshaAzan;
    }

    public void setEshaAzan(String eshaAzan) {
        this.eshaAzan = eshaAzan;
    }

    public String getEshaSalat() {
        return eshaSalat;
    }

    public void setEshaSalat(String eshaSalat) {
        this.eshaSalat = eshaSalat;
    }

    public int getOsDay() {
        return osDay;
    }

    public void setOsDay(int osDay) {
        this.osDay = osDay;
    }

    public int getOsMonth() {
        return osMonth;
    }

    public void setOsMonth(int osMonth) {
        this.osMonth = osMonth;
    }

    public int getOsID() {
        return osID;
    }

    public void setOsID(int osID) {
        this.osID = osID;
    }

}
