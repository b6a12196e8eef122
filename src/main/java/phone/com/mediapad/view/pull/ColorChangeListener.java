package phone.com.mediapad.view.pull;

/**
 * 折叠时遮罩颜色变化的监听
 */
public interface ColorChangeListener {

	/** 遮罩颜色改变 */
	void onColorChanged(int color);
}
