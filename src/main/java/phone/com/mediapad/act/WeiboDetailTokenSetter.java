/*
 * Result callback that stores the delivered string as the detail activity's share title, replacing
 * any earlier value.
 */
package phone.com.mediapad.act;

import phone.com.mediapad.weibo.ResultCallback;

final class WeiboDetailTokenSetter implements ResultCallback {
    final WeiboDetailAct detailAct;

    WeiboDetailTokenSetter(WeiboDetailAct wb) {
        detailAct = wb;
    }

    @Override
    public final void onResult(String result) {
        detailAct.shareTitle = result;
    }
}
