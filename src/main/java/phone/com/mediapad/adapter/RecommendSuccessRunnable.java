/*
 * StatusActionCallback.onAdded posts this to the adapter's handler. It shows a success toast,
 * commits the flag isRecommendCataed_ plus the status id as true, then removes that status from
 * the list on a new thread through RemoveStatusRunnable.
 */
package phone.com.mediapad.adapter;

import com.belvilio.mmutils.AppConfig;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.CustomToast;

final class RecommendSuccessRunnable implements Runnable {

    final StatusActionCallback callback;

    private final String id;

    RecommendSuccessRunnable(StatusActionCallback callback, String id)
    {
        this.callback = callback;
        this.id = id;
    }

    @Override
    public final void run(){
        CustomToast toast = new CustomToast(AppContext.context, 4);
        toast.setText("推荐分类成功");
        toast.show();
        AppConfig.instanceEditor.putBoolean("isRecommendCataed_" + this.id, true).commit();
        new Thread(new RemoveStatusRunnable(this, this.id)).start();
        return;
    }

}
