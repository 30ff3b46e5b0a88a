/*
 * Presenter for turning text into an image: it listens for draft and image-bean events and asks
 * the topic API to segment a piece of text. registerEvent closes the page on draft events of type
 * 5 or 6 and sends an incoming image bean's content to the view for editing. getSegment posts the
 * text and hands the returned bean, with that text put back in, to the view.
 */
package app.drataren.presenter;

import com.aldator.network.ApiClient;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import com.aldator.talicaiclient.model.bean.DratarenImageBean;
import com.aldator.talicaiclient.model.bean.event.DratarenDraftsEvent;
import com.aldator.talicaiclient.presenter.drataren.DratarenTextToImageContract;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * <pre>
 *     desc   : 文字转图片
 * </pre>
 */

public class DratarenTextToImagePresenter extends RxPresenter<DratarenTextToImageContract.V> implements DratarenTextToImageContract.P {


    /**
     * Draft types other than 5 and 6 are ignored; both handled types end the page the same way.
     */
    @Override
    public void registerEvent() {
        subscribeEvent(DratarenDraftsEvent.class, new Consumer<DratarenDraftsEvent>() {
            @Override
            public void accept(DratarenDraftsEvent event) throws Exception {
                if(event.type == 5){
                    view.finishPage();
                }else if(event.type == 6){
                    view.finishPage();
                }
            }
        });

        subscribeEvent(DratarenImageBean.class, new Consumer<DratarenImageBean>() {
            @Override
            public void accept(DratarenImageBean bean) throws Exception {
                view.editContent(bean.getContent());
            }
        });
    }

    @Override
    public void getSegment(final String content) {
        // Page params come from the base class, and the text is added under "content" as the one
        // extra key.
        Map<String, Object> params = getPageParams(-1);
        params.put("content", content);

        addDisposable(ApiClient.topicApi().dratarenSegment(params).compose(RxTransformers.
                <DratarenImageBean>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<DratarenImageBean>(view) {
                    @Override
                    public void onNext(DratarenImageBean imageBean) {
                        // The response bean receives the text that was sent, so the view gets the
                        // segmentation together with the text that produced it.
                        imageBean.setContent(content);
                        view.setSegment(imageBean);
                        // On success the loading state is closed after setSegment; failures are
                        // left to ErrorHandlingObserver.
                        view.closeLoading();
                    }
                }));
    }
}
