/*
 * Runs the launch screen: it records the display size, checks for a connected network, and then
 * fetches six content lists from SimoServerInterface on a background AsyncTask. When every fetch
 * succeeds, onPostExecute on the UI thread hands the lists to HomeScreenActivity as intent extras
 * and closes this screen. A missing network or a failed fetch shows dialog 1, whose OK button
 * finishes the activity. The static request codes, result codes and screen size are shared with
 * other screens, and logHeap clears the shared Cache when little heap is left.
 */
package com.solbevia.simoworld;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Debug;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.solbevia.simoworld.datamodel.Cache;
import com.solbevia.simoworld.datamodel.SimoServerInterface;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class SplashActivity extends Activity implements Serializable {

    public static int HOME_REQUEST_CODE=10;
    public static int HOME_RETURN_REQUEST_CODE=20;
    /**
     * Result codes passed back through setResult; WatchListActivity, for one, finishes and
     * forwards HOME_RESULT_CODE and EXIST_RESULT_CODE to its own caller.
     */
    public static int HOME_RESULT_CODE=100;
    public static int PLAYERINFO_RESULT_CODE=200;
    public static int EXIST_RESULT_CODE=300;
    public static float LANDSCAPE_TEXT_SIZE=17;
    public static float PORTRAIT_TEXT_SIZE=15;
    /**
     * Static and set from the default display in onCreate, so other screens read the size recorded
     * at the last splash launch; they stay 0 until then.
     */
    public static  int screenwidth=0;
    public static  int screenheight=0;
    public static String TAG="SIMO VIDE APP ";


    /**
     * Filled by LongOperation on its worker thread and read by GoNextActivity on the UI thread
     * after onPostExecute; any of them can still be null if a fetch threw.
     */
    public ArrayList<SimoServerInterface.SimoType> typeData;
    public ArrayList<SimoServerInterface.SimoVideo> trendData;
    public ArrayList<SimoServerInterface.SimoVideo> picsData;
    public ArrayList<SimoServerInterface.SimoVideo> whatsHotData;
    public ArrayList<SimoServerInterface.SimoVideo> spotlightData;
    public ArrayList<SimoServerInterface.SimoShotsAndCocktail> recentshot_typeData;

    /**
     * These keys double as intent extra names in GoNextActivity, so the next screen must read the
     * lists under these same strings.
     */
    public String TYPE_API="typeapi";
    public String TREND_API="trendapi";
    public String PICS_API="picsapi";
    public String WHATSHOT_API="whatshotapi";
    public String SPOTLIGHT_API="spotlightapi";
    public String RECENTLYADDED_API="recentlyaddedapi";

    /**
     * Built from the fields above, which works because instance initializers run in declaration
     * order; doInBackground only logs its first element.
     */
    public String[] apiThread= {TYPE_API,TREND_API,PICS_API,WHATSHOT_API,SPOTLIGHT_API,RECENTLYADDED_API};

    Context con;
    SplashActivity splash;
    public SplashActivity inst;
    NetworkInfo netInfo;
    Display disp;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);
        splash=this;

        disp = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        screenwidth=disp.getWidth();
        screenheight=disp.getHeight();

        ConnectivityManager connMan= (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        netInfo = connMan.getActiveNetworkInfo();

        // getActiveNetworkInfo returns null when no network is active, and a present but
        // unconnected network is handled the same way: both show dialog 1 instead of starting the
        // fetch.
        if(netInfo!=null)
        {
            if(netInfo.isConnected())
            {
                new LongOperation(this).execute(apiThread);
            }
            else
            {
                showDialog(1);
            }
        }
        else
        {
            showDialog(1);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog alert=null;
        // Only id 1 builds a dialog; any other id returns null.
        switch (id) {
            case 1:
                alert=new AlertDialog.Builder(this).create();
                alert.setTitle(getString(R.string.alert));
                alert.setMessage(getString(R.string.networkconnection));
                alert.setButton(DialogInterface.BUTTON_NEGATIVE,getString(R.string.ok), new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Finishing here closes the splash with no next screen started on this
                        // path.
                        finish();
                    }
                });

                break;


            default:
                break;
        }
        return alert;


    }

    public static void logHeap() {
        // Native heap figures are converted from bytes to MB by dividing by 1048576 (1024 * 1024)
        // and are printed with exactly two decimals.
        Double allocated = new Double(Debug.getNativeHeapAllocatedSize()) / new Double(1048576);
        Double available = new Double(Debug.getNativeHeapSize()) / 1048576.0;
        Double free = new Double(Debug.getNativeHeapFreeSize()) / 1048576.0;
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);

        Log.d("tag","debug. =================================");
        Log.d("tag","debug.heap native: allocated " + df.format(allocated) + "MB of " + df.format(available) + "MB (" + df.format(free) + "MB free)");
        // The Runtime values are divided as longs before being wrapped in Double, so they are
        // truncated to whole MB and print as .00.
        Log.d("tag","debug.memory: allocated: " + df.format(new Double(Runtime.getRuntime().totalMemory()/1048576)) + "MB of " + df.format(new Double(Runtime.getRuntime().maxMemory()/1048576))+"MB (" + df.format(new Double(Runtime.getRuntime().freeMemory()/1048576)) +"MB free)");

        Double current_memory=new Double(Runtime.getRuntime().totalMemory()/1048576);
        Double max_memory=new Double(Runtime.getRuntime().maxMemory()/1048576);
        // Example: maxMemory 64 MB and totalMemory 56 MB give a balance of 8, which is at most 10
        // and clears the Cache; 64 and 40 give 24 and leave it untouched.
        int balance_memory=max_memory.intValue()-current_memory.intValue();

        System.out.println("BALANCE MEMORY "+balance_memory);
        if(balance_memory<=10)
        {
            Cache.ClearInstance(null);
        }


    }

    public void GoNextActivity(Context con)
    {


        Intent myIntent = new Intent(SplashActivity.this, HomeScreenActivity.class);


        try
        {
            // get(0) throws on an empty or null list, and the catch then finishes this screen
            // without starting HomeScreenActivity.
            System.out.println("Movie id : "+String.valueOf(typeData.get(0)));
            System.out.println("TREND_API : "+String.valueOf(trendData.get(0)));
            System.out.println("PICS_API : "+String.valueOf(picsData.get(0)));

            System.out.println("Movie id : "+String.valueOf(typeData.get(0)));
            System.out.println("Movie id : "+String.valueOf(typeData.get(0)));

            // ArrayList is Serializable, so these calls resolve to putExtra(String, Serializable).
            myIntent.putExtra(TYPE_API,typeData);
            myIntent.putExtra(TREND_API,trendData);
            myIntent.putExtra(PICS_API,picsData);
            myIntent.putExtra(WHATSHOT_API,whatsHotData);
            myIntent.putExtra(SPOTLIGHT_API,spotlightData);
            myIntent.putExtra(RECENTLYADDED_API,recentshot_typeData);
            startActivity(myIntent);

            // Finishing after startActivity takes the splash off the back stack, so Back from the
            // home screen does not return to it.
            finish();
        }
        catch(Exception e)
        {
            finish();
        }

    }

    /**
     * Runs the six server fetches off the UI thread; the passed names are only logged, and the
     * same fetch methods are always called in a fixed order.
     */
    private class LongOperation  extends AsyncTask<String, Void, Boolean> implements Serializable
    {
        Context context=null;
        String [] values=null;

        public LongOperation(Context con)
        {
            this.context=con;
            this.values= new String[]{"Shooter","Heart","Baloon","horn","baloonFly"};

        }
        @Override
        protected Boolean doInBackground(String... name) {

            // Starts true and turns false on any exception, so one failing fetch fails the whole
            // launch; lists fetched before the failure stay assigned.
            Boolean res=true;
            System.out.println("URL From doInBackground : "+name[0]);

            try
            {
                typeData=SimoServerInterface.getSimoType(true);

                // Reading element 0 also makes an empty type or trend list fail the launch through
                // IndexOutOfBoundsException.
                System.out.println("Movie id : "+typeData.get(0).recent_mov_id);

                trendData=SimoServerInterface.getSimoTrendList(true);

                System.out.println("Movie id : "+trendData.get(0).asset_id);
				picsData=SimoServerInterface.getSimoPicsList(true);

                whatsHotData=SimoServerInterface.getWhatsHotList(true);

                spotlightData=SimoServerInterface.getSpotLightList(true);

                recentshot_typeData = SimoServerInterface.getRecentShots(true);

            }catch(NullPointerException npe)
            {
                res=false;
            }
            catch(IndexOutOfBoundsException iob)
            {
                res=false;
            }
            catch(IllegalStateException ise)
            {
                res=false;
            }
            catch(Exception ex)
            {
                res=false;
            }
            return res;
        }
        @Override
        protected void onPostExecute(Boolean success) {

            // Runs on the UI thread, which is why starting an activity or showing the dialog is
            // allowed here.
            logHeap();
            // A failed fetch alerts and ends, as a missing network does.
            if (success)
                GoNextActivity(context);
            else
                showDialog(1);

        }
        @Override
        protected void onPreExecute() {

        }
        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }
}
