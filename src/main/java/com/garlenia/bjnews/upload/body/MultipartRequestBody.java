/*
 * OkHttp request body that streams one chunk's bytes from a ChunkFileBean in 1 MiB slices. It
 * reports progress to a FileUploadProgresslistener on the Android main thread. The constructor
 * captures the chunk array once, and contentLength reports that array's size, while writeTo scales
 * progress by the bean's file_size.
 */
package com.garlenia.bjnews.upload.body;

import android.os.Handler;
import android.os.Looper;

import com.norrovan.library.utils.Logger;
import com.garlenia.bjnews.upload.bean.ChunkFileBean;
import com.garlenia.bjnews.upload.listener.FileUploadProgresslistener;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import okio.BufferedSink;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class MultipartRequestBody extends RequestBody {
    private byte[] byteFile;
    /**
     * A 1 MiB copy buffer, with one progress update posted per slice, so a 2.5 MiB chunk yields
     * three updates.
     */
    private int mEachBufferSize = 1024 * 1024;
    private FileUploadProgresslistener mListener;
    private ChunkFileBean mChunkFileBean;

    public MultipartRequestBody(ChunkFileBean chunkFileBean, FileUploadProgresslistener listener){
        byteFile = chunkFileBean.getFile();
        mListener = listener;
        mChunkFileBean = chunkFileBean;
    }

    @Override
    public long contentLength() throws IOException {
        return byteFile.length;
    }

    @Override
    public MediaType contentType() {
        return  MediaType.parse("multipart/form-data");
    }


    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = Long.parseLong(mChunkFileBean.getFile_size());
        byte[] buffer = new byte[mEachBufferSize];
        ByteArrayInputStream in = new ByteArrayInputStream(byteFile);
        try {
            int read;
            long uploaded = 0;
            // Posting through a main-looper Handler moves each listener callback off the network
            // thread and onto the UI thread.
            Handler handler = new Handler(Looper.getMainLooper());
            while ((read = in.read(buffer)) != -1) {
                uploaded += read;
                sink.write(buffer, 0, read);
                Logger.logPair("--progress--","mChunkFileBean:"+mChunkFileBean.toString()+
                        "--uploaded:"+uploaded+"--fileLength:"+fileLength);
                // Each ProgressUpdater takes a snapshot of uploaded, so queued updates report
                // rising values even after the loop has moved on.
                handler.post(new ProgressUpdater(uploaded, fileLength));
            }
        } finally {
            in.close();
        }
    }

    private class ProgressUpdater implements Runnable {
        private long mUploaded;
        private long mTotal;

        public ProgressUpdater(long uploaded, long total) {
            mUploaded = uploaded;
            mTotal = total;
        }

        @Override
        public void run() {
            // Multiplies before dividing so long arithmetic keeps precision: 1048576 of 8388608
            // bytes gives 104857600 / 8388608 = 12.
            mListener.onProgressUpdate((int) (100 * mUploaded / mTotal));
        }
    }
}
