package com.solbevia.simoworld;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window placed over an anchor rectangle given by the int extras width, height, top and left
 * (screen pixels), as VideoFullViewActivity.show sends them.
 */
public class ActionsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The dialog theme sizes the window when the decor is made, so it is made before placing.
		getWindow().getDecorView();
		// The extras give the anchor rectangle in screen pixels, as the class comment describes.
		Bundle extras = getIntent().getExtras();
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// TOP|LEFT gravity makes x and y plain offsets from the screen's top-left corner, so the
		// window lands on the anchor.
		params.gravity = Gravity.TOP | Gravity.LEFT;
		params.width = extras.getInt("width");
		params.height = extras.getInt("height");
		params.y = extras.getInt("top");
		params.x = extras.getInt("left");
		// Changed attributes take effect only once they are set back on the window.
		getWindow().setAttributes(params);
	}
}
