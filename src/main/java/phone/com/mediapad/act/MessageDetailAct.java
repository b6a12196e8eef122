/*
 * Displays one message passed in the launching intent, under a title bar whose back and delete
 * buttons hand clicks to listeners that receive this activity. The title bar, buttons and dividers
 * take the shared message Dimens values, and the detail text takes its padding and size from
 * Dimens too. Which message fields fill the detail text depends on the message type.
 */
package phone.com.mediapad.act;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.resource.ResourceIds;
import phone.com.mediapad.common.Dimens;
import phone.com.mediapad.view.MyTextView;
import xiaozhong.phone.com.mediapad.R;

public class MessageDetailAct extends CommonAct {
	
	private MyTextView titleText, detailText;
	private ImageView deleteButton, backButton;
	private View titleBar, dividerTop, dividerBottom;
	phone.com.mediapad.model.MessageItem message = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_detail_act);
		// Null when the extra is missing, in which case the detail text is left unset.
		message = (phone.com.mediapad.model.MessageItem)getIntent().getSerializableExtra("message_detail_data");
		// The cast requires the view to be an ImageView; the same holds for the delete button
		// below.
		backButton = (ImageView) findViewById(ResourceIds.back);
		backButton.setOnClickListener(new MessageDetailBackClickListener(this));
		titleText = (MyTextView)findViewById(R.id.title_text);
		detailText = (MyTextView)findViewById(R.id.detail);
		deleteButton = (ImageView)findViewById(ResourceIds.delete);
		deleteButton.setOnClickListener(new MessageDetailDeleteClickListener(this));
		titleBar = findViewById(ResourceIds.title_bar);
		dividerTop = findViewById(R.id.divider_top);
		dividerBottom = findViewById(R.id.divider_bottom);
		// Uses the same Dimens values as MessageAct, so both title bars line up.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)titleBar.getLayoutParams();
		layoutParams.topMargin = Dimens.messageTitleBarTopMargin;
		
		layoutParams = (RelativeLayout.LayoutParams)backButton.getLayoutParams();
		layoutParams.leftMargin = Dimens.messageBackLeftMargin;
		layoutParams.width = Dimens.messageBackWidth;
		layoutParams.height = Dimens.messageBackHeight;
		
		layoutParams = (RelativeLayout.LayoutParams)deleteButton.getLayoutParams();
		layoutParams.rightMargin = Dimens.messageDeleteRightMargin;
		layoutParams.width = Dimens.messageDeleteWidth;
		layoutParams.height = Dimens.messageDeleteHeight;
		
		titleText.setTextSize(Dimens.messageTitleTextSize);
		((RelativeLayout.LayoutParams)dividerTop.getLayoutParams()).height = Dimens.messageDividerHeight;
		((RelativeLayout.LayoutParams)dividerBottom.getLayoutParams()).height = Dimens.messageDividerHeight;
		
		// One value pads all four sides of the detail text.
		int scaleValue = Dimens.messageDetailPadding;
		detailText.setPadding(scaleValue, scaleValue, scaleValue, scaleValue);
		detailText.setTextSize(Dimens.messageDetailTextSize);
		
		if (message != null) {
			// "3".equals tolerates a null type. Type 3 shows subject, a newline, then body; a null
			// subject or body appears as "null". Every other type shows content.
			if ("3".equals(message.type)) {
				// For example, subject "Hi" and body "Welcome" give the two lines "Hi" and
				// "Welcome".
				detailText.setText(new StringBuilder(String.valueOf(message.subject)).append("\n").append(message.body).toString());
			} else {
				detailText.setText(message.content);
			}
		}
	}

}
