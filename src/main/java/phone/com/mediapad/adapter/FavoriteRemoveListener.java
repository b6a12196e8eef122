/*
 * Processes the reply to a favorite-toggle request for a single status and mirrors the outcome in
 * the row's save label, save icon and a toast. A success flips the local favorited flag. An
 * un-favorite seen while the adapter shows the favorites list also removes the matching row under
 * WeiboListAdapter.lock and schedules RelayoutAfterRemove. Errors 20704 and 20101 are handled for
 * the matching row, and every other error is ignored.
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

final class FavoriteRemoveListener implements RequestListener {
    final WeiboListAdapter adapter;
    private final Status status;
    /**
     * Shared with the caller; results are shown through this toast and the two row views.
     */
    private final CustomToast toast;
    private final MyTextView saveText;
    private final ImageView saveIcon;

    FavoriteRemoveListener(WeiboListAdapter adapter, Status status, CustomToast toast, MyTextView saveText, ImageView saveIcon) {
        this.adapter = adapter;
        this.status = status;
        this.toast = toast;
        this.saveText = saveText;
        this.saveIcon = saveIcon;
    }

    @Override
    public final void onComplete(String response) {
        if (!TextUtils.isEmpty(response)) {
            // Only a non-empty body that opens with a status key counts as success; other bodies
            // change nothing.
            if (response.startsWith("{\"status\"")) {
                try {
                    // Because the flip happens first, a status that was not favorited takes the
                    // saved branch, and one that was favorited falls through to the cancel branch.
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
                    // Row removal happens only in the favorites list, under WeiboListAdapter.lock,
                    // and only while slideItems and statuses have equal sizes so they can be
                    // removed from at the same index.
                    synchronized (WeiboListAdapter.lock) {
                        if (this.adapter.listType == ListType.FAVORITES && this.adapter.statuses != null && this.adapter.slideItems != null && this.adapter.slideItems.size() == this.adapter.statuses.size()) {
                            Favorite favorite = Favorite.parse(response);
                            if (favorite != null) {
                                for (int i = 0; i < this.adapter.statuses.size(); i++) {
                                    // Casting to Favorite is valid only because the check above
                                    // requires the FAVORITES list type. The id compared comes from
                                    // the parsed response.
                                    Status temp = ((Favorite) this.adapter.statuses.get(i)).status;
                                    if (favorite.status.id.equals(temp.id)) {
                                        SocialPrefs.saveFavoriteFlag(temp.id, true);
                                        this.adapter.timelineItems.clear();
                                        // Both lists lose index i together, which the equal-size
                                        // check above makes valid. The loop breaks after the first
                                        // match.
                                        this.adapter.statuses.remove(i);
                                        this.adapter.slideItems.remove(i);
                                        if (this.adapter.refreshable != null) {
                                            this.adapter.refreshable.refresh();
                                        }
                                        this.adapter.notifyDataSetChanged();
                                        // Scheduled 500 ms after the notify so the visible rows
                                        // are laid out again over the shortened list.
                                        this.adapter.handler.postDelayed(new RelayoutAfterRemove(this), 500);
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
            // A message that is not JSON or lacks error_code throws here and is swallowed by the
            // empty outer catch without feedback.
            String code = new JSONObject(e.getMessage()).getString("error_code");
            if (code.equals("20704")) {
                // Each row is unwrapped from Favorite when needed. The first row with the same id
                // sets favorited back to true and restores the saved label and icon. Any exception
                // while reading rows is logged and the handler returns.
                for (int i = 0; i < this.adapter.statuses.size(); i++) {
                    try {
                        Object item = this.adapter.statuses.get(i);
                        Status temp = item instanceof Favorite ? ((Favorite) item).status : (Status) item;
                        if (this.status.id.equals(temp.id)) {
                            this.status.favorited = true;
                            this.toast.setText("该篇微博已收藏过");
                            this.toast.show();
                            this.saveText.setText(AppContext.context.getString(R.string.weibo_save_cancel));
                            this.saveIcon.setBackgroundResource(R.drawable.weibo_list_save_yes);
                            return;
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        return;
                    }
                }
            } else if (code.equals("20101")) {
                try {
                    // Rows are cast straight to Status here, so a Favorite row raises
                    // ClassCastException, which is logged with no toast. A matching row triggers
                    // the not-exists report and a toast.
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
