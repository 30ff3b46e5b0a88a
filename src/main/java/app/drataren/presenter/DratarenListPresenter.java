package app.drataren.presenter;

import com.aldator.network.ApiClient;

import android.text.TextUtils;
import android.view.View;

import com.aldator.domain.EventType;
import com.aldator.domain.network.TopicInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.model.bean.DratarenBean;
import com.aldator.talicaiclient.model.bean.event.RefreshType;
import com.aldator.talicaiclient.model.bean.event.ReplyType;
import com.aldator.talicaiclient.model.bean.event.DratarenEvent;
import com.aldator.talicaiclient.presenter.main.BasePostContract;
import com.aldator.talicaiclient.presenter.drataren.DratarenListContract;
import com.aldator.talicaiclient.widget.SlidingTabView;

import app.base.ErrorHandlingObserver;
import app.presenter.main.PostActionPresenter;
import app.util.RxTransformers;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

/**
 * Presenter for a post list. It keeps the category tabs and position from the last TabSelectEvent
 * that carried a list, and records whether a topic row was put into the list.
 */
public class DratarenListPresenter extends PostActionPresenter implements DratarenListContract.P<BasePostContract.View> {
	private List<TagBean> tags;
	private int position;
	/**
	 * Set true once a topic row is added to a first page, and cleared when loadDratarenData
	 * requests a first page.
	 */
	private boolean topicInserted;

	private void followAuthor(long authorId) {
		((DratarenListContract.V) view).setFollowState();
		addDisposable(ApiClient.userApi().followUser(authorId).compose(RxTransformers.<UserBean>unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
			@Override
			public void onNext(UserBean userBeen) {
			}

			@Override
			public void onError(Throwable e) {
				((DratarenListContract.V) view).setFollowState();
				super.onError(e);
			}
		}));
	}

	/**
	 * Updates the follow view before the request is sent, and posts cancel_concern_success on
	 * success; a failed request switches the follow view back.
	 */
	private void unfollowAuthor(final long authorId) {
		((DratarenListContract.V) view).setFollowState();
		addDisposable(ApiClient.userApi().unFollow(authorId).compose(RxTransformers.<UserBean>unwrapWithDefault(UserBean.class)).subscribeWith(new ErrorHandlingObserver<UserBean>(view) {
			@Override
			public void onNext(UserBean userBeen) {
				EventBus.getDefault().post(EventType.cancel_concern_success);
				view.showErrorMsg("取消关注成功");
			}

			@Override
			public void onError(Throwable e) {
				((DratarenListContract.V) view).setFollowState();
				super.onError(e);
			}
		}));
	}

	@Override
	public void changeFollow(long authorId, View followState) {
		if (!followState.isSelected())
			followAuthor(authorId);
		else
			unfollowAuthor(authorId);
	}

	@Override
	public int getPosition() {
		return position;
	}

	@Override
	public List<TagBean> getTagDatas() {
		return tags;
	}

	@Override
	public void loadDratarenData(int pageIndex, final String category, final String originFrom, long sourceId) {
		if (pageIndex == 0)
			topicInserted = false;
		// the inserted topic row shifts the paging by one
		final int currentPage = topicInserted && pageIndex > 0 ? pageIndex - 1 : pageIndex;
		io.reactivex.Flowable<List<DratarenBean>> posts = null;
		Map<String, Object> params = getPageParams(currentPage);
		io.reactivex.Flowable<List<TopicInfo>> topicsObservable = null;
		// The source value picks the endpoint. Personal and collection lists send type 4, and a
		// collection with no category sends group_class "0".
		if (TextUtils.equals(originFrom, "personal_homepage") || TextUtils.equals(originFrom, "personal_DRATAREN")) {
			params.put("type", 4);
			posts = ApiClient.dratarenApi().getDratarenMine(sourceId, params).compose(RxTransformers.<List<DratarenBean>>unwrapFlowable());
		} else if (TextUtils.equals(originFrom, "collecttion")) {
			params.put("group_class", category == null ? "0" : category);
			params.put("type", 4);
			posts = ApiClient.dratarenApi().getDratarenCollects(sourceId, removeNullValues(params)).compose(RxTransformers.<List<DratarenBean>>unwrapFlowable());
		} else {
			if (TextUtils.isEmpty(category)) {
				posts = ApiClient.dratarenApi().getDratarenRecommendList(removeNullValues(params)).compose(RxTransformers.<List<DratarenBean>>unwrapFlowable());
			} else {
				params.put("category_code", category);
				posts = ApiClient.dratarenApi().getDratarenList(removeNullValues(params)).compose(RxTransformers.<List<DratarenBean>>unwrapFlowable());
				// Recommended topics are fetched only for the first page of a category list. This
				// is the only case that reaches the zip below.
				if (currentPage == 0) {
					Map<String, Object> params2 = getPageParams(-1);
					params2.put("category_code", category);
					topicsObservable = ApiClient.dratarenApi().getDratarenRecommendTopics(removeNullValues(params2)).compose(RxTransformers.<List<TopicInfo>>unwrapFlowable());
				}
			}
		}
		if (topicsObservable == null) {
			addDisposable(posts.subscribeWith(new ErrorHandlingObserver<List<DratarenBean>>(view) {
				@Override
				public void onNext(List<DratarenBean> posts) {
					((DratarenListContract.V) view).setData(posts, currentPage == 0);
					// The empty view is shown only when the first page comes back with no posts.
					if (currentPage == 0 && posts.size() == 0)
						((DratarenListContract.V) view).setEmptyView();
				}
			}));
		} else {
			// zip emits only once both requests have produced a value, so the posts and the topic
			// row arrive at the view together.
			addDisposable(io.reactivex.Flowable.zip(posts, topicsObservable,
					new BiFunction<List<DratarenBean>, List<TopicInfo>, List<DratarenBean>>() {
						@Override
						public List<DratarenBean> apply(List<DratarenBean> dratarenBeans, List<TopicInfo> topics) throws Exception {
							if (!topics.isEmpty()) {
								topicInserted = true;
								DratarenBean dratarenBean = new DratarenBean();
								dratarenBean.setTopics(topics);
								// The topic row goes second when there are posts and first when
								// there are none. No row is added if no topics came back.
								dratarenBeans.add(dratarenBeans.size() > 0 ? 1 : 0, dratarenBean);
							}
							return dratarenBeans;
						}
					}).subscribeWith(new ErrorHandlingObserver<List<DratarenBean>>(view) {
				@Override
				public void onNext(List<DratarenBean> dratarenBeans) {
					((DratarenListContract.V) view).setData(dratarenBeans, currentPage == 0);
					if (currentPage == 0 && dratarenBeans.size() == 0) {
						((DratarenListContract.V) view).setEmptyView();
					}
				}
			}));
		}
	}

	@Override
	public void loadDratarenTopicPosts(final int page, long topId, int type) {
		// the inserted similar-topics row shifts the paging by one, as in loadDratarenData
		Map<String, Object> params = getPageParams(topicInserted && page > 0 ? page - 1 : page);
		params.put("type", type);
		// Pages after the first load posts only. The first page also loads similar topics.
		if (page > 0) {
			addDisposable(ApiClient.dratarenApi().getDratarenTopicPosts(topId, params).compose(RxTransformers.<DratarenBean>unwrapWithDefault(DratarenBean.class)).subscribeWith(new ErrorHandlingObserver<DratarenBean>(view) {
				@Override
				public void onNext(DratarenBean posts) {
					((DratarenListContract.V) view).setData(posts.getPosts(), page == 0);
				}
			}));
		} else {
			io.reactivex.Flowable topicsObservable = ApiClient.dratarenApi().getTopicRecommendTopics(topId).compose(RxTransformers.<List<TopicInfo>>unwrapFlowable());
			io.reactivex.Flowable posts = ApiClient.dratarenApi().getDratarenTopicPosts(topId, params).compose(RxTransformers.<DratarenBean>unwrapWithDefault(DratarenBean.class));
			addDisposable((ErrorHandlingObserver<DratarenBean>) io.reactivex.Flowable.zip(posts, topicsObservable, new BiFunction<DratarenBean, List<TopicInfo>, DratarenBean>() {
				@Override
				public DratarenBean apply(DratarenBean bean, List<TopicInfo> topics) throws Exception {
					// The row is added only when the first page has posts. With exactly one post,
					// index 1 puts it after that post. The row is added even if the topic list is
					// empty.
					if (page == 0 && bean != null && bean.getPosts().size() > 0) {
						topicInserted = true;
						DratarenBean dratarenBean = new DratarenBean();
						dratarenBean.setTopicRecomendTitle("相似话题");
						dratarenBean.setTopics(topics);
						bean.getPosts().add(1, dratarenBean);
					}
					return bean;
				}
			}).subscribeWith(new ErrorHandlingObserver<DratarenBean>(view) {
				@Override
				public void onNext(DratarenBean posts) {
					// group_request_end is posted only after the first page loads.
					EventBus.getDefault().post(EventType.group_request_end);
					((DratarenListContract.V) view).setData(posts.getPosts(), page == 0);
				}
			}));
		}
	}

	@Override
	public void recommendDrataren(long id, boolean setRecomend) {
		Map<String, Object> params = getPageParams(-1);
		params.put("post_id", id);
		if (setRecomend) {
			addDisposable(ApiClient.dratarenApi().dratarenUnRecommend(params).compose(RxTransformers.<DratarenBean>unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<DratarenBean>(view) {
				@Override
				public void onNext(DratarenBean dratarenBean) {
					view.showErrorMsg("取消推荐成功");
				}
			}));
		} else {
			addDisposable(ApiClient.dratarenApi().dratarenRecommend(params).compose(RxTransformers.<DratarenBean>unwrapFlowable()).subscribeWith(new ErrorHandlingObserver<DratarenBean>(view) {
				@Override
				public void onNext(DratarenBean details) {
					view.showErrorMsg("推荐成功");
				}
			}));
		}
	}

	@Override
	public void registerEvent() {
		subscribeEvent(RefreshType.class, new Consumer<RefreshType>() {
			@Override
			public void accept(RefreshType t) throws Exception {
				// Refresh events from any other source are ignored.
				if (TextUtils.equals(t.source, "category") || TextUtils.equals(t.source, "home_over")) {
					((DratarenListContract.V) view).setCategory(t.item_id, t.category_id);
				}
			}
		});
		subscribeEvent(ReplyType.class, new Consumer<ReplyType>() {
			@Override
			public void accept(ReplyType t) throws Exception {
				// Types 1 and 2 remove deleted replies from the view. Types 3 and 4 refresh the
				// whole list. Any other type is ignored.
				switch (t.type) {
					case 1:
					case 2:
						((DratarenListContract.V) view).deleteReply(t.delCount);
						break;
					case 3:
					case 4:
						view.notifyDataSetChanged(-1, false);
						break;
				}
			}
		});
		subscribeEvent(SlidingTabView.TabSelectEvent.class, new Consumer<SlidingTabView.TabSelectEvent>() {
			@Override
			public void accept(SlidingTabView.TabSelectEvent event) throws Exception {
				// An event with a list only stores the tabs and position. An event without a list
				// scrolls to the top only when the tab is deselected.
				if (event.dataList != null) {
					tags = event.dataList;
					position = event.position;
				} else if (!event.selected) {
					((DratarenListContract.V) view).scrollToFirst(event.selected);
				}
			}
		});
		subscribeEvent(DratarenEvent.class, new Consumer<DratarenEvent>() {
			@Override
			public void accept(DratarenEvent t) throws Exception {
				// Type 1 removes one post and type 2 reloads the page. Any other type is ignored.
				if (t.type == 1) {
					((DratarenListContract.V) view).onActionDelete(t.postId);
				} else if (t.type == 2) {
					((DratarenListContract.V) view).refreshPage();
				}
			}
		});
	}
}
