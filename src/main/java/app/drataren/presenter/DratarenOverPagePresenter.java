/*
 * Loads the category tabs for the overview page, puts two fixed tabs in front of the server's
 * list, and hands the result to the view and to the bus.
 */
package app.drataren.presenter;

import com.aldator.network.ApiClient;

import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.presenter.drataren.DratarenOverPageContract;
import com.aldator.talicaiclient.widget.SlidingTabView;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import java.util.List;
import app.events.RxBus;

public class DratarenOverPagePresenter extends RxPresenter<DratarenOverPageContract.V> implements DratarenOverPageContract.P {
	@Override
	public void loadCateGory() {
		addDisposable(ApiClient.dratarenApi().getDratarenCageGory().compose(RxTransformers.<List<TagBean>>unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<List<TagBean>>(view) {
			@Override
			public void onNext(List<TagBean> tagBean) {
				// The first fixed tab has only a name and starts unselected; the server tags shift
				// by two, so 5 returned tags give 7 tabs, with the server ones at indices 2 to 6.
				TagBean gz = new TagBean();
				gz.setSelected(false);
				gz.setName("关注");
				tagBean.add(0, gz);

				// The second fixed tab starts selected and carries code recmd and id 0.
				TagBean recomend = new TagBean();
				recomend.setSelected(true);
				recomend.setCategory_code("recmd");
				recomend.setCategory_id("0");
				recomend.setName("推荐");
				tagBean.add(1, recomend);

				view.setCategoryData(tagBean);
				// The full tab list goes out on the bus with position 0. DratarenListPresenter
				// stores it as its tags.
				if (!tagBean.isEmpty())
					RxBus.getInstance().post(new SlidingTabView.TabSelectEvent(0, tagBean));
			}
		}));
	}
}
