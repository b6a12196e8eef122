/*
 * Hosts a WeiboMsgFragment in the common content frame and opens it on the page given by the
 * data_page extra, which is 0 when absent. Swipe is disabled, and the first back event closes the
 * screen with the downward animation.
 */
package phone.com.mediapad.act;

import android.os.Bundle;
import android.view.KeyEvent;

import app.resource.AnimRes;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import phone.com.mediapad.timeline.WeiboMsgFragment;

public class WeiboMsgAct extends CommonAct {
    private WeiboMsgFragment msgFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.frame_content_common);

        int page = getIntent().getIntExtra("data_page", 0);
        msgFragment = new WeiboMsgFragment();
        // The page is set before the asynchronous commit attaches the fragment; postInit is called
        // with 200 right after.
        msgFragment.setPendingPage(page);
        getSupportFragmentManager().beginTransaction().replace(ResourceIds.content_frame, msgFragment).commit();
        msgFragment.postInit(200);

        disableSwipe();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            overridePendingTransition(AnimRes.stand, AnimRes.down_reduce);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
