// Stand-in for the QQ open SDK listener com.tencent.tauth.b_2 (login, share and user-info results).
package com.tencent.tauth;

public interface b_2 {
    void onComplete(Object value);

    void onError(d error);

    void onCancel();
}
