package com.custom.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.solbevia.simoworld.R;

/**
 * Static helpers that build toasts and dialogs from app layouts, applying one typeface to every
 * text view they fill.
 */
public class customDialogAndToast {
	
	public static void customToast(Context con ,
			                       Typeface typeface ,
			                       String message ,
			                       Activity act ) {
		// Create layout inflator object to inflate custom_toast.xml file
		LayoutInflater li = act.getLayoutInflater();

		// Call custom_toast.xml file for toast layout
		View layout = li.inflate(R.layout.custom_toast, (ViewGroup) act
				.findViewById(R.id.customToastText));

		TextView text = (TextView) layout.findViewById(R.id.customToastText);
		
		text.setTypeface(typeface);
		text.setText(message);

		// A toast built this way has no view of its own, so setView must run before show or
		// nothing is displayed.
		Toast toast = new Toast(act);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
				
	}
	
	/**
	 * Both buttons only dismiss the dialog.
	 */
	public static void customYesNoDialog(final Context con ,
			                             Activity act ,
			                             Typeface typeface ,
			                             String message ,
			                             String yesTxt ,
			                             String noTxt ) {
		//create dialog 
		//pass custom style to force full width dialog
	    final Dialog dialog = new Dialog(con, R.style.FullHeightDialog);
	    // request a window without the title
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    //set content
	    dialog.setContentView(R.layout.custom);
	    //set message text
	    TextView text =  (TextView) dialog.findViewById(R.id.text);
	    text.setTypeface(typeface);
	    text.setText(message);
	    //yes button
	    Button dialogYesButton = (Button) dialog.findViewById(R.id.dialogYesBut);
	    dialogYesButton.setTypeface(typeface);
	    dialogYesButton.setText(yesTxt);
	    //close dialog when yes button pressed
	    dialogYesButton.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	dialog.dismiss();
	        }
	    });
	    //no button
	    Button dialogNoButton = (Button) dialog.findViewById(R.id.dialogNoBut);
	    dialogNoButton.setTypeface(typeface);	    
	    dialogNoButton.setText(noTxt);
	    //close dialog when no button pressed
	    dialogNoButton.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	dialog.dismiss();
	        }
	    });
		// show on creation
	    dialog.show();
	}
	
	/**
	 * The dialog is returned without being shown; the caller decides when to show and dismiss it.
	 */
	public static Dialog customProgressDialog(final Context con ,
            					        Activity act ,
            					        Typeface typeface ,
            					        String title ,
            					        String message ) {
		//create custom progress dialog 
		//pass custom style to force full width dialog
        final Dialog dialog = new Dialog(con, R.style.FullHeightDialog);
        // request a window without the title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //set content
        dialog.setContentView(R.layout.custom_progress_dialog);
        //title text initilisation
        TextView titleText =  (TextView) dialog.findViewById(R.id.titleText);
        titleText.setTypeface(typeface);
        titleText.setText(title);
        //message text initialisation
        TextView messageText =  (TextView) dialog.findViewById(R.id.messageText);
        messageText.setTypeface(typeface);
        messageText.setText(message);
        //dont show dialog on startup
        return dialog ;
           
	}
	
	/**
	 * Returns the builder's dialog unshown; no title or buttons are set.
	 */
	public static Dialog customProgressDialogMessageOnly(final Context con ,
	        					                         Activity act ,
	        					                         Typeface typeface ,
	        					                         String message ) {
		AlertDialog.Builder builder;
		final AlertDialog	alertDialog;
	
	      builder = new AlertDialog.Builder(con);
	      View layouts = 
	        act.getLayoutInflater().inflate(R.layout.custom_progress_dialog_message,null);
	      //message text initialisation
	      TextView messageText =  (TextView) layouts.findViewById(R.id.messageText);
	      messageText.setTypeface(typeface);
	      messageText.setText(message);
	      //put all together
	      builder.setView(layouts);
	      //create
	      alertDialog = builder.create();
	      //return dialog
	      return alertDialog;
	}
	

}
