/*
 * Checks a remote version string at launch and either opens MainActivity at once or downloads and
 * unpacks a game zip first. onCreate checks a stored agreement flag, then startDownload fetches
 * the version on a worker thread and checkVersion compares it with the saved one. preloadGame
 * clears the target folder, downloadGameRes fetches the zip on a second thread, and unzip extracts
 * it, saves the version and opens MainActivity. Worker threads write progress into the shared
 * fileSize and downLoadFileSize fields, and the handler reads them after each sendMsg. Any network
 * or extraction failure shows a retry dialog that recreates the activity and starts the whole
 * sequence again.
 */
package com.alvavia.tymud;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wx.common.tools.SpTools;
import com.wx.sdk.utils.PAlertManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class LaunchActivity extends Activity {
    /**
     * Used only to build a log line through getFileDirByUrl.
     */
    final private String gameUrl="http://mud/com/hero/index.html";
    public static final String APP_AGREE="app_agree";

    private static String[] permissions={"android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * The whole response body from this endpoint is treated as the version string.
     */
    public static String LOGIN_URL="https://cdn.example/hotupdate/tap_001_xtshz.json";
    /**
     * FileHelper key for the saved version. checkVersion reads it, and it is written only after a
     * full extraction.
     */
    public static String FILENAME="mudtap001";
    /**
     * Base prefix only; preloadGame appends "game" + version + ".zip" to this field in place.
     */
    private String zipUrl="https://cdn.example/hotupdate/chongzhi_zip_tap001_xtswz/";
    /**
     * Relative path that checkVersion or preloadGame resolves under getFilesDir() and reassigns as
     * an absolute path ending in "/".
     */
    private String preloadPath="/sdcard/mudtap001/";

    private Context mContext;
    ProgressBar pb;
    TextView tv;
    String fileEx,fileNa;
    /**
     * The worker thread in startDownload writes these, and checkVersion then reads them on the
     * same thread.
     */
    HttpURLConnection conn=null;
    int code=0;
    private View ll_load;
    /**
     * Written on worker threads and read by the handler. downLoadFileSize grows across chunks, and
     * fileSize holds the total for the current phase.
     */
    int downLoadFileSize=0,fileSize;
    String filename;
    Thread thread;
    private Number count = 0;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs on the UI thread and may touch pb and tv.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case 0:
                        // Code 0 starts a phase: for example, fileSize 8192 with downLoadFileSize
                        // 0 gives an empty bar of max 8192.
                        pb.setMax(fileSize);
                        pb.setProgress(downLoadFileSize);
                        int result = downLoadFileSize * 100 / fileSize;
                        break;
                    case 1:
                        pb.setProgress(downLoadFileSize);
                        int result1 = downLoadFileSize * 100 / fileSize;
                        break;
                    case 2:
                        tv.setText("下载完成，正在为您解压！");
                        break;
                }
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Only the code is sent. The handler reads the fields when it runs, so the bar shows their
     * value at that moment, not at send time.
     */
    private void sendMsg(int flag) {
        Message msg = new Message();
        msg.what = flag;
        handler.sendMessage(msg);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置View
        setContentView(R.layout.hotupdate);
        //获得全局Context
        mContext=getApplicationContext();
        ll_load = findViewById(R.id.ll_load);
        pb = findViewById(R.id.down_pb);
        tv = findViewById(R.id.tv);
        // 首次启动提示用户协议和隐私协议
        if (!SpTools.getInstance().getBoolean(APP_AGREE)) {
            showAgreementDialog();
        } else {
            startDownload();
        }
    }

    /**
     * Accepting saves the flag and starts the version check. Declining finishes and kills the
     * process, so nothing is downloaded.
     */
    private void showAgreementDialog() {
        PAlertManager.showDealAlertDialog(this,
                "https://portal.example/private_new.html?t=jrtt",
                "https://portal.example/userprotocol_new.html",
                new PAlertManager.OnWxAlertDialogClickListener() {
                    @Override
                    public void onClickRightBtn() {
                        SpTools.getInstance().putBoolean(APP_AGREE,true);
                        startDownload();
                    }

                    @Override
                    public void onClickLeftBtn() {
                        LaunchActivity.this.finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });
    }

    private void startDownload() {
        //下载文件信息
        thread = new Thread() {
            public void run() {
                try {
                    URL url = new URL(LOGIN_URL);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    // 5 s to connect and 1 s between reads. A timeout raises an IOException, which
                    // leads to the retry dialog.
                    conn.setConnectTimeout(5 * 1000);
                    conn.setReadTimeout(1 * 1000);
                    code = conn.getResponseCode();
                    Log.d("热更 --版本文件 code=", code+LOGIN_URL);
                    checkVersion();

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (ProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    showRetryView();
                }
            }
        };
        thread.start();
    }

    /**
     * Runs on the worker thread. Exact string equality decides: for example, remote "1.2.3"
     * against saved "1.2.2" or null leads to preloadGame, and a match opens MainActivity.
     */
    synchronized private void checkVersion() {
        FileHelper fileHelper = new FileHelper(mContext);
        try {
            if (code == HttpURLConnection.HTTP_OK) {
                String version = ReadStream(conn.getInputStream());
                Log.d("热更 --下载version 线上文件内容=",version);
                String savedVersion = fileHelper.read(FILENAME);
                Log.d("热更 --本地version文件内容=", (savedVersion==null?"空":savedVersion));
                // The trimmed check catches a remote "0.0.0" with surrounding whitespace. Copying
                // the untrimmed value into savedVersion forces the match branch, so the game opens
                // without downloading whatever is stored locally.
                if(version.trim().equals("0.0.0"))
                {
                    savedVersion=version;
                }
                Log.d("热更 --本地res +content=",savedVersion+version);
                if(savedVersion!=null)
                {
                    Log.d("热更 --本地res +content=",savedVersion.equals(version)?"true":"false");
                    if (savedVersion.equals(version)) {
                        Log.d("热更--version文件存在 直接进入游戏", version);
                        Intent intent = new Intent();
                        // NEW_TASK with CLEAR_TASK empties the task, so LaunchActivity does not
                        // stay behind MainActivity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.setClass(this, MainActivity.class);
                        //存放游戏路径
                        preloadPath =  new File(getFilesDir(), preloadPath).getAbsolutePath()+"/";
                        intent.putExtra("preloadPath", preloadPath);
                        intent.putExtra("version",version);
                        startActivity(intent);

                    } else {//版本不一致则重新下载
                        Log.d("热更--version线上和本地文件不一致 ", version+"+"+savedVersion);
                        preloadGame(version,fileHelper);
                    }
                }
                else
                {
                    //直接下载文件，并且解压
                    Log.d("热更--version文件不存在 下载压缩包", version);
                    preloadGame(version,fileHelper);
                }

            } else {
                // Any status other than 200 counts as a failed update.
                showRetryView();
            }

        } catch (IOException e) {
            e.printStackTrace();
            showRetryView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void preloadGame(final String version,FileHelper fileHelper) {
        //把加载游戏的界面设置上
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ll_load.setVisibility(View.VISIBLE);
            }
        });

        Log.d("热更--version zip下载准备....", version);
        File preloadDir = new File(getFilesDir(), preloadPath);
        Log.d("热更--老的使用路径.", preloadPath+getFileDirByUrl(gameUrl));
        Log.d("热更--新使用路径.", preloadDir.getAbsolutePath());
        // mkdirs creates parents too, and its result is only logged.
        if (!preloadDir.exists()) {
            Log.d("热更--存放路径不存在，创建.", preloadDir.getAbsolutePath());
            Log.d("热更--存放路径不存在，创建", preloadDir.mkdirs()?"成功":"失败");
        }
        // The trailing "/" matters because downloadGameRes and unzip build paths by plain string
        // joining.
        preloadPath = preloadDir.getAbsolutePath()+"/";
        Log.d("热更--存放路径存在preloadPath.", preloadPath);
        // Example: version "1.0.5" gives the prefix followed by "game1.0.5.zip".
        zipUrl=zipUrl+"game"+version+".zip";
        Date start = new Date();
        System.out.println("热更--删除前: " + start);
        File file = new File(preloadPath);
        // Clears the folder before downloading. Subfolders are emptied first because File.delete
        // fails on a non-empty directory, then the entry itself is deleted.
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            for (File file1 : files) {
                if (file1.isDirectory()) {
                    deleteDirectoryContents(file1);
                }
                file1.delete();
            }
        }
        Date end = new Date();
        System.out.println("热更--删除后: " + end);
        downloadGameRes(zipUrl,preloadPath,version,fileHelper);
    }

    /**
     * Depth-first delete that keeps the given directory itself. A null from listFiles, for an
     * unreadable path or a non-directory, is skipped.
     */
    private void deleteDirectoryContents(File directory) {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirectoryContents(file);
                }
                file.delete();
            }
        }
    }

    private void downloadGameRes(final String zipUrl, String targetDir, final String version,final FileHelper fileHelper) {
        // The zip is staged inside the extraction folder, so unzip takes its target from the zip's
        // parent.
        final String tempZipFileName = targetDir + "game.zip";
        Log.d("热更--要下载了zipUrl .", zipUrl);
        Log.d("热更--要下载了targetDir .", targetDir);
        Log.d("热更--要下载了tempZipFileName", tempZipFileName);
        final File zipFile = new File(tempZipFileName);
        // Runs on its own thread, and unzip also runs on that thread after the copy.
        Runnable runnable=new Runnable() {
            @Override
            public void run() {
                boolean downloaded = true;
                HttpURLConnection httpUrlConnection = null;
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    URL url = new URL(zipUrl);
                    httpUrlConnection = (HttpURLConnection) url.openConnection();
                    if (httpUrlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        inputStream = httpUrlConnection.getInputStream();
                        // Opened in append mode. preloadGame has just emptied the folder, so the
                        // file starts empty.
                        fileOutputStream =  new FileOutputStream(zipFile, true);
                        fileSize = httpUrlConnection.getContentLength();
                        int count = 0;
                        byte data[] = new byte[1024 * 4];
                        // Code 0 sets the bar maximum to the content length before any chunk
                        // arrives.
                        sendMsg(0);
                        while ((count = inputStream.read(data)) != -1) {
                            fileOutputStream.write(data, 0, count);
                            // Counts bytes written so far. For example, two 4096-byte reads leave
                            // 8192.
                            downLoadFileSize += count;
                            sendMsg(1);
                        }
                    } else {
                        downloaded = false;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    downloaded = false;
                } finally {
                    // Output is closed first so buffered bytes reach the file before the input and
                    // connection are released.
                    try {
                        if (fileOutputStream != null){
                            fileOutputStream.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (httpUrlConnection != null) {
                            httpUrlConnection.disconnect();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // 下载完成后，对zipFile进行解压，目标路径为targetDir
                if (downloaded) {
                    sendMsg(2);
                    unzip(zipFile,version,fileHelper);
                } else {
                    showRetryView();
                }
            }
        };

        Thread mThread=new Thread(runnable);
        mThread.start();
    }

    /**
     * Runs on the download thread. The counter is reset so the same bar shows extraction progress.
     */
    private void unzip(File zipFile, final String version,final FileHelper fileHelper) {
        downLoadFileSize=0;
        String finalTargetDir=zipFile.getParent()+"/";
        ZipInputStream zipStream = null;
        try {
            // Each entry's canonical path must start with this prefix. A name such as "../x" that
            // resolves outside the folder throws, which stops the whole extraction.
            String canonicalTargetDir = new File(finalTargetDir).getCanonicalPath() + File.separator;
            FileInputStream fis = new FileInputStream(zipFile.getAbsolutePath());
            zipStream = new ZipInputStream(new BufferedInputStream(fis));
            ZipEntry zipEntry = null;
            while ((zipEntry = zipStream.getNextEntry()) != null) {
                BufferedOutputStream bos = null;
                try {
                    int size = 0;
                    byte[] buffer = new byte[4096];

                    String fileName = zipEntry.getName();
                    File file = new File(finalTargetDir + fileName);
                    if (!file.getCanonicalPath().startsWith(canonicalTargetDir)) {
                        throw new IOException("Zip entry outside target directory: " + fileName);
                    }
                    //是文件夹目录
                    if (fileName.endsWith("/")) {
                        file.mkdirs();
                    } else {
                        //存在两种情况
                        //包含文件存在
                        //不包含文件夹，也就是多级目录情况
                        File folder = new File(file.getParent());
                        // A file entry may come before its directory entry or without one, so
                        // missing parents are created here.
                        if(!folder.exists())
                        {
                            folder.mkdirs();
                        }
                        FileOutputStream fos = new FileOutputStream(file);
                        bos = new BufferedOutputStream(fos, 4096);
                        // fileSize is the sum of all entries' uncompressed sizes and is recomputed
                        // for each file entry. downLoadFileSize keeps growing across entries: for
                        // example, entries of 3000 and 5000 bytes give max 8000, and the bar
                        // reaches 3000 after the first entry.
                        fileSize=(int)getZipTrueSize(zipFile.getAbsolutePath());
                        sendMsg(0);
                        while ((size = zipStream.read(buffer, 0, 4096)) != -1) {
                            bos.write(buffer, 0, size);
                            downLoadFileSize += size;
                            sendMsg(1);
                        }
                        sendMsg(2);
                        bos.flush();
                        bos.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (bos != null) {
                        bos.close();
                    }
                    // 某个条目解压失败时停止解压，不保存版本，也不进入游戏
                    throw e;
                }
            }
            zipStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (zipStream != null) {
                    zipStream.close();
                }
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
            showRetryView();
            return;
        }

        // Reached only when every entry was extracted. The zip is removed and the version is saved
        // last, so an interrupted run keeps the old or missing version and the next launch
        // downloads again.
        zipFile.delete();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Saved on the UI thread just before MainActivity starts, with the preloadPath
                    // set in preloadGame.
                    fileHelper.save(FILENAME,version);
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.setClass(LaunchActivity.this, MainActivity.class);
                    intent.putExtra("preloadPath", preloadPath);
                    intent.putExtra("version",version);
                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static String getFileDirByUrl(String url) {
        return url.substring(0, url.lastIndexOf('/') + 1).replaceFirst("://", "/").replace(":", "#0A");
    }

    /**
     * Reads 1 KB chunks until read returns -1, closes the stream and decodes the bytes with the
     * platform default charset.
     */
    public static String ReadStream(InputStream is) throws Exception {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] bytes = new byte[1024];
        int len;
        while ((len = is.read(bytes)) > 0) {
            byteArrayOutputStream.write(bytes, 0, len);
        }
        is.close();
        return new String(byteArrayOutputStream.toByteArray());
    }

    /**
     * Opens the archive through its central directory and sums ZipEntry.getSize(). It returns 0 if
     * the file cannot be opened, and try-with-resources closes the ZipFile.
     */
    public long getZipTrueSize(String filePath){

        long size = 0;
        try (ZipFile f = new ZipFile(filePath)) {
            for(Enumeration em = f.entries(); em.hasMoreElements();){
                ZipEntry entry = (ZipEntry)em.nextElement();
                size += entry.getSize();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return size;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {

        Log.d("[单机江湖][android]", "onDestroy...");
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showCPExitView();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Callers run on worker threads, so the dialog is built on the UI thread. recreate() runs
     * onCreate again, and because the agreement flag is already set, startDownload runs again.
     */
    private void showRetryView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder dialog = new AlertDialog.Builder(LaunchActivity.this);
                dialog.setTitle("系统提示");
                dialog.setMessage("游戏更新失败，请检查网络后重试");
                dialog.setPositiveButton("重试",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // 重新创建启动页，从版本检查重新开始
                                recreate();
                            }
                        });
                dialog.create().show();
            }
        });
    }

    /**
     * Called from onKeyDown on the UI thread. Confirming finishes and kills the process, and the
     * negative button only closes the dialog.
     */
    private void showCPExitView() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("系统提示");
        dialog.setMessage("是否退出游戏？");
        dialog.setPositiveButton("退出游戏",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        LaunchActivity.this.finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });
        dialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        dialog.create().show();
    }
}
