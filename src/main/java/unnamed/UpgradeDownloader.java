/*
 * Downloads an upgrade APK while showing progress in a notification, then launches the system
 * installer when the file is complete. download sets up the notification and starts a
 * FileDownloader on a fresh OkHttpClient. Its listener updates progress, cancels the notification
 * on error, or calls installApk on finish. The notification and the last shown percentage are
 * fields that persist across calls.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.ellelio.bike.R;
import com.ellelio.bike.bean.common.UpgradeModel;

import java.io.File;

import okhttp3.OkHttpClient;

public class UpgradeDownloader extends BasePresenter {

    private DownloadNotifier notification;
    /**
     * The last percentage written to the notification; it starts at 0, matching the "0%" text set
     * before the download begins.
     */
    private int progress;

    public void download(UpgradeModel upgradeModel) {
        if (notification == null) {
            // The notifier is created once, on the first download, and reused afterwards.
            notification = new DownloadNotifier(view.getContext());
        }
        notification.show("下载", "下载" + upgradeModel.version, R.mipmap.logo, R.layout.layout_download_notification);
        notification.updateText(R.id.tvTitle, upgradeModel.version);
        notification.updateText(R.id.tvSize, "0%");
        notification.refresh();

        // The file is named after the version under AppConfig.apkPath, so version "v3" gives
        // apkPath + "v3.apk". The same path goes to the downloader and to installApk.
        final String apkPath = AppConfig.apkPath + upgradeModel.version + ".apk";

        OkHttpClient client = new OkHttpClient();
        FileDownloader downloader = new FileDownloader(client);
        downloader.start(new DownloadListener() {

            @Override
            public void onFinish() {
                installApk(apkPath);
            }

            @Override
            public void onError(int errCode, String e) {
                notification.cancel();
            }

            @Override
            public void onProgress(long fileSize, long transferedSize, int percent) {
                // Repeated percentages are dropped, so the notification is rebuilt only when the
                // number changes. Reports of 5, 5, 6 refresh twice, at 5 and at 6, and an initial
                // 0 is skipped.
                if (percent == progress) {
                    return;
                }

                progress = percent;
                notification.updateProgress(R.id.pbDownLoad, progress);
                notification.updateText(R.id.tvSize, percent + "%");
                notification.refresh();
            }
        }, upgradeModel.downloadurl, apkPath);
    }

    private void installApk(String path) {
        try {
            notification.cancel();

            Intent i = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is required because the installer is started from the application context
            // rather than from an Activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// 大于7.0使用此方法
                //参数2:清单文件中provider节点里面的authorities ; 参数3:共享的文件
                Uri apkUri = FileProvider.getUriForFile(AppConfig.appContext, "com.ellelio.bike.fileProvider", new File(path));
                //添加这一句表示对目标应用临时授权该Uri所代表的文件
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                i.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                // Below Android 7.0 a plain file URI is passed; the FileProvider URI with a read
                // grant is only used from 7.0 up.
                i.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
            }

            AppConfig.appContext.startActivity(i);
        } catch (Exception e) {
            // Failures from the URI lookup or the activity start are only logged, and the
            // notification has already been cancelled by then.
            e.printStackTrace();
            Log.d("devdev", "upgrade app fail Exception: " + e);
        }
    }

}
