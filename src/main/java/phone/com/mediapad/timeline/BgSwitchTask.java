/*
 * Cross-fades one category tile's background between two stacked image views, using a key picked
 * at random from a prepared list. CategoryFragment.loadCatalogImages builds that list and posts
 * this task to the UI thread. The visible view fades out while the hidden one takes the new image
 * and fades in, so the two views swap roles on every run.
 */
package phone.com.mediapad.timeline;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import app.resource.ResourceIds;

final class BgSwitchTask implements Runnable
{
    private final ArrayList imageKeys;
    private final ImageView frontView;
    private final ImageView backView;
    final CategoryFragment fragment;
    
    BgSwitchTask(CategoryFragment fragment, ImageView frontView, ImageView backView,
        ArrayList cataImageList)
    {
        this.fragment = fragment;
        this.frontView = frontView;
        this.backView = backView;
        this.imageKeys = cataImageList;
    }
    
    public final void run()
    {
        // 自动轮炒画面
        ImageView currentView = null;
        ImageView nextView = null;
        
        // Whichever view is visible now is the one to fade out, and the other one receives the new
        // picture.
        if (frontView.getVisibility() == View.VISIBLE)
        {
            currentView = frontView;
            nextView = backView;
        }
        else if (backView.getVisibility() == View.VISIBLE)
        {
            currentView = backView;
            nextView = frontView;
        }
        
        // Uniform pick over the list. For example, with three keys and Math.random() returning
        // 0.7, the index is (int)2.1 = 2.
        int imageIdx = (int)(Math.random() * imageKeys.size());
        String imageKey = (String)imageKeys.get(imageIdx);
        
        // All-digit keys are bundled drawable ids stored as strings, so they are set directly as
        // resources. Any other key goes through the bitmap loader.
        if (TextUtils.isDigitsOnly(imageKey))
        {
            nextView.setTag(imageKey);
            nextView.setImageResource(Integer.valueOf(imageKey));
        }
        else
        {
            // The plain tag is set before the async load so that BgImageCallback can find this
            // view by tag when the bitmap arrives later.
            nextView.setTag(imageKey);
            
            Bitmap bitmap =
                fragment.imageLoader.loadInternalAsync(imageKey, new BgImageCallback(this));
            // If the call already returns a usable bitmap, it is shown at once. Otherwise the view
            // is filled later through BgImageCallback.
            if (bitmap != null && !bitmap.isRecycled())
            {
                nextView.setImageBitmap(bitmap);
            }
        }
        
        // Any fade still attached from the previous switch is cleared before the new pair of
        // animations starts.
        if (nextView.getAnimation() != null)
        {
            nextView.clearAnimation();
        }
        if (currentView.getAnimation() != null)
        {
            currentView.clearAnimation();
        }
        
        nextView.startAnimation(fragment.showAnimation);
        currentView.startAnimation(fragment.hideAnimation);
        
        // After this flip, the next run sees the other view as the current one.
        nextView.setVisibility(View.VISIBLE);
        currentView.setVisibility(View.INVISIBLE);
        
        // The keyed tag records the key now on screen. loadCatalogImages reads it so the same
        // image is not picked twice in a row.
        nextView.setTag(ResourceIds.tag_weibo_cata_bgimage, imageKey);
    }
}
