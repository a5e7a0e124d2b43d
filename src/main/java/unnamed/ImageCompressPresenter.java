/*
 * Compresses an image file on a background thread while the view shows progress, then reports
 * completion through the view's handler.
 */
package unnamed;

public class ImageCompressPresenter extends BasePresenter<ViewRetryable, ApiService> {

    /**
     * 压缩图片
     */
    public void compressImage(final String path) {
        // A missing file skips compression but still calls onCompressFinished, so callers get the
        // same completion signal either way.
        if (!FileUtils.fileExists(path)) {
            view.onCompressFinished();
            return;
        }

        view.showProgress();

        // Each call starts its own new thread, so the compression does not run on the caller's
        // thread.
        Thread task = new Thread() {
            @Override
            public void run() {
                FileUtils.compressImageFile(path, 1920, 1080, 200);

                if (view != null) {
                    view.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The view may have detached since the post.
                            if (view == null) {
                                return;
                            }
                            view.dismissProgress();
                            view.onCompressFinished();
                        }
                    });
                }
            }
        };

        task.start();
    }

}
