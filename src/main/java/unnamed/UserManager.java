/*
 * Holds the signed-in user's info in a lazily created singleton, caching it in memory and
 * persisting it as JSON through PreferenceUtil under one key. init keeps the application context
 * and loads any stored copy. Reads go to storage only while the cache is empty. Login state means
 * a user object is available; clearUserInfo ends it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ellelio.bike.bean.user.LoginResponseModel;
import com.ellelio.bike.bean.user.UserInfo;

public class UserManager {
    private UserManager() {

    }

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    private static UserManager instance;

    private final String logTag = "USER";
    private final String storageKey = "user";

    private Context appContext;
    private UserInfo userInfo;

    public void init(Context context) {
        appContext = context.getApplicationContext();

        // Init local data
        getUserInfo();
    }

    public boolean isLoggedIn() {
        return getUserInfo() != null;
    }

    public void saveResponse(LoginResponseModel.UserInfoResponse response) {
        if (response == null) return;;

        UserInfo userInfo = response.member;
        // Copies the area recharge info into city, then keeps the previous token when the response
        // has none, so a response without a token does not drop the stored one.
        userInfo.city = response.arearechargeinfo;

        if (TextUtils.isEmpty(response.token)) {
            if (getInstance().isLoggedIn()) {
                userInfo.token = getInstance().getUserInfo().token;
            }
        } else {
            userInfo.token = response.token;
        }

        saveUserInfo(userInfo);
    }

    public void saveUserInfo(UserInfo info) {
        if (info == null) return;

        // The cache is updated before writing, so a serialization or storage failure still leaves
        // the new info in memory.
        userInfo = info;

        try {
            String str = JSON.toJSONString(info);
            Logger.debug(logTag, "json saved");

            PreferenceUtil.putUserInfoString(storageKey, str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public UserInfo getUserInfo() {
        if (userInfo == null) {
            try {
                String str = PreferenceUtil.getUserInfoString(appContext, storageKey);
                // An empty stored string, as left by clearUserInfo, means no user; a parse failure
                // also leaves the cache null.
                if (TextUtils.isEmpty(str)) return null;

                userInfo = JSON.parseObject(str, UserInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return userInfo;
    }

    public String getToken() {
        getUserInfo();
        if (userInfo != null) {
            return userInfo.token;
        }

        return "";
    }

    public void clearUserInfo() {
        userInfo = null;

        try {
            PreferenceUtil.putUserInfoString(storageKey, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
