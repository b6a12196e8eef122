/*
 * Outcome of a QQ or Qzone share, called by QqAuthListener for request types 0 and 1.
 */
package com.belvilio.mmutils.share;

public interface QqShareCallback {
    void onSuccess();

    void onFailure();
}
