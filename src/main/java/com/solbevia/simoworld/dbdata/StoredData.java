/*
 * Defines the column and table names for the local movie database and creates its six tables on
 * first open. Other classes use these constants in their queries, so each name must match the SQL
 * built in onCreate. Every column is nullable varchar with no key or uniqueness rule, so rows may
 * repeat and missing values read as null.
 */
package com.solbevia.simoworld.dbdata;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StoredData extends SQLiteOpenHelper {

	public static final String MOVIE_ID = "movie_id";
	public static final String MOVIE_NAME = "name";
	public static final String MOVIE_URL = "movieURL";
	public static final String MOVIE_POSTER = "poster";
	public static final String MOVIE_TAGS = "tags";
	public static final String MOVIE_DESCRIPTION = "description";
	public static final String MOVIE_PUBLISHER = "movie_publisher";
	public static final String MOVIE_RATING = "movie_rating";
	/**
	 * Same string as TYPE_ID, so both constants name the type_id column. Likewise MOVIE_TYPE_NAME
	 * and TYPE_NAME both name type_name.
	 */
	public static final String MOVIE_TYPE_ID = "type_id";
	public static final String MOVIE_RENT = "rent";
	public static final String MOVIE_LANGUAGE = "language";
	public static final String MOVIE_TYPE = "type";
	public static final String TYPE_URL = "type_url";
	public static final String SHOT_NAME = "shot_name";
	public static final String SHOT_ID = "shot_id";
	public static final String COCKTAIL_NAME = "cocktail_name";
	public static final String COCKTAIL_ID = "cocktail_id";
	public static final String MOVIE_THUMB = "movie_thumb";
	public static final String MOVIE_CAST = "movie_cast";
	public static final String MOVIE_RELEASE_DATE = "release_date";
	public static final String MOVIE_GENRE = "movie_genre";
	public static final String MOVIE_DIRECTOR = "movie_director";
	public static final String MUSIC_DIRECTOR = "music_director";
	public static final String MOVIE_POST_ID = "postid";
	public static final String MOVIE_DATE_ADDED = "movie_dateadded";
	public static final String TYPE_NAME = "type_name";
	public static final String MOVIE_POPULARITY = "movie_popularity";
	public static final String TYPE_ID = "type_id";
	public static final String ASSET_ID = "asset_id";
	public static final String MOVIE_POSTER_INFO = "poster_info";
	public static final String MOVIE_TYPE_NAME = "type_name";
	public static final String RECENTLY_ADDED_MOV_NAME = "recentlyAddedName";
	public static final String RECENTLY_ADDED_MOV_URL = "recentlyAddedUrl";
	public static final String RECENTLY_ADDED_MOV_ID = "recentlyAddedID";
	public static final String RECENTLY_ADDED_MOV_THUMB = "recentlyAddedThumb";
	public static final String RECENTLY_ADDED_MOV_DESC = "recentlyAddedDesc";

	/**
	 * The CREATE statements below write their table names out literally, so changing one of these
	 * constants alone does not rename the created table.
	 */
	public static final String MOVIE_INFO_TABLE = "appInfoTable";
	public static final String TYPE_INFO_TABLE = "typeInfo";
	public static final String HISTORY_INFO_TABLE = "historyTable";
	public static final String WATCHLIST_INFO_TABLE = "watchlisttable";
	public static final String SHOTS_INFO_TABLE = "shotsInfoTable";
	public static final String COCKTAILS_INFO_TABLE = "cocktailsInfoTable";
	private static final String DATABASE_NAME = "simo.db";
	/**
	 * Stored in the database file; raising it makes the framework call onUpgrade on the next open.
	 */
	private static final int DATABASE_VERSION = 1;

	public StoredData(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {    	

		// One row per movie, but with no primary key the same movie_id may appear on several rows.
		// SQLite does not enforce the 250 length.
		String appInfo_sql = " create table appInfoTable ( "+ MOVIE_ID + " varchar(250) default NULL," + 
		ASSET_ID + " varchar(250) default NULL," + MOVIE_NAME + " varchar(250) default NULL," + MOVIE_URL
		+ " varchar(250) default NULL," + MOVIE_POSTER + " varchar(250) default NULL,"+ MOVIE_POSTER_INFO
		+ " varchar(250) default NULL,"+ MOVIE_DESCRIPTION + " varchar(250) default NULL," + MOVIE_TAGS
		+ " varchar(250) default NULL,"+ MOVIE_PUBLISHER + " varchar(250) default NULL," + MOVIE_TYPE 
		+ " varchar(250) default NULL,"+ MOVIE_LANGUAGE + " varchar(250) default NULL," + MOVIE_RENT 
		+ " varchar(250) default NULL,"+ MOVIE_RATING + " varchar(250) default NULL," + MOVIE_GENRE 
		+ " varchar(250) default NULL,"+ MOVIE_CAST + " varchar(250) default NULL," + MOVIE_DIRECTOR 
		+ " varchar(250) default NULL,"+ MUSIC_DIRECTOR 
		+ " varchar(250) default NULL,"+  MOVIE_POPULARITY + " varchar(250) default NULL," + MOVIE_DATE_ADDED 
		+ " varchar(250) default NULL,"+ MOVIE_POST_ID + " varchar(250) default NULL," 
		+ MOVIE_TYPE_ID + " varchar(250) default NULL,"+ MOVIE_THUMB + " varchar(250) default NULL," 
		+ MOVIE_TYPE_NAME + " varchar(250) default NULL,"+ MOVIE_RELEASE_DATE + " varchar(250) default NULL);";

		db.execSQL(appInfo_sql);

		// typeInfo uses the same type_id, type_name and movie_genre column names as appInfoTable.
		String typeInfo_sql = " create table typeInfo ( "+ TYPE_ID + " varchar(250) default NULL,"
		+ TYPE_NAME + " varchar(250) default NULL,"
		+ TYPE_URL + " varchar(250) default NULL,"
		+ RECENTLY_ADDED_MOV_NAME + " varchar(250) default NULL,"
		+ RECENTLY_ADDED_MOV_URL + " varchar(250) default NULL,"
		+ RECENTLY_ADDED_MOV_ID + " varchar(250) default NULL,"
		+ RECENTLY_ADDED_MOV_THUMB + " varchar(250) default NULL,"
		+ RECENTLY_ADDED_MOV_DESC + " varchar(250) default NULL,"
		+ MOVIE_GENRE + " varchar(250) default NULL);";
		db.execSQL(typeInfo_sql);


		String history_sql = " create table historyTable ( "+ MOVIE_ID + " varchar(250) default NULL);";
		db.execSQL(history_sql);

		// The history and watch list tables each store only a movie id, and nothing stops the same
		// id being added twice.
		String watchlist_sql = " create table watchlisttable ( "+ MOVIE_ID + " varchar(250) default NULL);";
		db.execSQL(watchlist_sql);

		// Shots and cocktails rows are tied to a movie only through the movie_id column.
		String shotslist_sql = " create table shotsInfoTable ( "+ MOVIE_ID + " varchar(250) default NULL,"+ SHOT_ID + " varchar(250) default NULL,"+ SHOT_NAME + " varchar(250) default NULL);";
		db.execSQL(shotslist_sql);


		String cocktailslist_sql = " create table cocktailsInfoTable ( "+ MOVIE_ID + " varchar(250) default NULL,"+ COCKTAIL_ID + " varchar(250) default NULL,"+ COCKTAIL_NAME + " varchar(250) default NULL);";
		db.execSQL(cocktailslist_sql);

	}

	/**
	 * Does nothing, so raising DATABASE_VERSION leaves the existing tables and columns unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
