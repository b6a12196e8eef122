/*
 * Watches the compose text. onTextChanged records the current text; afterTextChanged then enforces
 * a 140-character limit and writes the text to the adapter and its stored draft on every edit.
 */
package phone.com.mediapad.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import phone.com.mediapad.view.MyEditText;

//微博内容发生变化时调用
final class DraftWatcher implements TextWatcher{
	final WeiboPicAdapter adapter;
	
	DraftWatcher(WeiboPicAdapter picAdapter,MyEditText editText){
		adapter=picAdapter;
		editor=editText;
	}
	
	private final MyEditText editor;
	
	@Override
	public final void afterTextChanged(Editable s) {
		selectionStart = editor.getSelectionStart();  
		selectionEnd = editor.getSelectionEnd();  
		 
		// lastText was set by onTextChanged, which Android calls before afterTextChanged. Past 140
		// characters the character before the caret is deleted and the caret is put back there,
		// e.g. with the caret at 141 the character at index 140 is removed.
		if (lastText.length() > 140) {  
		    Toast.makeText(adapter.context, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
		    s.delete(selectionStart - 1, selectionEnd);  
		    int tempSelection = selectionStart - 1;  
		    editor.setText(s);  
		    editor.setSelection(tempSelection);
		}
		adapter.weiboText = s+"";
		adapter.saveWeiboText(adapter.weiboText);
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		 lastText = s; 
	}
	
	
	private int selectionStart,selectionEnd;
	private CharSequence lastText;
}
