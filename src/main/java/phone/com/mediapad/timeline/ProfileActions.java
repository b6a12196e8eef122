/*
 * Handles the title bar of the timeline fragment. The left button closes the host activity with a
 * transition chosen by the list type. The right button depends on the list type. On another user's
 * timeline it follows through the group chooser or, after confirmation, unfollows. On group and
 * category timelines it toggles a member panel filled from pendingStatuses, and for groups it
 * first fetches members when none are cached.
 */
package phone.com.mediapad.timeline;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.sina.weibo.sdk.openapi.legacy.FriendshipsAPI;
import com.sina.weibo.sdk.openapi.models.Status;

import java.util.ArrayList;

import app.resource.AnimRes;
import app.resource.DrawableIds;
import app.resource.StringRes;
import phone.com.mediapad.adapter.UserGridAdapter;
import phone.com.mediapad.dialog.ChooseGroupDialog;
import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.weibo.ListType;
import phone.com.mediapad.merge.TitleBarListener;
import phone.com.mediapad.model.UserEntry;

final class ProfileActions implements TitleBarListener {
    final WeiboListFragment page;

    ProfileActions(WeiboListFragment page) {
        this.page = page;
    }

    /**
     * Compact mode, and list types other than the six listed, slide back with push_left_in and
     * push_right_out; those six close with stand and down_reduce. The casts throw
     * ClassCastException if hostActivity is not an Activity.
     */
    @Override
    public final void onLeftClick() {
        if (this.page.compact) {
            ((Activity) this.page.hostActivity).finish();
            ((Activity) this.page.hostActivity).overridePendingTransition(AnimRes.push_left_in, AnimRes.push_right_out);
        } else if (this.page.listType == ListType.CATA || this.page.listType == ListType.USER || this.page.listType == ListType.OTHER_USER || this.page.listType == ListType.GROUP || this.page.listType == ListType.FRIENDGROUP || this.page.listType == ListType.HOT) {
            ((Activity) this.page.hostActivity).finish();
            ((Activity) this.page.hostActivity).overridePendingTransition(AnimRes.stand, AnimRes.down_reduce);
        } else {
            ((Activity) this.page.hostActivity).finish();
            ((Activity) this.page.hostActivity).overridePendingTransition(AnimRes.push_left_in, AnimRes.push_right_out);
        }
    }

    @Override
    public final void onRightClick() {
        // A user's own timeline has no right action.
        if (this.page.listType == ListType.USER) {
            return;
        }
        // In recommend mode, another user's timeline matches none of the branches, so the click
        // does nothing.
        if (this.page.listType == ListType.OTHER_USER && !this.page.recommendMode) {
            // The friendships API is created on first use; follow, unfollow and the follow-state
            // queries after them all use this one instance.
            if (this.page.friendshipsApi == null) {
                this.page.friendshipsApi = new FriendshipsAPI(this.page.shareSession.getContext(), this.page.shareSession.getAppKey(), this.page.accessToken);
            }
            // hasMore serves as the follow state here: when it is set, the button asks to
            // unfollow; otherwise it offers groups and follows.
            if (this.page.hasMore) {
                try {
                    // Cancelling does nothing, and confirming runs UnfollowClickListener. Any
                    // exception while building or showing the dialog is swallowed, and in every
                    // case the method returns without opening the group chooser.
                    new AlertDialog.Builder(this.page.hostActivity).setMessage(StringRes.follow_cancel_ask_msg).setPositiveButton(StringRes.follow_cancel_ask_yes, new UnfollowClickListener(this)).setNegativeButton(StringRes.follow_cancel_ask_no, null).show();
                    return;
                } catch (Exception e) {
                    return;
                }
            }
            // The group chooser is stored in the statusDatabase field and reused on later clicks.
            if (this.page.statusDatabase == null) {
                this.page.statusDatabase = new ChooseGroupDialog(this.page.hostActivity, this.page.accessToken);
            }
            this.page.statusDatabase.showGroups(new FollowSelectCallback(this));
        } else if (this.page.listType == ListType.GROUP) {
            // 0 is View.VISIBLE, so a visible panel is hidden and the icon switches back to the
            // 40x40 show image; opening the panel uses the 48x40 hide image.
            if (this.page.userListContainer.getVisibility() == 0) {
                this.page.userListContainer.setVisibility(View.GONE);
                this.page.titleBar.setRightActionImage(DrawableIds.weibo_group_user_show);
                this.page.titleBar.setRightActionSize(LayoutScaler.scale(40), LayoutScaler.scale(40));
                return;
            }
            this.page.userListContainer.setVisibility(View.VISIBLE);
            this.page.titleBar.setRightActionImage(DrawableIds.weibo_group_user_hide);
            this.page.titleBar.setRightActionSize(LayoutScaler.scale(48), LayoutScaler.scale(40));
            // With no members cached, the members of the group whose id is targetId are fetched
            // and MembersListener fills the panel. If groupApi is still null, nothing is
            // requested.
            if (this.page.pendingStatuses == null) {
                if (this.page.groupApi != null) {
                    this.page.userLoading.setVisibility(View.VISIBLE);
                    this.page.groupApi.members(Long.parseLong(this.page.targetId), 200, 0, new MembersListener(this));
                }
            } else if (this.page.adapter != null && this.page.adapter.getStatuses() != null) {
                // Each time the panel opens, cached members are reordered to follow the loaded
                // timeline, as MemberParser does. Matched entries are removed from pendingStatuses
                // and the list is then replaced by the full ordered list, so no member is lost.
                // With no loaded timeline, the adapter is not updated.
                ArrayList<Status> firstStatus = this.page.adapter.getStatuses();
                ArrayList<UserEntry> finalStatus = new ArrayList();
                // Members who posted a loaded status come first, in status order; the rest follow
                int i = 0;
                while (i < firstStatus.size()) {
                    Status temp = (Status) firstStatus.get(i);
                    if (temp.user != null) {
                        int j = 0;
                        while (j < this.page.pendingStatuses.size()) {
                            UserEntry temp2 = (UserEntry) this.page.pendingStatuses.get(j);
                            if (temp.user.idstr.equals(temp2.uid)) {
                                finalStatus.add(temp2);
                                this.page.pendingStatuses.remove(j);
                                break;
                            }
                            j++;
                        }
                    }
                    i++;
                }
                i = 0;
                while (i < this.page.pendingStatuses.size()) {
                    finalStatus.add((UserEntry) this.page.pendingStatuses.get(i));
                    i++;
                }
                this.page.pendingStatuses = finalStatus;
                // The grid adapter is created and attached only on first use.
                if (this.page.mainAdapter == null) {
                    this.page.mainAdapter = new UserGridAdapter(this.page.hostActivity, this.page.shareSession, this.page.handler, 1);
                    this.page.userListView.setAdapter(this.page.mainAdapter);
                }
                this.page.mainAdapter.setUsers(this.page.pendingStatuses);
                this.page.mainAdapter.notifyDataSetChanged();
            }
        } else if (this.page.listType == ListType.CATA) {
            // Category timelines toggle the same panel, but members appear only when
            // pendingStatuses is already set; nothing is fetched here and nothing is reordered.
            if (this.page.userListContainer.getVisibility() == 0) {
                this.page.userListContainer.setVisibility(View.GONE);
                this.page.titleBar.setRightActionImage(DrawableIds.weibo_group_user_show);
                this.page.titleBar.setRightActionSize(LayoutScaler.scale(40), LayoutScaler.scale(40));
                return;
            }
            this.page.userListContainer.setVisibility(View.VISIBLE);
            this.page.titleBar.setRightActionImage(DrawableIds.weibo_group_user_hide);
            this.page.titleBar.setRightActionSize(LayoutScaler.scale(48), LayoutScaler.scale(40));
            if (this.page.pendingStatuses != null) {
                if (this.page.mainAdapter == null) {
                    this.page.mainAdapter = new UserGridAdapter(this.page.hostActivity, this.page.shareSession, this.page.handler, 1);
                    this.page.userListView.setAdapter(this.page.mainAdapter);
                }
                this.page.mainAdapter.setUsers(this.page.pendingStatuses);
                this.page.mainAdapter.notifyDataSetChanged();
            }
        }
    }
}
