package phone.com.mediapad.adapter;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

final class EntryViewHolder {
	WebView webView;
	ProgressBar progressBar;
	LinearLayout pdfContainer;
	View topView;
	ImageView topAd;
	ImageView bottomAd;
	View itemContainer;
}
