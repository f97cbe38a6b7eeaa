/*
 * Downloads one track from the Lists tables to a folder on external storage in the background and
 * then, on the UI thread, reports the outcome or registers the file as a ringtone, notification or
 * alarm sound. The constructor captures a [genre][audio] index pair and the views to update;
 * doInBackground runs getFile, which streams the bytes while moving the progress bar and polling
 * MainActivity.stopDwnld. onPostExecute then reads the err field and stopDwnld to pick one message
 * or tone action, resets the progress bar and download button, and clears stopDwnld. The three set
 * methods differ only in the media flags and tone type they apply.
 */
package com.selnevo.ss;

import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * doInBackground returns null, so the result handed to onPostExecute carries nothing; the outcome
 * travels through the err field and MainActivity.stopDwnld instead.
 */
public class SaveToSDTask  extends AsyncTask<Void,String,String> {

	ProgressBar mProgress;
	private TextView tv;
	
	private int genre_index;
	private int aud_index;
	private Context context;
	/**
	 * Set only when getFile throws; onPostExecute checks it first, so an error message takes
	 * priority over cancellation and tone setting.
	 */
	private boolean err=false;
	/**
	 * Shares its name with the method set_ringtone(); this field decides whether the download ends
	 * by setting a tone, and choice picks which one.
	 */
	private boolean set_ringtone=false;
	private ImageButton download;
	/**
	 * 0 ringtone, 1 notification, 2 alarm; any other value sets nothing and shows no message,
	 * though the progress bar and button are still reset.
	 */
	private int choice;
	
	public SaveToSDTask(Context context,int genre_index,int aud_index,ProgressBar mProgress,boolean set_ringtone,ImageButton download,int choice) {
		this.genre_index=genre_index;
		this.aud_index=aud_index;
		this.context=context;
		this.mProgress=mProgress;
		this.set_ringtone=set_ringtone;
		this.download=download;
		this.choice=choice;
	}
	
	@Override
	protected String doInBackground(Void... params) {
		
			getFile();
	
		return null;
	}

	
	@Override
	protected void onPostExecute(String result) {
		// Cancellation is tested before the tone branch, so a stopped download never becomes a
		// tone.
		if(this.err==true)
			Toast.makeText(context, R.string.err_saved,
					Toast.LENGTH_SHORT).show();
		else if(MainActivity.stopDwnld)
			Toast.makeText(context, context.getString(R.string.cancelled),
					Toast.LENGTH_SHORT).show();
		else if(set_ringtone)
		{
			switch(choice)
			{
			case 0:
				set_ringtone();
				break;
			case 1:
				set_smstone();
				break;
			case 2:
				set_alarmtone();
				break;
			}
		}
		
		else
			Toast.makeText(context, context.getString(R.string.dwnld_comp) + context.getString(R.string.dir_name),
					Toast.LENGTH_SHORT).show();
		
		mProgress.setProgress(0);
		mProgress.setVisibility(ProgressBar.INVISIBLE);
		download.setImageResource(R.drawable.download_small);
		// Cleared here, after the checks above, so the flag left by a cancelled download does not
		// stop the next one.
		MainActivity.stopDwnld=false;
		
		super.onPostExecute(null);
	}
	
	private void getFile() {

		 HttpURLConnection connection=null;
		 InputStream input=null;
		 OutputStream output=null;
		 try {
			 int count;
			 // The indices are not range-checked; a bad pair throws here and is reported through
			 // err.
			 URL url = new URL(Lists.audio_links[this.genre_index][this.aud_index]);
			 connection = (HttpURLConnection)url.openConnection();
			 connection.setDoInput(true);
			 connection.connect();
			 // Used for the progress percentage and the partial-file check; the body itself is
			 // read through url.openStream(), a second request, not through this connection.
			 int lenghtOfFile = connection.getContentLength();
			 
			 File file = new File(Environment.getExternalStorageDirectory()+ File.separator+context.getString(R.string.dir_name));
			 // Creates the app folder and any missing parents; an existing folder is left as it
			 // is.
			 file.mkdirs();
			 //Creating connection
		     input = new BufferedInputStream(url.openStream(), 8192);
		     //save to this filepath
		     output = new FileOutputStream(Environment.getExternalStorageDirectory()+ File.separator+context.getString(R.string.dir_name)+File.separator+Lists.audio_save_name[this.genre_index][this.aud_index]);
	
		     // Copies 1 KB at a time out of an 8 KB buffered stream.
		     byte data[] = new byte[1024];
		     long total = 0;
		     while ((count = input.read(data)) != -1) {
			        // Checked between chunks, so a cancel takes effect after at most one more 1 KB
			        // read.
			        if(MainActivity.stopDwnld)
			        	break;
		     		total += count;
		            // total is a long so total*100 cannot overflow int; for example 512000 of
		            // 1024000 bytes gives 50.
		            mProgress.setProgress((int)(total*100/lenghtOfFile));
		            output.write(data, 0, count);
		     }
	
		     //Close connection
		     connection.disconnect();
		     output.flush();
		     //close streams
		     output.close();
		     input.close();
		     
		     // A cancel that arrives after the last byte leaves total equal to the length, so a
		     // complete file is kept.
		     if(MainActivity.stopDwnld==true  && total!=lenghtOfFile)
		     {
		    	//delete the file
				 File delfile = new File(Environment.getExternalStorageDirectory()
						 + File.separator + context.getString(R.string.dir_name)
						 + File.separator + Lists.audio_save_name[this.genre_index][this.aud_index]);
				 delfile.delete();
		     }

		 } 
		 catch (Exception e) {
			 // Any failure, such as a bad URL, a network error or a file error, lands here and
			 // marks the task as failed.
			 Log.e("saving.error", e.toString());
			 this.err=true;
		 }  
		 finally {
			 // A failure part way skips the closes above; closing again after them does nothing.
			 if(connection!=null) connection.disconnect();
			 try { if(output!=null) output.close(); } catch (Exception e) {}
			 try { if(input!=null) input.close(); } catch (Exception e) {}
		 }
	}	
	
public void set_ringtone()
{
	// Rebuilds the same path getFile wrote to, so the index fields must name the same track at
	// download time and here.
	String path = Environment.getExternalStorageDirectory() + File.separator+context.getString(R.string.dir_name);
	String file_name=Lists.audio_save_name[this.genre_index][this.aud_index];
	File file = new File(path, file_name);
	ContentValues values = new ContentValues();
	values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
	values.put(MediaStore.MediaColumns.TITLE, file_name);
	values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
	values.put(MediaStore.Audio.Media.ARTIST, context.getString(R.string.dir_name));
	// In each of the three methods exactly one of the four kind flags is true; here it is the
	// ringtone flag.
	values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
	values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
	values.put(MediaStore.Audio.Media.IS_ALARM, false);
	values.put(MediaStore.Audio.Media.IS_MUSIC, false);
	
	try {
		// Chooses the internal or external audio table from the file path, so the row is added to
		// the table for the storage the file is on.
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(file
				.getAbsolutePath());
		// delete the entry in the media database if it is there
		context.getContentResolver().delete(uri,
				MediaStore.MediaColumns.DATA + "=?",
				new String[] { file.getAbsolutePath() });
		Uri newUri = context.getContentResolver().insert(uri, values);
		// newUri is null if the insert fails; that shows the error message and leaves the tone as it was.
		if(newUri==null)
			throw new IllegalStateException("media insert failed");
		// Makes the newly inserted row the system default ringtone.
		RingtoneManager.setActualDefaultRingtoneUri(context,
				RingtoneManager.TYPE_RINGTONE, newUri);
		Toast.makeText(context, context.getString(R.string.ring_set_saved)+context.getString(R.string.dir_name),
			Toast.LENGTH_SHORT).show();
		 } catch (Exception e) {
			Log.e("saving.error", e.toString());
			Toast.makeText(context, context.getString(R.string.err_ring_set),
					Toast.LENGTH_SHORT).show();
		}

	}

/**
 * Same steps as set_ringtone, but the file is flagged as a notification sound and becomes the
 * default notification tone.
 */
public void set_smstone()
{
	
	String path = Environment.getExternalStorageDirectory() + File.separator+context.getString(R.string.dir_name);
	String file_name=Lists.audio_save_name[this.genre_index][this.aud_index];
	File file = new File(path, file_name);
	ContentValues values = new ContentValues();
	values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
	values.put(MediaStore.MediaColumns.TITLE, file_name);
	values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
	values.put(MediaStore.Audio.Media.ARTIST, context.getString(R.string.dir_name));
	values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
	values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
	values.put(MediaStore.Audio.Media.IS_ALARM, false);
	values.put(MediaStore.Audio.Media.IS_MUSIC, false);
	
	try {
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(file
				.getAbsolutePath());
		// delete the entry in the media database if it is there
		context.getContentResolver().delete(uri,
				MediaStore.MediaColumns.DATA + "=?",
				new String[] { file.getAbsolutePath() });
		Uri newUri = context.getContentResolver().insert(uri, values);
		if(newUri==null)
			throw new IllegalStateException("media insert failed");
		RingtoneManager.setActualDefaultRingtoneUri(context,
				RingtoneManager.TYPE_NOTIFICATION, newUri);
		Toast
				.makeText(
						context,
						context.getString(R.string.sms_set_saved)+context.getString(R.string.dir_name), Toast.LENGTH_SHORT)
				.show();
		 } catch (Exception e) {
			Log.e("saving.error", e.toString());
			Toast.makeText(context, context.getString(R.string.err_ring_set),
					Toast.LENGTH_SHORT).show();
		}

	}

/**
 * Same steps again for the alarm type, with IS_ALARM the only true flag.
 */
public void set_alarmtone()
{
	String path = Environment.getExternalStorageDirectory() + File.separator+context.getString(R.string.dir_name);
	String file_name=Lists.audio_save_name[this.genre_index][this.aud_index];
	File file = new File(path, file_name);
	ContentValues values = new ContentValues();
	values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
	values.put(MediaStore.MediaColumns.TITLE, file_name);
	values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
	values.put(MediaStore.Audio.Media.ARTIST, context.getString(R.string.dir_name));
	values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
	values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
	values.put(MediaStore.Audio.Media.IS_ALARM, true);
	values.put(MediaStore.Audio.Media.IS_MUSIC, false);
	
	try {
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(file
				.getAbsolutePath());
		// delete the entry in the media database if it is there
		context.getContentResolver().delete(uri,
				MediaStore.MediaColumns.DATA + "=?",
				new String[] { file.getAbsolutePath() });
		Uri newUri = context.getContentResolver().insert(uri, values);
		if(newUri==null)
			throw new IllegalStateException("media insert failed");
		RingtoneManager.setActualDefaultRingtoneUri(context,
				RingtoneManager.TYPE_ALARM, newUri);
		Toast
				.makeText(
						context,
						context.getString(R.string.alarm_set_saved)+context.getString(R.string.dir_name), Toast.LENGTH_SHORT)
				.show();
		 } catch (Exception e) {
			// All three methods share this one error message, whichever step threw.
			Log.e("saving.error", e.toString());
			Toast.makeText(context, context.getString(R.string.err_ring_set),
					Toast.LENGTH_SHORT).show();
		}

	}
}
