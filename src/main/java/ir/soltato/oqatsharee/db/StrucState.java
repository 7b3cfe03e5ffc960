/*
 * Holds one state row from Query.selectState: its name, its table value and its id.
 */
package ir.soltato.oqatsharee.db;

public class StrucState {

    private String sName;
    /**
     * CityListAdapter saves this value under KEY_TABLE_TIME when a city of this state is picked.
     */
    private String sTable;
    private int sID;

    public StrucState(String sName, String sTable, int sID) {
        this.sName = sName;
        this.sTable = sTable;
        this.sID = sID;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsTable() {
        return sTable;
    }

    public void setsTable(String sTable) {
        this.sTable = sTable;
    }

    public int getsID() {
        return sID;
    }

    public void setsID(int sID) {
        this.sID = sID;
    }
}
