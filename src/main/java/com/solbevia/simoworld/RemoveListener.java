/*
 * Single-method callback interface; implementers receive one int through onRemove.
 */
package com.solbevia.simoworld;

/********************************************************************************
 * Interface Name - RemoveListener
 * Category - Interface
 ********************************************************************************/

public interface RemoveListener {
	public void onRemove(int item);
}
