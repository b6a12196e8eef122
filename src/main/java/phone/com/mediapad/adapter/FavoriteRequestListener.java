/*
 * Handles the server's reply to a favorite request for one row of WeiboListAdapter. A reply body
 * that starts with {"status" marks the row's status as favorited and switches its slide menu to
 * the cancel-save text and icon. It also writes the updated object back into the adapter's
 * statuses and slideItems lists. An error with code 20705 does the reverse; in the favorites list
 * it also removes the entry, refreshes and redraws, then schedules ScrollToFavoriteRunnable. In
 * every path, getSwitchMap decides whether list entries are Favorite wrappers or plain Status
 * objects.
 */
package phone.com.mediapad.adapter;

import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.Favorite;
import com.sina.weibo.sdk.openapi.models.Status;

import org.json.JSONObject;

import app.resource.DrawableIds;
import app.resource.StringRes;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.weibo.ListType;

final class FavoriteRequestListener implements RequestListener {

    final WeiboListAdapter adapter;

    private final TimelineItemTag request;

    /**
     * Maps each ListType ordinal to a branch number. It is built on the first getSwitchMap call
     * and reused after that.
     */
    private static int[] switchMap;

    FavoriteRequestListener(WeiboListAdapter adapter, TimelineItemTag request)
    {
        this.adapter = adapter;
        this.request = request;
    }

    /**
     * Builds the ordinal map once. Only FAVORITES maps to 3, the one branch the callers test. Any
     * other type, or a slot left at 0, goes to the default branch, which treats entries as plain
     * Status objects.
     */
    private static int[] getSwitchMap(){
        int[] map;
        if (FavoriteRequestListener.switchMap != null) {
            map = FavoriteRequestListener.switchMap;
        } else {
            map = new int[ListType.values().length];
            // Each slot is set in its own try. If a constant is absent from the ListType enum
            // loaded at runtime, only that slot stays at 0 instead of the whole build failing.
            try {
                map[ListType.ALL.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[ListType.AT.ordinal()] = 10;
            } catch (NoSuchFieldError e) {
            }
            try {
                map[ListType.CATA.ordinal()] = 11;
            } catch (NoSuchFieldError e){
            }
            try {
                map[ListType.FAVORITES.ordinal()] = 3;
            } catch (NoSuchFieldError e){
            }
            try {
                map[ListType.FRIENDGROUP.ordinal()] = 9;
            } catch (NoSuchFieldError e){
            }
            try {
                map[ListType.GROUP.ordinal()] = 8;
            } catch (NoSuchFieldError e){
            }
            try {
                map[ListType.HOT.ordinal()] = 12;
            } catch (NoSuchFieldError e){
            }
            try {
                map[ListType.NET_FRIEND_RECOMMEND.ordinal()] = 13;
            } catch (NoSuchFieldError e){
            }
            try {
                map[ListType.NONE.ordinal()] = 1;
            } catch (NoSuchFieldError e){
            }
            try {
                map[ListType.OTHER_USER.ordinal()] = 6;
            } catch (NoSuchFieldError e){
            }
            try {
                map[ListType.READ.ordinal()] = 4;
            } catch (NoSuchFieldError e){
            }
            try {
                map[ListType.TOPIC.ordinal()] = 7;
            } catch (NoSuchFieldError e){
            }
            try {
                map[ListType.USER.ordinal()] = 5;
            } catch (NoSuchFieldError e){
            }
            FavoriteRequestListener.switchMap = map;
        }
        return map;
    }

    @Override
    public final void onComplete(String response){
        SlideItemTag item;
        try {
            // Only a non-empty body that begins with the status object counts as success. Anything
            // else leaves the row and the lists untouched.
            if ((!TextUtils.isEmpty(response)) && (response.startsWith("{\"status\""))) {
                try {
                    // In the favorites list, request.data is a Favorite, so the flag is set on its
                    // inner status. In every other list, request.data is the Status itself.
                    switch (FavoriteRequestListener.getSwitchMap()[this.adapter.listType.ordinal()]) {
                        case 3:
                            Status favoriteStatus = ((Favorite) this.request.data).status;
                            ((Favorite) this.request.data).status.favorited = true;
                            break;
                        default:
                            Status plainStatus = ((Status) this.request.data);
                            plainStatus.favorited = true;
                            break;
                    }
                    // request.type is used as the adapter position of the row. That row's
                    // SlideItemTag slide view gets the cancel-save label and the saved icon.
                    item = ((SlideItemTag) this.adapter.getItem(this.request.type));
                    item.slideView.getRightText().setText(AppContext.context.getString(StringRes.weibo_save_cancel));
                    item.slideView.getRightImage().setBackgroundResource(DrawableIds.weibo_list_save_yes);
                    // statuses and slideItems are index-aligned, so the copy-back runs only when
                    // both exist and have the same size. Otherwise only the flag and the visible
                    // row change.
                    if (this.adapter.statuses != null && (this.adapter.slideItems != null) && (this.adapter.statuses.size() == this.adapter.slideItems.size())) {
                        Status current;
                        for (int index = 0; index < this.adapter.statuses.size(); index++) {
                            switch (FavoriteRequestListener.getSwitchMap()[this.adapter.listType.ordinal()]) {
                                case 3:
                                    current = ((Favorite) this.adapter.statuses.get(index)).status;
                                    break;
                                default:
                                    current = ((Status) this.adapter.statuses.get(index));
                                    break;
                            }
                            // request.time, as a string, is compared with each status id. Every
                            // matching index, not just the first, gets request.data in statuses
                            // and as the tag of its slide item.
                            if (current.id.equals(String.valueOf(this.request.time))) {
                                this.adapter.statuses.set(index, this.request.data);
                                SlideItemTag slideItem = ((SlideItemTag) this.adapter.slideItems.get(index));
                                slideItem.tag = this.request.data;
                                this.adapter.slideItems.set(index, slideItem);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return;
    }

    @Override
    public final void onWeiboException(WeiboException exception){
        try {
            int index = 0;
            // The exception message is parsed as JSON, and only error_code 20705 undoes the
            // favorite. A message that is not JSON, or that lacks the field, throws; the outer
            // catch prints it and nothing changes.
            if (new JSONObject(exception.getMessage()).getString("error_code").equals("20705")) {
                try {
                    Status status;
                    // Unwraps the same way as onComplete. status is kept for the removal search
                    // below.
                    switch (FavoriteRequestListener.getSwitchMap()[this.adapter.listType.ordinal()]) {
                        case 3:
                            status = ((Favorite) this.request.data).status;
                            status.favorited = false;
                            break;
                        default:
                            status = ((Status) this.request.data);
                            status.favorited = false;
                            break;
                    }
                    SlideItemTag item = ((SlideItemTag) this.adapter.getItem(this.request.type));
                    item.slideView.getRightText().setText(AppContext.context.getText(StringRes.weibo_save));
                    item.slideView.getRightImage().setBackgroundResource(DrawableIds.weibo_list_save_no);
                    // Writes the unfavorited object back at every index whose id matches
                    // request.time, under the same size check as onComplete.
                    if ((this.adapter.statuses != null && (this.adapter.slideItems != null)) && (this.adapter.statuses.size() == this.adapter.slideItems.size())) {
                        Status current;
                        for (int position = 0; position < this.adapter.statuses.size(); position++) {
                            switch (FavoriteRequestListener.getSwitchMap()[this.adapter.listType.ordinal()]) {
                                case 3:
                                    current = ((Favorite) this.adapter.statuses.get(position)).status;
                                    break;
                                default:
                                    current = ((Status) this.adapter.statuses.get(position));
                                    break;
                            }
                            if (current.id.equals(String.valueOf(this.request.time))) {
                                this.adapter.statuses.set(position, this.request.data);
                                SlideItemTag slideItem = ((SlideItemTag) this.adapter.slideItems.get(position));
                                slideItem.tag = this.request.data;
                                this.adapter.slideItems.set(position, slideItem);
                            }
                        }
                    }
                    // in the favorites list, the unfavorited status is removed
                    synchronized (WeiboListAdapter.lock) {
                        // Runs only for the favorites list when the lists are aligned. The scan
                        // compares the ids of the inner statuses and stops after the first match.
                        if ((this.adapter.listType == ListType.FAVORITES) && (this.adapter.statuses != null) && ((this.adapter.slideItems != null) && (this.adapter.slideItems.size() == this.adapter.statuses.size()))) {
                            for (; index < this.adapter.statuses.size(); index++) {
                                Status favoriteStatus = ((Favorite) this.adapter.statuses.get(index)).status;
                                if (status.id.equals(favoriteStatus.id)) {
                                    // Clears timelineItems and removes the same index from
                                    // statuses and slideItems, which keeps the two lists aligned,
                                    // before the refreshable and the list view are told.
                                    this.adapter.timelineItems.clear();
                                    this.adapter.statuses.remove(index);
                                    this.adapter.slideItems.remove(index);
                                    if (this.adapter.refreshable != null) {
                                        this.adapter.refreshable.refresh();
                                    }
                                    this.adapter.notifyDataSetChanged();
                                    // After 500 ms, ScrollToFavoriteRunnable refreshes the rows
                                    // around the visible range again.
                                    this.adapter.handler.postDelayed(new ScrollToFavoriteRunnable(this), 500);
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return;
    }

}
