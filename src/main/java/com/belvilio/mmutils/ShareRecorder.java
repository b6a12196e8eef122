package com.belvilio.mmutils;

import android.content.Context;

/**
 * 分享成功后记一次统计事件，事件名为"Share_"加平台名，标签为分享内容的id。
 */
public final class ShareRecorder
{
    public static void recordShare(Context context, String platform, String id){
        com.b.a.f.a(context, "Share_" + platform, id);
    }
}
