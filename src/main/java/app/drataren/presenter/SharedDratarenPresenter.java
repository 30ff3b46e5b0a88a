/*
 * Turns the editor's title, text, topic, vote and images into a request that creates or updates a
 * post, uploading local images first. compressImages shrinks the images on an io thread and
 * records each one's width, height and extension in imageSizes. fetchUploadTokens sends those
 * sizes to get upload tokens, and uploadImages uploads the files and stores file names under
 * images. postDrataren2 or updateDrataren then sends the request. editDrataren stores imagePaths
 * and uploadRequired for uploadImages to read later, and registerEvent forwards bus events for
 * topic, price, image, vote and draft changes to the view.
 */
package app.drataren.presenter;

import com.aldator.network.ApiClient;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.NumberFormatter;
import app.util.RouterNavigator;
import app.util.RxTransformers;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.ImageInfo;
import com.aldator.domain.VoteJsonBean;
import com.aldator.domain.network.QiNiuInfo;
import com.aldator.domain.network.VoteOptionBean;
import com.aldator.talicaiclient.model.bean.DratarenBean;
import com.aldator.talicaiclient.model.bean.DratarenTopicBean;
import com.aldator.talicaiclient.model.bean.event.FinishActivityType;
import com.aldator.talicaiclient.model.bean.event.PriceBean;
import com.aldator.talicaiclient.model.bean.event.DratarenDraftsEvent;
import com.aldator.talicaiclient.model.bean.event.DratarenEvent;
import com.aldator.talicaiclient.model.bean.event.DratarenImageEvent;
import com.aldator.talicaiclient.presenter.drataren.SharedDratarenContract;
import com.aldator.talicaiclient.util.QiNiuUploadUtils;
import com.aldator.utils.PromptManager;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.events.RxBus;

public class SharedDratarenPresenter extends RxPresenter<SharedDratarenContract.V> implements SharedDratarenContract.P {

    // width, height and extension of each compressed image
    public List<List<String>> imageSizes;
    /**
     * The full image list of the post being edited, with remote URLs and local paths in display
     * order. editDrataren sets it, and uploadImages reads it to rebuild that order after the
     * upload.
     */
    public List<String> imagePaths;
    // whether an edited post has new local images that must be uploaded
    public boolean uploadRequired;

    /**
     * Sends the edited post by id. On success it posts FinishActivityType on RxBus, closes the
     * loading dialog, opens the saved post with the source source_shared and finishes the page. On
     * error the base observer handles it and only the dialog is closed, so the page stays open.
     */
    public final void updateDrataren(long postId, Map<String, Object> map) {
        addDisposable(ApiClient.getDratarenService().editDrataren(postId, removeNullValues(map)).compose
                (RxTransformers.<DratarenBean>unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<DratarenBean>(view) {
            @Override
            public void onNext(DratarenBean dratarenBean) {
                RxBus.getInstance().post(new FinishActivityType());
                PromptManager.cancelLoadingDialog();
                RouterNavigator.openDratarenById(dratarenBean.getPost_id(), "source_shared");
                view.finishPage();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                PromptManager.cancelLoadingDialog();
            }
        }));
    }

    /**
     * Returns the text after the last dot, or the input unchanged when it is null, empty, has no
     * dot or ends in a dot; "a.b.jpg" gives "jpg", "photo" gives "photo" and "photo." gives
     * "photo.".
     */
    public String getExtension(String filename) {
        String ext = filename;
        if ((ext != null) && (ext.length() > 0)) {
            int i = ext.lastIndexOf('.');

            if ((i > -1) && (i < (ext.length() - 1))) {
                ext = ext.substring(i + 1);
            }
        }
        return ext;
    }

    /**
     * Creates a new post. On success it opens the post, posts DratarenEvent(2), clears the view's
     * cache and closes the page.
     */
    public final void postDrataren2(Map<String, Object> map) {
        addDisposable(ApiClient.getDratarenService().postDrataren(removeNullValues(map)).compose
                (RxTransformers.<DratarenBean>unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<DratarenBean>(view) {
            @Override
            public void onNext(DratarenBean dratarenBean) {
                PromptManager.cancelLoadingDialog();
                RouterNavigator.openDratarenById(dratarenBean.getPost_id(), "source_shared");
                RxBus.getInstance().post(new DratarenEvent(2));
                view.clearCache();
                view.finishPage();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                PromptManager.cancelLoadingDialog();
            }
        }));
    }

    /**
     * On success it stores the images as bare file names, the part after the last slash, and then
     * creates the post when postId is 0 or updates it otherwise. On failure it closes the dialog,
     * shows the message and sends no request.
     */
    public final void uploadImages(final Map<String, Object> map, List<QiNiuInfo> tokens, final List<String> origiginList, final long postId) {
        QiNiuUploadUtils.upload(tokens, origiginList, new QiNiuUploadUtils.QiNiuCallback() {
            @Override
            public void onError(String errorMsg) {
                PromptManager.cancelLoadingDialog();
                view.showErrorMsg(errorMsg);
            }

            @Override
            public void onSuccess(List<String> result) {
                List<String> finalImages;
                int i;
                String path;
                if (postId != 0 && uploadRequired) {
                    // keep existing remote images in place, fill local ones with the uploaded results
                    finalImages = new ArrayList<>(imagePaths.size());
                    i = 0;
                    for (String image : imagePaths) {
                        // Any entry that contains http anywhere counts as remote, the same test
                        // editDrataren uses to pick what to upload, so both methods agree on which
                        // entries were uploaded.
                        if (image.contains("http")) {
                            finalImages.add(image.substring(image.lastIndexOf("/") + 1));
                        } else {
                            // result must hold at least one entry per local path in imagePaths, in
                            // their order, or result.get throws IndexOutOfBoundsException.
                            path = result.get(i);
                            finalImages.add(path.substring(path.lastIndexOf("/") + 1));
                            i++;
                        }
                    }
                } else {
                    finalImages = new ArrayList<>(result.size());
                    for (String url : result) {
                        finalImages.add(url.substring(url.lastIndexOf("/") + 1));
                    }
                }
                map.put("images", finalImages);
                if (postId != 0) {
                    updateDrataren(postId, map);
                } else {
                    postDrataren2(map);
                }
            }
        });
    }


    /**
     * Requests tokens using the sizes that compressImages stored in imageSizes, so it has to run
     * after that step, which the chain in compressImages ensures. origiginList goes on unchanged
     * to uploadImages, and on error the dialog is closed after the base observer's handling.
     */
    public final void fetchUploadTokens(final Map<String, Object> map, final List<String> origiginList, final long postId) {
        Map<String, Object> imageMapSource = new HashMap<>();
        imageMapSource.put("images", imageSizes);
        addDisposable(ApiClient.getUploadService().getUploadTokensWithWH(imageMapSource)
                .compose(RxTransformers.<List<QiNiuInfo>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<QiNiuInfo>>(view) {

                    @Override
                    public void onNext(List<QiNiuInfo> qiNiuInfos) {
                        uploadImages(map, qiNiuInfos, origiginList, postId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        PromptManager.cancelLoadingDialog();
                    }


                }));
    }

    /**
     * Compresses the local images with Luban on an io thread, then continues with
     * fetchUploadTokens on the main thread. imageSizes is replaced with one [width, height,
     * extension] entry per compressed file, such as ["1080", "720", "jpg"], in the same order as
     * the paths passed on.
     */
    public final void compressImages(final Map<String, Object> map, final List<String> imageData, final long postId) {
        addDisposable(io.reactivex.Flowable.just(imageData)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<List<String>, List<String>>() {
                    @Override
                    public List<String> apply(@NonNull List<String> strings) throws Exception {
                        List<String> originPicList = new ArrayList<>(strings.size());
                        top.zibin.luban.Luban.Builder compressBuilder = top.zibin.luban.Luban.with(AldatorApplication.appContext);
                        compressBuilder.load(strings);
                        List<File> files = compressBuilder.get();
                        imageSizes = new ArrayList<>();
                        for (File file : files) {
                            // decodeFile returns null for a file it cannot decode; getWidth then
                            // throws, and Rx routes that to onError below, which closes the dialog
                            // and shows the exception text.
                            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                            // width height extension
                            String fileExtension = getExtension(file.getName());
                            String[] array = new String[]{String.valueOf(bitmap.getWidth()), String.valueOf(bitmap.getHeight()), fileExtension};
                            List<String> list = Arrays.asList(array);
                            imageSizes.add(list);
                        }

                        for (File file : files) {
                            originPicList.add(file.getAbsolutePath());
                        }

                        return originPicList;
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.subscribers.DisposableSubscriber<List<String>>() {
                    @Override
                    public void onNext(List<String> strings) {
                        fetchUploadTokens(map, strings, postId);

                    }

                    @Override
                    public void onError(Throwable t) {
                        PromptManager.cancelLoadingDialog();
                        view.showErrorMsg(t.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Returns the URLs as an array and drops only the last entry, and only when its url is empty;
     * empty URLs elsewhere stay. Three items with an empty last url give two elements, and a
     * single item with an empty url gives an empty array, as does null or empty input.
     */
    @Override
    public String[] covertArray(List<ImageInfo> imageList) {
        if (imageList == null || imageList.isEmpty()) {
            return new String[0];
        }
        String[] urlArray;
        boolean filterLast = TextUtils.isEmpty(imageList.get(imageList.size() - 1).url);
        int count = filterLast ? imageList.size() - 1 : imageList.size();
        urlArray = new String[count];
        for (int i = 0; i < imageList.size() - (filterLast ? 1 : 0); i++) {
            ImageInfo imageInfo = imageList.get(i);
            urlArray[i] = imageInfo.url;
        }
        return urlArray;
    }

    /**
     * Unlike covertArray, this returns null for null or empty input and otherwise skips every
     * empty url, so a list whose URLs are all empty gives an empty list.
     */
    @Override
    public List<String> covertIamgeData(List<ImageInfo> imageList) {
        if (imageList == null || imageList.isEmpty()) {
            return null;
        }
        List<String> stringList = new ArrayList<>();
        for (ImageInfo imageInfo : imageList) {
            if (!TextUtils.isEmpty(imageInfo.url)) {
                stringList.add(imageInfo.url);
            }
        }
        return stringList;
    }

    /**
     * Only an existing post (postId not 0) is scanned for local paths. When it has none, the
     * images go as bare file names straight to updateDrataren. Otherwise only the local paths are
     * compressed and uploaded, and imagePaths keeps the full list for the merge in uploadImages.
     */
    @Override
    public void editDrataren(final long postId, long topicId, String title, String content, List<String> mImageList, VoteJsonBean voteData) {
        Map<String, Object> map = getPageParams(-1);
        map.put("title", title);
        map.put("content", content);
        if (topicId > 0) {
            map.put("topic_id", topicId);
        }
        if (voteData != null) {
            map.put("vote", voteData);
        }
        view.showLoading();
        imagePaths = mImageList;
        List<String> compressImages = new ArrayList<>();
        if (postId != 0) {
            for (int i = 0; i < mImageList.size(); i++) {
                String imgPath = mImageList.get(i);
                if (!imgPath.contains("http")) {
                    compressImages.add(imgPath);
                }
            }
        }
        if (compressImages.size() == 0) {
            uploadRequired = false;
            List<String> finalImages = new ArrayList<>(mImageList.size());
            for (String image : mImageList) {
                finalImages.add(image.substring(image.lastIndexOf("/") + 1));
            }
            map.put("images", finalImages);
            updateDrataren(postId, map);
        } else {
            uploadRequired = true;
            compressImages(map, compressImages, postId);
        }
    }

    /**
     * With no images the map goes straight to postDrataren2; otherwise the compress, token and
     * upload chain runs with postId 0, so the result is posted as a new post. This map uses the
     * keys topicId and categoryId with type 4, where editDrataren uses topic_id.
     */
    @Override
    public void puslishDrataren(long topicId, String categoryId, String content, String title, List<String> mImageList, VoteJsonBean voteData) {
        Map<String, Object> map = getPageParams(-1);
        if (topicId > 0) {
            map.put("topicId", topicId);
        }
        if (!TextUtils.isEmpty(title)) {
            map.put("title", title);
        }
        map.put("content", content);
        map.put("type", 4);
        map.put("categoryId", categoryId);
        if (voteData != null) {
            map.put("vote", voteData);
        }
        view.showLoading();
        if (mImageList != null && !mImageList.isEmpty()) {
            compressImages(map, mImageList, 0);
        } else {
            postDrataren2(map);
        }
    }

    @Override
    public void registerEvent() {
        subscribeEvent(DratarenTopicBean.class, new Consumer<DratarenTopicBean>() {
            @Override
            public void accept(DratarenTopicBean dratarenTopicBean) throws Exception {
                view.setTopicData(dratarenTopicBean);
            }
        });

        subscribeEvent(PriceBean.class, new Consumer<PriceBean>() {
            @Override
            public void accept(PriceBean priceBean) throws Exception {
                // A positive price is shown as ￥ followed by the value NumberFormatter returns for
                // 0 digits; zero or a negative price sends null to the view.
                String priceStr = String.format("￥%s", NumberFormatter.formatFloatDigits(priceBean.price, 0));
                view.setPriceStr(priceBean.price > 0 ? priceStr : null);
            }
        });

        subscribeEvent(DratarenImageEvent.class, new Consumer<DratarenImageEvent>() {
            @Override
            public void accept(DratarenImageEvent dratarenImageEvent) throws Exception {
                view.setImageInfo(dratarenImageEvent);
            }
        });

        subscribeEvent(VoteOptionBean.class, new Consumer<VoteOptionBean>() {
            @Override
            public void accept(VoteOptionBean voteOptionBean) throws Exception {
                view.setVoteData(voteOptionBean);
            }
        });

        subscribeEvent(DratarenDraftsEvent.class, new Consumer<DratarenDraftsEvent>() {
            @Override
            public void accept(DratarenDraftsEvent dratarenDraftsEvent) throws Exception {
                // Types 2, 4 and 5 all close every page; any other type is ignored.
                if (dratarenDraftsEvent.type == 2) {
                    view.finishAllPage();
                } else if (dratarenDraftsEvent.type == 4) {
                    view.finishAllPage();
                } else if (dratarenDraftsEvent.type == 5) {
                    view.finishAllPage();
                }

            }
        });
    }
}
