/*
 * Holds one movie's details in string fields, filled from constructor arguments rather than a
 * database query, with getters and setters for later changes. Every field is a plain string, so
 * values such as rating, rent and release date keep whatever format the caller supplied. Setters
 * overwrite the single stored value, and nothing is checked.
 */
package com.solbevia.simoworld.datamodel;

import android.content.Context;

public class SimoMovieDetails {

	String movieUrl, movieid, movieName, movieDirector, movieCast, movieDescription, 
			 movieRating, movieGenre, musicDirector, 
			movieRent, movieLanguage, moviePublisher,moviePoster;
	/**
	 * These are fields beyond those of SimoMovieData: trailerUrl, movieProducer and
	 * movieReleasedate.
	 */
	String movieLength,trailerUrl,movieProducer,movieReleasedate;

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
	
	public String getMovieProducer() {
		return movieProducer;
	}

	public void setMovieProducer(String movieproducer) {
		this.movieProducer = movieproducer;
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
	
	public String getTrailerUrl() {
		return trailerUrl;
	}
	public void setTrailerUrl(String trailerUrl) {
		this.trailerUrl = trailerUrl;
	}
	/**
	 * The release date is read and written through getReleasedate and setReleaseDate, whose names
	 * differ in case, so callers must use these exact spellings.
	 */
	public String getReleasedate() {
		return movieReleasedate;
	}
	public void setReleaseDate(String releasedate) {
		this.movieReleasedate = releasedate;
	}

	/**
	 * Takes nineteen String arguments and a Context, all by position. Swapping two Strings at a
	 * call site still compiles, so the order here is the contract.
	 */
	public SimoMovieDetails(String movie_id,String movie_name,String movie_url,String trailer_url,
	String movie_poster,	String movie_description,
			String movie_tags,String movie_publisher,String movie_type,String movie_language,String movie_rent,String movie_rating, String movie_genre,
			String movie_cast,String movie_director,String music_director,String movie_producer,String movie_Genre,String movie_releasedate,Context con) {
		
				// Fields are assigned straight from the arguments with no checks. movieLength is
				// not among them and stays null until setMovieLength runs.
				this.movieName=movie_name;
				 this.movieid=movie_id;
				 this.movieUrl=movie_url;
				 this.moviePoster=movie_poster;
				this.movieDescription=movie_description;
				this.movieCast=movie_cast;
				this.movieDirector=movie_director;
				this.musicDirector=music_director;
				this.moviePublisher=movie_publisher;
				this.movieLanguage=movie_language;
				this.movieRating=movie_rating;
				this.movieRent=movie_rent;
				this.trailerUrl=trailer_url;
				this.movieProducer =movie_producer;
				// movieGenre comes from movie_genre, the thirteenth argument, not from movie_Genre
				// later in the list.
				this.movieGenre=movie_genre;
				this.movieReleasedate=movie_releasedate;

		
	}	
	
	
	
	
}
