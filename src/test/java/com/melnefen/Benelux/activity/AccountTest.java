package com.melnefen.Benelux.activity;

import static com.melnefen.Benelux.StandIn.awaitToast;
import static com.melnefen.Benelux.StandIn.dialogButton;
import static com.melnefen.Benelux.StandIn.freePhone;
import static com.melnefen.Benelux.StandIn.mePage;
import static com.melnefen.Benelux.StandIn.newUser;
import static com.melnefen.Benelux.StandIn.root;
import static com.melnefen.Benelux.StandIn.tap;
import static com.melnefen.Benelux.StandIn.text;
import static com.melnefen.Benelux.StandIn.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.melnefen.Benelux.R;
import com.melnefen.Benelux.StandIn;
import com.melnefen.Benelux.tool.PersonManager;
import com.melnefen.Benelux.zxing.activity.CaptureActivity;
import com.melnefen.server.Server;
import com.google.gson.JsonObject;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The account jobs: sign-up, password resets and changes, personal info, settings, feedback and logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final Server server = StandIn.server();

    @Test
    public void signUpWithTheSmsCodeThenLogIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(root(login), "没有账号? 注册");
        // The registration screen is built from the intent the login screen started when "没有账号?
        // 注册" was tapped, so the link itself is covered.
        RegisteredActivity sign = Robolectric.buildActivity(RegisteredActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        String phone = freePhone();
        fillSignUp(sign, phone, "13800000001");
        // The code is taken from the server's store for this phone, so the test types whatever
        // code was issued rather than guessing one.
        type(sign, R.id.code, server.store().smsCode(phone));
        tap(root(sign), "注册");
        StandIn.await(sign::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        JsonObject user = server.store().userByPhone(phone);
        // The store keeps the login password as 32 lower-case hex digits of its MD5, so it must
        // equal md5 of the typed text.
        assertEquals(md5("abc12345"), user.get("loginPwd").getAsString());
        // The recommender was entered as phone 13800000001, and the saved user refers to it by id
        // "1".
        assertEquals("1", user.get("recommendId").getAsString());

        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phone, phone);
        type(login, R.id.passwd, "abc12345");
        tap(root(login), "登录");
        StandIn.await(login::isFinishing);
        // A successful login saves the user's id as the session id that PersonManager reads back.
        assertEquals(user.get("id").getAsString(), new PersonManager().getSessionId(login));
    }

    @Test
    public void signUpRefusesAWrongCodeADifferentRepeatAndAnUnknownRecommender() throws Exception {
        RegisteredActivity sign = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
        String phone = freePhone();
        fillSignUp(sign, phone, "19999999999");
        String code = server.store().smsCode(phone);
        // Picks a six-digit code that is surely wrong: "000000", unless that happens to be the
        // real code, in which case "111111".
        type(sign, R.id.code, code.equals("000000") ? "111111" : "000000");
        tap(root(sign), "注册");
        // The toast is read at once, with no wait, so this refusal is made by the screen before
        // any answer arrives.
        assertEquals("验证码输入不正确", ShadowToast.getTextOfLatestToast());
        type(sign, R.id.code, code);
        type(sign, R.id.nextPasswd, "abc12346");
        tap(root(sign), "注册");
        assertEquals("密码输入不一致,请重新输入", ShadowToast.getTextOfLatestToast());
        type(sign, R.id.nextPasswd, "abc12345");
        tap(root(sign), "注册");
        // Phone 19999999999 is no user, so the server refuses the recommender, and the screen
        // stays open with no user created.
        awaitToast("推荐人不存在");
        assertFalse(sign.isFinishing());
        assertNull(server.store().userByPhone(phone));
        // A fresh phone is sent with the first phone's code and a known recommender. The code does
        // not hold for this phone, so again no user is made.
        String other = freePhone();
        type(sign, R.id.phone, other);
        type(sign, R.id.recommender, "13800000001");
        tap(root(sign), "注册");
        awaitToast("验证码不正确");
        assertNull(server.store().userByPhone(other));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRecommenderIsScannedOrReadFromAQrPicture() throws Exception {
        // The scan path needs the camera permission, granted on the application before the dialog
        // is used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RegisteredActivity sign = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
        tap(root(sign), "扫码");
        // The neutral button chooses scanning. The negative button, used further down, chooses a
        // picture from the album.
        dialogButton(DialogInterface.BUTTON_NEUTRAL);
        Intent scan = shadowOf(sign).getNextStartedActivityForResult().intent;
        ActivityController<CaptureActivity> capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup();
        takePhoto(capture.get(), "13800000002");
        // The capture screen's own result intent is handed to the sign-up screen as the answer to
        // its scan request.
        shadowOf(sign).receiveResult(scan, Activity.RESULT_OK, shadowOf(capture.get()).getResultIntent());
        assertEquals("13800000002", text(sign, R.id.recommender));

        tap(root(sign), "扫码");
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        Intent pick = shadowOf(sign).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File album = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album");
        // Writes a QR picture of "3" into the cache and gives its file Uri back as the album's
        // pick.
        Uri picture = Uri.fromFile(StandIn.picture(new File(album, "code.png"), "3"));
        shadowOf(sign).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals("3", text(sign, R.id.recommender));
        // A picture with no code in it: decoding fails, a toast says so, and the recommender keeps
        // the earlier "3".
        Uri blank = Uri.fromFile(StandIn.picture(new File(album, "blank.png"), null));
        shadowOf(sign).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(blank));
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
        assertEquals("3", text(sign, R.id.recommender));
    }

    @Test
    public void aForgottenLoginOrPayPasswordIsResetBySms() throws Exception {
        // A new copy of seed user 2, which is what the final assertions look at.
        JsonObject user = newUser("2");
        KownPasswdActivity reset = Robolectric.buildActivity(KownPasswdActivity.class).setup().get();
        type(reset, R.id.phone, phone(user));
        // codeBtn asks the server to send a code to the typed phone. awaitToast waits for the
        // answer before the code is read from the store.
        reset.findViewById(R.id.codeBtn).performClick();
        awaitToast("发送成功");
        tap(root(reset), "登录密码");
        // As in the sign-up test, a code that cannot be the real one, so the first submit is
        // refused.
        type(reset, R.id.code, "000000".equals(server.store().smsCode(phone(user))) ? "111111" : "000000");
        type(reset, R.id.passwd, "newpass1");
        type(reset, R.id.nextPasswd, "newpass1");
        reset.findViewById(R.id.btn).performClick();
        awaitToast("验证码不正确");
        type(reset, R.id.code, server.store().smsCode(phone(user)));
        reset.findViewById(R.id.btn).performClick();
        StandIn.await(reset::isFinishing);
        // The row from newUser is the store's own object, so the server's new password hash shows
        // on it.
        assertEquals(md5("newpass1"), user.get("loginPwd").getAsString());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phone, phone(user));
        type(login, R.id.passwd, "newpass1");
        tap(root(login), "登录");
        StandIn.await(login::isFinishing);
        assertEquals(user.get("id").getAsString(), new PersonManager().getSessionId(login));

        reset = Robolectric.buildActivity(KownPasswdActivity.class).setup().get();
        type(reset, R.id.phone, phone(user));
        reset.findViewById(R.id.codeBtn).performClick();
        awaitToast("发送成功");
        tap(root(reset), "支付密码");
        type(reset, R.id.code, server.store().smsCode(phone(user)));
        type(reset, R.id.passwd, "paypass1");
        type(reset, R.id.nextPasswd, "paypass1");
        // A second copy of user 2 replaces the phone after the code went to the first user. The
        // code does not hold for it, and its pay password still equals seed user 2's.
        JsonObject other = newUser("2");
        type(reset, R.id.phone, phone(other));
        reset.findViewById(R.id.btn).performClick();
        awaitToast("验证码不正确");
        assertEquals(other.get("payPwd"), server.store().user("2").get("payPwd"));
        type(reset, R.id.phone, phone(user));
        reset.findViewById(R.id.btn).performClick();
        StandIn.await(reset::isFinishing);
        // The pay password is stored as MD5 hex, the same way as the login password.
        assertEquals(md5("paypass1"), user.get("payPwd").getAsString());
    }

    @Test
    public void changingTheLoginPasswordFromSettingsLogsOut() throws Exception {
        JsonObject user = newUser("2");
        // mePage gives the main screen on the Me tab for this user. The controller is kept because
        // the test later delivers a new intent to it.
        ActivityController<MainActivity> main = mePage(user);
        SetActivity settings = settingsFrom(main.get());
        tap(root(settings), "修改登录密码");
        ModifyPsswdActivity change = Robolectric.buildActivity(ModifyPsswdActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals(phone(user), text(change, R.id.phone));
        change.findViewById(R.id.codeBtn).performClick();
        awaitToast("发送成功");
        type(change, R.id.code, server.store().smsCode(phone(user)));
        type(change, R.id.passwd, "changed12");
        type(change, R.id.nextPasswd, "changed12");
        change.findViewById(R.id.btn).performClick();
        StandIn.await(change::isFinishing);
        assertEquals(md5("changed12"), user.get("loginPwd").getAsString());
        // Changing the login password leaves an empty session id, which is what signs the user
        // out.
        assertEquals("", new PersonManager().getSessionId(change));
        // The intent the change screen started is delivered back to the main screen, which then
        // starts the login screen.
        main.newIntent(shadowOf(change).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePayPasswordIsChangedFromSettings() throws Exception {
        JsonObject user = newUser("2");
        SetActivity settings = settingsFrom(mePage(user).get());
        tap(root(settings), "修改支付密码");
        ModifyPayActivity change = Robolectric.buildActivity(ModifyPayActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        change.findViewById(R.id.codeBtn).performClick();
        awaitToast("发送成功");
        type(change, R.id.code, server.store().smsCode(phone(user)));
        type(change, R.id.passwd, "654321");
        type(change, R.id.nextPasswd, "654321");
        change.findViewById(R.id.btn).performClick();
        StandIn.await(change::isFinishing);
        assertEquals(md5("654321"), user.get("payPwd").getAsString());
    }

    @Test
    public void theLoginPasswordIsResetBySmsAfterTheChecks() throws Exception {
        JsonObject user = newUser("2");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(root(login), "忘记密码");
        ModifyLoginPasswdActivity reset = Robolectric.buildActivity(ModifyLoginPasswdActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(reset, R.id.phone, phone(user));
        reset.findViewById(R.id.codeBtn).performClick();
        awaitToast("发送成功");
        type(reset, R.id.code, server.store().smsCode(phone(user)));
        type(reset, R.id.passwd, "resetpw1");
        type(reset, R.id.nextPasswd, "resetpw2");
        tap(root(reset), "确定");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.nextPasswd, "resetpw1");
        JsonObject other = newUser("2");
        type(reset, R.id.phone, phone(other));
        tap(root(reset), "确定");
        awaitToast("验证码不正确");
        assertEquals(server.store().user("2").get("loginPwd"), other.get("loginPwd"));
        type(reset, R.id.phone, phone(user));
        tap(root(reset), "确定");
        StandIn.await(reset::isFinishing);
        assertEquals(md5("resetpw1"), user.get("loginPwd").getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void personalInfoChangesTheNicknameAndTheAvatarFromTheAlbum() throws Exception {
        JsonObject user = newUser("2");
        ActivityController<MainActivity> main = mePage(user);
        // On the Me page, the avatar image's parent row is the view that takes the click that
        // opens personal info.
        View page = main.get().getSupportFragmentManager().findFragmentByTag("me").getView();
        ((View) page.findViewById(R.id.image).getParent()).performClick();
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        // "娜娜" is the nickname that the copy of seed user 2 carries.
        assertEquals("娜娜", text(info, R.id.modify_nickname));
        assertEquals(phone(user), text(info, R.id.modify_phone));
        type(info, R.id.modify_nickname, "新昵称");
        info.findViewById(R.id.baocun).performClick();
        awaitToast("修改成功");
        assertEquals("新昵称", user.get("nickname").getAsString());

        // Storage permission is granted before the avatar dialog, so choosing a picture is
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        info.findViewById(R.id.modify_head).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从手机相册选取");
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        File photo = StandIn.picture(new File(info.getCacheDir(), "album/me.png"), "head");
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        awaitToast("上传成功");
        // A drawable in the head view shows the uploaded picture was loaded back into the screen.
        assertNotNull(((ImageView) info.findViewById(R.id.head)).getDrawable());
        assertUploaded(user);
    }

    @Test
    public void anAlbumPictureSharedWithoutAFilePathIsNotUploaded() throws Exception {
        JsonObject user = newUser("2");
        new PersonManager().saveSessionId(RuntimeEnvironment.getApplication(), user.get("id").getAsString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        info.findViewById(R.id.modify_head).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从手机相册选取");
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        File photo = StandIn.picture(new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_PICTURES + "/Benelux/shared.png"), "head");
        // the picker answers with a provider's Uri whose rows have no file path column (_data)
        Uri shared = FileProvider.getUriForFile(info, "com.melnefen.Benelux.FileProvider", photo);
        // The uploadImage count is taken before the result, so the final compare shows that no
        // upload was sent for a Uri with no file path.
        int uploads = server.requests("userCenter/uploadImage");
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(shared));
        // Runs the main thread's posted work, so an upload would already have been started before
        // the count is read again.
        ShadowLooper.idleMainLooper();
        assertEquals(uploads, server.requests("userCenter/uploadImage"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theAvatarIsTakenWithTheCameraAppAlsoWhenTheScreenWasRebuiltMeanwhile() throws Exception {
        JsonObject user = newUser("2");
        new PersonManager().saveSessionId(RuntimeEnvironment.getApplication(), user.get("id").getAsString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<PersonalInfoActivity> info = Robolectric.buildActivity(PersonalInfoActivity.class).setup();
        info.get().findViewById(R.id.modify_head).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相机");
        Intent camera = shadowOf(info.get()).getNextStartedActivityForResult().intent;
        info.recreate(); // as the system may while the camera app is open
        StandIn.photo(camera, "head");
        // The data is null, so the photo exists only where the camera intent asked. The rebuilt
        // screen must still know that place, or nothing is uploaded.
        shadowOf(info.get()).callOnActivityResult(PersonalInfoActivity.REQUEST_CODE, Activity.RESULT_OK, null);
        awaitToast("上传成功");
        assertUploaded(user);
    }

    @Test
    public void theAccountsListShowsTheUsersCards() throws Exception {
        // Seed user 1 is used as it is, because its bank cards are already in the store.
        JsonObject user = server.store().user("1");
        ActivityController<MainActivity> main = mePage(user);
        View page = main.get().getSupportFragmentManager().findFragmentByTag("me").getView();
        ((View) page.findViewById(R.id.image).getParent()).performClick();
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        info.findViewById(R.id.modify_bindcard).performClick();
        MyBankActivity banks = Robolectric.buildActivity(MyBankActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        ListView list = (ListView) banks.findViewById(R.id.listView);
        StandIn.await(() -> list.getAdapter() != null);
        // The list waits for its adapter, then must show exactly as many rows as the store holds
        // banks for user 1.
        assertEquals(server.store().findAll("banks", "userId", "1").size(), list.getAdapter().getCount());
    }

    @Test
    public void eachSettingsRowOpensItsScreen() throws Exception {
        SetActivity settings = settingsFrom(mePage(server.store().user("1")).get());
        // Each pair is a row's label and the simple name of the activity it must start, inside the
        // activity package.
        String[][] rows = {{"收货地址", "MyAddressActivity"}, {"修改登录密码", "ModifyPsswdActivity"},
                {"修改支付密码", "ModifyPayActivity"}, {"意见反馈", "CallServiceActivity"},
                {"使用帮助", "HelpActivity"}, {"关于我们", "AboutActivity"}};
        for (String[] row : rows) {
            tap(root(settings), row[0]);
            Intent next = shadowOf(settings).getNextStartedActivity();
            // The row label is the assertion message, so a failure names the row.
            assertEquals(row[0], "com.melnefen.Benelux.activity." + row[1], next.getComponent().getClassName());
            // Building each started activity from its intent also checks that it gets through
            // setup.
            Robolectric.buildActivity(Activity.class.getClassLoader()
                    .loadClass(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        }
        WebView help = Robolectric.buildActivity(HelpActivity.class).setup().get().findViewById(R.id.webView);
        // The help page loads its text from the app's assets.
        assertEquals("file:///android_asset/help.html", shadowOf(help).getLastLoadedUrl());
    }

    @Test
    public void feedbackIsCheckedThenSentToTheServer() throws Exception {
        CallServiceActivity feedback = Robolectric.buildActivity(CallServiceActivity.class).setup().get();
        type(feedback, R.id.name, "王先生");
        type(feedback, R.id.phone, "13900009999");
        tap(root(feedback), "提交");
        // Name and phone are filled but the content is empty, so the screen refuses before
        // sending.
        assertEquals("请输入意见内容", ShadowToast.getTextOfLatestToast());
        // The store appends feedback rows, so the count before submitting is the index of the new
        // row.
        int before = server.store().all("feedback").size();
        type(feedback, R.id.content, "希望增加夜间配送");
        tap(root(feedback), "提交");
        StandIn.await(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = server.store().all("feedback").get(before);
        assertEquals("希望增加夜间配送", sent.get("content").getAsString());
        assertEquals("13900009999", sent.get("phone").getAsString());
    }

    @Test
    public void theServicePageOpensFeedbackAndDials() {
        ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        service.findViewById(R.id.idea).performClick();
        assertEquals(CallServiceActivity.class.getName(),
                shadowOf(service).getNextStartedActivity().getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        service.findViewById(R.id.callPhone).performClick();
        Intent call = shadowOf(service).getNextStartedActivity();
        // The dial intent's Uri is tel: followed by the number shown in the phone field.
        assertEquals(Uri.parse("tel:" + text(service, R.id.phone)), call.getData());
    }

    @Test
    public void loggingOutFromTheMePageShowsLogin() throws Exception {
        ActivityController<MainActivity> main = mePage(server.store().user("1"));
        tap(root(main.get()), "退出登录");
        // The neutral button confirms logout. The session id is then empty and the main screen
        // moves to login and finishes.
        dialogButton(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("", new PersonManager().getSessionId(main.get()));
        main.newIntent(shadowOf(main.get()).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.get().isFinishing());
    }

    /** Taps the settings icon beside the Me page's "设置". */
    private static SetActivity settingsFrom(MainActivity main) {
        ArrayList<View> label = new ArrayList<>();
        // Finds the view with text "设置" and clicks its parent's second child, the icon laid out
        // beside the label. This depends on that row's layout.
        root(main).findViewsWithText(label, "设置", View.FIND_VIEWS_WITH_TEXT);
        ((ViewGroup) label.get(0).getParent()).getChildAt(1).performClick();
        return Robolectric.buildActivity(SetActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Types the phone, asks for the code, and fills the passwords, the recommender and the e-mail. */
    private static void fillSignUp(RegisteredActivity sign, String phone, String recommender) throws Exception {
        type(sign, R.id.phone, phone);
        // Waits for the send to succeed, so the store holds the code when the caller reads it.
        tap(root(sign), "获取验证码");
        awaitToast("发送成功");
        type(sign, R.id.passwd, "abc12345");
        type(sign, R.id.nextPasswd, "abc12345");
        type(sign, R.id.recommender, recommender);
        type(sign, R.id.email, "new@example.com");
    }

    /** Plays the camera app: writes a picture of a QR code of text where the activity asked, and answers OK. */
    private static void takePhoto(Activity activity, String text) throws Exception {
        // The activity's pending camera request names where the picture must be written.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        StandIn.photo(camera, text);
        // Null data: the activity has to read the picture from the place it asked for.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** The user's head image is an upload the server now serves. */
    private void assertUploaded(JsonObject user) {
        // The stored path is "/img/" followed by the upload's name, and the store keeps the bytes
        // under that name.
        String head = user.get("headImage").getAsString();
        assertTrue(head, head.startsWith("/img/upload"));
        assertTrue(server.store().upload(head.substring("/img/".length())).length > 0);
    }

    private static String phone(JsonObject user) {
        return user.get("phone").getAsString();
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        // BigInteger with sign 1 reads the 16 digest bytes as a positive number, and %032x pads to
        // 32 digits. A digest beginning 0x0a keeps its leading "0a" rather than shrinking to 31
        // digits.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
