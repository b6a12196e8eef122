package com.belvilio.mmutils;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 用root权限把字体装成系统中文字体，重启后全系统生效。
 */
public final class FontInstaller
{
    private static final String SYSTEM_FONT = "/system/fonts/DroidSansFallback.ttf";

    public void install(String fontPath) throws IOException, InterruptedException {
        Process process = Runtime.getRuntime().exec("su");
        DataOutputStream os = new DataOutputStream(process.getOutputStream());
        os.writeBytes("mount -o remount,rw /system\n");
        os.writeBytes("cp \"" + fontPath + "\" " + SYSTEM_FONT + "\n");
        os.writeBytes("chmod 644 " + SYSTEM_FONT + "\n");
        os.writeBytes("mount -o remount,ro /system\n");
        os.writeBytes("exit\n");
        os.flush();
        os.close();
        if(process.waitFor() != 0)
            throw new IOException("font install failed: " + fontPath);
    }
}
