/*
 * Feedback screen. onCreate sets up a black title bar whose listener is FeedbackCloseCallback,
 * scales the feedback container, and wires the submit button to FeedbackSendClickListener, which
 * is given the activity and so its text field, handler and progress dialog. The inherited receiver
 * is a FeedbackReceiver, registered for download-percent broadcasts in onStart and unregistered in
 * onStop.
 */
package phone.com.mediapad.act;

import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.resource.AnimRes;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import phone.com.mediapad.merge.TitleBar;
import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.helper.WeiboDisplaySettings;
import phone.com.mediapad.view.MyEditText;

public class WeiboFeedbackAct extends CommonAct implements View.OnClickListener{
    
    View feedbackContainer;
    private ImageView submitButton;
    Handler handler = new Handler();
    MyEditText feedbackText;
    ProgressDialog progressDialog;
    /**
     * Starts false; nothing in this class changes it.
     */
    boolean sent = false;

    private TitleBar titleBar;
    
    /**
     * Empty: the submit button has its own FeedbackSendClickListener, and no view here is given
     * this activity as its listener.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.weibo_feedback);
        
        titleBar = (TitleBar) findViewById(ResourceIds.title);
        titleBar.applyLayout();
        titleBar.setBackgroundBlack();
        titleBar.setTitleBarListener(new FeedbackCloseCallback(this));
        
        feedbackContainer = findViewById(ResourceIds.feedback_container);
        LayoutScaler.scaleViews(this, (ViewGroup) feedbackContainer);
        feedbackText = (MyEditText)findViewById(ResourceIds.text);
        
        submitButton = (ImageView)findViewById(ResourceIds.submit);
        submitButton.setOnClickListener(new FeedbackSendClickListener(this));
        
        receiver = new FeedbackReceiver(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event (repeat count 0) closes the screen with the slide-back
        // animation; repeats from a held key fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            overridePendingTransition(AnimRes.push_left_in, AnimRes.push_right_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onRestart() {
        super.onRestart();
        // Invalidates the feedback field's text views when the activity restarts after being
        // stopped.
        WeiboDisplaySettings.invalidateTextViews(feedbackText,true);
    }
    
    @Override
    protected void onStart() {
        // Registered in onStart and unregistered in onStop, so the receiver only gets broadcasts
        // while the screen is started.
        registerReceiver(receiver, new IntentFilter("action.download.percent"));
        super.onStart();
    }

    @Override
    protected void onStop() {
        unregisterReceiver(receiver);
        super.onStop();
    }

    
}
