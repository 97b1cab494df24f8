package com.brivivia.sdk.api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivivia.sdk.SdkTestServer;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordLoginRequestTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void passwordLogInAnswersTheUserAndAWrongPasswordFails() {
        PasswordLoginRequest request = new PasswordLoginRequest().loginByPassword("player01", "abc123");
        assertTrue(request.getMessage(), request.isSuccess());
        assertEquals("player01", request.getUserInfo().getUserName());

        PasswordLoginRequest wrong = new PasswordLoginRequest().loginByPassword("player01", "nope");
        assertFalse(wrong.isSuccess());
        assertEquals("用户名或密码错误", wrong.getMessage());
    }
}
