/*
 * Device helpers for dialing, hiding the soft keyboard and torch control through the legacy
 * android.hardware.Camera API. toggleFlash opens a back-facing camera through openCamera when none
 * is given, reads the current flash mode, and switches with turnOnFlash or turnOffFlash. It
 * returns the camera it used, so the caller keeps passing it back on later toggles and is the one
 * who must release it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

public final class CameraUtils {

    public static final String logTag = CameraUtils.class.getCanonicalName();

    public static void dial(Context context, String phoneNum) {
        // An empty number or null context is ignored; ACTION_DIAL only opens the dialer with the
        // number filled in.
        if (TextUtils.isEmpty(phoneNum) || context == null)return;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        // NEW_TASK lets a non-Activity context, such as the application context, start the dialer.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void hideKeyboard(Activity activity) {
        // The window token comes from the focused view, so with nothing focused there is nothing
        // to hide.
        if (activity.getCurrentFocus() == null) return;
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }



    /**
     * Returns null only when no camera could be opened; otherwise the returned camera may be a
     * newly opened one.
     */
    public static Camera toggleFlash(Camera camera) {
        // open camera if it does not rendered
        if (camera == null) {
            camera = openCamera(-1);
            if (camera == null) {
                return null;
            }
        }

        // set mode
        Camera.Parameters param = camera.getParameters();
        String flashMode;
        if (param != null) {
            flashMode = param.getFlashMode();
            // turn off
            if (!TextUtils.isEmpty(flashMode) && !flashMode.contains("off")) {
                turnOffFlash(camera);
            }
            // turn on
            else {
                turnOnFlash(camera);
            }
        }
        return camera;
    }

    // Turn on flash
    public static void turnOnFlash(Camera camera) {
        // Parameters are read, changed and written back, because setFlashMode alone does not reach
        // the hardware until setParameters.
        Camera.Parameters params = camera.getParameters();
        if (params != null) {
            params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(params);
        }
    }

    // Turn off flash
    public static void turnOffFlash(Camera camera) {
        Camera.Parameters params = camera.getParameters();
        if (params != null) {
            params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(params);
        }
    }

    /**
     * Attempt to open camera
     *
     * @param cameraId - camera to open, negative to pick the first back-facing one
     */
    public static Camera openCamera(int cameraId) {
        try {
            // get current camera
            int numCameras = Camera.getNumberOfCameras();
            if (numCameras == 0) {
                Log.e(logTag, "No cameras!");
                return null;
            }

            // A negative id means no explicit request, so the first back-facing camera is searched
            // for.
            boolean explicitRequest = (cameraId >= 0);

            // no camera request -> choose 1st one pointing the right way
            if (!explicitRequest) {

                // numCameras works as a "none found" marker: with two cameras both facing front,
                // cameraId stays 2 and the else branch opens camera 0.
                cameraId = numCameras;
                for (int i = 0; i < numCameras; i++) {
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    Camera.getCameraInfo(i, info);
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        cameraId = i;
                        break;
                    }
                }
            }

            Camera camera = null;

            // An explicit id at or beyond the camera count yields null instead of an open attempt.
            if (cameraId < numCameras) {
                Logger.info(logTag, "Opening camera #" + cameraId);
                camera = Camera.open(cameraId);
            } else {

                if (explicitRequest) {
                    Logger.error(logTag, "Requested camera does not exist: " + cameraId);
                } else {
                    Logger.error(logTag, "No camera facing back return camera #0");
                    camera = Camera.open(0);
                }
            }
            return camera;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(logTag, "open camera error: " + e.toString());
        }
        return null;
    }
}
