/*
 * Shows and updates one progress notification with a custom RemoteViews layout. show must come
 * first: it builds the notification, picks a random id and posts it. updateText and updateProgress
 * only change the stored RemoteViews, so refresh must be called to post the change. cancel removes
 * the notification by the same id.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import java.util.Random;

public class DownloadNotifier {

    private Context appContext;
    private NotificationManager notificationManager;
    private Notification notification;
    private int notificationId;
    /**
     * Shared by all instances and seeded with the current time.
     */
    private static final Random random = new Random(System.currentTimeMillis());

    public DownloadNotifier(Context context) {

        appContext = context.getApplicationContext();

        notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }


    public void show(String title, String status, int iconId, int contentViewRes) {
        Notification.Builder builder = new Notification.Builder(appContext);


        // From Android O a notification needs a channel; creating an existing channel again with
        // the same values has no effect.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            //设置渠道
            NotificationChannel channel = new NotificationChannel("forever_bike_01", "forever_bike_apk_downlaod", NotificationManager.IMPORTANCE_DEFAULT);
            Logger.info("jakijaki", channel.toString());
            notificationManager.createNotificationChannel(channel);

            builder.setChannelId("forever_bike_01");
        }


        builder.setWhen(System.currentTimeMillis());
        // The progress shown starts indeterminate until updateProgress replaces it in the custom
        // view.
        builder
                .setSmallIcon(iconId)
                .setTicker(status)
                .setAutoCancel(false)
                .setDefaults(Notification.FLAG_INSISTENT)
                .setContentTitle(title)
                .setContentText(status)
                .setProgress(100, 0, true);

        // The content intent wraps an Intent with no action or component.
        Intent intent = new Intent();
        PendingIntent pd = PendingIntent.getActivity(appContext,0,intent,PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pd);
        notification = builder.build();

        // Replaces the built content view, so the view ids later given to updateText and
        // updateProgress must exist in contentViewRes.
        notification.contentView = new RemoteViews(appContext.getPackageName(), contentViewRes);


        // Each show call picks a new id, and refresh and cancel reach only the notification from
        // the latest call.
        notificationId = random.nextInt();
        notificationManager.notify(notificationId, notification);
    }



    public void updateText(int viewRes, String content) {
        notification.contentView.setTextViewText(viewRes, content);
    }

    /**
     * 更新进度
     */
    public void updateProgress(int viewRes, int per) {
        // per is read against a maximum of 100, so 50 shows a half-filled bar.
        notification.contentView.setProgressBar(viewRes,100,per,false);
    }

    /**
     * 重新显示Notification
     */
    public void refresh() {
        notificationManager.notify(notificationId, notification);
    }

    /**
     * 取消通知
     */
    public void cancel() {
        notificationManager.cancel(notificationId);
    }

}
