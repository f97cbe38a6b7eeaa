/*
 * Drives MainActivity through Robolectric as its user would: launched from the launcher intent, a
 * track checked, its buttons and the tone dialog clicked, then the list, progress bar, toasts,
 * saved files and tone settings are checked. Each download is an HTTP request that the JVM proxy
 * settings send to a local SongServer, which serves files the tests write into a temporary folder.
 * Every AsyncTask is queued rather than run, so a test calls serve before clicking and runTasks
 * after clicking. A track never passed to serve gets a 404 from the server.
 */
package com.selnevo.ss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.SongServer;

/**
 * The app as its user runs it: started from its launcher intent, a track checked, its buttons
 * clicked, with the links reaching stubs/SongServer through the JVM's proxy settings.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Static and shared by every test in the class, so files served by one test stay for the later
	 * ones.
	 */
	private static File served;
	/**
	 * Holds each task execution captured by the overridden executor until runTasks runs it and
	 * clears the list.
	 */
	private final List<Runnable> tasks=new ArrayList<>();
	private MainActivity activity;
	private ListView list;

	@BeforeClass
	public static void startSongServer() throws Exception {
		served=Files.createTempDirectory("songs").toFile();
		SongServer server=new SongServer(served);
		// The http.proxyHost and http.proxyPort properties send requests for plain http links to
		// the local server, which picks the file from the link's path alone.
		System.setProperty("http.proxyHost","127.0.0.1");
		System.setProperty("http.proxyPort",String.valueOf(server.port()));
	}

	@Before
	public void launch() {
		Intent intent=RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.selnevo.ss");
		// Checks that the manifest makes MainActivity the launcher activity for the package.
		assertEquals(MainActivity.class.getName(),intent.getComponent().getClassName());
		// setup() takes the activity through create, start and resume, so the list and click
		// listeners exist before any test runs.
		activity=Robolectric.buildActivity(MainActivity.class,intent).setup().get();
		list=activity.findViewById(R.id.list);
		// A task starts only when the test runs it, so no click can race the download.
		ShadowPausedAsyncTask.overrideExecutor(tasks::add);
	}

	@Test
	public void launchListsTheTracksAndControls() {
		// Genre 0 has 34 titles, and item 33 takes its text from the song35 string.
		assertEquals(34,list.getCount());
		assertEquals("Sabka Malik Ek Hai Sai",list.getItemAtPosition(0));
		assertEquals(activity.getString(R.string.song35),list.getItemAtPosition(33));
		assertEquals(0,list.getCheckedItemPosition());
		assertEquals(View.INVISIBLE,activity.findViewById(R.id.progress).getVisibility());
		assertTrue(activity.findViewById(R.id.download).isClickable());
		assertTrue(activity.findViewById(R.id.set_tone).isClickable());
	}

	@Test
	public void downloadSavesTheCheckedTrack() throws Exception {
		byte[] data=serve(1);
		list.performItemClick(null,1,1);
		activity.findViewById(R.id.download).performClick();
		// startTask shows the progress bar at click time, before the queued task has run.
		assertEquals(View.VISIBLE,activity.findViewById(R.id.progress).getVisibility());
		runTasks();

		assertArrayEquals(data,Files.readAllBytes(saved(1).toPath()));
		assertEquals(activity.getString(R.string.dwnld_comp)+activity.getString(R.string.dir_name),ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE,activity.findViewById(R.id.progress).getVisibility());
		ImageButton download=activity.findViewById(R.id.download);
		// Once the task ends, the download button shows the download_small icon again instead of
		// the cancel icon.
		assertEquals(R.drawable.download_small,shadowOf(download.getDrawable()).getCreatedFromResId());
		assertFalse(MainActivity.stopDwnld);
	}

	@Test
	public void secondClickOnDownloadCancels() throws Exception {
		serve(2);
		list.performItemClick(null,2,2);
		activity.findViewById(R.id.download).performClick();
		// The progress bar is already visible, so this click only sets stopDwnld and queues no
		// second task, which the size check of 1 confirms.
		activity.findViewById(R.id.download).performClick();
		assertEquals(1,tasks.size());
		runTasks();

		assertEquals(activity.getString(R.string.cancelled),ShadowToast.getTextOfLatestToast());
		// A cancelled download leaves no file behind.
		assertFalse(saved(2).exists());
		assertFalse(MainActivity.stopDwnld);
	}

	@Test
	public void setToneRegistersRingtoneNotificationAndAlarm() throws Exception {
		serve(0);
		int[] types={RingtoneManager.TYPE_RINGTONE,RingtoneManager.TYPE_NOTIFICATION,RingtoneManager.TYPE_ALARM};
		String[] flags={MediaStore.Audio.Media.IS_RINGTONE,MediaStore.Audio.Media.IS_NOTIFICATION,MediaStore.Audio.Media.IS_ALARM};
		int[] messages={R.string.ring_set_saved,R.string.sms_set_saved,R.string.alarm_set_saved};
		List<ShadowContentResolver.InsertStatement> inserts=shadowOf(activity.getContentResolver()).getInsertStatements();
		// choice is the item's position in tone_types: 0 for ringtone, 1 for notification, 2 for
		// alarm.
		for (int choice=0;choice<3;choice++) {
			activity.findViewById(R.id.set_tone).performClick();
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
			runTasks();

			// Each pass adds one insert, so the last statement in the list belongs to this choice.
			ShadowContentResolver.InsertStatement insert=inserts.get(inserts.size()-1);
			ContentValues row=insert.getContentValues();
			assertEquals(saved(0).getAbsolutePath(),row.getAsString(MediaStore.MediaColumns.DATA));
			// Only the flag matching the chosen type is true.
			for (int flag=0;flag<3;flag++)
				assertEquals(flag==choice,row.getAsBoolean(flags[flag]));
			// The plain content resolver hands back the insert's URI with the count of inserts.
			assertEquals(Uri.parse(insert.getUri()+"/"+inserts.size()),RingtoneManager.getActualDefaultRingtoneUri(activity,types[choice]));
			assertEquals(activity.getString(messages[choice])+activity.getString(R.string.dir_name),ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void failedDownloadSetsNoTone() {
		// No test serves track 5, so the server answers 404.
		list.performItemClick(null,5,5);
		activity.findViewById(R.id.set_tone).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		runTasks();

		assertEquals(activity.getString(R.string.err_saved),ShadowToast.getTextOfLatestToast());
		assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity,RingtoneManager.TYPE_RINGTONE));
		assertFalse(saved(5).exists());
	}

	// Puts bytes of its own for track i where the song host serves that track's link.
	private byte[] serve(int i) throws Exception {
		// Only the link's path is used, matching the way SongServer maps a request to a file under
		// served.
		File file=new File(served,new URL(Lists.audio_links[0][i]).getPath());
		file.getParentFile().mkdirs();
		byte[] data=new byte[5000];
		// Seeding Random with the track index makes the 5000 bytes fixed for each track.
		new Random(i).nextBytes(data);
		Files.write(file.toPath(),data);
		return data;
	}

	private File saved(int i) {
		// The file a task writes: external storage, then the dir_name folder, then the track's
		// save name.
		return new File(Environment.getExternalStorageDirectory(),activity.getString(R.string.dir_name)+File.separator+Lists.audio_save_name[0][i]);
	}

	// Runs the queued tasks' background work, then their onPostExecute on the main looper.
	private void runTasks() {
		for (Runnable task:tasks)
			task.run();
		tasks.clear();
		// Idling the main looper runs the onPostExecute work the task posted, so its toast and UI
		// changes are visible to the assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
