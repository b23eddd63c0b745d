/*
 * Callbacks for dragging a list item: start, each movement position, stop.
 */
package com.solbevia.simoworld;

import android.view.View;
import android.widget.ListView;

public interface DragListener {

	void onDrag(int x, int y, ListView listView);

	void onStartDrag(View itemView);

	void onStopDrag(View itemView);

}
