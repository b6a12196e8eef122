package phone.com.mediapad.weibo;

import java.util.ArrayList;

import phone.com.mediapad.model.CataItem;

/**
 * The first category whose id equals targetId sets repostText, so "Tech" gives "#Tech#". A null
 * list or no match leaves it unchanged. targetId must not be null.
 */
final class ListItemMatcher implements CategoryListener {
    final WeiboHelper owner;
    private final String targetId;

    ListItemMatcher(WeiboHelper weiboHelper, String str) {
        this.owner = weiboHelper;
        this.targetId = str;
    }

    @Override
    public final void onCategories(ArrayList categories) {
        if (categories != null) {
            for (int i = 0; i < categories.size(); i++) {
                if (this.targetId.equals(((CataItem) categories.get(i)).getId())) {
                    this.owner.repostText = "#" + ((CataItem) categories.get(i)).getName() + "#";
                    return;
                }
            }
        }
    }
}
