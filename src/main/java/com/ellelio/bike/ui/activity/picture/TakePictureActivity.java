/*
 * Opens the camera app to take a photo into a file, compresses the photo through
 * ImageCompressPresenter and returns its path. The path comes from the PARAM_PATH extra or, when
 * that is empty, a .jpg under AppConfig.IMAGE_DIR named by a timestamp. The file is created before
 * the camera starts. RESULT_OK for request 1000 starts compression, and onCompressFinished returns
 * the path under "path". Any other outcome closes the screen without a result.
 */
package com.ellelio.bike.ui.activity.picture;

import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.ellelio.bike.ui.activity.common.MvpActivity;

import java.io.File;

import unnamed.AppConfig;
import unnamed.FileUtils;
import unnamed.ImageCompressPresenter;
import unnamed.PresenterBinding;
import unnamed.ViewRetryable;

@PresenterBinding(presenter = ImageCompressPresenter.class)
public class TakePictureActivity extends MvpActivity<ImageCompressPresenter> implements ViewRetryable {

    /**
     * Set in initViews and read again after the camera returns and after compression, so both
     * steps use the same file.
     */
    private String imagePath;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initViews() {
        imagePath = getIntent().getStringExtra("PARAM_PATH");
        if (TextUtils.isEmpty(imagePath)) {
            // The current time in milliseconds becomes the file name, so each capture without a
            // given path gets a new file.
            imagePath = AppConfig.IMAGE_DIR + System.currentTimeMillis() + ".jpg";
        }
        FileUtils.createFileIfNotExists(imagePath);
        //创建输出 Uri
        File output = new File(imagePath);
        //启动拍照的 Intent
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file is given to the camera as a content Uri from FileProvider with authority
        // com.ellelio.bike.fileProvider. getUriForFile throws if no matching provider and path are
        // set up for the app.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.ellelio.bike.fileProvider", output));
        startActivityForResult(intent, 1000);
    }

    @Override
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            presenter.compressImage(imagePath);
        } else {
            // A cancelled capture or an unknown request code finishes without calling setResult,
            // so the caller gets the default cancelled result.
            finish();
        }
    }

    @Override
    public void onCompressFinished() {
        Intent intent = new Intent();
        intent.putExtra("path", imagePath);
        setResult(RESULT_OK, intent);
        finish();
    }
}
