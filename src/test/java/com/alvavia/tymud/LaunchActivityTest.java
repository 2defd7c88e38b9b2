/*
 * Drives LaunchActivity against an UpdateServer serving a fresh temporary folder for each test. It
 * covers the agreement dialog, the version check against the served version file, downloading and
 * unzipping the game zip into the preload folder, the saved version, the retry dialog on every
 * failure and the back-key exit dialog. Each test writes only the files its case needs, so leaving
 * a file out is how a failure is produced.
 */
package com.alvavia.tymud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cdn.UpdateServer;

import com.wx.common.tools.SpTools;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    /**
     * Folder under the served root that holds the game zips; serveZip names each one
     * game<version>.zip inside it.
     */
    private static final String ZIPS = "hotupdate/chongzhi_zip_tap001_xtswz/";

    /**
     * A new served root for every test, so no version file or zip carries over between tests.
     */
    @Rule
    public TemporaryFolder www = new TemporaryFolder();

    private File preload;

    @Before
    public void serve() throws Exception {
        UpdateServer.serve(www.getRoot());
        // Cleared so that wasKilled reflects only kills made in this test.
        ShadowProcess.clearKilledProcesses();
        // The folder the game files are unzipped into, and the path assertOpensGame expects as
        // preloadPath.
        preload = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sdcard/mudtap001");
    }

    private void serveVersion(String version) throws Exception {
        // The file holds nothing but the version text, such as 1.0.2.
        write(new File(www.getRoot(), "hotupdate/tap_001_xtshz.json"), version);
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private void serveZip(String version, String... entries) throws Exception {
        File zip = new File(www.getRoot(), ZIPS + "game" + version + ".zip");
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String entry : entries) {
                out.putNextEntry(new ZipEntry(entry));
                // Each entry's body is "content of " plus its name, so js/main.js holds "content
                // of js/main.js", which the download test checks.
                out.write(("content of " + entry).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * With agreed, the flag is stored first, so the dialog is skipped and the check starts at
     * once; false leaves whatever is already stored.
     */
    private static LaunchActivity launch(boolean agreed) {
        if (agreed) {
            SpTools.getInstance().putBoolean(LaunchActivity.APP_AGREE, true);
        }
        return Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    /**
     * The tests take null to mean that no version was saved.
     */
    private static String savedVersion() throws Exception {
        return new FileHelper(RuntimeEnvironment.getApplication()).read(LaunchActivity.FILENAME);
    }

    private static AlertDialog retryDialog() throws Exception {
        // Waits for any dialog, then checks that its positive button is the retry one, so the
        // wrong dialog fails here.
        Host.idleUntil("the retry dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("重试", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        return dialog;
    }

    private void assertOpensGame(Intent intent, String version) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The preload path is passed with a trailing slash.
        assertEquals(preload.getAbsolutePath() + "/", intent.getStringExtra("preloadPath"));
        assertEquals(version, intent.getStringExtra("version"));
    }

    @Test
    public void startShowsTheHotUpdateScreenUnderMyApplication() throws Exception {
        serveVersion("0.0.0");
        LaunchActivity activity = launch(false);

        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // Before the user agrees, the download panel stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_load).getVisibility());
        assertTrue(activity.findViewById(R.id.down_pb) instanceof ProgressBar);
        assertTrue(activity.findViewById(R.id.tv) instanceof TextView);
    }

    @Test
    public void agreeingIsRememberedAndStartsTheCheck() throws Exception {
        serveVersion("0.0.0");
        LaunchActivity first = launch(false);
        AlertDialog agreement = ShadowAlertDialog.getLatestAlertDialog();
        String message = ((TextView) agreement.findViewById(android.R.id.message)).getText().toString();
        // The message is passed to assertTrue so that a failure prints it.
        assertTrue(message, message.contains("隐私政策") && message.contains("用户协议"));

        Host.click(agreement, DialogInterface.BUTTON_POSITIVE);
        assertTrue(SpTools.getInstance().getBoolean(LaunchActivity.APP_AGREE));
        assertOpensGame(Host.nextStarted(first), "0.0.0");

        LaunchActivity next = launch(false);
        // assertSame shows that no newer dialog appeared: the remembered agreement sends the
        // second launch straight to the check.
        assertSame(agreement, ShadowAlertDialog.getLatestAlertDialog());
        assertOpensGame(Host.nextStarted(next), "0.0.0");
    }

    @Test
    public void refusingEndsTheApp() throws Exception {
        serveVersion("0.0.0");
        LaunchActivity activity = launch(false);
        Host.click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);

        assertTrue(activity.isFinishing());
        // Refusing both finishes the activity and kills the process, and no agreement is stored.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(SpTools.getInstance().getBoolean(LaunchActivity.APP_AGREE));
    }

    @Test
    public void savedOrZeroVersionOpensTheGameWithoutDownload() throws Exception {
        new FileHelper(RuntimeEnvironment.getApplication()).save(LaunchActivity.FILENAME, "1.0.3");
        serveVersion("1.0.3");
        // The saved 1.0.3 equals the served 1.0.3, so no zip is needed, and none is served.
        LaunchActivity saved = launch(true);
        assertOpensGame(Host.nextStarted(saved), "1.0.3");
        assertEquals(View.GONE, saved.findViewById(R.id.ll_load).getVisibility());

        serveVersion("0.0.0");
        LaunchActivity zero = launch(true);
        assertOpensGame(Host.nextStarted(zero), "0.0.0");
        assertEquals(View.GONE, zero.findViewById(R.id.ll_load).getVisibility());
        // Version 0.0.0 opens the game without a download and leaves the saved 1.0.3 untouched.
        assertEquals("1.0.3", savedVersion());
    }

    @Test
    public void savedVersionLongerThanTheReadBufferReadsBackWhole() throws Exception {
        FileHelper files = new FileHelper(RuntimeEnvironment.getApplication());
        // Two characters of three UTF-8 bytes each, repeated 200 times, make 1200 bytes; a read
        // that stops after one buffer or splits a character fails the equality.
        String version = "版本".repeat(200);
        files.save(LaunchActivity.FILENAME, version);
        assertEquals(version, files.read(LaunchActivity.FILENAME));
    }

    @Test
    public void failedCheckOffersARetryThatChecksAgain() throws Exception {
        SpTools.getInstance().putBoolean(LaunchActivity.APP_AGREE, true);
        // Agreed, but no version file is served yet, so the first check fails and the retry dialog
        // appears.
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        AlertDialog retry = retryDialog();

        // The version file is served only now, so the retried check succeeds.
        serveVersion("0.0.0");
        Host.click(retry, DialogInterface.BUTTON_POSITIVE);
        assertOpensGame(Host.nextStarted(controller.get()), "0.0.0");
    }

    @Test
    public void newVersionIsDownloadedUnzippedAndSaved() throws Exception {
        // A leftover file in the preload folder must be gone after the update, showing that the
        // folder is cleared before unzipping.
        write(new File(preload, "old/stale.js"), "stale");
        serveVersion("1.0.2");
        serveZip("1.0.2", "index.html", "js/main.js");
        LaunchActivity activity = launch(true);

        assertOpensGame(Host.nextStarted(activity), "1.0.2");
        assertEquals("content of js/main.js", new String(Files.readAllBytes(new File(preload, "js/main.js").toPath()), StandardCharsets.UTF_8));
        assertTrue(new File(preload, "index.html").isFile());
        assertFalse(new File(preload, "old").exists());
        // No game.zip is left behind in the preload folder.
        assertFalse(new File(preload, "game.zip").exists());
        assertEquals("1.0.2", savedVersion());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_load).getVisibility());
        assertEquals("下载完成，正在为您解压！", ((TextView) activity.findViewById(R.id.tv)).getText().toString());
        ProgressBar bar = activity.findViewById(R.id.down_pb);
        // Progress ends at the bar's maximum, and that maximum must be above zero.
        assertTrue(bar.getMax() > 0);
        assertEquals(bar.getMax(), bar.getProgress());
    }

    @Test
    public void missingZipStaysOnTheLaunchScreen() throws Exception {
        // The version file names 1.0.2 but no zip is served, so the download fails into the retry
        // dialog.
        serveVersion("1.0.2");
        LaunchActivity activity = launch(true);
        retryDialog();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_load).getVisibility());
        assertFalse(((TextView) activity.findViewById(R.id.tv)).getText().toString().contains("下载完成"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A failed download must not save the new version.
        assertNull(savedVersion());
    }

    @Test
    public void zipEntryOutsideThePreloadFolderStopsTheUnzip() throws Exception {
        serveVersion("1.0.2");
        // The escaping entry comes first, so index.html staying absent shows that the unzip stops
        // at the bad entry instead of skipping it.
        serveZip("1.0.2", "../escaped.txt", "index.html");
        LaunchActivity activity = launch(true);
        retryDialog();

        assertFalse(new File(preload.getParentFile(), "escaped.txt").exists());
        assertFalse(new File(preload, "index.html").exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(savedVersion());
    }

    @Test
    public void backKeyAsksBeforeEndingTheApp() throws Exception {
        serveVersion("1.0.3");
        new FileHelper(RuntimeEnvironment.getApplication()).save(LaunchActivity.FILENAME, "1.0.3");
        LaunchActivity activity = launch(true);
        // Consumes the game launch first, so the check has finished before back is pressed.
        Host.nextStarted(activity);

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        Host.click(dialog, DialogInterface.BUTTON_NEGATIVE);
        // Cancelling keeps both the activity and the process alive.
        assertFalse(activity.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // A second back press opens a new dialog, whose positive button ends the app.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出游戏", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        Host.click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
