/*
 * Checks, under Robolectric, that id 0 holds a single row. A second insert with id 0 leaves one
 * row that holds the later score, and deleting id 0 leaves the table empty.
 */
package cyrino.gameproject.makethten;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cyrino.gameproject.DataBases.DataBases.Create_DB;
import cyrino.gameproject.DataBases.DbOpenHelper;

@RunWith(RobolectricTestRunner.class)
public class DbOpenHelperTest {
    @Test
    public void rowZeroIsReplacedAndDeleteRemovesARow() {
        DbOpenHelper helper = new DbOpenHelper(RuntimeEnvironment.getApplication()).open();
        helper.insertRow(0, "10");
        helper.insertRow(0, "20");
        Cursor c = helper.getAllRows();
        assertEquals(1, c.getCount());
        // A fresh cursor sits before its first row, so it has to move before getString can read
        // it.
        c.moveToNext();
        assertEquals("20", c.getString(c.getColumnIndex(Create_DB.SCORE)));

        helper.deleteRow(0);
        assertEquals(0, helper.getAllRows().getCount());
        helper.close();
    }
}
