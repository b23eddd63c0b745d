/*
 * Loads the stored watch list ids in one pass and queries the movie record for each id. Selected
 * columns of every returned row are appended to nine parallel lists, so entry k of the name, id,
 * director, cast, rating, thumb, type id, description and type name lists all describe the same
 * row. Callers read the lists through the getters after construction. Nothing reloads them, so a
 * changed watch list needs a new instance.
 */
package com.solbevia.simoworld.datamodel;

import android.content.Context;
import android.database.Cursor;

import com.solbevia.simoworld.dbdata.StoredData;
import com.solbevia.simoworld.dbdata.StoredDataUtils;

import java.util.ArrayList;

public class SimoWatchListData {

	/**
	 * Parallel result lists: each starts empty and grows only through the set methods, one element
	 * per movie row read.
	 */
	ArrayList<String> movienameList = new ArrayList<String>();
	ArrayList<String> movieidList = new ArrayList<String>();
	/**
	 * Replaced in the constructor by the list from StoredDataUtils, so this initial empty list is
	 * discarded.
	 */
	ArrayList<String> watchlistidlist = new ArrayList<String>();
	ArrayList<String> directorList = new ArrayList<String>();
	ArrayList<String> castList = new ArrayList<String>();
	ArrayList<String> ratinglist = new ArrayList<String>();
	ArrayList<String> thumblist = new ArrayList<String>();
	ArrayList<String> typeidList = new ArrayList<String>();
	ArrayList<String> descriptionList = new ArrayList<String>();
	ArrayList<String> movietypenameList = new ArrayList<String>();
	
	/**
	 * Per-row scratch values, overwritten for every cursor row, so after construction they hold
	 * the last row read. Url, poster, genre, language, publisher, rent and music director are kept
	 * only here and in no list.
	 */
	String movietypeid ; String movieid, movieName, movietypeName, movieDescription, movieRating, movieDirector, movieLanguage, movieCast, movieThumb,movieLength; String movieUrl; String movieGenre; String movieRent; String moviePublisher; String moviePoster;
	String musicDirector;



	public SimoWatchListData (Context context) {

		watchlistidlist = StoredDataUtils.getAllWatchListInfoDetails(context);

		System.out.println("WATCHLIST ID LIST SIZE"+watchlistidlist.size());
		// An id whose query returns no row adds nothing, so positions in the result lists need not
		// match positions in watchlistidlist. A repeated id adds its movie twice.
		for(int i = 0; i< watchlistidlist.size();i++) {

			Cursor movcursor = StoredDataUtils.getMovieInfoDetailsById(watchlistidlist.get(i), context);

			System.out.println(" COUNT"+movcursor.getCount());
			// isRecordExist also moves the cursor to its first row, which the do-while needs
			// before its first getString.
			if(isRecordExist(movcursor)){
				do{  		
					movieName = movcursor.getString(movcursor.getColumnIndex(StoredData.MOVIE_NAME));

					System.out.println("PRINT MOVIE NAME"+movieName);

					movieUrl       = movcursor.getString(movcursor.getColumnIndex(StoredData.MOVIE_URL));
					movieid = movcursor.getString(movcursor.getColumnIndex(StoredData.MOVIE_ID));
					System.out.println("PRINT MOVIE ID IN WATCTLIST CURSORR "+movieid);
					movieDescription = movcursor.getString(movcursor.getColumnIndex(StoredData.MOVIE_DESCRIPTION));
					movieThumb = movcursor.getString(movcursor.getColumnIndex(StoredData.MOVIE_THUMB));
					moviePoster = movcursor.getString(movcursor.getColumnIndex(StoredData.MOVIE_POSTER));
									
					
					movieDirector = movcursor.getString(movcursor.getColumnIndex(StoredData.MOVIE_DIRECTOR));
					movieCast = movcursor.getString(movcursor.getColumnIndex(StoredData.MOVIE_CAST));

					movieGenre = movcursor.getString(movcursor.getColumnIndex(StoredData.MOVIE_GENRE));
					movieLanguage = movcursor.getString(movcursor.getColumnIndex(StoredData.MOVIE_LANGUAGE));
					moviePublisher = movcursor.getString(movcursor.getColumnIndex(StoredData.MOVIE_PUBLISHER));
					movieRating = movcursor.getString(movcursor.getColumnIndex(StoredData.MOVIE_RATING));
					musicDirector = movcursor.getString(movcursor.getColumnIndex(StoredData.MUSIC_DIRECTOR));


					movieRent = movcursor.getString(movcursor.getColumnIndex(StoredData.MOVIE_RENT));
					movietypeid = movcursor.getString(movcursor.getColumnIndex(StoredData.MOVIE_TYPE_ID));
					movietypeName = movcursor.getString(movcursor.getColumnIndex(StoredData.MOVIE_TYPE_NAME));
					
					setMovienameList(movieName);

					setDirectorList(movieDirector);
					setMovieidList(movieid);
					setCastList(movieCast);
					setRatingList(movieRating);
					setThumbList(movieThumb);
					setTypeIdList(movietypeid);
					setDescriptionList(movieDescription);
					setTypeNameList(movietypeName);
					
				}while(movcursor.moveToNext());
			}
			// Closed once per id, after all of that id's rows are read.
			movcursor.close();
		}	

	}

	/**
	 * Returns the live list itself, so changes made by the caller are seen by this object.
	 */
	public ArrayList<String> getDescriptionList() {
		return descriptionList;
	}


	/**
	 * Appends rather than replaces. Each call grows the list by one, which keeps the nine lists
	 * aligned when the constructor calls all of them for every row.
	 */
	public void setDescriptionList(String description) {
		
		System.out.println("Description "+description);
		this.descriptionList.add(description);
	}


	public ArrayList<String> getTypeIdList() {
		return typeidList;
	}


	public void setTypeIdList(String typeid) {
		
		System.out.println("typeid"+typeid);
		this.typeidList.add(typeid);
	}


	public ArrayList<String> getMovienameList() {

		return movienameList;
	}



	public void setMovienameList(String moviename) {


		System.out.println("MOVIE NAME"+moviename);
		this.movienameList.add(moviename);
	}


	public ArrayList<String> getRatingList() {
		return ratinglist;
	}


	public void setRatingList(String rating) {
		
		System.out.println("Rating"+rating);
		this.ratinglist.add(rating);
	}

	public ArrayList<String> getThumbList() {
		return thumblist;
	}


	public void setThumbList(String thumb) {
		
		System.out.println("thumb"+thumb);
		this.thumblist.add(thumb);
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

	/**
	 * True when the cursor has at least one row, leaving it positioned on the first row. An empty
	 * cursor gives false.
	 */
	public static boolean isRecordExist(Cursor cursor){
		boolean status = false;
		if(cursor.moveToFirst()){
			status = true;
		}
		return status;
	}


}
