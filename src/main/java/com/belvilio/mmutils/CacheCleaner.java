package com.belvilio.mmutils;

import android.content.Context;

import java.io.File;

/**
 * 清空缓存目录：删除目录下的文件和子目录，目录本身保留。
 */
public final class CacheCleaner
{
    public static void clear(Context context, String dir){
        if(dir == null)
            return;
        File files[] = new File(dir).listFiles();
        if(files == null)
            return;
        for(int i = 0; i < files.length; i++)
            delete(files[i]);
    }

    private static void delete(File file){
        if(file.isDirectory())
        {
            File files[] = file.listFiles();
            if(files != null)
            {
                for(int i = 0; i < files.length; i++)
                    delete(files[i]);
            }
        }
        file.delete();
    }
}
