package com.brivivia.android.common.download;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.brivivia.android.api.request.DetailRequest;
import com.brivivia.android.common.core.AppManager;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.navigation.InstallHelper;
import com.brivivia.android.common.utils.StorageUtils;
import com.brivivia.framework.download.core.DownloadFile;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** Test steps for downloads: storage mounted and the app's download service bound, as on a device. */
public final class Downloads {
    private static ServiceController<DownloadService> service;

    public static void bind() {
        // StorageUtils and AppManager keep the storage path and Application of the JVM's first test
        // (a device has one of each): this test's storage and installer are pointed at them
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(StorageUtils.EXTERNAL_STORAGE_PATH));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        // the download rows and their cache live as long as the process: none of earlier tests' are kept
        DownloadDao.getInstance().delete(null, null);
        for (DownloadFile file : DownloadCache.getAllTasks()) {
            DownloadCache.removeTask(file.getKey());
        }
        service = Robolectric.buildService(DownloadService.class).create();
        // The app's bindService gets this service's binder, as if the system had bound it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                service.get().onBind(new Intent()));
        DownloadClient.bind(app, AppManager.getInstance());
        InstallHelper.getInstance().init(app);
        // Runs main-thread work posted while binding before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void unbind() {
        // The service is destroyed after each test; the next bind builds a new one.
        service.destroy();
    }

    /**
     * The stand-in's game, with its APK served by a loopback server of the test that sends the
     * first 100 bytes and then waits for the gate; a request that resumes (Range) gets the rest.
     */
    public static class SlowGame {
        public final AppInfo app;
        public final CountDownLatch gate = new CountDownLatch(1);
        public final List<String> requests = new CopyOnWriteArrayList<String>();
        private final HttpServer server;

        public SlowGame(String appId) throws Exception {
            app = new DetailRequest().requestDetail(appId).getDetail();
            // The APK bytes come from the StubServer's address; the address is then switched to
            // this server.
            byte[] apk = new URL(app.getPackageAddress()).openStream().readAllBytes();
            // Port 0 takes any free port, which is read back when the address is set.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String range = exchange.getRequestHeaders().getFirst("Range");
                requests.add(String.valueOf(range));
                // The digits of Range are taken as the start: "bytes=100-" gives 100.
                int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
                // The length is what is left from the start, e.g. a 1000-byte APK resumed at 100
                // sends 900 with 206.
                exchange.sendResponseHeaders(range == null ? 200 : 206, apk.length - from);
                try (OutputStream out = exchange.getResponseBody()) {
                    // Only bytes before 100 are sent here; a resume at 100 or later writes nothing
                    // until the rest.
                    out.write(apk, from, Math.max(0, 100 - from));
                    out.flush();
                    if (range == null) {
                        // Only a fresh request waits, up to 60 s; stop() opens the gate so the
                        // thread ends.
                        gate.await(60, TimeUnit.SECONDS);
                    }
                    out.write(apk, Math.max(from, 100), apk.length - Math.max(from, 100));
                } catch (Exception e) {
                    // the download was paused
                }
            });
            // A thread pool lets a resumed request be served while the first waits at the gate.
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            app.setPackageAddress("http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk");
        }

        public void stop() {
            gate.countDown();
            server.stop(0);
        }
    }
}
