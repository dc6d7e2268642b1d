package cyrino.gameproject.makethten;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cyrino.gameproject.DataBases.DbOpenHelper;

@RunWith(RobolectricTestRunner.class)
public class DbOpenHelperTest {
    @Test
    public void rowZeroIsReplacedAndDeleteRemovesARow() {
        DbOpenHelper helper = new DbOpenHelper(RuntimeEnvironment.getApplication()).open();
        helper.insertColumn(0, "10");
        helper.insertColumn(0, "20");
        Cursor c = helper.getAllColumns();
        assertEquals(1, c.getCount());
        c.moveToNext();
        assertEquals("20", c.getString(c.getColumnIndex("id")));

        helper.deleteColumn(0);
        assertEquals(0, helper.getAllColumns().getCount());
        helper.close();
    }
}
