/*
 * Presents an email and password form. onCreate binds the fields and progress layout and gives the
 * back view and each button its own listener object, each built with this activity. isValidEmail
 * is a static, package-visible pattern check on an email string.
 */
package phone.com.mediapad.share;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InstapaperLoginAct extends Activity{
	
	Button cancelButton;
	Button loginButton;
	
	EditText emailEdit;
	EditText passwordEdit;
	
	LinearLayout progressLayout;

	View backView;

	static boolean isValidEmail(String email){
		
		// The pattern is compiled again on every call.
		Pattern pattern = Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}");  
		Matcher matcher = pattern.matcher(email);
		return matcher.find();

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.instapaper_login);

		emailEdit = (EditText)findViewById(ResourceIds.email_edit);
		passwordEdit = (EditText)findViewById(ResourceIds.pwd_edit);
		progressLayout = (LinearLayout)findViewById(ResourceIds.progressBar_rl);

		backView = findViewById(ResourceIds.back);
		// The back view and the cancel button get separate listener classes.
		backView.setOnClickListener(new InstapaperCancelClickListener(InstapaperLoginAct.this));
		
		cancelButton = (Button)findViewById(ResourceIds.cancel_button);
		cancelButton.setOnClickListener(new InstapaperLoginCancelListener(this));

		loginButton = (Button)findViewById(ResourceIds.login_button);
		loginButton.setOnClickListener(new InstapaperLoginClickListener(this));
	}


	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
}
