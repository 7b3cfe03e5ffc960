/*
 * Holds one row of the alarm table as sixteen ints, filled by Query.selectAlarm. aFA through aES,
 * aV, aT and aID take the values of columns a_fa through a_es, a_v, a_t and a_id. aDay has no
 * column, and selectAlarm always sets it to 1. The constructor takes values in field order, and
 * the getters and setters read and write single fields with no checks.
 */
package ir.soltato.oqatsharee.db;

public class StrucAlarm {

    /**
     * No column backs this field; Query sets it to 1 for every row.
     */
    private int aDay;
    private int aFA;
    private int aFS;
    private int aTA;
    private int aTS;
    private int aZA;
    private int aZS;
    private int aAA;
    private int aAS;
    private int aMA;
    private int aMS;
    private int aEA;
    private int aES;
    private int aV;
    private int aT;
    /**
     * Row key; Query.updateAlarm writes only to the row whose a_id is 1.
     */
    private int aID;

    /**
     * The parameters follow field order, which matches the order in which Query.selectAlarm reads
     * the columns. Every parameter is an int, so two swapped arguments swap their values without
     * any compile error.
     */
    public StrucAlarm(int aDay, int aFA, int aFS, int aTA, int aTS, int aZA, int aZS, int aAA, int aAS, int aMA, int aMS, int aEA, int aES, int aV, int aT, int aID) {
        this.aDay = aDay;
        this.aFA = aFA;
        this.aFS = aFS;
        this.aTA = aTA;
        this.aTS = aTS;
        this.aZA = aZA;
        this.aZS = aZS;
        this.aAA = aAA;
        this.aAS = aAS;
        this.aMA = aMA;
        this.aMS = aMS;
        this.aEA = aEA;
        this.aES = aES;
        this.aV = aV;
        this.aT = aT;
        this.aID = aID;
    }

    public int getaDay() {
        return aDay;
    }

    public void setaDay(int aDay) {
        this.aDay = aDay;
    }

    public int getaFA() {
        return aFA;
    }

    public void setaFA(int aFA) {
        this.aFA = aFA;
    }

    public int getaFS() {
        return aFS;
    }

    public void setaFS(int aFS) {
        this.aFS = aFS;
    }

    public int getaTA() {
        return aTA;
    }

    public void setaTA(int aTA) {
        this.aTA = aTA;
    }

    public int getaTS() {
        return aTS;
    }

    public void setaTS(int aTS) {
        this.aTS = aTS;
    }

    public int getaZA() {
        return aZA;
    }

    public void setaZA(int aZA) {
        this.aZA = aZA;
    }

    public int getaZS() {
        return aZS;
    }

    public void setaZS(int aZS) {
        this.aZS = aZS;
    }

    public int getaAA() {
        return aAA;
    }

    public void setaAA(int aAA) {
        this.aAA = aAA;
    }

    public int getaAS() {
        return aAS;
    }

    public void setaAS(int aAS) {
        this.aAS = aAS;
    }

    public int getaMA() {
        return aMA;
    }

    public void setaMA(int aMA) {
        this.aMA = aMA;
    }

    public int getaMS() {
        return aMS;
    }

    public void setaMS(int aMS) {
        this.aMS = aMS;
    }

    public int getaEA() {
        return aEA;
    }

    public void setaEA(int aEA) {
        this.aEA = aEA;
    }

    public int getaES() {
        return aES;
    }

    public void setaES(int aES) {
        this.aES = aES;
    }

    public int getaV() {
        return aV;
    }

    public void setaV(int aV) {
        this.aV = aV;
    }

    public int getaT() {
        return aT;
    }

    public void setaT(int aT) {
        this.aT = aT;
    }

    public int getaID() {
        return aID;
    }

    public void setaID(int aID) {
        this.aID = aID;
    }
}
