/*
 * Shows a list of shots handed over by the launching Intent, lets the user drag rows into a new
 * order or remove them, and then sends the shots to the server as a named cocktail. onCreate loads
 * four lists from Intent extras and gives them to the adapter. When the list view is a
 * DragNDropListView, it also attaches the drop, remove and drag listeners. The shake button turns
 * shotidlist into a query fragment and opens the caption dialog, whose confirm button calls
 * createCocktail. The server request runs on a worker thread and reports back through msgHandler,
 * which dismisses the progress dialog and closes the screen on success.
 */
package com.solbevia.simoworld;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.solbevia.simoworld.datamodel.SimoServerInterface;
import com.solbevia.simoworld.utills.Utility;

import java.util.ArrayList;

public class DragNDropListActivity extends ListActivity{
	   
	  /**
	   * Set in onCreate to the latest instance; the static createCocktail reaches the progress
	   * dialog and msgHandler only through it, so onCreate must have run first.
	   */
	  public static DragNDropListActivity inst;
	  Context mcontext;
	  Activity activity;
	  Dialog alertdialog;
	  /**
	   * These empty lists are replaced in onCreate by the Intent extras, and the four are handed
	   * together to the adapter as row data; a missing extra leaves its field null.
	   */
	  ArrayList<String> titlelist = new ArrayList<String>();
	  ArrayList<String> datelist = new ArrayList<String>();
	  ArrayList<String> thumblist = new ArrayList<String>();
	  ArrayList<String> shotidlist = new ArrayList<String>();
		  
	  @Override
	  public void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
	   // A window feature must be requested before setContentView, or Android throws.
	   requestWindowFeature(Window.FEATURE_NO_TITLE);
	   setContentView(R.layout.dragndroplistview);

		 inst = this;
   	     activity = this;
   	     mcontext = this;
   	     
   	     // One dialog is built here and reused; each showCocktailDialog call sets its content view
   	     // again.
   	     alertdialog = new Dialog(mcontext, android.R.style.Theme_Dialog);
		 // Must come before the dialog's first setContentView, which happens in
		 // showCocktailDialog.
		 alertdialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		 
		 titlelist = getIntent().getStringArrayListExtra("titlelist");
		 datelist = getIntent().getStringArrayListExtra("datelist");
		 thumblist = getIntent().getStringArrayListExtra("thumblist");
		 shotidlist = getIntent().getStringArrayListExtra("shotidlist");
		   
	    setListAdapter(new DragNDropAdapter(activity, titlelist, datelist , thumblist , shotidlist)); 		    
		    ListView listView = getListView();

		    // The listeners are attached only when the layout supplies a DragNDropListView; a
		    // plain ListView would give rows that can't be dragged or removed.
		    if (listView instanceof DragNDropListView) {
			     ((DragNDropListView) listView).setDropListener(mDropListener);
			     ((DragNDropListView) listView).setRemoveListener(mRemoveListener);
			     ((DragNDropListView) listView).setDragListener(mDragListener);
		    }
		    
	    Button shake_it_btn = (Button) findViewById(R.id.shake_it_button);
	    shake_it_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				String tempparams = "";
				
			     if(shotidlist.size() >0 ){
			    	 for (int i=0; i<shotidlist.size(); i++) {
			    		 // Each id adds a repeated array-style parameter in list order, so ids "4"
			    		 // then "9" give "&shots[]=4&shots[]=9".
			    		 tempparams = tempparams + "&shots[]=" + shotidlist.get(i);
			         }
			    	 showCocktailDialog(R.layout.createcocktaildialog , tempparams);
				     
			     } else {
			    	 // With no shots left, only a toast is shown and no dialog opens.
			    	 Message(R.string.selectshot);  
			     }
			     
			}
		});
	    
	  }
	  
	  
	  /**
	   * Shows a short toast of a string resource; the dialog and the handler both report through
	   * it.
	   */
	  public void Message(int resid) {
			Toast.makeText(mcontext, mcontext.getString(resid), Toast.LENGTH_SHORT).show();
	  }
		
	/**
	 * Inflates resid, but only the createcocktaildialog layout gets wired and shown; any other id
	 * is inflated and then dropped. shots goes unchanged to createCocktail.
	 */
	public void showCocktailDialog(int resid , final String shots){
    	
    	LayoutInflater mInflater = (LayoutInflater)mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	View adlayout = mInflater.inflate(resid, null);	
    	
    	switch (resid) {
    	
			case R.layout.createcocktaildialog:
				
				final EditText cocktailcaption_edt = (EditText)adlayout.findViewById(R.id.captionclips_edt);
			    Button serveitup_btn = (Button)adlayout.findViewById(R.id.serveitup_btn);
			    Button cancel_btn = (Button)adlayout.findViewById(R.id.cancel_btn);
			    
			    serveitup_btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						
						// An empty caption keeps the dialog open with a toast; the text is not
						// trimmed, so spaces alone pass.
						if(cocktailcaption_edt.getText().toString().equals("")){
							Message(R.string.cocktailcaptiontext);
						} else {
							createCocktail(true, cocktailcaption_edt.getText().toString(), shots);
							// The caption dialog closes as soon as the request starts; the
							// progress dialog from createCocktail then covers the wait.
							alertdialog.dismiss();
						}
						
						
					}
				});
			    
			    cancel_btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						alertdialog.dismiss();
					}
				});
			    
			    // Cancelable, so the back key also closes the dialog without creating anything.
			    alertdialog.setCancelable(true);
			    alertdialog.setContentView(adlayout);
			    alertdialog.show();
				
				break;
				
			default:
				break;
		}
    	
	}
	
   /**
    * Shown while the cocktail request runs and dismissed by msgHandler for both results.
    */
   private ProgressDialog dialog;
   
	public static void createCocktail(boolean useCache , final String cocktailname , final String shots) {
		// Indeterminate and cancelable; with touches outside ignored, only the back key cancels
		// it, and cancelling does not stop the worker thread, whose message still reaches
		// msgHandler.
		inst.dialog = ProgressDialog.show(inst, "Loading...", "Please wait...", true , true);
		inst.dialog.setCanceledOnTouchOutside(false);
		// The server call runs off the UI thread; the result comes back through msgHandler, where
		// 0 means success and -1 means failure, as is no answer from the server (null).
		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					inst.msgHandler.sendEmptyMessage(SimoServerInterface.createCocktails(cocktailname, Utility.getUserName(inst) , shots) != null ? 0 : -1);
				} catch (Exception e) {
						e.printStackTrace();
						inst.msgHandler.sendEmptyMessage(-1);
				}
			}
		});
		thread.start();
	}
	
	/**
	 * The adapter's lists are this screen's own, so its move also reorders shotidlist and the ids
	 * sent by the shake button follow the new order; the two passes below undo each other.
	 */
	private DropListener mDropListener = new DropListener() {
	    // from and to are row positions in the list.
	    public void onDrop(int from, int to) {
	      ListAdapter adapter = getListAdapter();
	      if (adapter instanceof DragNDropAdapter) {
	          ((DragNDropAdapter)adapter).onDrop(from, to);
	          // Redraws the visible rows so the moved row shows at its new place.
	          getListView().invalidateViews();
	          
		      String temp_id = shotidlist.get(from);
			  shotidlist.remove(from);
			  shotidlist.add(to, temp_id);
			  
			  String temp_id2 = shotidlist.get(to);
			  shotidlist.remove(to);
			  shotidlist.add(from, temp_id2);
	          
	          
	      }
	    }
	  };
	  
	  /**
	   * The adapter's lists are this screen's own, so dropping the row also drops its id from shotidlist.
	   */
	  private RemoveListener mRemoveListener =  new RemoveListener() {
	      // which is the position of the row being removed.
	      public void onRemove(int which) {
	         ListAdapter adapter = getListAdapter();
          if (adapter instanceof DragNDropAdapter) {
              ((DragNDropAdapter)adapter).onRemove(which);
              getListView().invalidateViews();
          }
       } 
	  };
	  
	  private DragListener mDragListener = new DragListener() {
	
	    // Colour given to a row while it is dragged; defaultBackgroundColor keeps the earlier
	    // value so onStopDrag can put it back.
	    int backgroundColor = 0xe0103010;
	    int defaultBackgroundColor;
	    
	    public void onDrag(int x, int y, ListView listView) {
	
	    }
	
	    // Hides the picked-up row and its ImageView01 while the drag lasts and saves its
	    // drawing-cache background colour.
	    public void onStartDrag(View itemView) {
	      itemView.setVisibility(View.INVISIBLE);
	      defaultBackgroundColor = itemView.getDrawingCacheBackgroundColor();
	      itemView.setBackgroundColor(backgroundColor);
	      ImageView iv = (ImageView)itemView.findViewById(R.id.ImageView01);
	      // Rows without ImageView01 are allowed; the image step is skipped for them.
	      if (iv != null) iv.setVisibility(View.INVISIBLE);
	    }
	
	    // Undoes onStartDrag: shows the row and its image again and restores the saved colour.
	    public void onStopDrag(View itemView) {
	       itemView.setVisibility(View.VISIBLE);
	       itemView.setBackgroundColor(defaultBackgroundColor);
	       ImageView iv = (ImageView)itemView.findViewById(R.id.ImageView01);
	       if (iv != null) iv.setVisibility(View.VISIBLE);
	    }
	
	  };  
	  
		/**
		 * what == 0 dismisses the progress dialog and closes the screen; -1 from a failed request
		 * dismisses it, asks to try again and leaves the screen open.
		 */
		private Handler msgHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				
				// Values other than 0 and -1 do nothing; any exception here is only logged under
				// SplashActivity.TAG.
				try {
					if(msg.what == 0){
						
						if(inst.dialog!=null){
							inst.dialog.dismiss();
						}
						
						// Closes the screen and returns to the one that opened it.
						finish();
						
					}
					if(msg.what == -1){
						if(inst.dialog!=null){
							inst.dialog.dismiss();
						}
						Message(R.string.tryagain);
					}
				} catch (Exception e) {
					Log.e(SplashActivity.TAG, "Error:" + e.getMessage());
					e.printStackTrace();
				}
				
			}
		
		};

	}
