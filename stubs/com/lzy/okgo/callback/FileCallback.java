/*
 * Stand-in for OkGo 2.x's callback.FileCallback: writes the answer's body to a file in the given
 * folder, reporting the download's progress, and hands the file on. Without a file name the name
 * is taken from the answer's Content-Disposition or the last part of the address.
 */
package com.lzy.okgo.callback;

import android.os.SystemClock;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.exception.OkGoException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {

    /** Progress is reported at most this often (ms), and once more when the file is complete. */
    private static final long PROGRESS_INTERVAL = 200;

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(Response response) throws Exception {
        ResponseBody body = response.body();
        if (body == null) {
            throw new OkGoException("服务器没有返回数据");
        }
        // A null destFileDir makes new File throw NullPointerException here, and an empty one
        // fails the mkdirs check below with an OkGoException, unlike OkGo 2.x, whose FileConvert
        // falls back to a download folder on external storage when destFileDir is empty.
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new OkGoException("无法创建下载目录");
        }
        String fileName = TextUtils.isEmpty(destFileName) ? fileNameOf(response) : destFileName;
        File file = new File(dir, fileName);
        final long total = body.contentLength();
        long current = 0;
        long start = SystemClock.elapsedRealtime();
        long lastReport = 0;
        byte[] buffer = new byte[8192];
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                long now = SystemClock.elapsedRealtime();
                if (now - lastReport >= PROGRESS_INTERVAL || current == total) {
                    lastReport = now;
                    postProgress(current, total, Math.max(1, now - start));
                }
            }
            out.flush();
        } finally {
            out.close();
            in.close();
        }
        return file;
    }

    private void postProgress(final long current, final long total, long elapsedMs) {
        final float progress = total > 0 ? current * 1f / total : 0f;
        final long speed = current * 1000 / elapsedMs;
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(current, total, progress, speed);
            }
        });
    }

    private static String fileNameOf(Response response) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            for (String part : disposition.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("filename=")) {
                    String name = part.substring("filename=".length()).replace("\"", "").trim();
                    if (!name.isEmpty()) {
                        return new File(name).getName();
                    }
                }
            }
        }
        List<String> segments = response.request().url().pathSegments();
        String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        return last.isEmpty() ? "download_" + System.currentTimeMillis() : last;
    }
}
