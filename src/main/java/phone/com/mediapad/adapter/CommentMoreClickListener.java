/*
 * Click handler attached to the comment list's footer row, holding the adapter that created it.
 */
package phone.com.mediapad.adapter;

import android.view.View;

final class CommentMoreClickListener implements View.OnClickListener {
    public final void onClick(View view){
    }
    
    CommentMoreClickListener(CommentAdapter adapter){
        this.adapter = adapter;
    }
    
    final CommentAdapter adapter;
}
