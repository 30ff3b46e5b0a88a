/*
 * Loads the current user's notifications and keeps their read state in the local Realm store. The
 * local path sorts the stored rows and shows them. The remote path fetches a page from the message
 * API and converts it with buildNotificationBeans, which reads each notice's stored unread flag,
 * then saves the result and hands it to the view. mDbHelper, remoteDataSource and mView are
 * inherited from BasePresenterImpl.
 */
package com.aldator.talicaiclient.presenter.main;

import android.support.annotation.NonNull;

import com.aldator.domain.network.NoticeInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.domain.temporary.NotificationBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.functions.Function;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class NotificationPresenter extends BasePresenterImpl<NotificationContract.View> implements NotificationContract.Presenter{
    @Inject
    public NotificationPresenter() {
    }

    @Override
    public void loadNotificationListDataFromLocal() {
        // The descending sort puts the highest noticeId first, and the view receives the copied
        // list rather than the query result.
        io.realm.RealmResults<NotificationBean> sort = mDbHelper.queyDataByUserId(NotificationBean.class, TLCApp.getCurrentUserId()).sort("noticeId", Sort.DESCENDING);
        List<NotificationBean> notificationBeans = mDbHelper.copyFromRealm(sort);
        mView.setNoticeData(notificationBeans);
    }

    @Override
    public void loadNotificationListData(int page, final boolean refresh) {
        Map<String, Object> pageParams = createPageParams(page);
        addSubscribe(remoteDataSource.getMsgApiService().getNoticeList(pageParams)
                .compose(RxTransformers.<List<NoticeInfo>>applySchedulersAndUnwrapResponse())
                //数据映射
                .map(new Function<List<NoticeInfo>, List<NotificationBean>>() {
                    @Override
                    public List<NotificationBean> apply(@NonNull List<NoticeInfo> list) throws Exception {
                        return toNotificationBeans(list);
                    }
                })
                .subscribeWith(new ErrorHandlingSubscriber<List<NotificationBean>>(mView) {
                    @Override
                    public void onNext(List<NotificationBean> list) {
                        // Only a refresh that returns nothing shows the empty view; an empty later
                        // page reaches setNoticeData as an empty list.
                        if(refresh && list.isEmpty()){
                            NotificationPresenter.this.mView.setEmptyView();
                        }else{
                            NotificationPresenter.this.mView.setNoticeData(list);
                        }
                    }
                })
        );
    }

    @NonNull
    private List<NotificationBean> toNotificationBeans(List<NoticeInfo> list) {
        // Stored rows are read before the new ones are written, so each notice's saved unread flag
        // can be copied over instead of being lost to the overwrite.
        io.realm.RealmResults<NotificationBean> results = mDbHelper.queyDataByUserId(NotificationBean.class, TLCApp.getCurrentUserId());
        List<NotificationBean> notificationBeans = buildNotificationBeans(list, results);
        mDbHelper.insertOrUpdate(notificationBeans);
        return notificationBeans;
    }

    @NonNull
    public static List<NotificationBean> buildNotificationBeans(List<NoticeInfo> list, io.realm.RealmResults<NotificationBean> results) {
        List<NotificationBean> notificationBeans = new ArrayList<>();
        long userId = TLCApp.getCurrentUserId();
        for (NoticeInfo item : list) {
            NotificationBean notificationBean = new NotificationBean();
            if (item.getSenders() != null) {
                List<UserBean> senders = distinctUsers(item.getSenders());//去重处理
                // The single-sender flag is fixed from the distinct count; only when it holds are
                // the sender id, name and official flag copied onto the bean.
                boolean isLevelNot0 = senders.size() == 1;//senders为1时显示用户名,默认false
                boolean isOfficial = false;//默认false
                StringBuffer titleAvataStringBuffer = new StringBuffer();//名字图像
                StringBuffer titleStringBuffer = new StringBuffer();
                for (UserBean user : senders) {
                    //头像信息,senders为多个时
                    titleAvataStringBuffer.append(user.getAvatar());
                    titleAvataStringBuffer.append("|");
                    //标题信息
                    titleStringBuffer.append("<a href=\"");
                    titleStringBuffer.append(String.format("user://%d", user.getUserId()));
                    titleStringBuffer.append("\">");
                    //普通通知默认管理员发过来的
                    if (item.getLevel() == 0) {
                        titleStringBuffer.append("管理员");
                    } else {
                        isOfficial = user.isOfficial();
                        titleStringBuffer.append(user.getName());
                    }
                    titleStringBuffer.append("  ");
                    //显示官方头像
                    if (user.isOfficial()) {
                        titleStringBuffer.append("<img src='");
                        // The drawable's integer resource id is written as the image source text.
                        titleStringBuffer.append(R.drawable.mark_v_large_new);
                        titleStringBuffer.append("' />");
                    }
                    titleStringBuffer.append("、");
                    titleStringBuffer.append("</a>");
                    if(isLevelNot0){
                        notificationBean.setSenderUserId(user.getUserId());
                        notificationBean.setSenderUserName(user.getName());
                        notificationBean.setOfficial(isOfficial);
                    }
                }
                // Every sender appends a separator inside its own link; deleting the last one
                // leaves the final name without it, while earlier names keep theirs.
                if (titleStringBuffer.lastIndexOf("、") != -1) {
                    titleStringBuffer.deleteCharAt(titleStringBuffer.lastIndexOf("、"));
                }
                String titleStr = titleStringBuffer.append(" " + item.getAction()).toString();
                notificationBean.setTitle(titleStr);
                // Removes only the trailing pipe, so two avatars give "a|b". An empty sender list
                // gives an empty avatar and a title of just a space and the action.
                int avatarSeparatorIndex = titleAvataStringBuffer.lastIndexOf("|");
                if (avatarSeparatorIndex != -1) {
                    titleAvataStringBuffer.deleteCharAt(avatarSeparatorIndex);
                }
                notificationBean.setAvatar(titleAvataStringBuffer.toString());
            }
            notificationBean.setTime(item.getCreateTime());
            notificationBean.setContent(item.getContent());
            notificationBean.setLink(item.getLink());
            notificationBean.setNoticeId(item.getNoticeId());
            notificationBean.setIcon(item.getIcon());
            notificationBean.setUserId(userId);
            //从数据库查看是否为新通知
            if (results != null) {
                for (NotificationBean result : results) {
                    if (result.getNoticeId() == notificationBean.getNoticeId()) {
                        notificationBean.setUnRead(result.isUnRead());
                        break;
                    }
                }
            } else {
                notificationBean.setUnRead(true);
            }
            notificationBeans.add(notificationBean);
        }
        return notificationBeans;
    }

    private static List<UserBean> distinctUsers(List<UserBean> senders) {
        // Duplicates are judged by UserBean equals and hashCode; first-seen order is kept, so the
        // title lists senders in API order.
        LinkedHashSet<UserBean> linkedHashSet = new LinkedHashSet<>(senders);
        return new ArrayList<>(linkedHashSet);
    }

    @Override
    public void updateNoticeUnReadState(NotificationBean notificationBean) {
        // Saving right away means the next remote load finds this notice read and keeps it so.
        notificationBean.setUnRead(false);
        mDbHelper.insertOrUpdate(notificationBean);
    }

    @Override
    public void updateNoticeUnReadState(List<NotificationBean> list) {
        for (NotificationBean bean : list) {
            bean.setUnRead(false);
        }
        mDbHelper.insertOrUpdate(list);
    }
}
