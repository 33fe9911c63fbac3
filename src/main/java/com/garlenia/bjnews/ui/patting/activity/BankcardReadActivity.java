/*
 * Runs a camera scan screen that reads a bank card number through a remote OCR service. initData
 * installs a scanner that turns each camera frame into a JPEG, stores it, and returns it as a
 * base64 data URL; the callback then passes that string to requestBankCardOcr. A complete OCR
 * reply finishes the activity with the card number as its result. Anything else restarts the
 * preview after one second so the next frame is tried. onPause and onResume hand the activity
 * lifecycle on to the scanner view.
 */
package com.garlenia.bjnews.ui.patting.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.Logger;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.BankCardOcrBean;
import com.garlenia.bjnews.utils.FileUtils;
import com.garlenia.bjnews.widget.ViewFinder;
import com.shouzhong.scanner.ScannerView;
import com.shouzhong.scanner.IScanner;
import com.shouzhong.scanner.NV21;
import com.shouzhong.scanner.Result;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 银行卡识别
 */
public class BankcardReadActivity extends BaseActivity {
    @BindView(R.id.sv_readcard)
    ScannerView scannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bankcard_read;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        scannerView.setViewFinder(new ViewFinder(this));
        scannerView.setEnableBankCard(true);

        scannerView.setCallback(new com.shouzhong.scanner.Callback() {
            @Override
            public void result(Result result) {
                // A null result, or one without data, happens when the frame could not be saved
                // below. In that case nothing is sent and the preview restarts after 1000 ms.
                if(result != null&&!TextUtils.isEmpty(result.data)){
                    requestBankCardOcr(result.data);
                }else {
                    scannerView.restartPreviewAfterDelay(1000L);
                }
            }
        });
        // 将相机帧保存为图片，并以Base64数据作为识别结果交给服务端识别
        scannerView.setScanner(new IScanner() {
            @Override
            public Result scan(byte[] data, int width, int height) throws Exception {
                // The frame arrives as NV21 bytes of the given width and height and is turned into
                // a Bitmap so it can be saved as JPEG.
                Bitmap bmp = new NV21(BaseApp.getInstance()).nv21ToBitmap(data, width, height);
                String path = FileUtils.getStoragePath(context) + File.separator + "bankcard";
                File file =new File(path);
                // Creates the bankcard folder when it is absent; the return value of mkdirs is not
                // checked.
                if (!file.exists()){
                    file.mkdirs();
                }
                // Every frame is written under the same file name, so the file holds only the
                // latest frame.
                boolean successStore=FileUtils.saveBitmap(context, bmp, path, "bankcard.jpeg");
                Result result = new Result();
                if (successStore){
                    // The data URI header makes the string a self-describing image/jpeg data URL;
                    // this full string, not the bare base64, is what requestBankCardOcr sends.
                    String filePath = "data:image/jpeg;base64,"+encodeFileToBase64(new File(path + File.separator + "bankcard.jpeg").getPath());
                    Logger.logPair("----识别-----","---scan----");
                    result.type = 3;
                    result.data = filePath;
                }else {
                    Logger.logPair("----识别-----","---scan----");
                }
                // When saving fails, the result is returned without data set, which makes the
                // callback above skip the request.
                return result;
            }
        });
    }

    @Override
    protected void onPause() {
        // Forwarding pause and resume keeps the scanner's preview in step with the activity being
        // in front.
        super.onPause();
        scannerView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        scannerView.onResume();
    }
    /**
     * 读取图片文件并进行Base64编码
     * @param path 图片路径
     */
    public static String encodeFileToBase64(String path)
    {
        // Stays null when the file cannot be opened or read, since the exception is only printed.
        String base64 = null;
        InputStream in = null;
        try
        {
            in = new FileInputStream(path);
            // The buffer is sized from available() and filled by a single read, and only the count
            // that read returns is encoded. Base64.DEFAULT wraps the output with line breaks.
            byte[] bytes = new byte[in.available()];
            int length = in.read(bytes);
            base64 = Base64.encodeToString(bytes, 0, length, Base64.DEFAULT);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // The stream is closed on both paths; a failure while closing is printed and does not
            // change the returned value.
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }

    @OnClick({R.id.iv_left})
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * Sends one frame to the card OCR service. Only a reply with both a card number and a bank
     * name ends the screen. It finishes with RESULT_OK and the number under "bank_card_number". A
     * null bean, a missing field or a failure calls scannerView.restartPreviewAfterDelay(1000L) instead.
     */
    private void requestBankCardOcr(String b64) {
        // A service proxy is created on every call, that is once per scanned frame that carried
        // data.
        ApiStore apiservice = RetrofitManager.getInstance().createApiService(ApiStore.class);
        apiservice.bankCardOcr(b64)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<BankCardOcrBean>() {

                    @Override
                    public void onSuccess(BankCardOcrBean mBankCardOcrBean, String msg) {
                        if(mBankCardOcrBean!=null){
                            if(TextUtils.isEmpty(mBankCardOcrBean.getBank_card_number())||TextUtils.isEmpty(mBankCardOcrBean.getBank_name())){
                                scannerView.restartPreviewAfterDelay(1000L);
                            }else {
                                showToast(R.string.s_discriminate_success);
                                Logger.logPair("-------BankCardOcrBean---", "" + mBankCardOcrBean.getBank_name());
                                Intent intent = new Intent();
                                intent.putExtra("bank_card_number",mBankCardOcrBean.getBank_card_number());
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        }else {
                            scannerView.restartPreviewAfterDelay(1000L);
                        }
                    }

                    // Nothing to do on completion; every outcome is already handled in onSuccess
                    // or onFailure.
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        scannerView.restartPreviewAfterDelay(1000L);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        // After the base handling, the subscription is registered through the
                        // activity's addDisposable.
                        addDisposable(d);
                    }
                });
    }
}
