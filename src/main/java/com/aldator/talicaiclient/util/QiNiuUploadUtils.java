/*
 * Uploads local files to Qiniu storage one at a time, each under its own key and token, and hands
 * the full list of resulting image URLs to a callback. upload pairs each path with the QiNiuInfo
 * at the same index, and uploadAll runs a blocking put for each path on an IO thread. Results
 * arrive on the main thread. onSuccess fires once, after the last file, and the first failure
 * calls onError and stops the files still waiting.
 */
package com.aldator.talicaiclient.util;

import android.support.v4.util.ArrayMap;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;
import com.aldator.domain.network.QiNiuInfo;

import app.api.UploadApi;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QiNiuUploadUtils {

    /**
     * Taken from UploadApi.uploader when this class is first loaded.
     */
    public static UploadManager uploadManager=UploadApi.uploader;

    public static UploadManager getUploadManager(){
        return uploadManager;
    }


    public static void upload(final List<QiNiuInfo> qiniuInfos, final List<String>imagePaths, final QiNiuCallback callback){
        // With a null or empty path list nothing is uploaded and the callback is never called.
        if(imagePaths!=null&&!imagePaths.isEmpty()){
            final ArrayList<String> imageUrlList = new ArrayList<>();

            //上传图片
            final Map<String, QiNiuInfo> infoMap = new ArrayMap<>();
            // qiniuInfos needs at least as many entries as imagePaths. A repeated path keeps only
            // its later info, so both of its uploads use that key and token.
            for (int i=0;i<imagePaths.size();i++){
                infoMap.put(imagePaths.get(i),qiniuInfos.get(i));
            }

            uploadAll(imagePaths,callback,imageUrlList,infoMap);
        }

    }

    /**
     * The same imageUrlList collects the results; pass it in empty, or the size check below can
     * fire too early or never.
     */
    public static void uploadAll( final List<String> imagePaths,  final QiNiuCallback  callback, final ArrayList<String> imageUrlList, final Map<String, QiNiuInfo> infoMap) {
        // concatMap starts the next upload only after the previous one completes, so the files
        // upload in list order and the URLs come back in that order.
        Observable.fromIterable(imagePaths).subscribeOn(Schedulers.io())
                .concatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(final String key) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> e) throws Exception {
                                QiNiuInfo qiNiuInfo = infoMap.get(key);
                                // syncPut blocks while the file at this local path is uploaded
                                // under the info's key and token, which is why it runs on the IO
                                // scheduler.
                                ResponseInfo responseInfo = getUploadManager().syncPut(key, qiNiuInfo.getKey(), qiNiuInfo.getToken(), null);
                                if (responseInfo.isOK()) {
                                    e.onNext(qiNiuInfo.getKey());
                                    e.onComplete();
                                } else {
                                    // An error ends the whole chain, and the files after this one
                                    // are never uploaded.
                                    e.onError(new IOException(responseInfo.error));
                                }
                            }
                        }).subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String img) throws Exception {
                        // Each key gets the public image host prefix added to form its URL.
                        imageUrlList.add("https://image.photohost.example/" + img);
                        // Each path emits exactly one key, so for three paths onSuccess fires on
                        // the third URL, with the list in upload order.
                        if (imageUrlList.size() == imagePaths.size()) {
                            callback.onSuccess(imageUrlList);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        Logger.e(e.getMessage());
                        callback.onError(e.getMessage());
                    }
                });
    }

    /**
     * Both methods run on the Android main thread because results are observed there.
     */
    public interface QiNiuCallback{
        public void onError(String msg);
        public void onSuccess(List<String>imagePaths);
    }
}
