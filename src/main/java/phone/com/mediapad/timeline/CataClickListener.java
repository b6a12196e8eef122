/*
 * Opens the post list for one ordinary category tile. The item's name and id, plus the item
 * itself, go to WeiboListAct as extras, and the screen change uses the same down_plus/stand
 * transition as the hot tile.
 */
package phone.com.mediapad.timeline;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.resource.AnimRes;
import phone.com.mediapad.act.WeiboListAct;
import phone.com.mediapad.model.CataItem;

final class CataClickListener implements View.OnClickListener
{
    final CategoryFragment fragment;
    
    CataClickListener(CategoryFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View view)
    {
        // Clicks are dropped while the fragment is stopped, or before CataListCallback has given
        // the tile a CataItem tag.
        if (fragment.stopped2 || view.getTag() == null)
        {
            return;
        }
        
        // The tag is set by CataListCallback.onCategories. Tile 0 never reaches this point,
        // because it uses HotClickListener.
        final CataItem cataItem = (CataItem)view.getTag();
        
        Intent intent = new Intent(fragment.hostActivity, WeiboListAct.class);
        intent.putExtra("list_type", "cata");
        intent.putExtra("title", cataItem.getName());
        intent.putExtra("cataID", cataItem.getId());
        intent.putExtra(CataItem.class.getName(), cataItem);
        fragment.hostActivity.startActivity(intent);
        
        ((Activity)fragment.hostActivity).overridePendingTransition(AnimRes.down_plus,
            AnimRes.stand);
    }
}
