/* Stand-in for the Cocos2d-x engine's activity: loads the game's native library and gives the
 * content FrameLayout where the game's view would go. */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

	protected FrameLayout mFrameLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.loadLibrary("cocos2dcpp");
		// No game view is added here, unlike the engine.
		mFrameLayout = new FrameLayout(this);
		setContentView(mFrameLayout);
	}
}
