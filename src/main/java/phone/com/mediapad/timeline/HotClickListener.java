/*
 * Handles clicks on tile 0 by opening WeiboListAct in "hot" list mode, using the same transition
 * as the category tiles. Unlike CataClickListener, it sends no category extras and needs no tag.
 * Clicks are dropped while the fragment is stopped.
 */
package phone.com.mediapad.timeline;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.resource.AnimRes;
import phone.com.mediapad.act.WeiboListAct;

final class HotClickListener implements View.OnClickListener
{
    final CategoryFragment fragment;
    
    HotClickListener(CategoryFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View view)
    {
        if (fragment.stopped2)
        {
            return;
        }
        
        Intent intent = new Intent(fragment.hostActivity, WeiboListAct.class);
        intent.putExtra("list_type", "hot");
        fragment.hostActivity.startActivity(intent);
        
        ((Activity)fragment.hostActivity).overridePendingTransition(
            AnimRes.down_plus, AnimRes.stand);
    }
}
