/*
 * Handles the follow-up result after a recommendation and uses the adapter's access token to
 * choose a further WeiboHelper call.
 */
package phone.com.mediapad.adapter;

import android.text.TextUtils;

import com.belvilio.mmutils.AppConfig;

import phone.com.mediapad.weibo.InfoResultListener;
import phone.com.mediapad.weibo.WeiboHelper;

final class RecommendCheckListener implements InfoResultListener {
    RecommendCheckListener(RecommendCallback paramRecommendCallback, String paramString1, String paramString2) {
        this.parent = paramRecommendCallback;
        this.content = paramString1;
        this.source = paramString2;
    }

    private final String source;
    private final String content;
    final RecommendCallback parent;

    @Override
    public final void onAuthResult(String paramString, boolean paramBoolean) {
        // Continues only on success, with non-empty text and an access token present.
        if ((paramBoolean) && (paramBoolean) && (!TextUtils.isEmpty(paramString)) && (this.parent.parent.accessToken != null))
            if (this.parent.parent.accessToken.getUid().equals(paramString)) {
                WeiboHelper.fetchWithToken(this.parent.parent.context, this.parent.parent.accessToken, null);
            } else if (AppConfig.instancePrefs.getBoolean("SP_KEY_FORBIT_RECOMMEND_" + this.parent.parent.accessToken.getUid(), false))
                WeiboHelper.fetchAnonymous(this.parent.parent.context, new AutoRepostCallback(this, paramString, this.content, this.source));
    }
}
