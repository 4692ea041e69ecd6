/*
 * Tests the document preview: tapping a file in a device folder downloads it to a fixed local copy
 * and hands it to a viewer app through a content URI. Each test connects, puts REPORT's bytes on
 * the linked disk, opens the folder and taps the file. opened() then waits until the preview
 * screen has started the viewer intent. The second test deletes the disk's file between two opens,
 * so the second open can only use the local copy. The third test repeats the first with a '#' in
 * the file name.
 */
package com.valrirex.nas.ui.doc;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.valrirex.nas.LinkedApp;
import com.valrirex.nas.ui.MediaSupport;
import com.valrirex.nas.ui.main.MainActivity;
import com.valrirex.nas.ui.main.file.FileListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A document of the device, downloaded and handed to a viewer app. */
@RunWith(RobolectricTestRunner.class)
public class DocPreviewTest {
    /**
     * The bytes put on the disk and compared against the local copy, both as content and as
     * length.
     */
    private static final byte[] REPORT = "%PDF-1.4 quarterly report".getBytes(StandardCharsets.US_ASCII);

    @Test
    public void tappedDocumentIsDownloadedAndOpenedThroughTheFileProvider() throws IOException {
        FileListActivity folder = openDocs();
        // tapFile yields the intent that start turns into the preview screen; opened blocks until
        // that screen starts the viewer.
        Intent view = opened(MediaSupport.start(MediaSupport.tapFile(folder, "report.pdf"), DocPreviewActivity.class));

        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // After the authority and the "external" root, the URI's path is the same as copy()'s path
        // under external storage.
        assertEquals(Uri.parse("content://com.valrirex.nas.fileprovider/external/Valrirex/download/doc/report.pdf"), view.getData());
        // Masking with the grant flag checks only that read permission is granted, whatever other
        // flags the intent also carries.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Matching content shows the download reached the file that the URI points to.
        assertEquals(new String(REPORT, StandardCharsets.US_ASCII), new String(Files.readAllBytes(copy().toPath()), StandardCharsets.US_ASCII));
    }

    @Test
    public void documentOpenedBeforeIsOpenedFromItsCopyWithoutTheDevice() throws IOException {
        FileListActivity folder = openDocs();
        opened(MediaSupport.start(MediaSupport.tapFile(folder, "report.pdf"), DocPreviewActivity.class));
        // Deleting the disk's file leaves the local copy from the first open as the only source.
        Files.delete(new File(LinkedApp.disk(), "docs/report.pdf").toPath());

        Intent view = opened(MediaSupport.start(MediaSupport.tapFile(folder, "report.pdf"), DocPreviewActivity.class));
        assertEquals(Uri.parse("content://com.valrirex.nas.fileprovider/external/Valrirex/download/doc/report.pdf"), view.getData());
        // The copy still holds all REPORT.length bytes after the second open.
        assertEquals(REPORT.length, copy().length());
    }

    /** A document named "a#1.docx" is downloaded whole and handed to the viewer. */
    @Test
    public void documentWithAHashInItsNameIsDownloadedAndOpened() throws IOException {
        MediaSupport.forgetFileProviderRoots();
        MainActivity main = MediaSupport.connect();
        MediaSupport.put("docs/a#1.docx", REPORT);
        FileListActivity folder = MediaSupport.openFolder(main, "docs");
        opened(MediaSupport.start(MediaSupport.tapFile(folder, "a#1.docx"), DocPreviewActivity.class));

        // A '#' in a URI starts a fragment, so this checks that the copy keeps the full name and
        // the whole content.
        File copy = new File(Environment.getExternalStorageDirectory(), "Valrirex/download/doc/a#1.docx");
        assertEquals(new String(REPORT, StandardCharsets.US_ASCII), new String(Files.readAllBytes(copy.toPath()), StandardCharsets.US_ASCII));
    }

    private static FileListActivity openDocs() {
        MediaSupport.forgetFileProviderRoots();
        MainActivity main = MediaSupport.connect();
        MediaSupport.put("docs/report.pdf", REPORT);
        return MediaSupport.openFolder(main, "docs");
    }

    /** Waits for the preview screen to hand the document to a viewer app. */
    private static Intent opened(DocPreviewActivity screen) {
        // A one-element array lets the lambda keep the intent it found, since a lambda may only
        // capture effectively final locals.
        Intent[] view = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the value from the call that
        // saw it non-null must be kept rather than asked for again.
        LinkedApp.waitFor(() -> (view[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return view[0];
    }

    /**
     * The local path where the preview screen keeps its downloaded copy of report.pdf.
     */
    private static File copy() {
        return new File(Environment.getExternalStorageDirectory(), "Valrirex/download/doc/report.pdf");
    }
}
