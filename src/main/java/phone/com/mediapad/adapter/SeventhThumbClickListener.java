/*
 * Click handler for one thumbnail in a status's picture grid. It hands the shared picture list and
 * the fixed position 6, the seventh entry counting from zero, to
 * WeiboListAdapter.openPictureViewer.
 */
package phone.com.mediapad.adapter;

import android.view.View;

import java.util.ArrayList;

/**
 * Opens the picture viewer at picture index 6 of the thumbnail grid.
 */
final class SeventhThumbClickListener implements View.OnClickListener  {

    final WeiboListAdapter adapter;

    private final ArrayList pics;

    SeventhThumbClickListener(WeiboListAdapter adapter, ArrayList pics)
    {
        this.adapter = adapter;
        this.pics = pics;
    }

    @Override
    public final void onClick(View view){
        WeiboListAdapter.openPictureViewer(this.adapter, 6, this.pics);
        return;
    }

}
