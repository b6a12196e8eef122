/*
 * Handles the response to a favorite-toggle request for one status and updates the row's save
 * label, save icon and a toast to match. On success the local favorited flag is flipped. When the
 * status is un-favorited while the adapter shows the favorites list, its row is also removed under
 * WeiboListAdapter.lock and a relayout is posted. On error, codes 20705 and 20101 are handled for
 * the matching row. Any other code, or a message that is not JSON with error_code, is dropped by
 * the empty outer catch.
 */
package phone.com.mediapad.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.Favorite;
import com.sina.weibo.sdk.openapi.models.Status;
import com.stats.agent.Analytics;

import org.json.JSONObject;

import xiaozhong.phone.com.mediapad.R;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.weibo.ListType;
import phone.com.mediapad.weibo.SocialPrefs;
import phone.com.mediapad.weibo.WeiboUrlHelper;
import phone.com.mediapad.view.CustomToast;
import phone.com.mediapad.view.MyTextView;

final class FavoriteAddListener implements RequestListener {
    final WeiboListAdapter adapter;
    private final Status status;
    /**
     * Toast and row views passed in by the caller; the handled outcomes write their results to
     * them.
     */
    private final CustomToast toast;
    private final MyTextView saveText;
    private final ImageView saveIcon;

    FavoriteAddListener(WeiboListAdapter adapter, Status status, CustomToast toast, MyTextView saveText, ImageView saveIcon) {
        this.adapter = adapter;
        this.status = status;
        this.toast = toast;
        this.saveText = saveText;
        this.saveIcon = saveIcon;
    }

    @Override
    public final void onComplete(String response) {
        // Success is recognized only by a non-empty body that starts with a JSON object whose
        // first key is status. Any other body is ignored without feedback.
        if (!TextUtils.isEmpty(response)) {
            if (response.startsWith("{\"status\"")) {
                try {
                    // The flag is flipped before the branch, so the branch follows the value
                    // before the call. False becomes true and takes the saved path; true becomes
                    // false and takes the cancel path below.
                    this.status.favorited = !this.status.favorited;
                    if (this.status.favorited) {
                        Analytics.onEvent(this.adapter.context, "Action_slide_to_save");
                        this.toast.setText(AppContext.context.getString(R.string.weibo_save_success));
                        this.toast.show();
                        this.saveText.setText(AppContext.context.getString(R.string.weibo_save_cancel));
                        this.saveIcon.setBackgroundResource(R.drawable.weibo_list_save_yes);
                        SocialPrefs.saveFavoriteFlag(this.status.id, false);
                        return;
                    }
                    this.toast.setText(AppContext.context.getString(R.string.weibo_save_cancel_success));
                    this.toast.show();
                    this.saveText.setText(AppContext.context.getText(R.string.weibo_save));
                    this.saveIcon.setBackgroundResource(R.drawable.weibo_list_save_no);
                    // Rows are removed only in the favorites list, under WeiboListAdapter.lock,
                    // and only while slideItems and statuses are the same size, so one index is
                    // valid in both.
                    synchronized (WeiboListAdapter.lock) {
                        if (this.adapter.listType == ListType.FAVORITES && this.adapter.statuses != null && this.adapter.slideItems != null && this.adapter.slideItems.size() == this.adapter.statuses.size()) {
                            Favorite favorite = Favorite.parse(response);
                            if (favorite != null) {
                                for (int i = 0; i < this.adapter.statuses.size(); i++) {
                                    // The cast to Favorite holds because the condition above
                                    // requires listType FAVORITES. The row is matched by the id in
                                    // the parsed response, not by this.status.
                                    Status temp = ((Favorite) this.adapter.statuses.get(i)).status;
                                    if (favorite.status.id.equals(temp.id)) {
                                        SocialPrefs.saveFavoriteFlag(temp.id, true);
                                        this.adapter.timelineItems.clear();
                                        // statuses and slideItems are removed at the same index
                                        // to keep them aligned.
                                        this.adapter.statuses.remove(i);
                                        this.adapter.slideItems.remove(i);
                                        if (this.adapter.refreshable != null) {
                                            this.adapter.refreshable.refresh();
                                        }
                                        this.adapter.notifyDataSetChanged();
                                        // After refresh and notify, a relayout of the visible rows
                                        // is posted 500 ms later. The break means only the first
                                        // matching row is removed.
                                        this.adapter.handler.postDelayed(new RelayoutAfterAdd(this), 500);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onWeiboException(WeiboException e) {
        try {
            // getString throws if the message is not JSON or has no error_code, and the empty
            // outer catch then swallows it with no toast.
            String code = new JSONObject(e.getMessage()).getString("error_code");
            if (code.equals("20705")) {
                // Rows may be Favorite wrappers or plain Status, so each is unwrapped before the
                // ids are compared. The first match resets the flag to not favorited and shows the
                // unsaved label and icon. An exception while reading a row is logged and ends the
                // handler.
                for (int i = 0; i < this.adapter.statuses.size(); i++) {
                    try {
                        Object item = this.adapter.statuses.get(i);
                        Status temp = item instanceof Favorite ? ((Favorite) item).status : (Status) item;
                        if (this.status.id.equals(temp.id)) {
                            this.status.favorited = false;
                            this.toast.setText("该篇微博不在收藏列表");
                            this.toast.show();
                            this.saveText.setText(AppContext.context.getText(R.string.weibo_save));
                            this.saveIcon.setBackgroundResource(R.drawable.weibo_list_save_no);
                            return;
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        return;
                    }
                }
            } else if (code.equals("20101")) {
                // This scan casts every row to Status, so in a list of Favorite rows the
                // ClassCastException is logged and no toast appears. A match reports the status as
                // missing and shows a toast.
                try {
                    for (int i = 0; i < this.adapter.statuses.size(); i++) {
                        Status temp = (Status) this.adapter.statuses.get(i);
                        if (this.status.id.equals(temp.id)) {
                            WeiboUrlHelper.startNotExistsReport(this.status.id);
                            this.toast.setText("很抱歉,该篇微博已被删除");
                            this.toast.show();
                            return;
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } catch (Exception e12) {
        }
    }
}
