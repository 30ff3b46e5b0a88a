/*
 * Turns screenshots the user picks into recognized note records through a chain of four steps:
 * compress the images, fetch upload tokens, upload the files, then ask the note service to
 * recognize the upload. automaticPic starts the chain with a request map that holds the channel.
 * That same map is passed through compressAndUpload, requestUploadTokens, uploadToQiNiu and
 * recognizePic2, and it gains "image_url" before the recognition call. Each step starts the next
 * from its own success callback, so the steps run only in this order and stop at the first
 * failure. A separate NoteEvent subscription lets other screens close this page or start
 * recognition.
 */
package app.note.presenter;

import com.aldator.talicaiclient.model.network.HttpHelper;

import android.support.annotation.NonNull;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.NoteEditInfo;
import com.aldator.domain.network.QiNiuInfo;
import com.aldator.talicaiclient.model.bean.event.NoteEvent;
import com.aldator.talicaiclient.presenter.notes.NoteAutomaticContract;
import com.aldator.talicaiclient.util.QiNiuUploadUtils;
import com.aldator.utils.PromptManager;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoteAutomaticPresenter extends RxPresenter<NoteAutomaticContract.View> implements NoteAutomaticContract.Presenter {

    @Override
    public void automaticPic(String channel, List<String> images) {
        final Map<String, Object> about = new HashMap<>();
        about.put("channel", channel);
        mView
		.showLoading();
        compressAndUpload(about, images);
    }


    /**
     * Last step of the chain: sends the finished map to the recognition endpoint. A non-empty
     * result is shown as editable records, and an empty one opens a dialog asking for a new
     * upload. The loading dialog is cancelled on success, and on failure it is cancelled after the
     * base observer has handled the error.
     */
    public final void recognizePic2(final Map<String, Object> map) {
        if (mView != null) mView
		.showLoading();
        addDisposable(HttpHelper.getNoteService().recognizePic(map)
                .compose(RxTransformers.<List<NoteEditInfo>>unwrapWithDefault(List.class))
                .subscribeWith(new ErrorHandlingObserver<List<NoteEditInfo>>(mView) {
                    @Override
                    public void onNext(List<NoteEditInfo> list) {
                        PromptManager.cancelLoadingDialog();
                        if (list != null && list.size() > 0) {
                            // The cast needs the list from the service layer to be an ArrayList at
                            // runtime; any other List type throws ClassCastException here.
                            mView
		.setRecordList((ArrayList<NoteEditInfo>) list);
                        } else {
                            mView
		.showDialog("你上传的截图非所选券商或未识别出任何内容，请重新上传");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        PromptManager.cancelLoadingDialog();
                    }
                })
        );
    }


    /**
     * Uploads the compressed files with the tokens fetched by requestUploadTokens. An upload error
     * goes to the view as a message, and the chain ends there.
     */
    public final void uploadToQiNiu(final Map<String, Object> map, List<QiNiuInfo> tokenKeys, List<String> filePaths) {
        QiNiuUploadUtils.upload(tokenKeys, filePaths, new QiNiuUploadUtils.QiNiuCallback() {
            @Override
            public void onError(String msg) {
                mView
		.showErrorMsg(msg);

            }

            @Override
            public void onSuccess(List<String> fileKeys) {
                // A null key list ends the chain here, and recognition is not requested.
                if (fileKeys == null) return;
                // Only the first uploaded key is sent, so when several files are uploaded, just
                // one is recognized.
                map.put("image_url", fileKeys.get(0));
                recognizePic2(map);
            }
        });

    }

    @Override
    public void registerEvent() {
        subscribeEvent(NoteEvent.class, new Consumer<NoteEvent>() {
            @Override
            public void accept(NoteEvent noteEvent) throws Exception {
                // Types 2 and 4 close the page, type 12 starts recognition, and every other type
                // is ignored.
                int type = noteEvent.type;
                if (2 == type || 4 == type) {
                    mView
		.finishPage();
                } else if (12 == type) {
                    mView
		.goRecognize();
                }
            }
        });
    }

    /**
     * Requests one upload token per file. The request carries the base page parameters built with
     * -1, plus "count" set to the number of compressed files, for example 3 for three screenshots.
     * The token list from the response then goes to uploadToQiNiu together with the same paths.
     */
    public final void requestUploadTokens(final Map<String, Object> map, final List<String> filePaths) {
        Map<String, Object> params = getPageParams(-1);
        params.put("count", filePaths.size());
        addDisposable(HttpHelper.getCommonService().getUploadTokens(params)
                .compose(RxTransformers.<QiNiuInfo>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<QiNiuInfo>(mView) {

                    @Override
                    public void onNext(QiNiuInfo upload_tokens) {
                        uploadToQiNiu(map, upload_tokens.getTokenKeys(), filePaths);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Compresses on the io scheduler and delivers the result on the main thread, where
     * requestUploadTokens continues the chain. Flowable.just emits the whole list as one item, so
     * the map step runs once for all files.
     */
    public final void compressAndUpload(final Map<String, Object> map, List<String> filePaths) {
        mView
		.showLoading();
        addDisposable(io.reactivex.Flowable.just(filePaths)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<List<String>, List<String>>() {
                    @Override
                    public List<String> apply(@NonNull List<String> list) throws Exception {
                        List<String> newFile = new ArrayList<>(list.size());
                        // Luban's get() compresses synchronously and returns the output files, so
                        // this step must stay off the main thread. Any exception it throws reaches
                        // onError below and is shown as the throwable's text.
                        top.zibin.luban.Luban.Builder compressBuilder = top.zibin.luban.Luban.with(AldatorApplication.appContext);
                        compressBuilder.load(list);
                        for (File file : compressBuilder.get()) {
                            newFile.add(file.getAbsolutePath());
                        }
                        return newFile;
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.subscribers.DisposableSubscriber<List<String>>() {
                    @Override
                    public void onNext(List<String> list) {
                        // The compressed paths replace the originals from here on, so both the
                        // token count and the upload use the new files.
                        requestUploadTokens(map, list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView
		.showErrorMsg(t.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
