package com.brivivia.sdk;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.context.SdkState;
import com.brivivia.sdk.core.AppInfo;
import com.brivivia.stub.StubServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/** Starts the stand-in server, points the sdk's one server setting at it and initialises the sdk. */
public final class SdkTestServer {

    public static StubServer start() throws IOException {
        StubServer server = new StubServer().start();
        // Both flags are cleared so that devHost, set to this server, is the host in use.
        ApiConfig.isOnline = false;
        ApiConfig.isTest = false;
        ApiConfig.devHost = server.host();
        AppInfo appInfo = new AppInfo();
        appInfo.setAppId(1001);
        // RequestProtocolTest rebuilds the sign from this key and expects appid 1001, so the
        // values must stay in step.
        appInfo.setAppKey("brivivia-dev-key");
        SdkState.init(RuntimeEnvironment.getApplication(), appInfo);
        return server;
    }
}
