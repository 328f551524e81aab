/*
 * Drives the launcher and the login screen under Robolectric, checking which screen each one
 * starts and the session id that PersonManager stores afterwards. The two login tests share logIn,
 * which fills the form and clicks the login button. They then poll with StandIn.await, because the
 * outcome is not there right after the click. The seeded-user test builds MainActivity from the
 * intent that login started. It then compares the home list with the first page of goods held in
 * the server's store.
 */
package com.melnefen.Benelux.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.StandIn;
import com.melnefen.Benelux.entity.Home;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.server.Server;
import com.melnefen.server.Store;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The launcher and login: no session opens login, a seeded user's login opens the home tab. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Read only for the goods table, so the expected home list follows whatever the store holds
     * rather than fixed names.
     */
    private final Server server = StandIn.server();

    @Test
    public void withNoSessionTheLauncherOpensLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no session id saved, MainActivity hands over to login and finishes itself instead
        // of showing its tabs.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void seededUserLogsInToTheHomeTabListingTheRecommendedGoods() throws Exception {
        LoginActivity login = logIn("abc123456");
        StandIn.await(login::isFinishing);
        // A successful login stores "1" for the first seeded user; the wrong-password test checks
        // that nothing is stored instead.
        assertEquals("1", new PersonManager().getSessionId(login));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Building from login's own intent keeps whatever extras login put on it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The adapter starts empty and fills only when the home answer arrives; reading it earlier
        // would compare an empty list.
        StandIn.await(() -> !adapter.getData().isEmpty());
        List<String> shown = new ArrayList<>();
        for (Object home : adapter.getData()) {
            shown.add(((Home) home).getName());
        }
        List<String> recommended = new ArrayList<>();
        // The expected names are the store's first page of goods in the order Store.page returns
        // them, and the shown list must match that order exactly.
        for (JsonObject goods : Store.page(server.store().all("goods"), "1")) {
            recommended.add(goods.get("name").getAsString());
        }
        assertEquals(recommended, shown);
    }

    @Test
    public void wrongPasswordStaysOnLoginWithTheServersMessage() throws Exception {
        LoginActivity login = logIn("wrong-password");
        // The server's error reaches the user only as a toast, so the test waits for one before
        // reading its text.
        StandIn.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // A failed login must leave the session id empty.
        assertEquals("", new PersonManager().getSessionId(login));
    }

    /** Types the first seeded user's phone and the password, and taps the login button. */
    private static LoginActivity logIn(String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.passwd)).setText(password);
        ArrayList<View> buttons = new ArrayList<>();
        // findViewsWithText can return several views carrying this text, so the last one found is
        // taken as the button.
        login.getWindow().getDecorView().findViewsWithText(buttons, "登录", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(buttons.size() - 1).performClick();
        return login;
    }
}
