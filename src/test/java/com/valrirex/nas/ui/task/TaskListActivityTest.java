/*
 * Drives the transfer task list through Robolectric against the app's linked NAS device. Each test
 * starts the app with LinkedApp.start, makes phone files and queues uploads or downloads with the
 * Transfers helpers, then opens TaskListActivity and taps its rows and buttons: the upload list
 * without an extra, the download list with extra "type" 1. Slow transfers are caught midway by
 * lowering the device's rate to Transfers.SLOW and polling with LinkedApp.waitFor. Results are
 * checked by comparing bytes on the phone and the device and by reading the managers' database
 * rows. The rate is device state reached statically, so it is reset after every test.
 */
package com.valrirex.nas.ui.task;

import android.content.Intent;
import android.os.Environment;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.othershe.dutil.download.DownloadManger;
import com.othershe.dutil.upload.UploadManger;
import com.valrirex.nas.utils.MMKVUtil;
import com.valrirex.nas.widget.MessageDialog;
import com.valrirex.nas.LinkedApp;
import com.valrirex.nas.R;
import com.valrirex.nas.bean.FileBean;
import com.valrirex.nas.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;


import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Uploads, downloads and the task list, against the NAS device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TaskListActivityTest {

    /**
     * Runs after each test so that the reduced rate one test sets does not slow the next.
     */
    @After
    public void fullSpeed() {
        LinkedApp.device().setTransferRate(0);
    }

    /**
     * Reads the first row's progress bar, or 0 while the list has no first row yet, so waiting for
     * a value above 0 keeps polling until a transfer is shown and has moved; each Transfers.row
     * call idles the main looper and lays the list out when needed.
     */
    private static int progress(RecyclerView list) {
        return Transfers.row(list, 0) == null ? 0 : ((SeekBar) Transfers.row(list, 0).findViewById(R.id.progress_bar)).getProgress();
    }

    /**
     * The first row's pause button toggles its task: the tests tap it once to pause, again to
     * resume, and on a failed upload to retry.
     */
    private static void tapPause(RecyclerView list) {
        Transfers.row(list, 0).findViewById(R.id.iv_pause).performClick();
    }

    @Test
    public void uploadPausedInTheTaskListResumesAtTheDevicesOffset() throws Exception {
        MainActivity main = LinkedApp.start();
        // At the SLOW rate a 16 MB file takes long enough that the pause lands before the end.
        File file = Transfers.phoneFile("DCIM/clip one.bin", 16_000_000);
        LinkedApp.device().setTransferRate(Transfers.SLOW);
        Transfers.pickForUpload(main, file);
        TaskListActivity tasks = Robolectric.buildActivity(TaskListActivity.class).setup().get();
        RecyclerView list = tasks.findViewById(R.id.rv_task_list);
        // Waiting for progress above 0 makes sure bytes are moving before the pause, so a partial
        // file exists on the device.
        LinkedApp.waitFor(() -> progress(list) > 0);

        tapPause(list);
        File onDevice = new File(LinkedApp.disk(), "home/clip one.bin");
        // settled returns the length once the device file has not grown for over 300 ms; a length
        // strictly between 0 and the source's shows the pause stopped it midway.
        long kept = Transfers.settled(onDevice);
        assertTrue(kept > 0 && kept < file.length());
        // The raw status value the upload database holds for the row after the pause tap.
        assertEquals(4099, UploadManger.getInstance(tasks).getAllDbData().get(0).getStatus());

        tapPause(list);
        // Running tasks leave this list when they end, so an empty list means the resumed upload
        // finished; equal bytes then show that nothing was lost or repeated around the pause.
        LinkedApp.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(onDevice.toPath()));
        // rb_2 switches to the tab whose count reads task_on_finish, where the completed upload
        // shows up again.
        tasks.findViewById(R.id.rb_2).performClick();
        LinkedApp.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(tasks.getString(R.string.task_on_finish, 1), ((TextView) tasks.findViewById(R.id.tv_count)).getText().toString());
    }

    /** A file of the device's disk downloaded as a file screen starts it; returns the device's file. */
    private static File download(MainActivity main, String name) throws Exception {
        File onDevice = new File(LinkedApp.disk(), name);
        // Moving rather than copying leaves the random bytes only on the device's disk.
        Files.move(Transfers.phoneFile(name, 16_000_000).toPath(), onDevice.toPath());
        FileBean bean = new FileBean();
        bean.setName(name);
        bean.setDir("");
        bean.setRootPath(LinkedApp.DISK);
        bean.setFilesize(onDevice.length());
        ArrayList<FileBean> chosen = new ArrayList<>();
        chosen.add(bean);
        // An empty dir with rootPath DISK points at the file at the top of the disk;
        // serveDownloads then binds DownloadService, which Robolectric does not bind by itself.
        main.startDownLoad("", chosen, false);
        Transfers.serveDownloads();
        return onDevice;
    }

    @Test
    public void downloadPausedInTheTaskListResumesFromThePartItHolds() throws Exception {
        MainActivity main = LinkedApp.start();
        LinkedApp.device().setTransferRate(Transfers.SLOW);
        File onDevice = download(main, "movie.bin");
        // Extra type 1 opens the download list; the partial data sits in a .temp file of the app's
        // download folder.
        TaskListActivity tasks = Robolectric.buildActivity(TaskListActivity.class, new Intent().putExtra("type", 1)).setup().get();
        RecyclerView list = tasks.findViewById(R.id.rv_task_list);
        LinkedApp.waitFor(() -> progress(list) > 0);

        tapPause(list);
        File folder = downloads(tasks);
        long kept = Transfers.settled(new File(folder, "movie.bin.temp"));
        assertTrue(kept > 0 && kept < onDevice.length());

        tapPause(list);
        // Once the list empties, the finished file has taken the name without .temp and holds the
        // same bytes as the device's file.
        LinkedApp.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertArrayEquals(Files.readAllBytes(onDevice.toPath()), Files.readAllBytes(new File(folder, "movie.bin").toPath()));
    }

    private static File downloads(TaskListActivity tasks) {
        // For example app_name X gives <external storage>/X/download.
        return new File(Environment.getExternalStorageDirectory(), tasks.getString(R.string.app_name) + "/download");
    }

    @Test
    public void transfersDeletedMidwayStop() throws Exception {
        MainActivity main = LinkedApp.start();
        LinkedApp.device().setTransferRate(Transfers.SLOW);
        File file = Transfers.phoneFile("DCIM/big.bin", 16_000_000);
        // The upload and the download run at the same time, one in each list.
        Transfers.pickForUpload(main, file);
        download(main, "big.iso");
        TaskListActivity uploads = Robolectric.buildActivity(TaskListActivity.class).setup().get();
        TaskListActivity downloads = Robolectric.buildActivity(TaskListActivity.class, new Intent().putExtra("type", 1)).setup().get();
        // For each list, wait until its row moves, long-press it and confirm the delete in the
        // BottomDeleteDialog it opens.
        for (TaskListActivity tasks : new TaskListActivity[]{uploads, downloads}) {
            RecyclerView list = tasks.findViewById(R.id.rv_task_list);
            LinkedApp.waitFor(() -> progress(list) > 0);
            Transfers.row(list, 0).performLongClick();
            Transfers.shown(tasks, BottomDeleteDialog.class).requireView().findViewById(R.id.tv_delete).performClick();
        }
        // The device file stayed shorter than the source, so the upload stopped, and its database
        // row is gone.
        assertTrue(Transfers.settled(new File(LinkedApp.disk(), "home/big.bin")) < file.length());
        assertTrue(UploadManger.getInstance(main).getAllDbData().isEmpty());
        // The .temp file goes away some time after the delete, hence the wait; no finished file
        // may appear either.
        LinkedApp.waitFor(() -> !new File(downloads(downloads), "big.iso.temp").exists());
        assertFalse(new File(downloads(downloads), "big.iso").exists());
        assertTrue(DownloadManger.getInstance(main).getAllDbData().isEmpty());
    }

    @Test
    public void taskListSortsFinishedAndFailedUploadsRetriesAndClears() throws Exception {
        MainActivity main = LinkedApp.start();
        // No slow rate is set here, so the 5000-byte upload completes, and settled waits until it
        // has.
        Transfers.pickForUpload(main, Transfers.phoneFile("DCIM/done.bin", 5000));
        Transfers.settled(new File(LinkedApp.disk(), "home/done.bin"));
        // With the disk unmounted, the second upload is meant to fail; index 1 of the database
        // rows is that upload, and the wait ends when its status reads 4104.
        Transfers.mounted(false);
        Transfers.pickForUpload(main, Transfers.phoneFile("DCIM/failed.bin", 7000));
        LinkedApp.waitFor(() -> UploadManger.getInstance(main).getAllDbData().get(1).getStatus() == 4104);
        // Remounting before the retry lets the retried upload reach the disk.
        Transfers.mounted(true);

        TaskListActivity tasks = Robolectric.buildActivity(TaskListActivity.class).setup().get();
        RecyclerView list = tasks.findViewById(R.id.rv_task_list);
        TextView count = tasks.findViewById(R.id.tv_count);
        // rb_3 shows the tab counted by task_on_error_count, which holds the one failed upload.
        tasks.findViewById(R.id.rb_3).performClick();
        assertEquals(tasks.getString(R.string.task_on_error_count, 1), count.getText().toString());
        // Its button retries the upload, so it leaves the failed tab at once and the count drops
        // to 0.
        tapPause(list);
        assertEquals(tasks.getString(R.string.task_on_error_count, 0), count.getText().toString());
        Transfers.settled(new File(LinkedApp.disk(), "home/failed.bin"));
        LinkedApp.waitFor(() -> UploadManger.getInstance(tasks).getAllDbData().get(1).getStatus() == 4103);

        tasks.findViewById(R.id.rb_2).performClick();
        // Both uploads now sit in the finished tab.
        LinkedApp.waitFor(() -> list.getAdapter().getItemCount() == 2);
        Transfers.row(list, 0).performLongClick();
        Transfers.shown(tasks, BottomDeleteDialog.class).requireView().findViewById(R.id.tv_delete).performClick();
        // Deleting the first finished row removes one of the two database rows, and the count
        // follows to 1.
        assertEquals(1, UploadManger.getInstance(tasks).getAllDbData().size());
        assertEquals(tasks.getString(R.string.task_on_finish, 1), count.getText().toString());
        // tv_clear empties both the finished list and the remaining database rows.
        tasks.findViewById(R.id.tv_clear).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(UploadManger.getInstance(tasks).getAllDbData().isEmpty());
    }

    @Test
    public void startAllOnMobileDataAsksFirstThenResumesAtTheDevicesOffset() throws Exception {
        MainActivity main = LinkedApp.start();
        File file = Transfers.phoneFile("DCIM/long.bin", 16_000_000);
        LinkedApp.device().setTransferRate(Transfers.SLOW);
        Transfers.pickForUpload(main, file);
        TaskListActivity tasks = Robolectric.buildActivity(TaskListActivity.class).setup().get();
        RecyclerView list = tasks.findViewById(R.id.rv_task_list);
        LinkedApp.waitFor(() -> progress(list) > 0);
        // Wi-Fi goes off only after the upload has started, so the app is on mobile data when all
        // tasks are started again.
        LinkedApp.setWifi(false);

        // tv_pause toggles all tasks: the first tap pauses the upload and leaves a partial file on
        // the device.
        tasks.findViewById(R.id.tv_pause).performClick();
        File onDevice = new File(LinkedApp.disk(), "home/long.bin");
        assertTrue(Transfers.settled(onDevice) < file.length());
        // The second tap, on mobile data with flow_transfer unset, asks first through a
        // MessageDialog instead of resuming.
        tasks.findViewById(R.id.tv_pause).performClick();
        MessageDialog prompt = Transfers.shown(tasks, MessageDialog.class);
        assertFalse(MMKVUtil.getInstance().getBoolean("flow_transfer", false));
        // Confirming stores flow_transfer as true in MMKV, after which the upload resumes and
        // completes.
        prompt.requireView().findViewById(R.id.dialog_message_confirm_btn).performClick();
        assertTrue(MMKVUtil.getInstance().getBoolean("flow_transfer", false));
        LinkedApp.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(onDevice.toPath()));
    }
}
