package com.belvilio.mmutils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapUtil
{
    /**
     * 每个像素占的字节数，config为null时按ARGB_8888算。
     */
    public static int getBytesPerPixel(Bitmap.Config config){
        if(config == Bitmap.Config.ALPHA_8)
            return 1;
        if(config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444)
            return 2;
        return 4;
    }

    /**
     * 照片EXIF里记录的旋转角度（0、90、180、270），读不到时为0。
     */
    public static int getExifRotation(String path){
        try
        {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch(orientation)
            {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            }
        } catch(IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 按角度顺时针旋转，失败时返回null。
     */
    public static Bitmap rotateBitmap(int degree, Bitmap bitmap){
        if(bitmap == null)
            return null;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        try
        {
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch(OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 存为PNG文件，成功返回true。
     */
    public static boolean saveBitmap(Bitmap bitmap, String path){
        FileOutputStream out = null;
        try
        {
            File file = new File(path);
            File parent = file.getParentFile();
            if(parent != null && !parent.exists())
                parent.mkdirs();
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch(IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if(out != null)
            {
                try
                {
                    out.close();
                } catch(IOException e) {
                }
            }
        }
    }
}
