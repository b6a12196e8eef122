/*
 * Shows a centered dialog that lists categories for the user to pick. showCatas stores the
 * listener and shows the dialog, which runs onCreate and binds the views. It then starts
 * CategoryLoader, whose CataFilterCallback fills filteredCatas and catAdapter and hides the
 * loading view. The action button hands the adapter's selected ids to the listener and closes the
 * dialog.
 */
package phone.com.mediapad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.resource.StringRes;
import app.resource.StyleRes;
import phone.com.mediapad.adapter.CataSelectAdapter;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.weibo.CategoryLoader;
import phone.com.mediapad.view.CustomToast;
import phone.com.mediapad.view.MyTextView;

/**
 * 选择编辑分类的弹出窗口
 */
public final class ChooseCataDialog extends Dialog implements View.OnClickListener {
	Context context;
	private CataSelectListener listener;

	Handler handler = new Handler();
	private LinearLayout rootLayout;
	private MyTextView actionButton;
	ListView listView;
	View loadingView;

	CataSelectAdapter catAdapter;	//分类的列表adapter
	ArrayList filteredCatas;	//选中分类

	public ChooseCataDialog(Context context) {
		super(context, StyleRes.transparent_dialog);
		
		this.context = context;
	}
	
	public final void showCatas(ArrayList catas, CataSelectListener listener) {
		// The listener is stored before show(), so it is set even when show() throws. The
		// exception is only logged and loading still starts.
		try {
			this.listener = listener;
			
			super.show();
		} catch (Exception e) {
            e.printStackTrace();
        }
		// catas is used as the list of names to keep, so only loaded categories whose names appear
		// in catas are listed.
		CategoryLoader.loadCategories(context, false, new CataFilterCallback(this, catas));	
	}

	@Override
	public final void onClick(View v) {
		if(v == actionButton) {
			if(catAdapter != null) {
				// If a list has loaded but nothing is selected, a toast appears and the dialog
				// stays open. If catAdapter is still null, the listener gets null and the dialog
				// closes.
				if(catAdapter.getSelectedIds().isEmpty()) {
					CustomToast toast = new CustomToast(AppContext.context, 4);
					toast.setText(context.getText(StringRes.weibo_choose_cata_dialog_must_choose));
					toast.show();
					return;
					}
				listener.onCataSelected(catAdapter.getSelectedIds());
			} else {
				listener.onCataSelected(null);
			}
			dismiss();
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutRes.choose_cata_dialog);
		
		Window w = getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		w.setWindowAnimations(StyleRes.dialogWindowAnimBottom);
		// Wrap-content size, centered on screen, with the bottom window animation.
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.CENTER;
		w.setAttributes(lp);

		rootLayout = (LinearLayout)findViewById(ResourceIds.container);
		listView = (ListView)findViewById(ResourceIds.listView);
		actionButton = (MyTextView)findViewById(ResourceIds.action);
		actionButton.setOnClickListener(this);
		loadingView = findViewById(ResourceIds.loading);
		LayoutScaler.scaleViews(context, rootLayout);
		setCanceledOnTouchOutside(true);
	}
}
