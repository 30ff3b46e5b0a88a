/*
 * Loads the channel label tabs and chooses which tab is shown. loadLabelData fetches the labels,
 * stores their count in labelCount and marks the second label checked before passing the list to
 * the view. registerEvent then listens for ChangePageType events and switches the view to the
 * requested tab, clamped against that count.
 */
package app.channel.presenter;

import com.aldator.talicaiclient.model.bean.LabelBean;
import com.aldator.talicaiclient.model.bean.event.ChangePageType;
import com.aldator.talicaiclient.presenter.channel.LabelTabContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import com.aldator.network.ApiClient;
import app.util.RxTransformers;

import io.reactivex.functions.Consumer;

import java.util.List;

public class LabelTabPresenter extends RxPresenter<LabelTabContract.V>
        implements LabelTabContract.P {
    /**
     * Number of labels from the last successful load. It bounds the tab index used in
     * registerEvent.
     */
    public int labelCount;
    @Override
    public void loadLabelData(String channel) {
        addDisposable(ApiClient.channelApi()
                .getChannelTypes()
                .compose(RxTransformers.<List<LabelBean>>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<LabelBean>>(view) {
                    @Override
                    public void onNext(List<LabelBean> labelBeens) {
                        labelCount = labelBeens.size();
                        // the second label is checked by default
                        if (labelBeens.size() > 1){
                            labelBeens.get(1).setChecked(true);
                        }
                        view.setLabelData(labelBeens);
                    }
                }));
    }

    @Override
    public void registerEvent() {
        // With four labels loaded, a requested index of -2 opens tab 0, 7 opens tab 3, and 2 is
        // kept as is.
        subscribeEvent(ChangePageType.class, new Consumer<ChangePageType>() {
            @Override
            public void accept(ChangePageType changePageType) throws Exception {
                // clamp the requested index to the loaded tabs
                view.changeTab(changePageType.getIndex() < 0 ? 0 : changePageType.getIndex() >= labelCount ? labelCount - 1 : changePageType.getIndex());
            }
        });
    }
}
