/*
 * Wraps a local SQLite database of three tables: per-user movie records with status and rent, a
 * login table, and rental rows with a start time and a period. Callers must call open() first,
 * because every query goes through the db field it sets, and call close() when done. Rental rows
 * are looked up by movie title alone, not by user. Expiry is computed on demand from the stored
 * start time and period in milliseconds, and an expired row gets period -1. Removing a rental sets
 * status 1 instead of deleting the row.
 */
package com.solbevia.simoworld.dbdata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

public class DBAdapter {

    public static final String KEY_ROWID 	= "_id";
    public static final String KEY_NAME 	= "name";
    public static final String KEY_POSTERINFO 	= "posterinfo";
    public static final String KEY_POSTER 	= "poster";
    public static final String KEY_MOVIEURL 	= "movieurl";
    public static final String KEY_USERNAME     = "username"; 
    /**
     * Same column name as KEY_USERNAME, so a value passed as a user id is stored in the username
     * column.
     */
    public static final String KEY_USERID      = "username";
    /**
     * Primary key of the login table; updateLoginRecords targets the row where it equals 1.
     */
    public static final String KEY_USER        = "_userid";
    public static final String KEY_PASSWORD   = "password";
    public static final String KEY_STATUS 	= "status";
    public static final String KEY_RENT   = "rent";
    public static final String KEY_ASSET_ID   = "assetid";
    
    private static final String TAG = "DBAdapter";
    private static final String KEY_MOVIE = "movie";
    private static final String KEY_CURRENT_TIME = "date";
    private static final String KEY_PERIOD = "period";
    private static final String KEY_TRANSACTION_ID = "transactionid";
    
    private static final String DATABASE_NAME = "DBGigaplex";
    private static final String DATABASE_TABLE_GIGAPLEX = "GigaplexRecords";
    private static final String DATABASE_TABLE_GIGAPLEXLOGIN = "GigaplexLogin";
    private static final String DATABASE_TABLE_RENTALMOVIES = "RentalMovies";
    private static final int DATABASE_VERSION = 1;

    /**
     * status and rent are integer columns; getVideoStatus and updateRecords read and set status
     * per title and user.
     */
    private static final String DATABASE_CREATE =
        "create table GigaplexRecords (_id integer primary key autoincrement,"
        + "name text not null,posterinfo text not null,poster text not null,movieurl text not null," +
        		"username text not null,status int not null,rent integer not null,assetid text not null);";
    
    private static final String DATABASE_CREATE_LOGIN =
            "create table GigaplexLogin (_userid integer primary key autoincrement,"
            + "username text not null," +
            		"password text not null);";
    
    /**
     * date and period are text columns holding decimal milliseconds, which the expiry methods
     * parse back with Long.valueOf.
     */
    private static final String DATABASE_CREATE_RENTALMOVIES =
            "create table RentalMovies (_id integer primary key autoincrement,"
            + "movie text not null,date text not null,period text not null,posterinfo text not null,poster text not null,movieurl text not null," +
            		"username text not null,status integer not null,rent integer not null,transactionid text not null,assetid text not null);";
    
    private final Context context; 
    
    private DatabaseHelper DBHelper;
    /**
     * Null until open() runs, and every data method dereferences it.
     */
    private SQLiteDatabase db;

    public DBAdapter(Context ctx) 
    {
        this.context = ctx;
        DBHelper = new DatabaseHelper(context);
    }
        
    private static class DatabaseHelper extends SQLiteOpenHelper 
    {
        DatabaseHelper(Context context) 
        {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) 
        {
            // Runs only when the database file is first created, creating all three tables.
            db.execSQL(DATABASE_CREATE);
            db.execSQL(DATABASE_CREATE_LOGIN);
            db.execSQL(DATABASE_CREATE_RENTALMOVIES);
        }

        /**
         * Runs only when DATABASE_VERSION is raised above the version stored in the file.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
        {
            Log.w(TAG, "Upgrading database from version " + oldVersion 
                    + " to "
                    + newVersion + ", which will destroy all old data");
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_GIGAPLEX);
            onCreate(db);
        }
    }    
    
    //---opens the database---
    public DBAdapter open() throws SQLException 
    {
        // On first use, getWritableDatabase creates the file, which triggers onCreate.
        db = DBHelper.getWritableDatabase();
        return this;
    }

    //---closes the database---    
    public void close() 
    {
        DBHelper.close();
    }
    
    //---insert a title into the database---
    public long insertRecord(String name, String poster,String posterinfo,String movieurl,
    							int status, String userid, int rent, String assetid) 
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_NAME, name);
        initialValues.put(KEY_POSTERINFO, posterinfo);
        initialValues.put(KEY_POSTER, poster);
        initialValues.put(KEY_MOVIEURL, movieurl);
        initialValues.put(KEY_STATUS, status);
        initialValues.put(KEY_USERID, userid);
        initialValues.put(KEY_RENT, rent);
        initialValues.put(KEY_ASSET_ID, assetid);
        return db.insert(DATABASE_TABLE_GIGAPLEX, null, initialValues);
    }
    
    
    //---insert into Login table---
    public long insertLoginRecord(String username, String password) 
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_USERNAME, username);
        initialValues.put(KEY_PASSWORD, password);
        
        return db.insert(DATABASE_TABLE_GIGAPLEXLOGIN, null, initialValues);
    }
    
    /**
     * Takes the user name first and the title second, the other way round from getCount.
     */
    public Cursor getVideoStatus(String username, String name) {
		// Distinct query over id and status. With no match the cursor is empty and moveToFirst
		// leaves it unpositioned, so callers must check the count before reading.
		Cursor mCursor = db.query(true, DATABASE_TABLE_GIGAPLEX,
				new String[] { KEY_ROWID, KEY_STATUS },
				"(name=?)AND(username=?)", new String[] { String.valueOf(name), String.valueOf(username) },
				null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
    
    public Cursor getAllRecords(String userid) 
    {
        // Returns an unpositioned cursor over this user's records, which the caller must move and
        // close.
        return db.query(true, DATABASE_TABLE_GIGAPLEX, new String[] {KEY_ROWID, KEY_NAME, KEY_POSTERINFO,
                KEY_POSTER,KEY_MOVIEURL,KEY_RENT,KEY_ASSET_ID}, 
                "username=?", new String[] { String.valueOf(userid) },
                null, null, null, null);
    }
    
    public int getCount(String name, String username) 
    { 
		int count=0;
    	// The count comes back as a string and is parsed. Any exception leaves count at 0, so a
    	// failed query reads the same as no matching record.
    	SQLiteStatement stmtCount = db.compileStatement("select count(*) as count from GigaplexRecords where name=? and username=?");
    	stmtCount.bindString(1, String.valueOf(name));
    	stmtCount.bindString(2, String.valueOf(username));
    	try{
	      	count= Integer.parseInt(stmtCount.simpleQueryForString());
	   }catch(Exception e){}
	   	stmtCount.close();
	   		return count;
      
  } 
    public void deleteRecord(String name, String userid) 
    {
    	// Deletes every row matching both title and user. With no match it deletes nothing and
    	// raises no error.
    	db.execSQL("DELETE from  GigaplexRecords where name = ? and username = ?",
    			new Object[] { String.valueOf(name), String.valueOf(userid) });
    }
    
    /**
     * Takes the user name first and the title last. Always returns true, because execSQL reports no
     * affected row count.
     */
    public boolean updateRecords(String username, int status, String name) {
		boolean x = false;
		String query;
		query = "UPDATE GigaplexRecords SET status=? "
				+ "WHERE username =? AND name=?;";
		db.execSQL(query, new Object[] { status, String.valueOf(username), String.valueOf(name) });
		{
			x = true;
		}
		return x;
	}
    
    
    //---updates a Login record---
    public int updateLoginRecords(String username, String password) 
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_USERNAME,username);
        initialValues.put(KEY_PASSWORD, password);
		// Changes only the row with _userid 1. It returns 0 when that row does not exist and never
		// inserts one.
		int rowCount=db.update(DATABASE_TABLE_GIGAPLEXLOGIN, initialValues,KEY_USER + " = 1",null);
		return rowCount;
    }

    
    /*Rental table methods*/
    
    /*
     * insert in to rental table
     */
    public long insertintoRentalTable(String movie, long currenttime, long period,String postername,
			String posterurl, String movieurl, String username, int status, int rent, String tranasactionID, String assetid ) {
		
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_MOVIE,movie );
		// The expiry checks compare this value with System.currentTimeMillis, so it must be in
		// milliseconds.
		initialValues.put(KEY_CURRENT_TIME,String.valueOf(currenttime ));
		// The period argument is in hours and is stored in milliseconds, so 48 becomes 172800000.
		initialValues.put(KEY_PERIOD,String.valueOf(period*60*60*1000));
		initialValues.put(KEY_POSTERINFO,postername);
		initialValues.put(KEY_POSTER,posterurl);
		initialValues.put(KEY_MOVIEURL,movieurl);
		initialValues.put(KEY_USERID,username);
		initialValues.put(KEY_STATUS,status);
		initialValues.put(KEY_RENT,rent);
		initialValues.put(KEY_TRANSACTION_ID,tranasactionID);
		initialValues.put(KEY_ASSET_ID,assetid);
     
		return db.insert(DATABASE_TABLE_RENTALMOVIES, null, initialValues);

	}
    
    /*
     * update rental table
     */
    public int updateInRentalTable( String movie, long date, long period, String tranasactionID){
		
    	ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_CURRENT_TIME,String.valueOf(date ));
		initialValues.put(KEY_PERIOD,String.valueOf(period*60*60*1000));
		initialValues.put(KEY_TRANSACTION_ID,tranasactionID);
		
		// Matches by title only, so every rental row with that title, for any user, gets the new
		// start, period and transaction id. Returns the number of rows changed.
		int rowCount=db.update(DATABASE_TABLE_RENTALMOVIES, initialValues,KEY_MOVIE + " =?",new String[] { String.valueOf(movie) });
		return rowCount;
	}
    
	/*
	 * marks the rental as removed
	 */
	 public int deleteFromRentalTable( String movie){
		
	    	ContentValues initialValues = new ContentValues();
	    	// Status 1 hides the row from getAllMovieInfofromRentalTable, which selects status 0.
	    	// The row still exists for isMovieRented and the expiry methods.
	    	initialValues.put(KEY_STATUS,1);
	    	
			int rowCount=db.update(DATABASE_TABLE_RENTALMOVIES, initialValues,KEY_MOVIE + " =?",new String[] { String.valueOf(movie) });
			return rowCount;
	}
	
	 public Cursor getAllMovieInfofromRentalTable() {
		 return db.query(DATABASE_TABLE_RENTALMOVIES, new String[] {KEY_ROWID, KEY_MOVIE, KEY_POSTERINFO,
 				KEY_POSTER, KEY_MOVIEURL, KEY_RENT, KEY_ASSET_ID }, "status = 0", null,
 				null, null, null);
	 }
	 
	 private Cursor getAllRentalRecordWithMovie( String movie) 
	    { 
	        // The column order movie, date, period, transaction id fixes the indexes 1, 2 and 3
	        // read by the methods below.
	        return db.query(DATABASE_TABLE_RENTALMOVIES, new String[] {KEY_MOVIE, KEY_CURRENT_TIME, 
	                KEY_PERIOD, KEY_TRANSACTION_ID},
	                " " + KEY_MOVIE + " = ?", 
	                new String[] { String.valueOf(movie) },
	                null, 
	                null, 
	                null);
	    }
	 /*
	  * marks the rental period as expired
	  */
	 public int updateRentalTimeExpired(  String movie){
		
	    	ContentValues initialValues = new ContentValues();
	    	// With period -1, now - date + 1 is nonnegative for any past start, so
	    	// isRentalTimeExpired keeps reporting the row as expired.
	    	initialValues.put(KEY_PERIOD,"-1");
	    	
			int rowCount=db.update(DATABASE_TABLE_RENTALMOVIES, initialValues,KEY_MOVIE + " =?",new String[] { String.valueOf(movie) });
			return rowCount;
	}
	
		
	 /*
	  * checking if a movie is in the rented table
	  */
	 public boolean isMovieRented( String movie){
		 
		 Cursor cursor = getAllRentalRecordWithMovie( movie);
	   	 cursor.moveToFirst();
	   	try{
	   		
	   		// Counts rows regardless of status or expiry, so a removed or expired rental still
	   		// reports true.
	   		if(cursor.getCount() == 0){
	   			 return false;
	   		}
	   		else {
	   			return true;
	   		}
	   		
	   	}finally{
	   		cursor.close();
	   	}
     
	 }
	 
	 /*
	  * checking if the rented time is expired
	  */
	 private boolean isRentalTimeExpired(  String movie){
	     boolean expired = true;
	    Cursor cursor = getAllRentalRecordWithMovie( movie);
    	cursor.moveToFirst();
    	try{
		    // A title with no rental row is reported as expired.
		    if(cursor.getCount() == 0){
	            return expired;
	    	}
	     
	        long current_time = System.currentTimeMillis();
	        // Only the first matching row is checked when a title has several rows.
	        long date_rented  = Long.valueOf(cursor.getString(1));
	        long rentedperiod = Long.valueOf(cursor.getString(2));
	     
	        // Expired once now reaches start plus period: a rental started at 1000 with period
	        // 3600000 is expired from time 3601000 onward.
	        if( (current_time - date_rented - rentedperiod) >= 0 ){
	            return expired;
	        } else {
	            expired = false;
	            return expired;
	        }
    	} finally{
    		cursor.close();
    	}
	 }
	 
	 //Returns transaction id
	 public String getTransactionID(  String movie){
	    Cursor cursor = getAllRentalRecordWithMovie( movie);
	    cursor.moveToFirst();
	    try{
	         // Requires a row for the title. On an empty cursor getString throws, and the finally
	         // block still closes the cursor.
	         return (cursor.getString(3).trim());   
	    	
	    	
	    } finally{
	    	cursor.close();
	    }
	 }
	 
	 //Returns rental period
	 public long getPeriod(  String movie){
	    Cursor cursor = db.query(DATABASE_TABLE_RENTALMOVIES, new String[] {KEY_PERIOD}, KEY_MOVIE
        		+ "=?", new String[] { String.valueOf(movie) }, null, null, null);
	    cursor.moveToFirst();
	    try{
	        // Returns milliseconds, or -1 once the rental has been marked expired.
	        return (Long.parseLong(cursor.getString(0)));   
	    	
	    	
	    } finally{
	    	cursor.close();
	    }
	 }
	 
	 
	 //Returns expiry hours, counted from a fixed 72 hour window after the rental date
	 public long getExpiryHours(  String movie){
	     long rentalHours = -1;
	     // Expiry is decided by the stored period, while the hours below come from the fixed
	     // window. An expired rental is marked with period -1 and the method returns -1.
	     if( isRentalTimeExpired( movie) )
	     {
	    	 updateRentalTimeExpired ( movie);
	     }
	     else
	     {
	    Cursor cursor = getAllRentalRecordWithMovie( movie);
	    cursor.moveToFirst();
	     try{
	    	 // An empty cursor returns -1, the same value as an expired rental.
	    	 if(cursor.getCount() == 0){
		            return rentalHours;
		    	}
	        long current_time = System.currentTimeMillis();
	        long date_rented  = Long.valueOf(cursor.getString(1)); 
	        
	        // The int product 259200000 fits without overflow. Float division, then +1, then
	        // truncation: rented 10 hours ago gives 62 + 1 = 63, and rented 10.5 hours ago gives
	        // 61.5 + 1 = 62.5, cut to 62.
	        rentalHours = (long) ((date_rented + (60*60*1000*72) - current_time)/(1f*60*60*1000)+1);
	        
	        return rentalHours;
	    	
	    } finally{
	    	cursor.close();
	    }
	     }
	     
	     return rentalHours;
	     
	 }

	 
   
}
