/*
 * Sends getProtocolLink calls through BaseRequest.request to a local DeskServer and checks what
 * the listener hears, and in what order. A success or a business failure must give exactly start,
 * one outcome and finish. A transport error must give start, error, then a failure. Each test
 * starts its own server and stops it afterwards.
 */
package cn.com.velveno.familydeskmobile.http;

import static org.junit.Assert.assertEquals;

import cn.com.velveno.familydeskmobile.Screens;
import cn.com.velveno.familydeskmobile.module.mine.model.ProtocolLinkBean;
import cn.com.velveno.familydeskmobile.server.DeskServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import per.goweii.rxhttp.request.exception.ExceptionHandle;

/**
 * The request layer end to end through BaseRequest, Retrofit and the backend stand-in: what the
 * listener hears for a success, a business failure and a transport error.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {

    private DeskServer server;
    /**
     * Callbacks append here in the order they arrive, and the tests compare the whole list or its
     * first entries.
     */
    private final List<String> heard = new ArrayList<>();

    private final RequestListener<ProtocolLinkBean> listener = new RequestListener<ProtocolLinkBean>() {
        @Override
        public void onStart() {
            heard.add("start");
        }

        @Override
        public void onFinish() {
            heard.add("finish");
        }

        @Override
        public void onError(ExceptionHandle exceptionHandle) {
            heard.add("error");
        }

        @Override
        public void onFailed(int code, String errorMsg) {
            heard.add("failed " + code + " " + errorMsg);
        }

        @Override
        public void onSuccess(int code, ProtocolLinkBean data) {
            heard.add("success " + code + " " + data.getTypeId());
        }
    };

    @Before
    public void setUp() {
        server = DeskServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void successReachesOnSuccess() {
        BaseRequest.request(DeskMobileApi.api().getProtocolLink(11, "A02"), listener);
        // Responses come back on other threads, so the test runs the main looper until finish, the
        // last callback, is heard.
        Screens.waitFor(() -> heard.contains("finish"));
        // "success 0 11" means code 0 and a bean whose typeId is 11.
        assertEquals(List.of("start", "success 0 11", "finish"), heard);
    }

    @Test
    public void businessFailureCarriesTheServersMessage() {
        BaseRequest.request(DeskMobileApi.api().getProtocolLink(99, "A02"), listener);
        Screens.waitFor(() -> heard.contains("finish"));
        // Type 99 gets code 1000, and the server's own message is passed through to onFailed.
        assertEquals(List.of("start", "failed 1000 协议不存在", "finish"), heard);
    }

    @Test
    public void transportErrorIsAnErrorThenAFailure() {
        // The service is obtained while the server runs and only the call is made after it stops,
        // so the connection itself fails.
        DeskMobileApi.ApiService api = DeskMobileApi.api();
        server.stop();
        BaseRequest.request(api.getProtocolLink(10, "A02"), listener);
        Screens.waitFor(() -> heard.contains("finish"));
        // Only the first three callbacks are checked, in order: start, the error, then a failure
        // with code 1000 and the network-failure message.
        assertEquals("start", heard.get(0));
        assertEquals("error", heard.get(1));
        assertEquals("failed 1000 网络连接失败", heard.get(2));
    }
}
