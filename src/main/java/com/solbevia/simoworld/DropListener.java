/*
 * Callback giving a dragged row's start and end positions.
 */
package com.solbevia.simoworld;

public interface DropListener {
  void onDrop(int from, int to);
}
