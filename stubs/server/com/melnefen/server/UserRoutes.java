// Part of the stand-in for the app's backend, which we do not have (stubs/server).
package com.melnefen.server;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.melnefen.server.Store.str;

/** Routes for SMS codes, sign-up, login, passwords, the "me" page, profile, bank cards, feedback and addresses. */
final class UserRoutes {
    /** The Person fields the app reads that hold amounts; a new user starts with "0" in each. */
    private static final String[] AMOUNTS = {"availableMoney", "availableMoney1", "availableScore", "totalMoney",
            "maxDevote", "yestdayMoney", "sellerMoney"};

    private UserRoutes() {
    }

    static void register(Map<String, Handler> routes, Store store) {
        Handler sendSms = req -> {
            String tel = req.get("tel");
            if (tel.isEmpty()) {
                return Reply.fail("手机号不能为空");
            }
            return Reply.ok("发送成功", store.newSmsCode(tel));
        };
        routes.put("common/sendSms", sendSms);
        routes.put("userCenter/sendSms", sendSms);

        // msgId is the code the app got back from sendSms
        routes.put("userCenter/validSmsCode", req -> {
            String code = req.get("code");
            if (code.isEmpty() || !code.equals(req.get("msgId")) || !store.smsCodeSent(code)) {
                return Reply.fail("验证码不正确");
            }
            return Reply.ok("验证成功", null);
        });

        // code is the SMS code sent to that phone
        routes.put("userCenter/regist", req -> {
            String phone = req.get("phone");
            String password = req.get("loginPwd");
            String recommendId = req.get("recommendId");
            if (phone.isEmpty() || password.isEmpty()) {
                return Reply.fail("手机号和密码不能为空");
            }
            if (!req.get("code").equals(store.smsCode(phone))) {
                return Reply.fail("验证码不正确");
            }
            if (store.userByPhone(phone) != null) {
                return Reply.fail("该手机号已注册");
            }
            JsonObject recommender = store.user(recommendId);
            if (recommender == null) {
                recommender = store.userByPhone(recommendId);
            }
            if (!recommendId.isEmpty() && recommender == null) {
                return Reply.fail("推荐人不存在");
            }
            JsonObject user = new JsonObject();
            user.addProperty("phone", phone);
            user.addProperty("loginPwd", password.toLowerCase());
            for (String field : new String[] {"payPwd", "realName", "nickname", "headImage"}) {
                user.addProperty(field, "");
            }
            for (String amount : AMOUNTS) {
                user.addProperty(amount, "0");
            }
            user.addProperty("recommendId", recommender == null ? "" : str(recommender, "id"));
            user.addProperty("userType", "普通会员,");
            user.addProperty("state", "1");
            user.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            store.insert("users", user);
            JsonObject result = new JsonObject();
            result.addProperty("id", str(user, "id"));
            return Reply.ok("注册成功", result);
        });

        routes.put("userCenter/login", req -> {
            JsonObject user = store.userByPhone(req.get("phone"));
            if (user == null) {
                return Reply.fail("该用户不存在");
            }
            if (!str(user, "loginPwd").equalsIgnoreCase(req.get("loginPwd"))) {
                return Reply.fail("密码错误");
            }
            return Reply.ok("登录成功", str(user, "id"));
        });

        // pwdType "dl" = login password, "zf" = pay password; code is the SMS code sent to that phone
        routes.put("userCenter/resetPassword", req -> {
            JsonObject user = store.userByPhone(req.get("phone"));
            String password = req.get("newPwd");
            String type = req.get("pwdType");
            if (user == null) {
                return Reply.fail("该用户不存在");
            }
            if (!req.get("code").equals(store.smsCode(req.get("phone")))) {
                return Reply.fail("验证码不正确");
            }
            if (password.isEmpty()) {
                return Reply.fail("密码不能为空");
            }
            if (!type.equals("dl") && !type.equals("zf")) {
                return Reply.fail("密码类型不正确");
            }
            user.addProperty(type.equals("dl") ? "loginPwd" : "payPwd", password.toLowerCase());
            return Reply.ok("修改成功", null);
        });

        routes.put("userCenter/myPageData", req -> {
            JsonObject user = store.user(req.get("userId"));
            if (user == null) {
                return Reply.fail("用户不存在");
            }
            JsonObject info = user.deepCopy();
            info.remove("loginPwd");
            info.remove("payPwd");
            JsonObject result = new JsonObject();
            result.add("userInfo", info);
            return Reply.ok("获取成功", result);
        });

        routes.put("userCenter/getUserAddress", req -> {
            String userId = req.get("userId");
            if (store.user(userId) == null) {
                return Reply.fail("用户不存在");
            }
            return Reply.ok("获取成功", store.findAll("addresses", "userId", userId));
        });

        routes.put("userCenter/addAddress", req -> {
            if (store.user(req.get("userId")) == null) {
                return Reply.fail("用户不存在");
            }
            if (req.get("linkMan").isEmpty() || req.get("linkTel").isEmpty() || req.get("address").isEmpty()) {
                return Reply.fail("请填写完整地址信息");
            }
            JsonObject address = new JsonObject();
            for (String field : new String[] {"userId", "linkMan", "linkTel", "province", "city", "area", "address"}) {
                address.addProperty(field, req.get(field));
            }
            return Reply.ok("添加成功", store.insert("addresses", address));
        });

        routes.put("userCenter/updateNickName", req -> {
            JsonObject user = store.user(req.get("userId"));
            if (user == null) {
                return Reply.fail("用户不存在");
            }
            if (req.get("nickName").isEmpty()) {
                return Reply.fail("昵称不能为空");
            }
            user.addProperty("nickname", req.get("nickName"));
            return Reply.ok("修改成功", null);
        });

        // multipart: the image in the part "files"; the user's headImage then points at it
        routes.put("userCenter/uploadImage", req -> {
            JsonObject user = store.user(req.get("userId"));
            Request.Upload image = req.file("files");
            if (user == null) {
                return Reply.fail("用户不存在");
            }
            if (image == null || image.bytes.length == 0) {
                return Reply.fail("请选择图片");
            }
            user.addProperty("headImage", store.keepUpload(image));
            return Reply.ok("上传成功", str(user, "headImage"));
        });

        routes.put("userCenter/getBanksCardList", req -> {
            String userId = req.get("userId");
            if (store.user(userId) == null) {
                return Reply.fail("用户不存在");
            }
            List<JsonObject> cards = store.findAll("banks", "userId", userId);
            return Reply.ok("获取成功", Collections.singletonMap("CreditCardList", cards));
        });

        // from the feedback form, signed in or not
        routes.put("userCenter/feedback", req -> {
            if (req.get("name").isEmpty() || req.get("phone").isEmpty() || req.get("content").isEmpty()) {
                return Reply.fail("请填写称呼、手机号和意见内容");
            }
            JsonObject feedback = new JsonObject();
            for (String field : new String[] {"userId", "name", "phone", "content"}) {
                feedback.addProperty(field, req.get(field));
            }
            store.insert("feedback", feedback);
            return Reply.ok("提交成功", null);
        });
    }
}
