/*
 * Empty interface; WeiboHelper.authorize clears its field of this type.
 */
package com.belvilio.mmutils.share;

public interface UserInfoCallback {
}
