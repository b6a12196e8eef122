/*
 * Shows the detail screen for a pushed notification. onCreate binds the views, reads the push
 * extras from the launching intent, shows the message text and shows or hides the update row by
 * action type. Clicks on the confirm view go to PushClickListener. PushHandler and
 * PushClickListener both receive the activity itself.
 */
package phone.com.mediapad.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.resource.StringRes;

public class PushAct extends Activity {
    private View clearConfirm;
    TextView okText;
    private TextView pushText;
    private TextView pushUpdateText;
    CheckBox updateCheckbox;
    View updateLayout;
    String actionType = "";
    ProgressBar progressBar;
    private String jsonUrl = "";
    private String message = "";
    private String issueId = "";
    private int pendingCount = 0;

    /**
     * Created with this activity when the object is constructed, so it exists before onCreate
     * runs.
     */
    Handler handler = new PushHandler(this);
    boolean loading = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // While the progress bar is visible, every touch is consumed here and never reaches the
        // views, so the screen cannot be operated during loading.
        if(progressBar!=null && progressBar.getVisibility()==View.VISIBLE)
            return true;
        else
            return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutRes.notification_detail);
        this.okText = ((TextView)findViewById(ResourceIds.ok_text));
        this.progressBar = ((ProgressBar)findViewById(ResourceIds.load));
        this.pushUpdateText = ((TextView)findViewById(ResourceIds.push_update_text));
        this.pushUpdateText.setText(getString(StringRes.push_download_text));
        this.pushText = ((TextView)findViewById(ResourceIds.push_text));
        this.updateCheckbox = ((CheckBox)findViewById(ResourceIds.update_checkbox));
        this.updateLayout = findViewById(ResourceIds.update_rl);
        this.clearConfirm = findViewById(ResourceIds.p_clear_confirm);
        Intent i = getIntent();
        i.getStringExtra("id");
        // The action_type extra must be present, because equals is called on it directly below.
        this.actionType = i.getStringExtra("action_type");
        this.message = i.getStringExtra("message");
        this.issueId = i.getStringExtra("issueID");
        i.getStringExtra("title");
        this.jsonUrl = i.getStringExtra("json_url");
        // Action type "1" hides the update row. Any other value shows it.
        if(this.actionType.equals("1"))
            this.updateLayout.setVisibility(View.GONE);
        else
            this.updateLayout.setVisibility(View.VISIBLE);
        // String.valueOf turns a missing message extra into the text "null" rather than failing.
        this.pushText.setText(String.valueOf(this.message));
        this.clearConfirm.setOnClickListener(new PushClickListener(this));
    }
}
