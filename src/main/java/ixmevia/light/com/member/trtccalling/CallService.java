/*
 * A started, unbound service that puts the signed-in user's stored profile into the ProfileManager
 * singleton while it runs. When it is destroyed, it replaces that profile with an empty UserModel.
 * start and stop simply start and stop it through the given context.
 */
package ixmevia.light.com.member.trtccalling;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import ixmevia.light.com.member.util.PreferencesUtils;

/**
 * 通话服务：运行期间把已登录用户的资料（token 作为 userId，昵称、头像）放在 ProfileManager 中，
 * 停止时清空
 */
public class CallService extends Service {

    public static void start(Context context) {
        context.startService(new Intent(context, CallService.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, CallService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command builds a fresh model from the saved preferences, so calling start
        // again after the stored values change refreshes the profile. Keys that are missing leave
        // their fields null.
        UserModel userModel = new UserModel();
        userModel.userId = PreferencesUtils.getString(this, "token");
        userModel.userName = PreferencesUtils.getString(this, "userName");
        userModel.userAvatar = PreferencesUtils.getString(this, "userHead");
        ProfileManager.getInstance().setUserModel(userModel);
        // With START_NOT_STICKY, the system does not recreate the service after killing the
        // process.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An empty model is used instead of null, so getUserModel never returns null after the
        // service stops.
        ProfileManager.getInstance().setUserModel(new UserModel());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started and stopped.
        return null;
    }
}
