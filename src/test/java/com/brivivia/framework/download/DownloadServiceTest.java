/*
 * Drives the download service through its binder against an in-process HTTP server serving 300 KiB
 * of seeded random bytes. The first test downloads the whole file, and the second pauses halfway
 * and resumes. A request without Range writes the first half, then waits on the gate latch before
 * writing the rest, so a test can pause mid-file; a Range request never waits. MemoryStore
 * replaces the database and keeps copies, so its rows show what the service last saved. waitFor
 * pumps the main looper while polling because listener callbacks are posted there.
 */
package com.brivivia.framework.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.brivivia.framework.download.core.AbstractDataSource;
import com.brivivia.framework.download.core.DownloadFile;
import com.brivivia.framework.download.core.DownloadHandler;
import com.brivivia.framework.download.core.DownloadTask;
import com.brivivia.framework.download.core.bean.DownloadBody;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    /**
     * 300 * 1024 = 307200 bytes, so HALF is 153600, the point where a first response stops until
     * the gate opens.
     */
    private static final byte[] DATA = new byte[300 * 1024];
    private static final int HALF = DATA.length / 2;
    /**
     * Static so the nested TestService, built by Robolectric, can return it; it is never cleared,
     * and the two tests write under different keys, the url and "hash1".
     */
    private static final MemoryStore STORE = new MemoryStore();

    /**
     * A new latch for each test; one countDown releases a first response that is waiting.
     */
    private final CountDownLatch gate = new CountDownLatch(1);
    /**
     * Handler threads add to this list while the test thread reads it, hence the synchronized
     * wrapper.
     */
    private final List<String> ranges = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer server;
    private String url;
    private DownloadBinder binder;
    private File target;

    @Before
    public void setUp() throws Exception {
        // Seed 7 yields the same bytes on every run.
        new Random(7).nextBytes(DATA);
        // Port 0 lets the system pick a free port, which is read back below to build the url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The first answer stops halfway until the gate opens; a Range request gets the rest at once.
        server.createContext("/game.apk", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(range);
            // Removing every non-digit from "bytes=N-" leaves N; for example "bytes=160000-" gives
            // 160000. This works only for an open range with no end.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            if (range != null) {
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (DATA.length - 1) + "/" + DATA.length);
            }
            // The declared length is what remains from the start offset: 307200 - from, and 307200
            // for a plain request.
            exchange.sendResponseHeaders(range == null ? 200 : 206, DATA.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                // Writes up to HALF; when from is already at or past HALF, this writes nothing.
                out.write(DATA, from, HALF - from > 0 ? HALF - from : 0);
                out.flush();
                if (range == null) {
                    gate.await(10, TimeUnit.SECONDS);
                }
                // Resumes at max(from, HALF), so the two writes together send exactly
                // DATA[from..end] with no overlap.
                out.write(DATA, Math.max(from, HALF), DATA.length - Math.max(from, HALF));
            } catch (Exception e) {
                // the client went away
            }
        });
        // A cached pool lets the resumed request be served while the first exchange may still be
        // waiting on the gate.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
        target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "apk/game.apk");
        TestService service = Robolectric.buildService(TestService.class).create().get();
        // The binder returned by onBind is the test's whole interface to the service.
        binder = (DownloadBinder) service.onBind(new Intent());
    }

    @After
    public void tearDown() {
        // Shuts the service's work down before the server goes away.
        binder.shutdown();
        server.stop(0);
    }

    @Test
    public void downloadEndsDoneWithWholeFileAndTellsListenerOnMainThread() throws Exception {
        final List<Integer> states = new ArrayList<>();
        // The gate opens before the start, so the single response streams straight through.
        gate.countDown();
        assertTrue(binder.startDownload(url, target.getPath(), new DownloadTask() {
            @Override
            public void onStateChanged(DownloadFile file, int state) {
                // Every state change must be delivered on the main thread.
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                states.add(state);
            }
        }));
        waitFor(() -> states.contains(DownloadFile.STATE_DONE));
        assertEquals(DownloadFile.STATE_DONE, binder.getTask(url).getState());
        // A task started with startDownload is stored and looked up under its url.
        assertEquals(DownloadFile.STATE_DONE, STORE.rows.get(url).getState());
        assertArrayEquals(DATA, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void pausedDownloadResumesWithRangeAndEndsWithTheRightFile() throws Exception {
        DownloadBody body = new DownloadBody();
        body.setKey("hash1");
        body.setResUrl(url);
        body.setFilePath(target.getPath());
        assertTrue(binder.startTask(body, null));
        DownloadFile task = binder.getTask("hash1");
        // With the gate still closed, the server stops after HALF bytes, so waiting for at least
        // HALF read means the download is blocked mid-file.
        waitFor(() -> task.getHaveRead() >= HALF);

        binder.pauseTask("hash1");
        // The pause is reflected in the task's state as soon as pauseTask returns.
        assertEquals(DownloadFile.STATE_PAUSED, task.getState());
        gate.countDown();
        // Starting the same body again must send a Range from the bytes already read; the server
        // answers 206 with the rest, without waiting.
        assertTrue(binder.startTask(body, null));
        waitFor(() -> task.getState() == DownloadFile.STATE_DONE);

        // Exactly two requests: the first with no Range, and the resumed one with an open range
        // that starts at HALF or later.
        assertEquals(2, ranges.size());
        assertEquals(null, ranges.get(0));
        assertTrue(ranges.get(1).matches("bytes=\\d+-"));
        assertTrue(Long.parseLong(ranges.get(1).replaceAll("\\D", "")) >= HALF);
        assertArrayEquals(DATA, Files.readAllBytes(target.toPath()));
        // The saved row must show all 307200 bytes read.
        assertEquals(DATA.length, STORE.rows.get("hash1").getHaveRead());
    }

    /**
     * Polls for up to 10 seconds and fails with "timed out"; each pass idles the main looper so
     * posted callbacks run, then sleeps 5 ms.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /**
     * Service used by the tests: it returns the shared store, the default handler and a log file
     * in the cache dir, and autoAddTask returns false.
     */
    public static class TestService extends BaseDownloadService {
        @Override
        protected AbstractDataSource createDataSource() {
            return STORE;
        }

        @Override
        protected DownloadHandler createDownloadHandler() {
            return new DefaultDownloadHandler(this);
        }

        @Override
        protected boolean autoAddTask() {
            return false;
        }

        @Override
        protected String getLogFile() {
            return new File(getCacheDir(), "log.txt").getPath();
        }
    }

    /** Keeps copies of the rows, as a database would. */
    static class MemoryStore extends AbstractDataSource {
        final Map<String, DownloadFile> rows = new HashMap<>();

        @Override
        public synchronized long insertTask(DownloadFile file) {
            rows.put(file.getKey(), copy(file));
            // The new row count serves as the insert id.
            return rows.size();
        }

        @Override
        public synchronized boolean updateTask(DownloadFile file) {
            // Returns false for a key it did not hold, yet still stores the copy.
            return rows.put(file.getKey(), copy(file)) != null;
        }

        @Override
        public synchronized boolean deleteTask(String key) {
            return rows.remove(key) != null;
        }

        @Override
        public synchronized List<DownloadFile> queryTasks(String selection, String[] args) {
            List<DownloadFile> list = new ArrayList<>();
            for (DownloadFile row : rows.values()) {
                list.add(copy(row));
            }
            return list;
        }

        @Override
        public synchronized boolean updateValues(HashMap<String, Object> values, String selection, String[] args) {
            // The first selection argument is taken as the task key; only haveRead and fileSize
            // change, and both values must be Long or the casts throw.
            DownloadFile row = rows.get(args[0]);
            if (row != null) {
                row.setHaveRead((Long) values.get("haveRead"));
                row.setFileSize((Long) values.get("fileSize"));
            }
            return row != null;
        }

        /**
         * Copies all six fields, so later changes to the service's live DownloadFile do not alter
         * the stored row.
         */
        private static DownloadFile copy(DownloadFile file) {
            DownloadFile row = new DownloadFile();
            row.setKey(file.getKey());
            row.setResUrl(file.getResUrl());
            row.setFilePath(file.getFilePath());
            row.setState(file.getState());
            row.setHaveRead(file.getHaveRead());
            row.setFileSize(file.getFileSize());
            return row;
        }
    }
}
