/*
 * Checks the upgrade flow. The main screen starts UpgradeActivity for version 2.0.0, and
 * confirming plus granting permissions starts a download shown as a notification. When the
 * download ends, an installer view intent is started for the saved file through the app's file
 * provider. The test then checks the file on disk and the notification's last content.
 */
package com.ellelio.bike.ui.activity.main;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellelio.bike.Harness;
import com.ellelio.bike.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.nio.file.Files;

import unnamed.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpgradeActivityTest extends Harness {
    @Test
    public void upgradeDownloadsAndOpensInstaller() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen starts the upgrade screen on its own, and the wait gives it time to do
        // so.
        Harness.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        UpgradeActivity upgrade = (UpgradeActivity) Harness.start(shadowOf(main).getNextStartedActivity());
        assertEquals("发现新版本 2.0.0", ((TextView) upgrade.findViewById(R.id.versionTxt)).getText().toString());

        click(upgrade, R.id.confirmBtn);
        Harness.answerPermissions(upgrade, true);
        ShadowNotificationManager notifications = shadowOf((NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        // The progress notification is kept so its remote view can still be inflated after the
        // notification is gone.
        Notification progress = notifications.getAllNotifications().get(0);
        assertEquals(R.layout.layout_download_notification, progress.contentView.getLayoutId());

        Harness.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The installer is started on the application, not on the upgrade activity, so the
        // application's shadow is queried.
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("com.ellelio.bike.fileProvider", installer.getData().getAuthority());
        // The file is saved under AppConfig.apkPath, named after the version. It must be 4096
        // bytes long and start with PK, as a zip file does.
        byte[] apk = Files.readAllBytes(new File(AppConfig.apkPath + "2.0.0.apk").toPath());
        assertEquals(4096, apk.length);
        assertEquals("PK", new String(apk, 0, 2));
        // No notification is left once the download ends, yet the kept view still reads 100% with
        // a full progress bar.
        assertEquals(0, notifications.size());
        View shown = progress.contentView.apply(RuntimeEnvironment.getApplication(), null);
        assertEquals("100%", ((TextView) shown.findViewById(R.id.tvSize)).getText().toString());
        assertEquals(100, ((ProgressBar) shown.findViewById(R.id.pbDownLoad)).getProgress());
        assertTrue(upgrade.isFinishing());
    }
}
