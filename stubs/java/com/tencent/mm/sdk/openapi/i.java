// Stand-in for the WeChat SDK send-message request com.tencent.mm.sdk.openapi.i.
package com.tencent.mm.sdk.openapi;

public final class i {
    /** Transaction id. */
    public String a;
    /** Message. */
    public WXMediaMessage b;
    /** Scene: 0 friend, 1 timeline. */
    public int c;
}
