/*
 * Opens the app's SQLite database through SQLiteAssetHelper, which supplies db_oqat_sharee.sqlite
 * from the app's assets; the schema version stays at 1.
 */
package ir.soltato.oqatsharee.db;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class MDatabase extends SQLiteAssetHelper {

    final private static String DATABASE_NAME="db_oqat_sharee.sqlite";
    final private static int DATABASE_VERSION=1;

    public MDatabase(Context context){
        super(context,DATABASE_NAME,null,DATABASE_VERSION);
    }

}
