/*
 * Removes a picked picture. The clicked row is one past its picItems index, so row 3 removes item
 * 2 from the list and through removePicItem, then the list is refreshed.
 */
package phone.com.mediapad.adapter;

import android.view.View;

final class RemovePicClickListener implements View.OnClickListener {

	final WeiboPicAdapter adapter;

	private final int position;

	RemovePicClickListener(WeiboPicAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		adapter.picItems.remove(this.position - 1);
		adapter.removePicItem(this.position - 1, true);
		adapter.notifyDataSetChanged();
	}

}
