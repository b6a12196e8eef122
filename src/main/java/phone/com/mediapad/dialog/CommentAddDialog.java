package phone.com.mediapad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sina.weibo.sdk.openapi.models.Status;

import app.resource.ColorRes;
import app.resource.DrawableIds;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.resource.StyleRes;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.LayoutScaler;
import phone.com.mediapad.view.CustomToast;
import phone.com.mediapad.view.MyEditText;
import phone.com.mediapad.view.MyTextView;

/**
 * 评论窗口,有评论输入框和并评论/并转发的选项.
 */
public final class CommentAddDialog extends Dialog implements View.OnClickListener {
    /**
     * These fields are package-visible because CommentTextWatcher reads and writes them.
     */
    MyEditText inputEdit;
    String originalText = "";
    boolean repostChecked = false;
    String retweetPrefix = "";
    /**
     * 2 selects the "并评论" path with repostCommentChecked. Any other value selects "并转发" with
     * repostChecked.
     */
    int mode = 1;

    private Context context;
    private RelativeLayout rootLayout;
    private MyTextView repostTip;

    private ImageView sendButton, closeButton, repostIcon;
    private View closeContainer, repostContainer;

    private CommentSubmitListener listener;
    private Status status;
    private boolean repostCommentChecked = false;

    public CommentAddDialog(Context context) {
        super(context, StyleRes.transparent_dialog);
        this.context = context;
    }

    /**
     * Use this instead of show(). mode and retweetPrefix are read by onCreate, which runs on the
     * first show only. A null status or user leaves the previous prefix unchanged.
     */
    public final void showWithStatus(CommentSubmitListener listener, Status status, int mode) {
        this.status = status;
        this.mode = mode;

        if((status != null) && (status.user != null)) {
            if(status.retweeted_status == null) {
                retweetPrefix = "";
            } else {
                // Example: user "a" with text "hi" gives "//@a:hi". The prefix is cut to 140
                // characters, the same limit as the input.
                retweetPrefix = "//@" + status.user.name + ":" + status.text;
                if(retweetPrefix.length() > 140)
                    retweetPrefix = retweetPrefix.substring(0, 140);
            }
        }
        this.listener = listener;
        super.show();
    }

    @Override
    public final void onClick(View v) {
        if(v == sendButton) {
            if(inputEdit.getText().length() > 140) {
                CustomToast toast = new CustomToast(AppContext.context, 4);
                toast.setText("你输入的字数已经超过了限制");
                toast.setDuration(0);
                toast.show();
                return;
            }
            // Send does not close the dialog. In mode 2 only the input text goes out; otherwise
            // retweetPrefix is passed as a separate argument.
            if(mode == 2) {
                if(listener != null)
                    listener.sendComment(inputEdit.getText().toString(), repostCommentChecked);
            } else {
                if(listener != null)
                    listener.sendCommentWithRetweet(inputEdit.getText().toString(), retweetPrefix, repostChecked);
            }
        } else if((v == closeContainer) || (v == closeButton)){
            cancel();
        } else if(v == repostContainer){
            // Flips only the flag for the current mode and sets the icon to match it.
            if(mode == 2){
                if(repostCommentChecked){
                    repostIcon.setImageResource(DrawableIds.comment_repost_off);
                    repostCommentChecked = false;
                } else {
                    repostIcon.setImageResource(DrawableIds.comment_repost_on);
                    repostCommentChecked = true;
                }
            } else {
                if(repostChecked){
                    repostIcon.setImageResource(DrawableIds.comment_repost_off);
                    repostChecked = false;
                } else {
                    repostIcon.setImageResource(DrawableIds.comment_repost_on);
                    repostChecked = true;
                }
            }
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.comment_add_dialog);

        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        w.setWindowAnimations(StyleRes.dialogWindowAnimBottom);
        // The keyboard opens with the dialog.
        w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.gravity = Gravity.BOTTOM;
        w.setAttributes(lp);

        rootLayout = (RelativeLayout)findViewById(ResourceIds.container);
        inputEdit = (MyEditText)findViewById(ResourceIds.input);
        sendButton = (ImageView)findViewById(ResourceIds.send);
        sendButton.setOnClickListener(this);
        closeContainer = findViewById(ResourceIds.close_container);
        closeContainer.setOnClickListener(this);
        closeButton = (ImageView)findViewById(ResourceIds.close);
        closeButton.setOnClickListener(this);
        repostContainer = findViewById(ResourceIds.repost_container);
        repostContainer.setOnClickListener(this);
        repostIcon = (ImageView)findViewById(ResourceIds.repost);
        repostTip = (MyTextView)findViewById(ResourceIds.repost_tip);
        LayoutScaler.scaleViews(context, rootLayout);

        // The watcher is added before the mode-2 setText below, so that prefilled text also passes
        // through it and updates originalText.
        inputEdit.addTextChangedListener(new CommentTextWatcher(this));

        // In mode 2 with a prefix, the input is prefilled with originalText followed by
        // retweetPrefix. From then on the watcher keeps the prefix from being deleted.
        if(mode == 2) {
            repostTip.setText("并评论");
            if(!TextUtils.isEmpty(retweetPrefix)) {
                inputEdit.setTextColor(context.getResources().getColor(ColorRes.black));

                if(originalText.lastIndexOf(retweetPrefix) != -1)
                    inputEdit.setText(originalText.substring(0, originalText.lastIndexOf(retweetPrefix)));
                originalText.length();
                inputEdit.setText(originalText + retweetPrefix);
            }
        } else {
            repostTip.setText("并转发");
        }

        setCanceledOnTouchOutside(true);
    }
}
