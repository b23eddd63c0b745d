/*
 * Loads one movie's details from the local database by id into plain string fields, exposed
 * through getters and setters. The constructor runs the query, reads each returned row into the
 * same fields and closes the cursor; when several rows come back, the last one's values remain.
 * Any exception is printed and swallowed, which keeps the fields read so far and leaves the rest
 * null.
 */
package com.solbevia.simoworld.datamodel;

import android.content.Context;
import android.database.Cursor;

import com.solbevia.simoworld.dbdata.StoredDataUtils;

public class SimoMovieData {

	String movieUrl, movieid, movieName, movieDirector, movieCast,
			movieDescription, movieRating, movieGenre, musicDirector,
			movieRent, movieLanguage, moviePublisher,
			moviePoster;
	/**
	 * movieLength is not read from the database here; it is filled only through setMovieLength.
	 */
	String movieLength;

	public String getMovieid() {
		return movieid;
	}

	public void setMovieid(String movieid) {
		this.movieid = movieid;
	}

	public String getMoviePoster() {
		return moviePoster;
	}

	public void setMoviePoster(String moviePoster) {
		this.moviePoster = moviePoster;
	}

	public void setMovieDirector(String movieDirector) {
		this.movieDirector = movieDirector;
	}

	public String getMovieDescription() {
		return movieDescription;
	}

	public void setMovieDescription(String movieDescription) {
		this.movieDescription = movieDescription;
	}

	public String getMovieCast() {
		return movieCast;
	}

	public void setMovieCast(String movieCast) {
		this.movieCast = movieCast;
	}

	public String getMovieDirector() {
		return movieDirector;
	}

	public String getMusicDirector() {
		return musicDirector;
	}

	public void setMusicDirector(String musicDirector) {
		this.musicDirector = musicDirector;
	}

	public String getMovieGenre() {
		return movieGenre;
	}

	public void setMovieGenre(String movieGenre) {
		this.movieGenre = movieGenre;
	}

	public String getMovieLength() {
		return movieLength;
	}

	public void setMovieLength(String movieLength) {
		this.movieLength = movieLength;
	}

	public String getMoviePublisher() {
		return moviePublisher;
	}

	public void setMoviePublisher(String moviePublisher) {
		this.moviePublisher = moviePublisher;
	}

	public String getMovieLanguage() {
		return movieLanguage;
	}

	public void setMovieLanguage(String movieLanguage) {
		this.movieLanguage = movieLanguage;
	}

	public String getMovieRating() {
		return movieRating;
	}

	public void setMovieRating(String movieRating) {
		this.movieRating = movieRating;
	}

	public String getMovieRent() {
		return movieRent;
	}

	public void setMovieRent(String movieRent) {
		this.movieRent = movieRent;
	}

	public String getMovieName() {
		return movieName;
	}

	public void setMovieName(String movieName) {
		this.movieName = movieName;
	}

	public String getMovieUrl() {
		return movieUrl;
	}

	public void setMovieUrl(String movieUrl) {
		this.movieUrl = movieUrl;
	}

	/**
	 * The Context is passed straight to the storage query, and the id is used as given, with no
	 * trimming or checks.
	 */
	public SimoMovieData(String id, Context con) {
		System.out.println("mov id" + id);
		try {
			// An id with no stored rows leaves every field null.
			Cursor movcursor = StoredDataUtils.getMovieInfoDetailsById(id, con);
			// isRecordExist positions the cursor on its first row as a side effect, and the
			// do-while depends on that to read the first row.
			if (isRecordExist(movcursor)) {
				do {

					// Each column is looked up by name, so the stored column names must match
					// these strings exactly.
					movieName = movcursor.getString(movcursor
							.getColumnIndex("name"));
					movieUrl = movcursor
							.getString(movcursor.getColumnIndex("movieURL"));
					movieid = movcursor.getString(movcursor
							.getColumnIndex("movie_id"));
					movieDescription = movcursor.getString(movcursor
							.getColumnIndex("description"));
					System.out.println("MOVIE DESCRIPTION :" + movieDescription);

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

				} while (movcursor.moveToNext());

			}
			movcursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same contract as in SimoHistoryData: it returns true when moveToFirst succeeds and leaves
	 * the cursor on the first row.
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
