/*
 * Hosts the settings screen: onCreate places a SettingFragment into the content frame, and a back
 * press closes the activity with a slide animation.
 */
package phone.com.mediapad.act;

import android.os.Bundle;
import android.view.KeyEvent;

import app.resource.AnimRes;
import app.resource.LayoutRes;
import app.resource.ResourceIds;

import phone.com.mediapad.timeline.SettingFragment;

public class SettingAct extends CommonAct{
    private SettingFragment settingsFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.frame_content);
        settingsFragment=new SettingFragment();
        getSupportFragmentManager().beginTransaction().replace(ResourceIds.content_frame, settingsFragment).commit();

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Only the first back event is handled here. overridePendingTransition after finish sets
    	// the closing animation.
    	if (keyCode == KeyEvent.KEYCODE_BACK && (event.getRepeatCount() == 0)) {
    		finish();
    		overridePendingTransition(AnimRes.push_left_in, AnimRes.push_right_out);
    		return true;
    	}
    	return super.onKeyDown(keyCode, event);
    }
}
