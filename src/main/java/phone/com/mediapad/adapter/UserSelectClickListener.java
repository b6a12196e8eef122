/*
 * Clears the CataSelectAdapter's selectedIds, then adds this item's id and calls
 * notifyDataSetChanged, so after a tap only this item's id remains selected.
 */
package phone.com.mediapad.adapter;

import android.view.View;

import phone.com.mediapad.model.CataItem;

final class UserSelectClickListener implements View.OnClickListener {
	private final CataItem item;

	@Override
	public final void onClick(View view){
		adapter.selectedIds.clear();
		if(!adapter.selectedIds.contains(item.getId())) {
			adapter.selectedIds.add(item.getId());
			adapter.notifyDataSetChanged();
		}else {
			adapter.selectedIds.remove(item.getId());
			adapter.notifyDataSetChanged();
		}
	}
	
	UserSelectClickListener(CataSelectAdapter adapter, CataItem item){
		this.adapter = adapter;
		this.item = item;
	}

	final CataSelectAdapter adapter;
}
