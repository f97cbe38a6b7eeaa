package com.selnevo.ss;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * The launcher: lists the tracks of genre 0 and runs SaveToSDTask on the checked one, to save it
 * or to set it as a tone.
 */
public class MainActivity extends Activity {

	// Set by a click on download while a task runs; the task stops at its next chunk and clears it.
	static boolean stopDwnld=false;

	private ListView list;
	private ProgressBar progress;
	private ImageButton download;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		list=findViewById(R.id.list);
		progress=findViewById(R.id.progress);
		download=findViewById(R.id.download);

		// Track titles are string resource ids, so each row is looked up here; the list holds
		// genre 0 only.
		String[] titles=new String[Lists.audio_display[0].length];
		for (int i=0;i<titles.length;i++)
			titles[i]=getString(Lists.audio_display[0][i]);
		list.setAdapter(new ArrayAdapter<String>(this,android.R.layout.simple_list_item_single_choice,titles));
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// Checking row 0 up front means getCheckedItemPosition never gives -1 to the task.
		list.setItemChecked(0,true);

		// The progress bar shows only while a task runs, so a second click is the cancel.
		download.setOnClickListener(v -> {
			if(progress.getVisibility()==View.VISIBLE)
				stopDwnld=true;
			else
				startTask(false,0);
		});
		// The position in tone_types is the task's choice: ringtone, notification or alarm.
		findViewById(R.id.set_tone).setOnClickListener(v -> new AlertDialog.Builder(this)
				.setItems(R.array.tone_types,(dialog,which) -> startTask(true,which))
				.show());
	}

	/**
	 * The progress bar and the icon change before the task starts, so a click that comes at once
	 * already counts as a cancel.
	 */
	private void startTask(boolean set_ringtone,int choice) {
		progress.setVisibility(View.VISIBLE);
		download.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
		// The task gets progress and download so it can hide the bar and restore the icon when it
		// ends.
		new SaveToSDTask(this,0,list.getCheckedItemPosition(),progress,set_ringtone,download,choice).execute();
	}
}
