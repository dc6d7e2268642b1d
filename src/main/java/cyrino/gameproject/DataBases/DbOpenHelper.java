/*
 * Wraps one SQLite database file holding the high-score table. A caller creates the helper with a
 * Context, calls open() before anything else, then uses getAllRows, insertRow or deleteRow, then
 * calls close(). The database handle is a static field, so every instance shares whichever
 * connection was opened last. The inner SQLiteOpenHelper subclass creates the table on first use
 * and rebuilds it whenever the version number rises.
 */
package cyrino.gameproject.DataBases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import cyrino.gameproject.DataBases.DataBases.Create_DB;

public class DbOpenHelper {
    private static final String DATABASE_NAME = "information.db";
    /**
     * Raising this value runs onUpgrade, which drops the table and discards any stored score.
     */
    private static final int DATABASE_VERSION = 12;
    /**
     * Static, so opening another DbOpenHelper replaces this handle and close() on any instance
     * closes it.
     */
    public static SQLiteDatabase DB;
    private Context mCtx;
    private DatabaseHelper mDBHelper;

    public DbOpenHelper(Context context){
        this.mCtx = context;
    }
    public DbOpenHelper open() throws SQLException {
        Log.d("DbOpenHelper is open","open");
        mDBHelper = new DatabaseHelper(mCtx,DATABASE_NAME,null,DATABASE_VERSION);
        Log.d("dbopenhelper mctx,databasename,null,database_version","ok");
        // Creates the file and runs onCreate on first use, or runs onUpgrade when the stored
        // version is older.
        DB = mDBHelper.getWritableDatabase();
        return this;
    }

    public void close(){
        DB.close();
    }

    /**
     * Deletes any row numbered 0 before inserting. For example, if the table holds (0, "15"),
     * insertRow(0, "20") leaves only (0, "20"). Returns the new row id, or -1 if the insert fails.
     */
    public long insertRow(int number, String score){
        Cursor cursor = getAllRows();
        if(cursor.getCount()>0) {
            // Only row 0 is removed, so callers that insert number 0 keep the table to that one
            // row.
            DB.delete(Create_DB.TABLENAME,"number=0",null);
        }
        cursor.close();
        ContentValues values = new ContentValues();
        values.put(Create_DB.NUMBER, number);
        values.put(Create_DB.SCORE, score);

        return DB.insert(Create_DB.TABLENAME, null,
                values);
    }

    public boolean deleteRow(int number){
        //number 번째 row 삭제
        DB.delete(Create_DB.TABLENAME,"number="+number,null);
        // Returns true even when no row matched.
        return true;
    }

    //DB_information.db의 모든 데이터를 가져오는 함수
    public Cursor getAllRows(){
        return DB.query(Create_DB.TABLENAME, null,
                null,null,
                null,null,null);
    }

    public class DatabaseHelper extends SQLiteOpenHelper{

        public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version){
            super(context, name, factory, version);
        }
        @Override
        public void onCreate(SQLiteDatabase db){

            db.execSQL(Create_DB.CREATE);
        }
        @Override
        public void onUpgrade(SQLiteDatabase db,int oldVersion, int newVersion){
            db.execSQL("DROP TABLE IF EXISTS " + Create_DB.TABLENAME);
            onCreate(db);
        }
    }
}
