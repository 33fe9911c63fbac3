/*
 * Runs the uploads for one task one file at a time and keeps the progress in Realm, so a paused or
 * restarted task carries on from the first unfinished file. executeUploadTask reads the task's
 * pending local-path row and its finished-file rows. It then either starts the next file through
 * KmOssService, or, once every file has a finished row, submits the URLs to the exposure API or
 * posts them to listeners. The multipart success callback records the finished file in Realm and
 * calls executeUploadTask again, which forms the upload loop. Per-file progress becomes an overall
 * percentage posted on EventBus, and a once-a-second ticker derives a speed from it. Outcomes
 * leave as UploadStatusEvent posts: 1 on success, 2 on failure.
 */
package com.garlenia.bjnews.upload.oss;

import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.norrovan.library.utils.Logger;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.ResultModel;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.MyreportBean;
import com.garlenia.bjnews.model.realmbean.ChunkUploadRealmBean;
import com.garlenia.bjnews.model.realmbean.LocalPathRealmBean;
import com.garlenia.bjnews.model.realmbean.MultiPartStatusRealmBean;
import com.garlenia.bjnews.upload.bean.ChunkUploadBean;
import com.garlenia.bjnews.upload.event.ChunkProgressEvent;
import com.garlenia.bjnews.upload.event.UploadStatusEvent;
import com.garlenia.bjnews.utils.FileUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import app.net.RetrofitManager;
import app.net.RxSchedulers;

import app.net.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class KmOssUploadTask {
    /**
     * Highest overall percentage posted so far; handleProgress only raises it, so reported
     * progress never moves backwards.
     */
    private int percentage;
    /**
     * The percentage at the previous speed tick; the difference between the two is the progress
     * made in the last second.
     */
    private int lastPercentage;
    private long allFilesSize = 0;
    /**
     * Bytes per second; only values above 1024 are stored, so slow or idle seconds keep the
     * previous figure.
     */
    private long speed = 0;
    private String taskId;
    /**
     * The upload now running, kept so onCancle can pause it; initUpload replaces it for each new
     * file.
     */
    private PauseableUploadTask currentUploadTask;
    private int mFileNum;
    /**
     * Count of finished ChunkUploadRealmBean rows, recounted by each executeUploadTask call and
     * used as the completed share in handleProgress.
     */
    private int haveUploadedNum = 0;
    private UIDispatcher mUIDispatcher;
    private List<String> mLocalPathList = new ArrayList<>();
    /**
     * True sends the finished URLs to the exposure API at the end; false hands them to listeners
     * in the success event instead.
     */
    private boolean isNeedCommit;
    private String reportType;
    protected CompositeDisposable mCompositeDisposable;
    private KmOssService ossService;
    /**
     * Once set, executeUploadTask returns at once, so a late call cannot start the final step
     * twice; only the failure handlers of the two submit methods clear it.
     */
    private boolean isUploadingLast;//是否正在提交信息
    private boolean isAliyun;

    public KmOssUploadTask(List<String> filePaths, boolean isNeedCommit, String mTaskId, String reportType, Boolean isAliyun) {
        this.isAliyun = isAliyun;
        // With no task id, the current time in milliseconds becomes the id; a resumed task must
        // pass its original id to find its Realm rows.
        if (TextUtils.isEmpty(mTaskId)) {
            this.taskId = "" + System.currentTimeMillis();
        } else {
            this.taskId = mTaskId;
        }
        this.reportType = reportType;
        this.isNeedCommit = isNeedCommit;
        mUIDispatcher = new UIDispatcher(Looper.getMainLooper());
        resetOssService();
        // The file count is the divisor for overall progress and also the number of finished rows
        // that marks the task done.
        mFileNum = filePaths.size();
        mLocalPathList = filePaths;
        long uploadSize = 0;
        // File.length() gives 0 for a missing file, so such a file adds nothing to the total that
        // the speed estimate scales by.
        for (int i = 0; i < filePaths.size(); i++) {
            uploadSize += new File(filePaths.get(i)).length();
        }
        allFilesSize = uploadSize;
    }

    /**
     * Builds progress callbacks on the main-looper dispatcher that feed each file's byte counts
     * into handleProgress.
     */
    private class ProgressCallbackFactory<T> {
        public UIProgressCallback<T> get() {
            return new UIProgressCallback<T>(mUIDispatcher) {
                @Override
                public void onProgress(T request, long currentSize, long totalSize) {
                    PauseableUploadRequest result = (PauseableUploadRequest) request;
                    // Whole percent of the current file, e.g. 512 of 2048 bytes gives 25.
                    int haveUploadPercentage = (int) ((100 * currentSize) / totalSize);
                    handleProgress(haveUploadPercentage);
                    super.onProgress(request, currentSize, totalSize);
                }
            };
        }
    }

    private void handleProgress(int haveUploadPercentage) {
        // Each finished file counts 100 points and the current file adds its own percent; with 3
        // files, 1 done and the current at 50%, (50 + 100) / 3 = 50.
        int totalPercentage = (haveUploadPercentage + haveUploadedNum * 100) / mFileNum;
        if (totalPercentage > percentage) {
            percentage = totalPercentage;
            Logger.logPair("任务ID:" + taskId, "----总进度---: " + String.valueOf(percentage) + "%");
            EventBus.getDefault().post(new ChunkProgressEvent(taskId, "", "", percentage));
        }
    }

    /**
     * Splits the URLs by whether the MIME type contains "video", then submits both lists with
     * reportType in one exposureMaterial call.
     */
    private void saveUploadInfo(List<ChunkUploadBean> list, String taskId) {
        JsonObject mJsonObject = new JsonObject();
        JsonArray videoArray = new JsonArray();
        JsonArray pictureArray = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getMimetype().contains("video")) {
                videoArray.add(list.get(i).getUrl());
            } else {
                pictureArray.add(list.get(i).getUrl());
            }

        }
        mJsonObject.add("videos", videoArray);
        mJsonObject.add("images", pictureArray);
        Logger.logPair("---mJsonObject--->", "" + mJsonObject.toString());
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .exposureMaterial(mJsonObject.toString(), reportType)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<MyreportBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }


                    @Override
                    public void onSuccess(MyreportBean reportBean, String message) {
                        Logger.logPair("---isSuccessAll--->", "完成");
                        // This is the end of a task that needs a commit: the ticker stops, the
                        // manager drops the task and status 1 is posted.
                        clearDisposable();
                        if (KmOssUploadManager.getAppManager() != null) {
                            KmOssUploadManager.getAppManager().removeByTask(taskId);
                        }
                        EventBus.getDefault().post(new UploadStatusEvent(1, taskId));
                    }

                    @Override
                    public void onFailure(ApiException t) {
                        clearDisposable();
                        // Clearing the flag lets a later executeUploadTask, which again finds
                        // every file finished, retry the commit.
                        isUploadingLast = false;
                        EventBus.getDefault().post(new UploadStatusEvent(2, taskId, "文件上传异常,请重新选择上传"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same submission for a single object key, which counts as a video only when it contains
     * ".mp4" or ".mov".
     */
    private void saveUploadInfoTY(String url) {
        JsonObject mJsonObject = new JsonObject();
        JsonArray videoArray = new JsonArray();
        JsonArray pictureArray = new JsonArray();
        if (url.contains(".mp4") || url.contains(".mov")) {
            videoArray.add(url);
        } else {
            pictureArray.add(url);
        }
        mJsonObject.add("videos", videoArray);
        mJsonObject.add("images", pictureArray);
        Logger.logPair("---mJsonObject--->", "" + mJsonObject.toString());
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .exposureMaterial(mJsonObject.toString(), reportType)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<MyreportBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }


                    @Override
                    public void onSuccess(MyreportBean reportBean, String message) {
                        Logger.logPair("---isSuccessAll--->", "完成");
                        clearDisposable();
                        if (KmOssUploadManager.getAppManager() != null) {
                            KmOssUploadManager.getAppManager().removeByTask(taskId);
                        }
                        EventBus.getDefault().post(new UploadStatusEvent(1, taskId));
                    }

                    @Override
                    public void onFailure(ApiException t) {
                        clearDisposable();
                        isUploadingLast = false;
                        // Unlike saveUploadInfo, this failure event carries no message.
                        EventBus.getDefault().post(new UploadStatusEvent(2, taskId));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Each tick turns the progress made since the last one into bytes: a rise from 40% to 45% of
     * 10,000,000 bytes gives 5 * 10,000,000 / 100 = 500,000 bytes per second.
     */
    private void startSpeedThread() {
        addDisposable(Observable.interval(0, 1, TimeUnit.SECONDS).compose(RxSchedulers.<Long>ioToIo()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                long offsetPercentage = percentage - lastPercentage;//每秒上传的百分比；
                long speed = offsetPercentage * allFilesSize / 100;
                if (speed > 1024) {//大于1K
                    KmOssUploadTask.this.speed = speed;
                }
                lastPercentage = percentage;
            }
        }));
    }

    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void clearDisposable() {
        if (mCompositeDisposable != null) {
            // clear(), unlike dispose(), keeps the composite usable, so the ticker for the next
            // file can still be added.
            mCompositeDisposable.clear();
        }
    }

    public void executeUploadTask() {
        if (isUploadingLast) {
            return;
        }
        List<ChunkUploadBean> chunkUploadBeanList = new ArrayList<ChunkUploadBean>();
        boolean isUploadAll = false;
        // All reads happen in a transaction that is committed and closed before any upload starts.
        Realm g_realm = Realm.getDefaultInstance();
        g_realm.beginTransaction();
        RealmQuery<LocalPathRealmBean> realmQuery_localPath = g_realm.where(LocalPathRealmBean.class);
        // The first row with state 0 is the next file to upload; the success callback sets a
        // finished file's state to 1.
        realmQuery_localPath.equalTo("taskId", taskId);
        realmQuery_localPath.equalTo("state", 0);
        LocalPathRealmBean localPathRealmBean = realmQuery_localPath.findFirst();
        RealmQuery<ChunkUploadRealmBean> realmQuery = g_realm.where(ChunkUploadRealmBean.class);
        realmQuery.equalTo("taskId", taskId);
        RealmResults<ChunkUploadRealmBean> chunkUploadRealmBeanRealmResults = realmQuery.findAll();
        String path = "", fileName = "";
        if (chunkUploadRealmBeanRealmResults != null) {
            haveUploadedNum = chunkUploadRealmBeanRealmResults.size();
        } else {
            haveUploadedNum = 0;
        }
        if (localPathRealmBean != null) {
            path = localPathRealmBean.getPath();
            fileName = localPathRealmBean.getFileName();
        } else {
            // With no file pending, the task counts as complete only if there is one finished row
            // per file; any other count posts a failure and stops.
            if (chunkUploadRealmBeanRealmResults != null && chunkUploadRealmBeanRealmResults.size() == mFileNum) {
                for (int i = 0; i < chunkUploadRealmBeanRealmResults.size(); i++) {
                    ChunkUploadRealmBean realmBean = chunkUploadRealmBeanRealmResults.get(i);
                    // Managed rows can't be read once the Realm is closed, so each row is copied
                    // into a plain bean first.
                    ChunkUploadBean chunkUploadBean = new ChunkUploadBean();
                    chunkUploadBean.setMimetype(realmBean.getMimetype());
                    chunkUploadBean.setTaskId(realmBean.getTaskId());
                    chunkUploadBean.setTotalMd5(realmBean.getTotalMd5());
                    chunkUploadBean.setPath(realmBean.getPath());
                    chunkUploadBean.setUrl(realmBean.getUrl());
                    chunkUploadBeanList.add(chunkUploadBean);
                }
                isUploadAll = true;
                Logger.logPair("----abc----", "上传完成");
            } else {
                Logger.logPair("----abc----", "属于异常");
                EventBus.getDefault().post(new UploadStatusEvent(2, taskId, "文件上传异常,请删除重新上传"));
            }
        }
        g_realm.commitTransaction();
        g_realm.close();
        // A pending path starts the ticker and that file's upload; the multipart callback
        // continues the loop.
        if (!TextUtils.isEmpty(path)) {
            startSpeedThread();
            initUpload(path, fileName);
        } else if (isUploadAll) {
            clearDisposable();
            if (isNeedCommit) {
                isUploadingLast = true;
                saveUploadInfo(chunkUploadBeanList, taskId);
                Logger.logPair("----abc----", "isUploadingLasttrue");
            } else {
                // Without a commit, the finished list goes to listeners in a status 1 event and
                // the task ends here.
                isUploadingLast = true;
                UploadStatusEvent event = new UploadStatusEvent(1, taskId);
                event.setChunkUploadBeanList(chunkUploadBeanList);
                EventBus.getDefault().post(event);
            }
        } else {
            Logger.logPair("----abc----", "isUploadAll属于异常");

        }

    }

    public PauseableUploadTask getCurrentUploadTask() {
        return currentUploadTask;
    }

    /**
     * Each call builds a new handler, so every file started by initUpload gets its own.
     */
    public UICallback<PauseableUploadRequest, PauseableUploadResult> getMultiPartCallback() {
        UICallback<PauseableUploadRequest, PauseableUploadResult> getCallback =
                new UICallback<PauseableUploadRequest, PauseableUploadResult>(mUIDispatcher) {
                    @Override
                    public void onSuccess(PauseableUploadRequest request, PauseableUploadResult result) {
                        // Stops the ticker for the file just finished; executeUploadTask restarts
                        // it if another file is pending.
                        clearDisposable();
                        Logger.logPair("断点上传成功-->", "UploadSuccess");
                        // With an empty callback body only the object key is committed. No Realm
                        // row is written and executeUploadTask is not called from here.
                        if (TextUtils.isEmpty(result.getServerCallbackReturnBody())) {
                            saveUploadInfoTY(result.getObjectKey());
                        } else {
                            String callbackStr = result.getServerCallbackReturnBody();
                            Logger.log("--上传成功callbackstr-->" + callbackStr);
                            // A non-empty body is parsed as a ResultModel whose data bean carries
                            // the file's path and url from the server.
                            Type type = new TypeToken<ResultModel<ChunkUploadBean>>() {
                            }.getType();
                            ResultModel<ChunkUploadBean> resultModel = new Gson().fromJson(callbackStr, type);
                            if (resultModel.isSuccess()) {
                                ChunkUploadBean chunkUploadBean = resultModel.getData();
                                // The MIME type, task id and MD5 come from the upload, not from
                                // the server body.
                                chunkUploadBean.setMimetype(result.getFile_mime_type());
                                chunkUploadBean.setTaskId(request.getTaskId());
                                chunkUploadBean.setTotalMd5(request.getTotalMd5());
                                Logger.logPair("---request--", "getTotalMd5" + request.getTotalMd5());
                                Logger.logPair("---request--", "getTaskId" + request.getTaskId());
                                Realm realm = Realm.getDefaultInstance();
                                realm.beginTransaction();//开始插入
                                // One write deletes this file's part-status rows, adds its
                                // finished row and sets its local-path row to state 1.
                                RealmQuery<MultiPartStatusRealmBean> realmQuery = realm.where(MultiPartStatusRealmBean.class);
                                realmQuery.equalTo("totalMd5", request.getTotalMd5());
                                realmQuery.equalTo("taskId", request.getTaskId());
                                realmQuery.findAll().deleteAllFromRealm();
                                ChunkUploadRealmBean uploadResultRealm = realm.createObject(ChunkUploadRealmBean.class);
                                uploadResultRealm.setMimetype(chunkUploadBean.getMimetype());
                                uploadResultRealm.setPath(chunkUploadBean.getPath());
                                uploadResultRealm.setUrl(chunkUploadBean.getUrl());
                                uploadResultRealm.setTaskId(chunkUploadBean.getTaskId());
                                uploadResultRealm.setTotalMd5(chunkUploadBean.getTotalMd5());

                                RealmQuery<LocalPathRealmBean> realmQuery_LocalPathRealmBean = realm.where(LocalPathRealmBean.class);
                                realmQuery_LocalPathRealmBean.equalTo("taskId", request.getTaskId());
                                realmQuery_LocalPathRealmBean.equalTo("totalMd5", request.getTotalMd5());
                                LocalPathRealmBean localPathRealmBean = realmQuery_LocalPathRealmBean.findFirst();
                                if (localPathRealmBean != null) {
                                    localPathRealmBean.setState(1);
                                }
                                // The commit must come before executeUploadTask; otherwise that
                                // call's query for state 0 would still find this file and upload
                                // it again.
                                realm.commitTransaction();
                                realm.close();
                                executeUploadTask();
                            } else {
                                // When the server marks the body as failed, nothing is written, so
                                // a restart uploads this file again.
                                EventBus.getDefault().post(new UploadStatusEvent(2, taskId, "文件上传异常,请重新选择上传"));
                            }
                        }
                        super.onSuccess(request, result);
                    }

                    @Override
                    public void onFailure(PauseableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                        clearDisposable();
                        String errorMsg = "";
                        // When both exceptions are present, the service error's text replaces the
                        // client error's text in the log.
                        if (clientException != null) {
                            // 本地异常如网络异常等
                            clientException.printStackTrace();
                            errorMsg = clientException.toString();
                        }
                        if (serviceException != null) {
                            // 服务异常
                            serviceException.printStackTrace();
                            errorMsg = serviceException.toString();
                        }
                        // The local-path row keeps state 0, so onRestart resumes from this file.
                        EventBus.getDefault().post(new UploadStatusEvent(2, taskId, "文件上传异常,请重新选择上传"));
                        Logger.logPair("----outputinfo--", "上传失败信息：" + errorMsg);
                        super.onFailure(request, clientException, serviceException);
                    }
                };
        return getCallback;
    }


    /**
     * After the ticker stops, this keeps returning the last value it stored.
     */
    public long getSpeed() {
        return speed;
    }

    /**
     * Replaces ossService with a new KmOssService.
     */
    public void resetOssService() {
        ossService = new KmOssService();
    }

    public String getTaskId() {
        return taskId;
    }

    /**
     * The returned task is kept for pausing; the callback and the progress factory route its
     * result and progress back into this object.
     */
    public void initUpload(String path, String fileName) {
        // isAliyun picks the OSS path. Otherwise the TY variant runs, and its results carry the
        // object key as the url.
        if (isAliyun) {
            this.currentUploadTask = ossService.asyncMultiPartUpload(taskId, fileName, path, getMultiPartCallback().addCallback(new Runnable() {
                @Override
                public void run() {

                }
            }), new ProgressCallbackFactory<PauseableUploadRequest>().get());
        } else {
            this.currentUploadTask = ossService.asyncMultiPartUploadTY(taskId, fileName, path, getMultiPartCallback().addCallback(new Runnable() {
                @Override
                public void run() {

                }
            }), new ProgressCallbackFactory<PauseableUploadRequest>().get());
        }
    }

    /**
     * Pauses the running file without touching Realm, so onRestart can pick up the same file
     * later.
     */
    public void onCancle() {
        clearDisposable();
        if (currentUploadTask != null) {
            currentUploadTask.pause();
        } else {
            Logger.logPair("-----", "当前无可执行的分片任务");
        }
    }


    public void onRestart() {
        clearDisposable();
        // Every file must still exist before anything restarts; a missing one posts a failure and
        // leaves the service untouched.
        for (int i = 0; i < mLocalPathList.size(); i++) {
            if (!new File(mLocalPathList.get(i)).exists()) {
                // Posted on the next main-loop turn, after the caller has marked the item as
                // resumed, as every other upload result arrives.
                mUIDispatcher.post(() -> EventBus.getDefault().post(new UploadStatusEvent(2, taskId, "部分文件丢失,请重新选择文件上传")));
                return;
            }
        }
        resetOssService();
        // Goes through the same entry point, which finds the first unfinished file from Realm.
        executeUploadTask();
    }


}
