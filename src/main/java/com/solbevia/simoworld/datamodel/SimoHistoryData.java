/*
 * Builds a view of the viewing history from the local database. The constructor fetches the stored
 * history ids, looks up each id's movie rows and appends chosen columns to parallel lists. Index i
 * in every list describes the same cursor row, so callers read the lists side by side. The set...
 * methods append rather than replace, and the getters hand out the live lists, so the data is a
 * snapshot taken at construction.
 */
package com.solbevia.simoworld.datamodel;

import android.content.Context;
import android.database.Cursor;

import com.solbevia.simoworld.dbdata.StoredDataUtils;

import java.util.ArrayList;

public class SimoHistoryData {

	/**
	 * Apart from historyidList, which holds the ids to look up, each list here and
	 * movietypenameList gains one entry per movie row read.
	 */
	ArrayList<String> movienameList = new ArrayList<String>();
	ArrayList<String> movieidList = new ArrayList<String>();
	ArrayList<String> historyidList = new ArrayList<String>();
	ArrayList<String> directorList = new ArrayList<String>();
	ArrayList<String> castList = new ArrayList<String>();
	ArrayList<String> typeidList = new ArrayList<String>();
	ArrayList<String> ratinglist = new ArrayList<String>();
	ArrayList<String> thumblist = new ArrayList<String>();
	ArrayList<String> descriptionList = new ArrayList<String>();

	/**
	 * These are scratch fields for the row being read. After construction they hold the last row's
	 * values, and several of them, such as movieUrl and moviePoster, go into no list.
	 */
	String movieUrl, movieid, movieName, movieDirector, movieCast,
			movietypeName, movieDescription, movieRating, movieGenre,
			musicDirector, movieRent, movieLanguage,
			moviePublisher, movietypeid, movieThumb, moviePoster;

	ArrayList<String> movietypenameList = new ArrayList<String>();
	String movieLength;

	public ArrayList<String> getDescriptionList() {
		return descriptionList;
	}

	public void setDescriptionList(String desc) {
		System.out.println("Description " + desc);
		this.descriptionList.add(desc);
	}

	public ArrayList<String> getRatingList() {
		return ratinglist;
	}

	public void setRatingList(String rating) {
		System.out.println("Rating" + rating);
		this.ratinglist.add(rating);
	}

	public ArrayList<String> getThumbList() {
		return thumblist;
	}

	public void setThumbList(String thumb) {
		System.out.println("thumb" + thumb);
		this.thumblist.add(thumb);
	}

	public ArrayList<String> getTypeIdList() {
		return typeidList;
	}

	public void setTypeIdList(String typeid) {
		System.out.println("typeid" + typeid);
		this.typeidList.add(typeid);
	}

	public ArrayList<String> getMovienameList() {
		return movienameList;
	}

	public void setMovienameList(String moviename) {
		this.movienameList.add(moviename);
	}

	public ArrayList<String> getMovieidList() {
		return movieidList;
	}

	public void setMovieidList(String movieid) {
		this.movieidList.add(movieid);
	}

	public ArrayList<String> getDirectorList() {
		return directorList;
	}

	public void setDirectorList(String director) {
		this.directorList.add(director);
	}

	public ArrayList<String> getCastList() {
		return castList;
	}

	public void setCastList(String cast) {
		this.castList.add(cast);
	}

	public ArrayList<String> getTypeNameList() {
		return movietypenameList;
	}

	public void setTypeNameList(String typename) {
		this.movietypenameList.add(typename);
	}

	public SimoHistoryData(Context con) {
		// The initial empty list is replaced by the ids from storage. An empty result leaves every
		// other list empty.
		historyidList = StoredDataUtils.getAllHistoryInfoDetails(con);

		for (int i = 0; i < historyidList.size(); i++) {
			// Runs one query per history id. The cursor may hold several rows, and each row adds
			// one entry to every list.
			Cursor movcursor = StoredDataUtils.getMovieInfoDetailsById(
					historyidList.get(i), con);
			// isRecordExist also moves the cursor to its first row, which the do-while needs
			// before it reads anything. An empty cursor skips the loop.
			if (isRecordExist(movcursor)) {
				do {

					movieName = movcursor.getString(movcursor
							.getColumnIndex("name"));
					movieUrl = movcursor
							.getString(movcursor.getColumnIndex("movieURL"));
					movieid = movcursor.getString(movcursor
							.getColumnIndex("movie_id"));
					movieThumb = movcursor.getString(movcursor
							.getColumnIndex("movie_thumb"));
					movieDescription = movcursor.getString(movcursor
							.getColumnIndex("description"));

					moviePoster = movcursor.getString(movcursor
							.getColumnIndex("poster"));
					movieDirector = movcursor.getString(movcursor
							.getColumnIndex("movie_director"));
					movieCast = movcursor.getString(movcursor
							.getColumnIndex("movie_cast"));
					movieGenre = movcursor.getString(movcursor
							.getColumnIndex("movie_genre"));
					movieLanguage = movcursor.getString(movcursor
							.getColumnIndex("language"));
					moviePublisher = movcursor.getString(movcursor
							.getColumnIndex("movie_publisher"));
					movieRating = movcursor.getString(movcursor
							.getColumnIndex("movie_rating"));
					musicDirector = movcursor.getString(movcursor
							.getColumnIndex("music_director"));
					movieRent = movcursor.getString(movcursor
							.getColumnIndex("rent"));
					movietypeid = movcursor.getString(movcursor
							.getColumnIndex("type_id"));
					movietypeName = movcursor.getString(movcursor
							.getColumnIndex("type_name"));

					System.out.println("MOVIE THUMB :" + movieThumb);
					System.out.println("MOVIE RATING :" + movieRating);

					// All nine appends run together for each row so that the lists stay aligned.
					// Adding or dropping one here shifts every later index against the others.
					setMovienameList(movieName);
					setDirectorList(movieDirector);
					setMovieidList(movieid);
					setCastList(movieCast);
					setRatingList(movieRating);
					setThumbList(movieThumb);
					setTypeIdList(movietypeid);
					setDescriptionList(movieDescription);
					setTypeNameList(movietypeName);

				} while (movcursor.moveToNext());

			}
			movcursor.close();
		}

	}

	/**
	 * Returns the result of moveToFirst, so it both tests for rows and positions the cursor on the
	 * first one. Callers rely on that side effect.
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
