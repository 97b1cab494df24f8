/*
 * Round-trips one download task through DownloadRepository: it inserts a row, changes one extra
 * column by key, reads the row back and checks the id and three extra columns.
 */
package com.brivivia.sdk.common.download;

import static org.junit.Assert.assertEquals;

import com.brivivia.framework.download.core.DownloadFile;
import com.brivivia.sdk.common.context.SdkState;
import com.brivivia.sdk.core.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadRepositoryTest {

    @Test
    public void taskRowKeepsItsIdAndExtraColumns() {
        // No StubServer is started here; only the sdk state is initialised, with an empty AppInfo.
        SdkState.init(RuntimeEnvironment.getApplication(), new AppInfo());
        DownloadRepository store = new DownloadRepository(RuntimeEnvironment.getApplication());
        DownloadFile file = new DownloadFile();
        file.setKey("http://127.0.0.1/game.apk");
        file.setExt1("1001");
        file.setExt16("last");
        // The row id returned by the insert is compared after the read below.
        long id = store.insertTask(file);

        HashMap<String, Object> values = new HashMap<>();
        values.put("ext4", "21");
        // updateValues takes a column map plus a where clause with its arguments; only ext4
        // changes, so ext1 and ext16 must survive the update.
        store.updateValues(values, "key = ?", new String[]{file.getKey()});

        List<DownloadFile> rows = store.queryTasks("key = ?", new String[]{file.getKey()});
        // A single row shows the update changed the existing task rather than adding one.
        assertEquals(1, rows.size());
        assertEquals(id, rows.get(0).getId());
        assertEquals("1001", rows.get(0).getExt1());
        assertEquals("21", rows.get(0).getExt4());
        assertEquals("last", rows.get(0).getExt16());
    }
}
