package phone.com.mediapad.adapter;

import android.view.View;

import java.util.ArrayList;

/**
 * Opens the picture viewer at picture index 7 of the thumbnail grid.
 */
final class EighthThumbClickListener implements View.OnClickListener  {

    final WeiboListAdapter adapter;

    private final ArrayList pics;

    EighthThumbClickListener(WeiboListAdapter adapter, ArrayList pics)
    {
        this.adapter = adapter;
        this.pics = pics;
    }

    @Override
    public final void onClick(View view){
        WeiboListAdapter.openPictureViewer(this.adapter, 7, this.pics);
        return;
    }

}
