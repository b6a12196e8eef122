package com.belvilio.mmutils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文章正文的本地缓存，一篇一个文件，放在缓存目录的 entry/ 下
 */
public final class DataCache {

	public final void put(Context context, String key, String value) {
		File dir = new File(context.getCacheDir(), "entry");
		dir.mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(new File(dir, key));
			try {
				out.write(value.getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
