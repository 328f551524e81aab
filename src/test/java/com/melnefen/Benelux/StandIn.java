package com.melnefen.Benelux;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.gson.JsonObject;
import com.melnefen.Benelux.activity.MainActivity;
import com.melnefen.Benelux.activity.MyAddressActivity;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.server.Server;
import com.melnefen.server.Store;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Starts the stand-in server once for the tests and points the app at it through benelux.server; test helpers. */
public final class StandIn {
    private static Server server;
    private static final AtomicInteger PHONES = new AtomicInteger();

    /**
     * Starts the server for the first test and points the app at it. As each test gets new storage folders, it also makes FileProvider, which
     * keeps the folders it resolved for the process, forget those of the test before.
     */
    public static synchronized Server server() {
        if (server == null) {
            server = Server.start(0);
        }
        // each Robolectric sandbox (graphics mode) has its own StandIn and server: the test's own is the one to ask
        System.setProperty("benelux.server", server.base());
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** Runs the main looper until done holds: background work answers on the main thread. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer within 10 s");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /**
     * Leaves the main looper alone until the server has had this many requests of the route and an answer waits on the
     * main looper: what the test does next comes before the app handles the answer.
     */
    public static void awaitAnswerWaiting(String route, int requests) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (server.requests(route) < requests || shadowOf(Looper.getMainLooper()).isIdle()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer within 10 s");
            }
            Thread.sleep(10);
        }
    }

    /** Runs the main looper; an exception that reaches the top of the main thread, which ends the app, fails the test. */
    public static void idleUnlessTheAppCrashes() {
        Thread main = Looper.getMainLooper().getThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        AtomicReference<Throwable> crash = new AtomicReference<>();
        main.setUncaughtExceptionHandler((thread, e) -> crash.set(e));
        try {
            ShadowLooper.idleMainLooper();
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
        if (crash.get() != null) {
            throw new AssertionError("the app crashed", crash.get());
        }
    }

    /** Waits for a toast with this text. */
    public static void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the last view under root showing exactly this text, or the row around it that takes the tap. */
    public static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !(v instanceof TextView) || !text.equals(((TextView) v).getText().toString()));
        if (found.isEmpty()) {
            throw new AssertionError("no view shows " + text);
        }
        View view = found.get(found.size() - 1);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The list's last row, the one that asks for the next page, scrolled to and showing this text. */
    public static View lastRow(RecyclerView list, String text) throws InterruptedException {
        await(() -> {
            int last = list.getAdapter().getItemCount() - 1;
            list.scrollToPosition(last);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(last);
            return row != null && text.equals(((TextView) row.itemView).getText().toString());
        });
        return list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
    }

    /** Pulls the list down as a finger does: the spinner turns and the page is asked for again. */
    public static void pull(SwipeRefreshLayout refresh) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    /** Shows a fragment alone in a bare activity. */
    public static ActivityController<FragmentActivity> host(Fragment fragment) {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** The fragment of this kind that the activity shows. */
    public static <F extends Fragment> F shown(FragmentActivity activity, Class<F> kind) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == kind) {
                return kind.cast(f);
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    /** Plays the camera app: writes its picture, of a QR code of text, where the camera intent asks. */
    public static void photo(Intent camera, String text) throws IOException, WriterException {
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_PICTURES + "/Benelux/" + output.getLastPathSegment()), text);
    }

    /** Writes a PNG picture to file: a QR code of text, or a blank picture when text is null. */
    public static File picture(File file, String text) throws IOException, WriterException {
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        BitMatrix code = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, code != null && code.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        return file;
    }

    /** The intent of the activity the activity started last (and not yet asked for). */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String id(JsonObject row) {
        return s(row, "id");
    }

    /** A field of a store row, "" when missing. */
    public static String s(JsonObject row, String field) {
        return Store.str(row, field);
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a button of the alert dialog on top, of the framework or the support library. */
    public static void dialogButton(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    /** A phone no user has yet (1390000xxxx, counted for this server). */
    public static String freePhone() {
        return "1390000" + String.format("%04d", PHONES.incrementAndGet());
    }

    /**
     * A user of the test's own, for a test that changes it: a copy of a seed user (1 with points and balance,
     * 2 ordinary, 3 a merchant) under a new phone and id.
     */
    public static JsonObject newUser(String seedId) {
        JsonObject user = server.store().user(seedId).deepCopy();
        user.addProperty("phone", freePhone());
        return server.store().insert("users", user);
    }

    /** Signs the user in, as a login does. */
    public static void signIn(JsonObject user) {
        new PersonManager().saveSessionId(RuntimeEnvironment.getApplication(), user.get("id").getAsString());
    }

    /** Signs the user in, opens the Me tab and waits for its data. */
    public static ActivityController<MainActivity> mePage(JsonObject user) throws InterruptedException {
        signIn(user);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tabMe).performClick();
        await(() -> {
            TextView phone = (TextView) main.get().findViewById(R.id.phone);
            return phone != null && phone.isShown() && user.get("phone").getAsString().equals(phone.getText().toString());
        });
        return main;
    }

    /**
     * Taps the order screen's address, picks the second of the user's two addresses on MyAddressActivity and hands it
     * back as the system does (the order screen stopped, restarted, given the result, resumed). Answers how many address
     * loads the server had when the pick was made.
     */
    public static int pickSecondAddress(ActivityController<? extends Activity> controller) throws InterruptedException {
        Activity order = controller.get();
        ((View) order.findViewById(R.id.name).getParent().getParent()).performClick();
        Intent pick = shadowOf(order).getNextStartedActivityForResult().intent;
        controller.pause().stop();
        MyAddressActivity picker = Robolectric.buildActivity(MyAddressActivity.class, pick).setup().get();
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.recyclerView);
        await(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        if (!picker.isFinishing()) {
            throw new AssertionError("the address screen stays open after the pick");
        }
        int addressLoads = server.requests("userCenter/getUserAddress");
        controller.restart().start();
        shadowOf(order).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        controller.resume();
        return addressLoads;
    }
}
