/*
 * Holds one city row as read by Query.selectCity: its name, its state id kept as text, an image
 * name and its numeric id.
 */
package ir.soltato.oqatsharee.db;

public class StrucCity {

    private String cName;
    /**
     * CityListAdapter joins this into a state query, so it must match an s_id in the state table
     * or that lookup finds no row.
     */
    private String cIDState;
    /**
     * Name of a drawable resource, looked up with getIdentifier when a card is bound.
     */
    private String cIMG;
    private int cID;

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getcIDState() {
        return cIDState;
    }

    public void setcIDState(String cIDState) {
        this.cIDState = cIDState;
    }

    public String getcIMG() {
        return cIMG;
    }

    public void setcIMG(String cIMG) {
        this.cIMG = cIMG;
    }

    public int getcID() {
        return cID;
    }

    public void setcID(int cID) {
        this.cID = cID;
    }

    public StrucCity(String cName, String cIDState, String cIMG, int cID) {
        this.cName = cName;
        this.cIDState = cIDState;
        this.cIMG = cIMG;
        this.cID = cID;
    }
}
