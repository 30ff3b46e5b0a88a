/*
 * Backs the share-post screen. registerEvent feeds topic and price choices from RxBus into the
 * view. puslishDrataren builds one parameter map that travels down the compressImages,
 * fetchUploadTokens, uploadToQiniu and submitDrataren chain and gains an images entry on the way.
 * The two covert methods turn the screen's ImageInfo list into plain URL arrays or lists.
 */
package com.aldator.talicaiclient.presenter.drataren;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.aldator.domain.ImageInfo;
import com.aldator.domain.network.QiNiuInfo;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.DratarenBean;
import com.aldator.talicaiclient.model.bean.DratarenTopicBean;
import com.aldator.talicaiclient.model.bean.event.PriceBean;
import com.aldator.talicaiclient.util.AppRouter;
import com.aldator.talicaiclient.util.NumberFormatter;
import com.aldator.talicaiclient.util.QiNiuUploadUtils;
import com.aldator.talicaiclient.util.RxTransformers;
import com.aldator.utils.DialogUtil;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Publishes a shared drataren post. If images are given they are compressed, upload tokens are
 * fetched, the images are uploaded, and then the post is submitted. Every failure step dismisses
 * the loading dialog.
 */
public class SharedDratarenPresenter extends BasePresenterImpl<SharedDratarenContract.V>
        implements SharedDratarenContract.P {

    @Inject
    public SharedDratarenPresenter() {
    }

    @Override
    public void registerEvent() {
        addRxBusSubscribe(DratarenTopicBean.class, new Consumer<DratarenTopicBean>() {
            @Override
            public void accept(DratarenTopicBean dratarenTopicBean) throws Exception {
                view.setTopicData(dratarenTopicBean);
            }
        });

        addRxBusSubscribe(PriceBean.class, new Consumer<PriceBean>() {
            @Override
            public void accept(PriceBean priceBean) throws Exception {
                // formatFloat is asked for 0 digits here, and its result gets a ￥ prefix.
                String price = String.format("￥%s", NumberFormatter.formatFloat(priceBean.price, 0));
                // A price of zero or less sends null, which clears the price text.
                view.setPriceStr(priceBean.price > 0 ? price : null);
            }
        });
    }

    @Override
    public void puslishDrataren(final long topicId, String categoryId, String shareContent, String shareAmount, List<String> images) {
        final Map<String, Object> params = createPageParams(-1);
        // topicId is sent only when it is positive, so 0 or a negative value means no topic.
        if (topicId > 0) {
            params.put("topicId", topicId);
        }
        params.put("content", shareContent);
        params.put("type", 4);
        params.put("categoryId", categoryId);
        // The first character of shareAmount is dropped, matching the ￥ prefix built in
        // registerEvent, so ￥25 becomes 25. An empty string sends 0 instead.
        params.put("price", shareAmount.length() > 0 ? shareAmount.substring(1) : 0);
        view.showLoading();
        // With no images, the upload steps are skipped and the post goes straight to
        // submitDrataren.
        if (images != null && !images.isEmpty()) {
            compressImages(params, images);
        } else {
            submitDrataren(params);
        }
    }

    private void compressImages(final Map<String, Object> params, final List<String> images) {
        // Luban's get() returns the compressed files directly, so it runs on the io scheduler, and
        // results come back on the main thread before the token request.
        Flowable.just(images).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<List<String>, List<String>>() {
                    @Override
                    public List<String> apply(@NonNull List<String> strings) throws Exception {
                        List<String> list = new ArrayList<>(strings.size());
                        // Each compressed file's absolute path takes the place of the original
                        // path, in the order Luban returns them.
                        List<File> files = top.zibin.luban.Luban.with(TLCApp.appContext).load(strings).get();
                        for (File file : files) {
                            list.add(file.getAbsolutePath());
                        }
                        return list;
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.subscribers.DisposableSubscriber<List<String>>() {
                    @Override
                    public void onNext(List<String> strings) {
                        fetchUploadTokens(params, strings);
                    }

                    @Override
                    public void onError(Throwable t) {
                        DialogUtil.dismissLoadingDialog();
                        view.showErrorMsg(t.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void fetchUploadTokens(final Map<String, Object> params, final List<String> images) {

        final Map<String, Object> _p = createPageParams(-1);
        // One upload token is requested per compressed image; for example, three images ask for
        // count 3.
        _p.put("count", images.size());

        addSubscribe(remoteDataSource.getUserApiService().getUploadTokens(_p).compose(RxTransformers.<QiNiuInfo>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<QiNiuInfo>(view) {
                    @Override
                    public void onNext(QiNiuInfo next) {
                        // The token list and image list are handed over side by side, and
                        // QiNiuUploadUtils does the pairing.
                        uploadToQiniu(params, next.getTokenKeys(), images);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError reports the failure to the view, then the loading dialog
                        // is dismissed.
                        super.onError(t);
                        DialogUtil.dismissLoadingDialog();
                    }
                }));
    }

    private void uploadToQiniu(final Map<String, Object> params, List<QiNiuInfo> tokens, List<String> images) {
        QiNiuUploadUtils.upload(tokens, images, new QiNiuUploadUtils.QiNiuCallback() {
            @Override
            public void onSuccess(List<String> qiniuUrl) {
                List<String> imagesName = new ArrayList<>(qiniuUrl.size());
                for (String str : qiniuUrl) {
                    // Only the part after the last slash is kept, so dir/abc.jpg gives abc.jpg. A
                    // URL with no slash is kept whole, since lastIndexOf returns -1 and the
                    // substring starts at 0.
                    String name = str.substring(str.lastIndexOf("/") + 1);
                    imagesName.add(name);
                }
                // params is the same map built in puslishDrataren, so the post now carries the
                // uploaded names alongside content and price.
                params.put("images", imagesName);
                submitDrataren(params);
            }

            @Override
            public void onError(String msg) {
                DialogUtil.dismissLoadingDialog();
                view.showErrorMsg(msg);
            }
        });
    }

    private void submitDrataren(Map<String, Object> params) {
        addSubscribe(remoteDataSource.getTopicApiService().postDrataren(removeNullValues(params)).compose(RxTransformers.<DratarenBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<DratarenBean>(view) {
                    @Override
                    public void onNext(DratarenBean data) {
                        DialogUtil.dismissLoadingDialog();
                        // On success the dialog is closed, the new post is opened by its id with
                        // source source_shared, and the page finishes.
                        AppRouter.openDratarenPath(data.getPost_id(), "source_shared");
                        view.finishPage();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        DialogUtil.dismissLoadingDialog();
                    }
                }));
    }

    @Override
    public String[] covertArray(List<ImageInfo> images) {
        if (images != null && !images.isEmpty()) {
            // The array is one shorter when the last image has an empty url. For example, three
            // images whose last url is empty give two urls, while empty urls earlier in the list
            // are kept.
            String[] shareImagesUrl = new String[images.size() - (TextUtils.isEmpty(images.get(images.size() - 1).url) ? 1 : 0)];
            // The loop bound repeats the same size rule, so it matches the array length.
            for (int i = 0; i < images.size() - (TextUtils.isEmpty(images.get(images.size() - 1).url) ? 1 : 0); i++) {
                shareImagesUrl[i] = images.get(i).url;
            }
            return shareImagesUrl;
        } else {
            return new String[0];
        }
    }

    @Override
    public List<String> covertIamgeData(List<ImageInfo> images) {
        // Unlike covertArray, empty urls are dropped wherever they appear, and a null or empty
        // input yields null rather than an empty list.
        if (images != null && !images.isEmpty()) {
            List<String> imageUrls = new ArrayList<>();
            for (ImageInfo image : images) {
                if (!TextUtils.isEmpty(image.url)) {
                    imageUrls.add(image.url);
                }
            }
            return imageUrls;
        } else {
            return null;
        }
    }
}
