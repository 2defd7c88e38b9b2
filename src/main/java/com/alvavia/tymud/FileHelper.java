/*
 * Saves and reads text files in the app's private storage through the stored Context, so only the
 * Context-taking constructor leaves an instance able to call either method.
 */
package com.alvavia.tymud;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileHelper {
    private Context mContext;

    public FileHelper() {
    }

    public FileHelper(Context ctx) {
        mContext = ctx;
    }

    /**
     * 保存
     */
    public void save(String fileName, String content) throws Exception {
        // MODE_PRIVATE overwrites any existing file of that name instead of appending.
        try (FileOutputStream fos = mContext.openFileOutput(fileName,
                Context.MODE_PRIVATE)) {
            fos.write(content.getBytes());
        }
    }

    /**
     * 读取
     */
    public String read(String fileName) throws IOException {
        try (FileInputStream fis = mContext.openFileInput(fileName)) {
            return LaunchActivity.ReadStream(fis);
        } catch (Exception e) {
            return null;
        }
    }
}
