// Stand-in for the QQ open SDK error class com.tencent.tauth.d, handed to b_2.onError.
// The stand-in client never fails, so it is never built.
package com.tencent.tauth;

public class d {
}
