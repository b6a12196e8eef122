/*
 * Hosts a WeiboListFragment in the common content frame and configures it from intent extras
 * before attaching it. The list_type extra picks the ListType. Some types also copy a title, a
 * target id, a catalog id and item, or a flag into fields on the fragment. The
 * IntentKey_isJustReadList flag, stored as compact, decides whether swipe is disabled. Together
 * with the list type, it also picks the exit animation the back key plays.
 */
package phone.com.mediapad.act;

import android.os.Bundle;
import android.view.KeyEvent;

import app.resource.AnimRes;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import phone.com.mediapad.model.CataItem;
import phone.com.mediapad.timeline.WeiboListFragment;
import phone.com.mediapad.weibo.ListType;

public class WeiboListAct extends CommonAct {
    WeiboListFragment listFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.frame_content_common);
        // The intent must carry list_type, because equals is called on it; an unmatched value
        // leaves the fragment's listType at its own default.
        String type = getIntent().getStringExtra("list_type");
        listFragment = new WeiboListFragment();

        if (type.equals("save")) {
            listFragment.listType = ListType.FAVORITES;
        } else if (type.equals("read")) {
            listFragment.listType = ListType.READ;
        } else if (type.equals("hot")) {
            listFragment.listType = ListType.HOT;
        } else if (type.equals("user")) {
            listFragment.listType = ListType.USER;
            // For user, other_user, topic and group, the title extra goes to title2 and the
            // userName extra to targetId.
            listFragment.title2 = getIntent().getStringExtra("title");
            listFragment.targetId = getIntent().getStringExtra("userName");
        } else if (type.equals("other_user")) {
            listFragment.listType = ListType.OTHER_USER;
            listFragment.title2 = getIntent().getStringExtra("title");
            listFragment.targetId = getIntent().getStringExtra("userName");
            // Only other_user reads isHome, storing it as recommendMode.
            listFragment.recommendMode = getIntent().getBooleanExtra("isHome", false);
        } else if (type.equals("topic")) {
            listFragment.listType = ListType.TOPIC;
            listFragment.title2 = getIntent().getStringExtra("title");
            listFragment.targetId = getIntent().getStringExtra("userName");
        } else if (type.equals("group")) {
            listFragment.listType = ListType.GROUP;
            listFragment.title2 = getIntent().getStringExtra("title");
            listFragment.targetId = getIntent().getStringExtra("userName");
        } else if (type.equals("friendgroup")) {
            listFragment.listType = ListType.FRIENDGROUP;
        } else if (type.equals("at")) {
            listFragment.listType = ListType.AT;
        } else if (type.equals("cata")) {
            // A catalog list carries both the cataID string and the serialized CataItem.
            listFragment.listType = ListType.CATA;
            listFragment.title2 = getIntent().getStringExtra("title");
            listFragment.catalogId = getIntent().getStringExtra("cataID");
            listFragment.setCatalogInfo((CataItem) getIntent().getSerializableExtra(CataItem.class.getName()));
        } else if (type.equals("netfriendrecommend")) {
            listFragment.listType = ListType.NET_FRIEND_RECOMMEND;
            listFragment.title2 = getIntent().getStringExtra("title");
            // The isAdmin extra is stored in the fragment's isRefreshing field.
            listFragment.isRefreshing = getIntent().getBooleanExtra("isAdmin", false);
        }

        // Read for every list type, after the type-specific fields are set.
        listFragment.compact = getIntent().getBooleanExtra("IntentKey_isJustReadList", false);

        // commit is asynchronous, so postInit is called with 200 before the fragment is
        // necessarily attached; all fields above are set before either call.
        getSupportFragmentManager().beginTransaction().replace(ResourceIds.content_frame, listFragment).commit();
        listFragment.postInit(200);
        // Swipe is disabled unless the list is compact; the swipe listener is set either way.
        if (!listFragment.compact) {
            disableSwipe();
        }
        setSwipeListener(new WeiboListRefreshCallback(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // AT closes with the downward animation and returns false, while every other branch
            // returns true.
            if (listFragment.listType == ListType.AT) {
                finish();
                overridePendingTransition(AnimRes.stand, AnimRes.down_reduce);
                return false;
            } else if (listFragment.compact) {
                finish();
                overridePendingTransition(AnimRes.push_left_in, AnimRes.push_right_out);
            } else if (listFragment.listType == ListType.CATA || listFragment.listType == ListType.USER || listFragment.listType == ListType.OTHER_USER || listFragment.listType == ListType.GROUP || listFragment.listType == ListType.FRIENDGROUP){
                finish();
                overridePendingTransition(AnimRes.stand, AnimRes.down_reduce);
            } else {
                finish();
                overridePendingTransition(AnimRes.push_left_in, AnimRes.push_right_out);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
