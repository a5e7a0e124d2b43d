/*
 * File helpers for the app directories, shrinking an image file in place, and creating and
 * deleting files. compressImageFile chains the others: it reads only the image bounds, picks a
 * power-of-two sample size with calculateInSampleSize, decodes the downsampled bitmap, and
 * re-encodes it as JPEG at falling quality in compressBitmap. It then overwrites the original file
 * with the result.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * create folders needed by application
     */
    public static void createAppDirs() {

        // create root dir
        File root = new File(AppConfig.rootPath);
        // mkdir creates only the last path element, so the parent of rootPath must already exist;
        // failure is only logged.
        if (!root.exists()) {
            if (!root.mkdir())
                Logger.error("FILE", "create root path: " + AppConfig.rootPath + " fail");
        }

        // Same single-level mkdir as the root; it runs after the root step, so apkPath can sit
        // directly inside rootPath.
        File apk = new File(AppConfig.apkPath);
        if (!apk.exists()) {
            if (!apk.mkdir())
                Logger.error("FILE", "create apk path: " + AppConfig.apkPath + " fail");
        }
    }

    /**
     * 压缩图片文件
     *
     * @param fileName 文件路径
     * @param kb       文件大小
     */
    public static void compressImageFile(String fileName, int dw, int dh, int kb) {
        // A missing file is left alone and no exception is thrown.
        if (!fileExists(fileName)) return;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;// 不加载图片到内存 获取width,height
        BitmapFactory.decodeFile(fileName, options); // 读取图片信息获取到options中

        int inSampleSize = calculateInSampleSize(options, dw, dh);
        options.inJustDecodeBounds = false; // 重新加载图片
        // A sample size of 1 leaves the default, decoding at full size.
        if (inSampleSize > 1)options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(fileName, options);

        // If decoding fails the original file stays untouched.
        if (bitmap == null) return;

        byte[] bytes = compressBitmap(bitmap, kb);
        if (bytes != null) {
            File file = new File(fileName);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
                out.flush();
            } catch (Exception ignored) {
            }
        }

        // The bitmap is recycled only after its bytes are written, since compressBitmap reads from
        // it.
        bitmap.recycle();
    }

    /**
     * The longer source side is compared with dw and the shorter with dh, so orientation does not
     * matter. Example: 4000x3000 with dw 1280, dh 720: 2000 and 1500 are both above target, so the
     * size becomes 2; 4000/4=1000 is not above 1280, so 2 is returned. Both sides stay at or above
     * the target.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int dw, int dh) {
        int inSampleSize = 1;
        int w = options.outWidth;
        int h = options.outHeight;
        Logger.debug("FILE","width: " + w + " height: " + h);
        int src_w = (w > h) ? w : h;
        int src_h = (w > h) ? h : w;

        if (src_w > dw || src_h > dh) {
            while (true) {
                if (src_w / (inSampleSize * 2) > dw && src_h / (inSampleSize * 2) > dh)
                    inSampleSize *= 2;
                else
                    break;
            }
        }
        Logger.debug("FILE","inSampleSize:" + inSampleSize);
        return inSampleSize;
    }

    public static byte[] compressBitmap(Bitmap bitmap, int kb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int option = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, option, out);
        // 调整压缩质量
        option = 90;
        // Sizes are whole KB by integer division. Quality steps 90, 85, … 55; after encoding at 55
        // option becomes 50 and the loop stops, so the result can still exceed kb. The logged
        // option is 5 below the last quality used, or 90 if the first encode at 100 was small
        // enough.
        while (out.toByteArray().length/1024 > kb) {
            if (option <= 50) break;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, option, out);
            option -= 5;
            Logger.debug("FILE","size: " + out.toByteArray().length/1024);
        }

        Logger.debug("FILE","option: " + option);

        return out.toByteArray();
    }

    /**
     * Create file if it does not exists
     */
    public static boolean createFileIfNotExists(String fileName) {
        // Missing parents are created first; the result is true if the file existed or was
        // created, and false if createNewFile returned false or threw.
        File file = new File(fileName);
        if (!file.exists()) {
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();

            try {
                return file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            return true;
        }
        return false;
    }

    public static boolean fileExists(String fileName) {
        File file = new File(fileName);
        return file.exists();
    }

    /**
     * The directory named by path is emptied but not deleted itself; nested directories are
     * emptied by recursion and then deleted.
     */
    public static void deleteRecursively(String path) {
        if (TextUtils.isEmpty(path))
            return;

        try {
            File f = new File(path);
            if (!f.isDirectory()) {
                f.delete();
            } else {
                // list() returns null on an I/O error; the exception that follows is caught and
                // only logged.
                String[] files = f.list();
                /* 遍历并删除文件夹中的所有文件 */
                for (int i = 0; i < files.length; i++) {
                    File file = new File(path, files[i]);

                    /* 有子目录，递归删除 */
                    if (file.isDirectory())
                        deleteRecursively(path + File.separator + files[i]);

                    file.delete();
                }
            }
        } catch (Exception e) {
            Log.d("FILE", "删除文件夹" + path + " 异常: " + e.getMessage());
        }
    }
}
