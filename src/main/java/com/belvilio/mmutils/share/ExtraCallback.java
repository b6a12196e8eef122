/*
 * Empty marker interface; WeiboHelper holds a field of this type.
 */
package com.belvilio.mmutils.share;

public interface ExtraCallback {
}
