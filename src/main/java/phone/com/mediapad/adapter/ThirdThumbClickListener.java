package phone.com.mediapad.adapter;

import android.view.View;

import java.util.ArrayList;

/**
 * Opens the picture viewer at picture index 2 of the thumbnail grid.
 */
final class ThirdThumbClickListener implements View.OnClickListener  {

    final WeiboListAdapter adapter;

    private final ArrayList pics;

    ThirdThumbClickListener(WeiboListAdapter adapter, ArrayList pics)
    {
        this.adapter = adapter;
        this.pics = pics;
    }

    @Override
    public final void onClick(View view){
        WeiboListAdapter.openPictureViewer(this.adapter, 2, this.pics);
        return;
    }

}
