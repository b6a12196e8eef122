/*
 * Runs on the thread that RecommendSuccessRunnable starts. It scans the adapter's statuses for the
 * first one whose id equals the given id, removes it through removeStatus and stops. Whether or
 * not a status matched, NotifyAndRelayout is then posted to the adapter's handler. If an exception
 * occurs, it is printed and nothing is posted.
 */
package phone.com.mediapad.adapter;

import com.sina.weibo.sdk.openapi.models.Status;

final class RemoveStatusRunnable implements Runnable {

    final RecommendSuccessRunnable task;

    private final String id;

    RemoveStatusRunnable(RecommendSuccessRunnable task, String id)
    {
        this.task = task;
        this.id = id;
    }

    @Override
    public final void run(){
        try {
            int index = 0;
            while (index < this.task.callback.adapter.statuses.size()) {
                if (((Status) this.task.callback.adapter.statuses.get(index)).id.equals(this.id)) {
                    this.task.callback.adapter.removeStatus(index);
                } else {
                    index++;
                    continue;
                }
                break;
            }
            this.task.callback.adapter.handler.post(new NotifyAndRelayout(this));
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

}
