/*
 * Loads the stored type rows on each construction and splits each row into parallel lists. These
 * hold the type name and URL, plus the id, name, URL, description and thumbnail of that type's
 * recently added movie. Index i across all the lists refers to the same row. Most position
 * accessors take a 1-based position.
 */
package com.solbevia.simoworld.datamodel;

import android.content.Context;
import android.database.Cursor;

import com.solbevia.simoworld.dbdata.StoredDataUtils;

import java.util.ArrayList;

public class SimoTypedata {

	/**
	 * These lists are static but assigned in the constructor. Each new instance replaces what
	 * getTypeName and getTypeUrl read, and calling those getters before any instance exists throws
	 * NullPointerException.
	 */
	private static ArrayList<String> typenameList, typeurlList;
	private ArrayList<String> rec_movidList, rec_movnameList,
			rec_movdescList, rec_movthumbList, rec_movurlList;

	public ArrayList<String> getTypenameList() {
		return typenameList;
	}

	public ArrayList<String> getTypeurlList() {
		return typeurlList;
	}

	public ArrayList<String> getRec_movidList() {
		return rec_movidList;
	}

	public void setRec_movidList(ArrayList<String> rec_movidList) {
		this.rec_movidList = rec_movidList;
	}

	public ArrayList<String> getRec_movnameList() {
		return rec_movnameList;
	}

	public void setRec_movnameList(ArrayList<String> rec_movnameList) {
		this.rec_movnameList = rec_movnameList;
	}

	public ArrayList<String> getRec_movdescList() {
		return rec_movdescList;
	}

	public void setRec_movdescList(ArrayList<String> rec_movdescList) {
		this.rec_movdescList = rec_movdescList;
	}

	public ArrayList<String> getRec_movthumbList() {
		return rec_movthumbList;
	}

	public void setRec_movthumbList(ArrayList<String> rec_movthumbList) {
		this.rec_movthumbList = rec_movthumbList;
	}

	/**
	 * Position 1 maps to list index 0. For example, pos 3 reads index 2, and pos 0 throws
	 * IndexOutOfBoundsException.
	 */
	public static String getTypeUrl(int pos) {
		return typeurlList.get(pos - 1);
	}

	public static String getTypeName(int pos) {
		System.out.println("TYPE NAME" + typenameList.get(pos - 1));
		return typenameList.get(pos - 1);
	}

	public String getRec_movUrl(int pos) {
		return rec_movurlList.get(pos - 1);
	}

	public String getRec_movName(int pos) {
		return rec_movnameList.get(pos - 1);
	}

	public String getRec_movDesc(int pos) {
		return rec_movdescList.get(pos - 1);
	}

	public String getRec_movThumb(int pos) {
		return rec_movthumbList.get(pos - 1);
	}

	/**
	 * Unlike the other position accessors, pos is used as the list index directly, so pos 0 is the
	 * first row.
	 */
	public String getRec_movId(int pos) {
		return rec_movidList.get(pos);
	}

	private int count;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public SimoTypedata(Context con) {

		this.typenameList = new ArrayList<String>();
		this.typeurlList = new ArrayList<String>();
		this.rec_movidList = new ArrayList<String>();
		this.rec_movnameList = new ArrayList<String>();
		this.rec_movdescList = new ArrayList<String>();
		this.rec_movthumbList = new ArrayList<String>();
		this.rec_movurlList = new ArrayList<String>();

		try {
			Cursor typecursor = StoredDataUtils.getAllTypeInfoDetails(con);
			// count is the cursor's row count, set before any row is read. If an exception comes
			// later, count still reflects the query while the lists may be shorter.
			count = typecursor.getCount();
			if (isRecordExist(typecursor)) {
				do {
					String type_name = typecursor.getString(typecursor
							.getColumnIndex("type_name"));

					String type_url = typecursor.getString(typecursor
							.getColumnIndex("type_url"));
					String recent_mov_id = typecursor.getString(typecursor
							.getColumnIndex("recentlyAddedID"));
					String recent_mov_name = typecursor.getString(typecursor
							.getColumnIndex("recentlyAddedName"));
					String recent_mov_url = typecursor.getString(typecursor
							.getColumnIndex("recentlyAddedUrl"));
					String recent_mov_desc = typecursor.getString(typecursor
							.getColumnIndex("recentlyAddedDesc"));
					String recent_mov_thumb = typecursor.getString(typecursor
							.getColumnIndex("recentlyAddedThumb"));

					// All seven adds happen together for each row, so the lists keep equal length.
					// The set... methods replace a whole list and can break that alignment.
					typenameList.add(type_name);
					typeurlList.add(type_url);
					rec_movidList.add(recent_mov_id);
					rec_movnameList.add(recent_mov_name);
					rec_movurlList.add(recent_mov_url);
					rec_movdescList.add(recent_mov_desc);
					rec_movthumbList.add(recent_mov_thumb);

				} while (typecursor.moveToNext());
			}
			typecursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ArrayList<String> getRec_movurlList() {
		return rec_movurlList;
	}

	public void setRec_movurlList(ArrayList<String> rec_movurlList) {
		this.rec_movurlList = rec_movurlList;
	}

	/**
	 * Returns the result of moveToFirst and leaves the cursor on the first row, which the do-while
	 * above depends on.
	 */
	public static boolean isRecordExist(Cursor cursor) {

		boolean status;

		if (cursor.moveToFirst()) {

			status = true;
		} else {

			status = false;
		}

		return status;

	}

}
