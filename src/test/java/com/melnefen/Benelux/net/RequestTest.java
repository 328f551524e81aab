/*
 * Sends requests to the server that StandIn.server() gives, once by HttpHelper.post with a form
 * map and otherwise through the Retrofit AddressApi composed with RxJavaUtil's transformers.
 * Asynchronous answers are caught in AtomicReferences and polled with StandIn.await, then checked
 * against what server.store() holds.
 */
package com.melnefen.Benelux.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.melnefen.Benelux.Api.AddressApi;
import com.melnefen.Benelux.StandIn;
import com.melnefen.Benelux.entity.Address;
import com.melnefen.Benelux.tool.RetrofitUtil;
import com.melnefen.Benelux.tool.RxJavaUtil;
import com.melnefen.server.Server;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The app's two ways to the server: HttpHelper's form posts, and Retrofit answers unwrapped by RxJavaUtil. */
@RunWith(RobolectricTestRunner.class)
public class RequestTest {
    /**
     * Field initializers run in order, so the server exists before the Retrofit API is made; JUnit
     * builds a new instance, and so a new server, for each test.
     */
    private final Server server = StandIn.server();
    private final AddressApi api = RetrofitUtil.getInstance().getRetrofit().create(AddressApi.class);

    @Test
    public void httpHelperPostsAFormToTheServerSetting() throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put("tel", "13900000001");
        map.put("type", "验证码");
        JSONObject json = new JSONObject(HttpHelper.post("https://203.0.113.1:8081/quancheng2/common/sendSms", map));
        assertEquals(0, json.optInt("code"));
        // The result should be the code the server stored for that phone.
        assertEquals(server.store().smsCode("13900000001"), json.optString("result"));
    }

    @Test
    public void httpHelperAnswersNullWhenNothingAnswers() {
        // An empty URL with no form answers null instead of throwing.
        assertNull(HttpHelper.post("", null));
    }

    @Test
    public void retrofitResultComesUnwrappedOnTheMainThreadAndIsNotLogged() throws Exception {
        AtomicReference<List<Address>> got = new AtomicReference<>();
        AtomicReference<Looper> looper = new AtomicReference<>();
        api.getUserAddress("1").compose(RxJavaUtil.applySchedulers()).subscribe(list -> {
            // Records which looper runs the callback, to prove delivery on the main thread.
            looper.set(Looper.myLooper());
            got.set(list);
        });
        StandIn.await(() -> got.get() != null);
        assertSame(Looper.getMainLooper(), looper.get());
        assertEquals(server.store().findAll("addresses", "userId", "1").size(), got.get().size());
        // The list arrives unwrapped as Address objects, the first with link phone 13800000001.
        assertEquals("13800000001", got.get().get(0).getLinkTel());
        assertTrue(ShadowLog.getLogsForTag("http").isEmpty());
    }

    @Test
    public void codeOnlyAnswersEmitTheCodeOrFailWithTheServerMessage() throws Exception {
        AtomicReference<Integer> code = new AtomicReference<>();
        // applySchedulersForCode emits only the answer's integer code: 0 here, after which the
        // address is in the store.
        api.getAddAddress("2", "李四", "13800000002", "广东", "广州", "天河", "体育西路1号")
                .compose(RxJavaUtil.applySchedulersForCode()).subscribe(code::set);
        StandIn.await(() -> code.get() != null);
        assertEquals(0, (int) code.get());
        assertEquals("体育西路1号", server.store().find("addresses", "userId", "2").get("address").getAsString());

        AtomicReference<Throwable> error = new AtomicReference<>();
        // For unknown user 999, the stream fails with the server's message as the Throwable
        // message rather than emitting a code.
        api.getAddAddress("999", "李四", "13800000002", "广东", "广州", "天河", "体育西路1号")
                .compose(RxJavaUtil.applySchedulersForCode()).subscribe(code::set, error::set);
        StandIn.await(() -> error.get() != null);
        assertEquals("用户不存在", error.get().getMessage());
    }
}
