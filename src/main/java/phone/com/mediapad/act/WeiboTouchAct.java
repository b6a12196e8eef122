/*
 * Full-screen picture viewer. onCreate reads a serialized picture list from the list extra, finds
 * the pager and index label, and schedules TouchRefreshTask to run 300 ms later. initPager builds
 * the PicturePagerAdapter from the list and starts at the static pageIndex. A
 * TouchDownloadReceiver is registered for download-percent broadcasts in onStart and unregistered
 * in onStop, and pending adapter loads are cancelled in onDestroy.
 */
package phone.com.mediapad.act;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import app.resource.AnimRes;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import phone.com.mediapad.adapter.PicturePagerAdapter;
import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.view.MyTextView;
import phone.com.mediapad.view.CommonViewPager;

public class WeiboTouchAct extends CommonAct {
    CommonViewPager viewPager;
    private ImageView downloadButton;
    private Handler handler = new Handler();
    ArrayList picList;
    MyTextView indexText;
    /**
     * Static, so it is shared by every instance; initPager reads it to pick the first page shown.
     */
    public static int pageIndex;
    private TouchDownloadReceiver downloadReceiver;

    PicturePagerAdapter picAdapter;

    /**
     * Attached to the pager only when there is more than one picture.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new  TouchPageChangeListener(this);

    // Sets up the picture pager and the page index label
    static void initPager(WeiboTouchAct act) {
        act.picAdapter = new PicturePagerAdapter(act, act.picList, act.viewPager);
        act.picAdapter.setItemListener(new TouchCloseCallback(act));
        act.viewPager.setAdapter(act.picAdapter);
        act.viewPager.setCurrentItem(pageIndex);
        if (act.picList.size() > 1) {
            act.viewPager.setOnPageChangeListener(act.pageChangeListener);
            act.indexText.setText(String.valueOf(act.viewPager.getCurrentItem() + 1) + "/" + act.picList.size());
        } else {
            act.indexText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disableSwipe();
        setContentView(LayoutRes.weibo_pic_touch);

        // Raw ArrayList; a missing extra leaves picList null.
        picList = (ArrayList) getIntent().getSerializableExtra("list");

        viewPager = (CommonViewPager) findViewById(ResourceIds.viewpager);
        indexText = (MyTextView) findViewById(ResourceIds.index);
        downloadButton = (ImageView) findViewById(ResourceIds.pic_download);
        LayoutScaler.scaleViews(this, (RelativeLayout) findViewById(ResourceIds.container));

        downloadButton.setOnClickListener(new TouchEmptyClickListener(this));
        handler.postDelayed(new TouchRefreshTask(this), 300L);
    }

    @Override
    protected void onDestroy() {
        // picAdapter is created only in initPager, so it can still be null if the activity is
        // destroyed before that ran.
        if (picAdapter != null) {
            picAdapter.cancelPendingLoads();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            overridePendingTransition(AnimRes.stand, AnimRes.alpha_off);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onStart() {
        // Created on the first onStart and reused; registration is balanced by the unregister call
        // in onStop.
        if (downloadReceiver == null) {
            downloadReceiver = new TouchDownloadReceiver(this);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.download.percent");
        registerReceiver(downloadReceiver, intentFilter);
        super.onStart();
    }

    @Override
    protected void onStop() {
        unregisterReceiver(downloadReceiver);
        super.onStop();
    }
}
