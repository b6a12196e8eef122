/*
 * Fills the category tiles in CategoryFragment once CategoryLoader reports its list. A null list
 * puts bundled names, icons and backgrounds on every tile. A real list maps item i to tile i,
 * starts asynchronous icon and background loads, and then starts CataRefreshTask to rotate
 * backgrounds. The icon and background loads report back through CataIconCallback and
 * CataCacheCallback, which share the fragment's rootView, imageLoader and imageKeyMap.
 */
package phone.com.mediapad.timeline;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import app.resource.ArrayRes;
import app.resource.ResourceIds;
import phone.com.mediapad.weibo.CategoryListener;
import phone.com.mediapad.model.CataItem;
import phone.com.mediapad.view.MyTextView;

final class CataListCallback implements CategoryListener
{
    final CategoryFragment fragment;
    
    CataListCallback(CategoryFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public final void onCategories(ArrayList categoryList)
    {
        // Any exception ends the update and is only printed, so tiles handled before it keep their
        // new state.
        try
        {
            // 立即更新
            if (categoryList == null)
            {
                // Fallback for a null list. Each tile gets a CataItem whose id is cataidx + 1
                // (tile 0 gets "1") and whose name is the cata_name entry at the same index. The
                // array therefore needs at least cataIds.length entries.
                for (int cataidx = 0; cataidx < fragment.cataIds.length; cataidx++)
                {
                    final CataItem cata =
                        new CataItem(String.valueOf(cataidx + 1),
                            fragment.getResources().getStringArray(
                                ArrayRes.cata_name)[cataidx],
                            null, "");
                    // This tag is the CataItem that CataClickListener reads on click.
                    fragment.rootView.findViewById(fragment.cataIds[cataidx]).setTag(cata);
                    ((ImageView)fragment.rootView
                        .findViewById(fragment.cataIds[cataidx]).findViewById(
                            ResourceIds.cata_icon))
                        .setImageResource(fragment.iconIds[cataidx]);
                    ((ImageView)fragment.rootView
                        .findViewById(fragment.cataIds[cataidx]).findViewById(
                            ResourceIds.cata_bgimage_front))
                        .setImageResource(fragment.bgImageIds[cataidx]);
                    ((MyTextView)fragment.rootView
                        .findViewById(fragment.cataIds[cataidx]).findViewById(
                            ResourceIds.cata_title))
                        .setText(fragment.getResources().getStringArray(
                            ArrayRes.cata_name)[cataidx]);
                }
            }
            else
            {
                // Every tile is hidden while it is refilled, and all of them are made visible
                // again after the loop.
                for (int cataidx = 0; cataidx < fragment.cataIds.length; cataidx++)
                {
                    fragment.rootView.findViewById(fragment.cataIds[cataidx]).setVisibility(View.GONE);
                }
                for (int cataidx = 0; cataidx < categoryList.size(); cataidx++)
                {
                    final CataItem cata = (CataItem)categoryList.get(cataidx);
                    // Items beyond cataIds.length are ignored. With fewer items than tiles, the
                    // remaining tiles keep whatever content and tag they had before.
                    if (cataidx < fragment.cataIds.length)
                    {
                        fragment.rootView.findViewById(fragment.cataIds[cataidx]).setTag(cata);
                        // An empty name falls back to the bundled name at the same index.
                        if (TextUtils.isEmpty(cata.getName()))
                        {
                            ((MyTextView)fragment.rootView.findViewById(fragment.cataIds[cataidx])
                                .findViewById(ResourceIds.cata_title)).setText(fragment.getResources()
                                .getStringArray(
                                    ArrayRes.cata_name)[cataidx]);
                        }
                        else
                        {
                            ((MyTextView)fragment.rootView.findViewById(fragment.cataIds[cataidx])
                                .findViewById(ResourceIds.cata_title)).setText(cata.getName());
                        }
                        
                        ImageView iconView =
                            (ImageView)fragment.rootView.findViewById(fragment.cataIds[cataidx])
                                .findViewById(ResourceIds.cata_icon);
                        // When the d() value is empty, the bundled icon is used. Otherwise that
                        // value serves as both the view tag and the loader key, so
                        // CataIconCallback can find the view when the bitmap arrives.
                        if (TextUtils.isEmpty(cata.d()))
                        {
                            iconView.setImageResource(fragment.iconIds[cataidx]);
                        }
                        else
                        {
                            iconView.setTag(cata.d());
                            Bitmap bmp =
                                fragment.imageLoader.loadInternalAsync(cata.d(),
                                    new CataIconCallback(this));
                            
                            if (bmp != null && !bmp.isRecycled())
                            {
                                iconView.setImageBitmap(bmp);
                            }
                        }
                        
                        View cataLayout = fragment.rootView.findViewById(fragment.cataIds[cataidx]);
                        // Both branches reset the front background to the bundled drawable and tag
                        // it with that resource id as a string, which BgSwitchTask and
                        // loadCatalogImages treat as an all-digit key. Only a non-null c() list
                        // goes on to queue extra images.
                        if (cata.c() == null)
                        {
                            ((ImageView)cataLayout.findViewById(ResourceIds.cata_bgimage_front))
                                .setImageResource(fragment.bgImageIds[cataidx]);
                            ((ImageView)cataLayout.findViewById(ResourceIds.cata_bgimage_front))
                                .setTag(ResourceIds.tag_weibo_cata_bgimage,
                                    "" + fragment.bgImageIds[cataidx]);
                        }
                        else
                        {
                            ((ImageView)cataLayout.findViewById(ResourceIds.cata_bgimage_front))
                                .setImageResource(fragment.bgImageIds[cataidx]);
                            ((ImageView)cataLayout.findViewById(ResourceIds.cata_bgimage_front))
                                .setTag(ResourceIds.tag_weibo_cata_bgimage,
                                    "" + fragment.bgImageIds[cataidx]);
                            
                            // The bundled id is also put into imageKeyMap. This makes the map
                            // non-empty, so CataRefreshTask's loop keeps running.
                            fragment.imageKeyMap.put(fragment.bgImageIds[cataidx] + "",
                                fragment.bgImageIds[cataidx] + "");
                            
                            for (int textidx = 0; textidx < cata.c().size(); textidx++)
                            {
                                // Each key in c() is requested. CataCacheCallback adds it to
                                // imageKeyMap when a later load completes, and a non-null
                                // immediate result adds it right here.
                                Bitmap im =
                                    fragment.imageLoader.loadInternalAsync((String)cata.c().get(textidx),
                                        new CataCacheCallback(this));
                                
                                if (im != null)
                                {
                                    fragment.imageKeyMap.put((String)cata.c().get(textidx), (String)cata.c().get(
                                        textidx));
                                }
                            }
                        }
                    }
                }
                
                // Every tile is shown again, including those that received no item in this pass.
                for (int cataidx = 0; cataidx < fragment.cataIds.length; cataidx++)
                {
                    fragment.rootView.findViewById(fragment.cataIds[cataidx])
                        .setVisibility(View.VISIBLE);
                }
                
                // A new refresh thread is started on each non-null delivery of categories.
                new Thread(new CataRefreshTask(this)).start();
            }
        
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
