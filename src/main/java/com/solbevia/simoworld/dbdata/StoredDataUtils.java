/*
 * Keeps catalog and user-list data in a local SQLite database through static helpers that share
 * one lazily opened handle. Each Add or Update method fills ContentValues and looks the row up by
 * its key with the matching getter. It inserts when that cursor is empty, updates otherwise, then
 * closes the lookup cursor. Getters that return a Cursor leave it open for the caller to close,
 * while the list and post-id readers walk and close their own. Every public method calls
 * openDatabase before touching db, so the field is set by the time any query runs.
 */
package com.solbevia.simoworld.dbdata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class StoredDataUtils {
    /**
     * Shared handle for every method, null until the first openDatabase call; no method here
     * closes or resets it.
     */
    static SQLiteDatabase db;

    /**
     * Upserts one category row keyed by type_id, storing the category's most recently added movie
     * alongside it; recentlyAddedUrl is written here but getTypeInfoDetails does not select it, so
     * read it through getAllTypeInfoDetails.
     */
    public static void AddTypeInfoTable(String type_id,
                                        String type_name,
                                        String type_url,
                                        String recent_mov_id,
                                        String recent_mov_name,
                                        String recent_mov_desc,
                                        String recent_mov_thumb,
                                        String recent_mov_url,
                                        Context context) {
        openDatabase(context);
        ContentValues values = new ContentValues();
        values.put("type_id", type_id);
        values.put("type_name", type_name);
        values.put("type_url", type_url);
        values.put("recentlyAddedID", recent_mov_id);
        values.put("recentlyAddedName", recent_mov_name);
        values.put("recentlyAddedDesc", recent_mov_desc);
        values.put("recentlyAddedThumb", recent_mov_thumb);
        values.put("recentlyAddedUrl", recent_mov_url);

        // The cursor serves only as an existence check through isRecordExist and is closed at the
        // end of the method.
        Cursor cursor = getTypeInfoDetails(type_id, context);
        if (!isRecordExist(cursor)) {
            db.insert("typeInfo", null, values);
        } else {
            db.update("typeInfo", values, "type_id=?", new String[]{String.valueOf(type_id)});
        }
        cursor.close();
    }

    /**
     * Upserts the list-level movie fields into appInfoTable keyed by movie_id. Only these columns
     * are written, so on update the detail columns set by UpdateMovieInfoTable and the postid from
     * UpdatePostId keep their values.
     */
    public static void AddMovieInfoTable(String movie_id,
                                         String name,
                                         String typename,
                                         String description,
                                         String type,
                                         String rating,
                                         String popularity,
                                         String dateadded,
                                         String thumb,
                                         String typeid,
                                         Context context) {
        openDatabase(context);
        ContentValues values = new ContentValues();
        values.put("movie_id", movie_id);
        values.put("name", name);
        values.put("type_name", typename);
        values.put("description", description);
        values.put("type", type);
        values.put("movie_rating", rating);
        values.put("movie_popularity", popularity);
        values.put("movie_dateadded", dateadded);
        values.put("movie_thumb", thumb);
        values.put("type_id", typeid);

        Cursor cursor = getMovieInfoDetailsById(movie_id, context);
        if (!isRecordExist(cursor)) {
            db.insert("appInfoTable", null, values);
        } else {
            db.update("appInfoTable", values, "movie_id=?", new String[]{String.valueOf(movie_id)});
        }
        cursor.close();
    }

    /**
     * History rows hold only movie_id, so a repeat call rewrites the same value and the movie
     * keeps a single row instead of gaining a duplicate.
     */
    public static void AddToHistoryInfoTable(String movie_id, Context context) {
        openDatabase(context);
        ContentValues values = new ContentValues();
        values.put("movie_id", movie_id);

        Cursor cursor = getHistoryInfoDetailsById(movie_id, context);
        if (!isRecordExist(cursor)) {
            db.insert("historyTable", null, values);
        } else {
            db.update("historyTable", values, "movie_id=?", new String[]{String.valueOf(movie_id)});
        }
        cursor.close();
    }

    /**
     * Shots use the pair movie_id and shot_id as the key, so one movie can own many shot rows and
     * the same shot_id can appear under different movies.
     */
    public static void AddToShotsInfoTable(String movie_id, String shot_id, String shot_name, Context context) {
        openDatabase(context);
        ContentValues values = new ContentValues();
        values.put("movie_id", movie_id);
        values.put("shot_id", shot_id);
        values.put("shot_name", shot_name);

        // Unlike the other lookups, this getter takes the context first and then the two key
        // parts.
        Cursor cursor = getShotsdetails(context, movie_id, shot_id);
        if (!isRecordExist(cursor)) {
            db.insert("shotsInfoTable", null, values);
        } else {
            // The where clause matches both key columns, so only the one shot found by the lookup
            // is rewritten.
            db.update("shotsInfoTable", values, "movie_id=? AND shot_id=?",
                    new String[]{String.valueOf(movie_id), String.valueOf(shot_id)});
        }
        cursor.close();
    }

    /**
     * Same composite-key upsert as the shots table, with cocktail_id as the second key part.
     */
    public static void AddToCocktailsInfoTable(String movie_id, String cocktail_id, String cocktailname, Context context) {
        openDatabase(context);
        ContentValues values = new ContentValues();
        values.put("movie_id", movie_id);
        values.put("cocktail_id", cocktail_id);
        values.put("cocktail_name", cocktailname);

        Cursor cursor = getCocktaildetails(context, movie_id, cocktail_id);
        if (!isRecordExist(cursor)) {
            db.insert("cocktailsInfoTable", null, values);
        } else {
            db.update("cocktailsInfoTable", values, "movie_id=? AND cocktail_id=?",
                    new String[]{String.valueOf(movie_id), String.valueOf(cocktail_id)});
        }
        cursor.close();
    }

    /**
     * Watchlist entries work like history: one row per movie_id, with a repeat add leaving a
     * single row.
     */
    public static void AddToWatchlistInfoTable(String movie_id, Context context) {
        openDatabase(context);
        ContentValues values = new ContentValues();
        values.put("movie_id", movie_id);

        Cursor cursor = getWatchlistInfoDetailsById(movie_id, context);
        if (!isRecordExist(cursor)) {
            db.insert("watchlisttable", null, values);
        } else {
            db.update("watchlisttable", values, "movie_id=?", new String[]{String.valueOf(movie_id)});
        }
        cursor.close();
    }

    /**
     * Upserts the detail fields of a movie into the same appInfoTable rows as AddMovieInfoTable.
     * Neither method writes the other's exclusive columns, such as type_id and movie_thumb here or
     * movieURL and asset_id there, so calling both in either order merges into one row.
     */
    public static void UpdateMovieInfoTable(String movie_id,
                                            String asset_id,
                                            String name,
                                            String movieURL,
                                            String poster,
                                            String poster_info,
                                            String description,
                                            String tags,
                                            String movie_publisher,
                                            String type,
                                            String language,
                                            String rent,
                                            String rating,
                                            String genre,
                                            String movieCast,
                                            String movieDirector,
                                            String musicDirector,
                                            Context context) {
        openDatabase(context);
        ContentValues values = new ContentValues();
        values.put("movie_id", movie_id);
        values.put("asset_id", asset_id);
        values.put("name", name);
        values.put("movieURL", movieURL);
        values.put("poster", poster);
        values.put("poster_info", poster_info);
        values.put("description", description);
        values.put("tags", tags);
        values.put("movie_publisher", movie_publisher);
        values.put("type", type);
        values.put("language", language);
        values.put("rent", rent);
        values.put("movie_rating", rating);
        values.put("movie_genre", genre);
        values.put("movie_cast", movieCast);
        values.put("movie_director", movieDirector);
        values.put("music_director", musicDirector);

        Cursor cursor = getMovieInfoDetailsById(movie_id, context);
        if (!isRecordExist(cursor)) {
            db.insert("appInfoTable", null, values);
        } else {
            db.update("appInfoTable", values, "movie_id=?", new String[]{String.valueOf(movie_id)});
        }
        cursor.close();
    }

    /**
     * The projection lists movie_publisher twice and omits asset_id, movie_popularity and
     * movie_dateadded; callers needing those must use the select-all queries. The caller owns and
     * must close the returned cursor.
     */
    public static Cursor getMovieInfoDetailsById(String movie_ID, Context context) {
        openDatabase(context);
        String[] columns = new String[]{
                "movie_id",
                "name",
                "movieURL",
                "poster",
                "poster_info",
                "description",
                "movie_rating",
                "tags",
                "movie_publisher",
                "type",
                "language",
                "rent",
                "movie_publisher",
                "movie_genre",
                "movie_cast",
                "movie_director",
                "music_director",
                "postid",
                "movie_thumb",
                "type_id",
                "type_name"};

        Cursor cursor = db.query("appInfoTable", columns, "movie_id = ?", new String[]{String.valueOf(movie_ID)}, null, null, null);
        return cursor;

    }

    public static Cursor getHistoryInfoDetailsById(String movie_ID, Context context) {
        openDatabase(context);
        String[] columns = new String[]{
                "movie_id"
        };

        Cursor cursor = db.query("historyTable", columns, "movie_id = ?", new String[]{String.valueOf(movie_ID)}, null, null, null);
        return cursor;

    }

    public static Cursor getWatchlistInfoDetailsById(String movie_ID, Context context) {
        openDatabase(context);
        String[] columns = new String[]{
                "movie_id",
        };

        Cursor cursor = db.query("watchlisttable", columns, "movie_id = ?", new String[]{String.valueOf(movie_ID)}, null, null, null);
        return cursor;

    }

    /**
     * Returns the postid of the movie, or null when no row exists or the column is null. The loop
     * keeps the last match, but the upserts keep movie_id unique, so at most one row is read.
     */
    public static String getMoviePostId(String movie_ID, Context context) {
        openDatabase(context);
        String postid = null;
        String[] columns = new String[]{
                "postid"
        };

        Cursor cursor = db.query("appInfoTable", columns, "movie_id = ?", new String[]{String.valueOf(movie_ID)}, null, null, null);
        if (isRecordExist(cursor)) {
            do {
                postid = cursor.getString(cursor.getColumnIndex("postid"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return postid;
    }

    /**
     * Writes only movie_id and postid. If the movie has no row yet, the insert creates one with
     * every other column empty until AddMovieInfoTable or UpdateMovieInfoTable fills it.
     */
    public static void UpdatePostId(String movie_id, String postid, Context context) {
        openDatabase(context);
        ContentValues values = new ContentValues();
        values.put("movie_id", movie_id);
        values.put("postid", postid);

        Cursor cursor = getMovieInfoDetailsById(movie_id, context);
        if (!isRecordExist(cursor)) {
            db.insert("appInfoTable", null, values);
        } else {
            db.update("appInfoTable", values, "movie_id=?", new String[]{String.valueOf(movie_id)});
        }
        cursor.close();
    }

    /**
     * Selects every column of every movie regardless of category; the caller closes the cursor.
     */
    public static Cursor getAllMovieInfoDetails(Context context) {
        openDatabase(context);
        Cursor cursor = db.query("appInfoTable", null, null, null, null, null, null);
        return cursor;
    }

    /**
     * Movies of one category sorted by name in ascending order.
     */
    public static Cursor getAtZMovieInfoDetails(Context context, String type_id) {
        openDatabase(context);
        Cursor cursor = db.rawQuery(" SELECT * FROM appInfoTable WHERE type_id = ? ORDER BY name ASC;", new String[]{String.valueOf(type_id)});
        return cursor;
    }

    /**
     * Ranks ratings through the CASE expression and sorts by that rank. For stored ratings R, A
     * and X the ranks are 6, 1 and 7, so rows come back A, R, X, with any unlisted or null rating
     * last.
     */
    public static Cursor getRatingsMovieInfoDetails(Context context, String type_id) {
        openDatabase(context);
        String query = " SELECT * FROM appInfoTable WHERE type_id = ? ORDER BY "
                + "case movie_rating when 'A' then 1 when 'UA' then 2 when 'G' then 3 when 'PG' then 4 when 'PG-13' then 5 when 'R' then 6 else 7 end ;";
        System.out.println("Query : " + query);
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(type_id)});
        // The print loop leaves the cursor positioned past the last row, so callers must call
        // moveToFirst before reading rows.
        if (cursor.moveToFirst()) {
            do {
                String rating = cursor.getString(cursor.getColumnIndex("movie_rating"));
                System.out.println("hi " + rating);
            } while (cursor.moveToNext());
        }
        return cursor;
    }

    /**
     * Overload of getAllMovieInfoDetails that keeps only rows whose type_id matches, in table
     * order.
     */
    public static Cursor getAllMovieInfoDetails(Context context, String type_id) {
        openDatabase(context);
        Cursor cursor = db.rawQuery(" SELECT * FROM appInfoTable WHERE type_id = ?", new String[]{String.valueOf(type_id)});
        return cursor;
    }

    /**
     * Movies of one category ordered by movie_dateadded, highest value first.
     */
    public static Cursor getDateMovieInfoDetails(Context context, String type_id) {
        openDatabase(context);
        Cursor cursor = db.rawQuery(" SELECT * FROM appInfoTable WHERE type_id = ? ORDER BY movie_dateadded DESC;", new String[]{String.valueOf(type_id)});
        return cursor;
    }

    /**
     * Returns every column of the shot row that matches both key parts; the caller closes the
     * cursor.
     */
    public static Cursor getShotsdetails(Context context, String movieid, String shotid) {
        openDatabase(context);
        Cursor cursor = db.rawQuery(" SELECT * FROM shotsInfoTable" +
                " WHERE movie_id =? " +
                " AND shot_id =? ", new String[]{movieid, shotid});
        return cursor;
    }

    public static Cursor getCocktaildetails(Context context, String movieid, String cocktailid) {
        openDatabase(context);
        Cursor cursor = db.rawQuery(" SELECT * FROM cocktailsInfoTable" +
                " WHERE movie_id =? " +
                " AND cocktail_id =? ", new String[]{movieid, cocktailid});
        return cursor;
    }

    /**
     * Movies of one category ordered by movie_popularity, highest value first.
     */
    public static Cursor getPopularMovieInfoDetails(Context context, String type_id) {
        openDatabase(context);
        Cursor cursor = db.rawQuery(" SELECT * FROM appInfoTable WHERE type_id = ? ORDER BY movie_popularity DESC;", new String[]{String.valueOf(type_id)});
        return cursor;
    }

    /**
     * Collects the movie_id of every history row in table scan order and returns an empty list
     * when the table has no rows.
     */
    public static ArrayList<String> getAllHistoryInfoDetails(Context context) {
        openDatabase(context);
        ArrayList<String> historyid = new ArrayList<String>();
        Cursor cursor = db.query("historyTable", null, null, null, null, null, null);
        if (isRecordExist(cursor)) {
            do {
                historyid.add(cursor.getString(cursor.getColumnIndex("movie_id")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return historyid;
    }

    /**
     * Same walk as the history reader, over the watchlist table.
     */
    public static ArrayList<String> getAllWatchListInfoDetails(Context context) {
        openDatabase(context);
        ArrayList<String> watchlistid = new ArrayList<String>();
        Cursor cursor = db.query("watchlisttable", null, null, null, null, null, null);
        if (isRecordExist(cursor)) {
            do {
                watchlistid.add(cursor.getString(cursor.getColumnIndex("movie_id")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return watchlistid;
    }


    /**
     * Returns the category row by type_id with the listed columns only; the caller closes the
     * cursor.
     */
    public static Cursor getTypeInfoDetails(String type_ID, Context context) {
        openDatabase(context);
        String[] columns = new String[]{
                "type_id",
                "type_name",
                "type_url", "recentlyAddedID", "recentlyAddedName", "recentlyAddedDesc", "recentlyAddedThumb"};

        Cursor cursor = db.query("typeInfo", columns, "type_id = ?", new String[]{String.valueOf(type_ID)}, null, null, null);
        return cursor;

    }

    public static Cursor getAllTypeInfoDetails(Context context) {
        openDatabase(context);
        Cursor cursor = db.query("typeInfo", null, null, null, null, null, null);
        return cursor;
    }


    /**
     * A new helper is built on every call, but only the first call's database is kept.
     * getReadableDatabase normally returns the same writable database as getWritableDatabase,
     * which the insert and update calls rely on.
     */
    public static void openDatabase(Context context) {
        StoredData helper = new StoredData(context);
        if (db == null) {
            db = helper.getReadableDatabase();
        }
    }

    /**
     * moveToFirst both tests for rows and moves to the first one, which the do-while readers
     * depend on to start reading at row one.
     */
    public static boolean isRecordExist(Cursor cursor) {
        boolean status;
        if (cursor.moveToFirst())
            status = true;
        else
            status = false;
        return status;
    }
}
