/*
 * Chooses log files in per-day subfolders of a base directory and removes old day folders. a()
 * creates today's folder and returns the file to write, rolling to a new numbered file once the
 * last sorted one exceeds d bytes and deleting from the start of the sorted list beyond e files.
 * b() passes each day folder older than k milliseconds to a_2.a.
 */
package com.tencent.b.a;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

/**
 * 文件夹结构：<br>
 * Parent dir = LogFile dir<br>
 * Date subdir = 日志日期，格式yyyy-MM-dd<br>
 * File = 日志顺序，如1.log、2.log、3.log<br>
 */
public final class b_2 {
	/** 日期子文件夹过滤器 */
	private static FileFilter b = new c_2();
	
	/** 默认的子文件夹的显示时间格式。 */
	private static SimpleDateFormat a = new SimpleDateFormat("yyyy-MM-dd");
	
	/** 日志文件夹 */
	private File h;

	private String c = "Tracer.File";
	private int d = Integer.MAX_VALUE;
	private int e = Integer.MAX_VALUE;
	private int f = 4096;
	private long g = 10000;
	private int i = 10;
	private String j = ".log";
	private long k = Long.MAX_VALUE;

	private FileFilter l;
	private Comparator m;
	
	public b_2(File baseDir, String prefix, String extension){
		this.l = new d(this);
		this.m = new e(this);
		
		this.h = baseDir;
		this.e = 24; //一天最多保存24个文件
		this.d = 256 * 1024; //256KB
		this.f = 8192; //8KB
		this.c = prefix;
		this.g = 10000;
		this.i = 10;
		this.j = extension;
		this.k = 7 * 24 * 3600 * 1000; //7天
	}
	
	/**
	 * Returns -1 when the name does not parse as a date.
	 */
	public static long a(File logFile) {
		long fileTime = -1;
		try {
			Date date = a.parse(logFile.getName());
			fileTime = date.getTime();
		} catch (Exception ex) {}

		return fileTime;
	}

	private File c(File subFileDir) {
		File[] files = subFileDir.listFiles(l);
		if (files == null || files.length == 0) {
			return new File(subFileDir, "1" + j);
		}

		// 删除过老的文件，只保留最新的文件。
		Arrays.sort(files, m);
		File lastLogFile = files[files.length - 1];

		// With e = 24 and 25 files, files[0] is deleted, and with 20 files the count is negative,
		// so nothing is deleted.
		int deleteCount = files.length - e;
		// A full "5.log" (with j as ".log") rolls to "6.log", and one more file is deleted to make
		// room.
		if ((int) lastLogFile.length() > d) {
			int lastFileIndex = d(lastLogFile);
			lastLogFile = new File(subFileDir, (lastFileIndex + 1) + j);
			deleteCount++;
		}

		for (int ix = 0; ix < deleteCount; ix++) {
			files[ix].delete();
		}

		return lastLogFile;
	}

	/**
	 * Returns -1 when the name has no dot or no number, so c() names the next file "0" plus the
	 * extension.
	 */
	static int d(File logFile) {
		int fileIndex = -1;
		try {
			String fileName = logFile.getName();
			String index = fileName.substring(0, fileName.indexOf('.'));
			fileIndex = Integer.parseInt(index);
		} catch (Exception ex) {}

		return fileIndex;
	}

	public final File a() {
		long time = System.currentTimeMillis();
		File subFileDir = new File(h, a.format(time));
		subFileDir.mkdirs();
		return c(subFileDir);
	}

	public final void b() {
		if (h != null) {
			File[] files = h.listFiles(b);
			if (files != null) {
				for (File logDir : files) {
					long fileTime = a(logDir);
					// An unparsable name gives -1, so its age exceeds k and that folder is passed
					// on too.
					if ((System.currentTimeMillis() - fileTime) > k) {
						com.tencent.b.c.a_2.a(logDir);
					}
				}
			}
		}
	}

	public final String c() {
		return c;
	}

	public final int d() {
		return f;
	}

	public final long e() {
		return g;
	}

	public final int f() {
		return i;
	}

	public final String g() {
		return j;
	}

}
