package com.belvilio.mmutils;

import android.content.Context;

import java.io.File;

public final class FileUtils
{
    /**
     * 网络图片在dir下的本地路径（文件名为url的md5），没有时先下载。下载失败也返回该路径。
     */
    public static String getLocalPath(Context context, String dir, String url){
        String path = dir + File.separator + Md5Util.md5(url);
        HttpUtil.downloadFile(url, path);
        return path;
    }

    /**
     * 目录下所有文件的字节数，目录不存在时为0。
     */
    public static long getFolderSize(String dir){
        if(dir == null)
            return 0;
        return getSize(new File(dir));
    }

    private static long getSize(File file){
        if(!file.exists())
            return 0;
        if(!file.isDirectory())
            return file.length();
        long size = 0;
        File files[] = file.listFiles();
        if(files != null)
        {
            for(int i = 0; i < files.length; i++)
                size += getSize(files[i]);
        }
        return size;
    }
}
