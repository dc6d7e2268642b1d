/*
 * Holds the table and column names for the single high-score table, plus the SQL that creates it;
 * the score is stored as text in the column named "id", keyed by an integer "number".
 */
package cyrino.gameproject.DataBases;

import android.provider.BaseColumns;

public class DataBases {
    public static final class Create_DB implements BaseColumns{
        public static final String SCORE="id";
        public static final String NUMBER = "number";
        public static final String TABLENAME = "highscore";
        /**
         * The "number" column is the primary key, so inserting a second row with the same number
         * fails unless the old row is removed first.
         */
        public static final String CREATE =
                "CREATE TABLE "+TABLENAME+" ( "+
                        NUMBER + " integer primary key , "+
                        SCORE + " text not null );";
    }
}
