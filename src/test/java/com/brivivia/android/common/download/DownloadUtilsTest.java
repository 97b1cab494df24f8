/*
 * Checks that starting a download that is already running sends no second request, and that
 * stopping all downloads leaves a paused one paused. Each test starts the stub server, binds
 * Downloads and builds a SlowGame for app "103" that records its requests. The test counts down
 * the SlowGame's gate to let a started download go on and finish.
 */
package com.brivivia.android.common.download;

import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import com.brivivia.android.common.core.AppManager;
import com.brivivia.framework.download.core.DownloadFile;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadUtilsTest {
    private StubServer server;
    private Downloads.SlowGame game;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
        Downloads.bind();
        game = new Downloads.SlowGame("103");
    }

    @After
    public void tearDown() {
        // Teardown runs in reverse order of setup: the game stops before Downloads is unbound, and
        // the server stops last.
        game.stop();
        Downloads.unbind();
        server.stop();
    }

    @Test
    public void aDownloadAlreadyRunningIsNotStartedAgain() {
        DownloadUtils.startDownload(game.app);
        waitFor(() -> game.requests.size() == 1);
        // The second start comes while the first download is held. Counting the gate down
        // afterwards lets that one download finish, and the request count stays at 1.
        DownloadUtils.startDownload(game.app);
        game.gate.countDown();
        waitFor(() -> DownloadClient.getTask(game.app.getFileHash()).getState() == DownloadFile.STATE_DONE);
        assertEquals(1, game.requests.size());
    }

    @Test
    public void stoppingDownloadsLeavesAPausedDownloadPaused() {
        DownloadUtils.startDownload(game.app);
        waitFor(() -> game.requests.size() == 1);
        DownloadClient.pauseTask(game.app.getFileHash());
        // Stopping all downloads with true must not change the paused task's state.
        AppManager.getInstance().stopDownloads(true);
        assertEquals(DownloadFile.STATE_PAUSED, DownloadClient.getTask(game.app.getFileHash()).getState());
    }
}
