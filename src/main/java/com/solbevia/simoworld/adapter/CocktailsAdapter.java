/*
 * Fills each row of a cocktail list with its tag name, date and thumbnail, plus one line per shot
 * with the shot's name and, when its start and end times parse as integers, its length from
 * formatDuration. The row's delete button opens a quick-action popup. Share sends a link built
 * from the cocktail's shotId. Delete, once confirmed, calls the server on a worker thread and
 * posts the outcome to msgHandler, which removes the row on the handler's thread. The adapter's
 * list and the static shotsOfCocktails are read and removed by the same position, so they must
 * stay aligned.
 */
package com.solbevia.simoworld.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.solbevia.simoworld.R;
import com.solbevia.simoworld.SplashActivity;
import com.solbevia.simoworld.datamodel.SimoServerInterface;
import com.solbevia.simoworld.listquickaction.ActionItem;
import com.solbevia.simoworld.listquickaction.QuickAction;
import com.solbevia.simoworld.utills.ImageManager;
import com.solbevia.simoworld.utills.Utility;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/**
 * This is the custom adapter class which is used in list
 * 
 */
public class CocktailsAdapter extends ArrayAdapter<SimoServerInterface.SimoShotsAndCocktail> {

	/**
	 * The same list handed to ArrayAdapter, so removing from it here changes what getCount reports
	 * once notifyDataSetChanged runs.
	 */
	private final Activity act;
	private final List<SimoServerInterface.SimoShotsAndCocktail> list;
	/**
	 * Built from the application context; it is given each row's thumbnail URL together with the
	 * row's ImageView and ProgressBar.
	 */
	public ImageManager imagemanager;
	/**
	 * Appends into stringBuilder, so formatDuration must clear that builder before each use; one
	 * Formatter serves every shot of every row.
	 */
	Formatter formatter;
	private static final short MAX_DESC_LENGTH = 120;

	/**
	 * Caches a row's child views in the row's tag so findViewById runs once per inflated row, not
	 * on every bind.
	 */
	static class ViewHolder {
		protected TextView title_text;
		protected TextView date_text;
		protected ImageView thumb_img;
		protected ProgressBar progress;
		protected CheckBox checkbox;
		protected ImageButton delete_cocktail;
		LinearLayout list_of_shot;
		LinearLayout shottitle;
	}

	public CocktailsAdapter(Activity act, List<SimoServerInterface.SimoShotsAndCocktail> list) {
		super(act, R.layout.cocktails_textimg, list);
		this.act = act;
		this.list = list;
		imagemanager = new ImageManager(act.getApplicationContext());
		// The builder must exist before the Formatter that appends to it; the default locale
		// decides how formatDuration prints its digits.
		stringBuilder = new StringBuilder();
		formatter = new Formatter(stringBuilder, Locale.getDefault());
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		View rowView = view;
		try {
			// reuse views
			if (rowView == null) {
				LayoutInflater inflator = act.getLayoutInflater();
				rowView = inflator.inflate(R.layout.cocktails_textimg, null);

				// configure view holder
				ViewHolder viewHolder = new ViewHolder();
				viewHolder.title_text = (TextView) rowView
						.findViewById(R.id.label_taggname);
				viewHolder.date_text = (TextView) rowView
						.findViewById(R.id.label_date);
				viewHolder.list_of_shot = (LinearLayout) rowView
						.findViewById(R.id.listofshot);
				viewHolder.shottitle = (LinearLayout) rowView
						.findViewById(R.id.listofshot_title);
				viewHolder.thumb_img = (ImageView) rowView
						.findViewById(R.id.label_thumb);
				viewHolder.progress = (ProgressBar) rowView
						.findViewById(R.id.history_progress_bar);
				viewHolder.delete_cocktail = (ImageButton) rowView.findViewById(R.id.delete_button);
				// A focusable button inside a list row keeps the row from taking item clicks, so
				// its focus is turned off.
				viewHolder.delete_cocktail.setFocusable(false);
				rowView.setTag(viewHolder);
			}

			// fill data
			ViewHolder holder = (ViewHolder) rowView.getTag();

			holder.title_text.setText(list.get(position).tagName);
			holder.date_text.setText(list.get(position).dateAdded);
			// Adding shots list
			
			// A recycled row drops the shots of the cocktail it showed before.
			holder.list_of_shot.removeAllViews();
			holder.shottitle.removeAllViews();
				// The tag name list sets the shot count; the start and end time lists are read at
				// the same index, so a shorter one throws and the outer catch returns null for the
				// row.
				for (int i = 0; i < SimoServerInterface.SimoShotsAndCocktail.getTagNameList(position).size(); i++) {
					LinearLayout.LayoutParams laypar = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					TextView shottext = new TextView(act);
					shottext.setLayoutParams(laypar);
					shottext.setId(i);
					shottext.setTextSize(17);
					LinearLayout.LayoutParams laypar2 = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					TextView shottitle = new TextView(act);
					shottitle.setLayoutParams(laypar2);
					shottitle.setId(i);
					shottitle.setGravity(Gravity.RIGHT);
					shottitle.setTextSize(17);
					shottitle.setText("Shot " + (i + 1));
					// After removeAllViews, index i is always the next free slot, so titles and
					// names stay in shot order.
					holder.shottitle.addView(shottitle, i);
	
					String shotname = SimoServerInterface.SimoShotsAndCocktail
							.getTagNameList(position).get(i);
					// Times arrive as strings; a missing or non-integer time leaves the shot's name
					// without its length.
					shottext.setText(shotname);
					try {
					int starttime = Integer.parseInt(SimoServerInterface.SimoShotsAndCocktail
							.getStartTimeList(position).get(i));
					int endtime = Integer.parseInt(SimoServerInterface.SimoShotsAndCocktail
							.getEndTimeList(position).get(i));
					// The difference is taken as milliseconds: start "1000" and end "76000" give
					// 75000, shown as "01:15".
					String length = formatDuration(endtime - starttime);
	
					shottext.setText(shotname + " " + "[" + length + "]");
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					holder.list_of_shot.addView(shottext, i);
				}
				// A recycled row gets a fresh listener on each bind, so the button acts on the
				// position it now shows rather than the one it was built for.
				holder.delete_cocktail.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
							showCocktailQuickView(v, position, list);
					}
					
				});
				holder.thumb_img.setTag(list.get(position).thumb);
				imagemanager.displayImage(list.get(position).thumb, act,
					holder.thumb_img, holder.progress);
			
		} catch (IllegalStateException e) {
			// Any failure while binding, such as a position past the list, yields null instead of
			// a row.
			Log.e("Error", e.toString());
			e.printStackTrace();
			return null;
		} catch (NullPointerException e) {
			e.printStackTrace();
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return rowView;
	}

	private static final int ID_DELETE = 1;
	private static final int ID_SHARE = 2;
	private static final int ID_CANCEL = 3;
	/**
	 * Set when a confirmed delete starts and dismissed by msgHandler; a second delete overwrites
	 * the reference.
	 */
	public ProgressDialog dialog = null;

	/**
	 * Anchors a popup with Delete and Share on the pressed button; the listeners keep position and
	 * list for when an item is picked.
	 */
	public void showCocktailQuickView(View v, final int position,
			final List<SimoServerInterface.SimoShotsAndCocktail> list) {

		ActionItem deleteItem = new ActionItem(ID_DELETE, "Delete", act
				.getResources().getDrawable(R.drawable.delete_icon));
		ActionItem shareItem = new ActionItem(ID_SHARE, "Share", act
				.getResources().getDrawable(R.drawable.share));
		QuickAction mQuickAction = new QuickAction(act);

		mQuickAction.addActionItem(deleteItem);
		mQuickAction.addActionItem(shareItem);

		mQuickAction
				.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
					@Override
					public void onItemClick(QuickAction source, int pos,
							int actionId) {
						if (actionId == ID_DELETE) {
							AlertDialog.Builder builder = new AlertDialog.Builder(
									act);
							// Not cancelable, so the back key cannot close it; only Yes or No
							// does.
							builder.setMessage(
									"Do you really want to delete this cocktail?")
									.setCancelable(false)
									.setPositiveButton("Yes",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														final DialogInterface dialogbuilder,
														final int id) {
													// The progress dialog stays up until msgHandler
													// dismisses it when the delete ends.
													dialog = ProgressDialog.show(
															act,
															"Loading...",
															"Please wait...",
															true, true);
													// The dialog can still be cancelled with the back
													// key; that does not stop the worker thread, and
													// msgHandler still handles its result.
													dialog.setCanceledOnTouchOutside(false);
													// The server call runs off the UI thread; the list
													// is changed by msgHandler on the UI thread.
													final Thread thread = new Thread(
															new Runnable() {
																@Override
																public void run() {
																	try {
																		// Message 0 removes the row at arg1; no answer
																		// from the server (null) sends -1, as a failure.
																		msgHandler.obtainMessage(SimoServerInterface
																				.deleteCocktails(
																						Utility.getUserName(act),
																						list.get(position).shotId) != null ? 0 : -1,
																				position, 0).sendToTarget();

																	} catch (Exception e) {
																		e.printStackTrace();
																		// An exception sends -1 without a position, so
																		// msgHandler only shows the retry notice.
																		msgHandler.sendEmptyMessage(-1);
																	}
																}
															});
													thread.start();

												}
											})
									.setNegativeButton("No",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialogbuilder,
														int which) {
													dialogbuilder.cancel();
												}
											});
							AlertDialog alert = builder.create();
							alert.show();
							
						} else if (actionId == ID_SHARE) {
							Intent shareintent = null;
							 
								// The share text ends up as the link alone: wrapping it in an
								// anchor and passing it through Html.fromHtml leaves just the
								// anchor's text, which is the same link.
								String link_val = "http://mixlink.example/"+list.get(position).shotId;
								String body = "<a href=\"" + link_val + "\">"
										+ link_val + "</a>";
								shareintent = new Intent();
								shareintent
										.setAction(android.content.Intent.ACTION_SEND);
								shareintent.putExtra(
										android.content.Intent.EXTRA_SUBJECT,
										""
												+ act.getString(R.string.email_subject_cocktail));
								shareintent
										.putExtra(
												android.content.Intent.EXTRA_TEXT,
												""
														+ Html.fromHtml(body));
								shareintent.setType("text/plain");
							
							act.startActivity(shareintent);

						}

					}
				});

		mQuickAction.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {

			}
		});

		mQuickAction.show(v);
	}

	/**
	 * Created without a Looper, this Handler binds to the thread that builds the adapter, which
	 * must be the UI thread for the list and dialog changes below.
	 */
	public Handler msgHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			try {

				// Message 0 removes the deleted row, refreshes the list, confirms the delete and
				// closes the progress dialog; -1, a failed delete, closes it and asks to try again.
				if (msg.what == 0) {

					// Removing before notifyDataSetChanged lets the list view redraw with one
					// fewer row.
					removeitem(msg.arg1);
					notifyDataSetChanged();
					Toast.makeText(act, act.getString(R.string.cocktail_deleted), Toast.LENGTH_SHORT).show();
					if (dialog != null) {
						dialog.dismiss();
					}
				}
				if (msg.what == -1) {
					Toast.makeText(act, act.getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
					if (dialog != null) {
						dialog.dismiss();
					}
				}

			} catch (Exception e) {
				Log.e(SplashActivity.TAG, "Error:" + e.getMessage());
				e.printStackTrace();
			}
		}
	};

	/** Removes the cocktail and its shots, which getView reads by the same position. */
	public void removeitem(int position) {
		// Both removals are by index; a position past either list throws, and msgHandler's catch
		// logs it.
		list.remove(position);
		SimoServerInterface.SimoShotsAndCocktail.shotsOfCocktails.remove(position);
	}

	StringBuilder stringBuilder;

	/**
	 * Splits a millisecond count into fields: 3725000 gives 1 hour, 2 minutes and 5 seconds,
	 * printed as "1:02:05"; under an hour only minutes and seconds show, as in "01:15".
	 */
	private String formatDuration(long duration) {
		final String StringTime;
		final long MILLISECONDS_PER_SECOND = 1000;
		final long SECONDS_PER_MINUTE = 60;
		final long MINUTES_PER_HOUR = 60;
		long milliseconds = duration;
		long seconds = milliseconds / MILLISECONDS_PER_SECOND % SECONDS_PER_MINUTE;
		long minutes = milliseconds / MILLISECONDS_PER_SECOND / SECONDS_PER_MINUTE % MINUTES_PER_HOUR;
		long hours = milliseconds / MILLISECONDS_PER_SECOND / SECONDS_PER_MINUTE / MINUTES_PER_HOUR;
		// Formatter.toString returns the whole builder, so without clearing it each result would
		// carry every earlier duration.
		stringBuilder.setLength(0);
		if (hours > 0) {
			StringTime = formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
		} else {
			StringTime =formatter.format("%02d:%02d", minutes, seconds).toString();
		}
		return StringTime;
	}
}
