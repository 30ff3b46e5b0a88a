/*
 * Loads, converts and stores notifications for the current user, one tab at a time. Server notices
 * from getNoticeListV3 go through convertNotices, which builds HTML titles and avatar strings;
 * they are then saved through realmHelper and handed to the view. The local loaders read the same
 * stored NotificationBean and NoticeTabInfo records back by user id and tab. The update methods
 * clear unread flags or tab counts and write the changed objects back.
 */
package app.presenter.main;

import com.aldator.network.ApiClient;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.NoticeInfo;
import com.aldator.domain.network.NoticeTabInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.domain.temporary.NotificationBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.presenter.main.NotificationContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import io.reactivex.functions.Function;
import io.realm.Sort;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class NotificationPresenter extends RxPresenter<NotificationContract.View> implements NotificationContract.Presenter {
  /**
   * Level icons indexed by sender level, 0 through 10. convertNotices reads it for a lone
   * non-official sender, so a level outside 0 to 10 throws ArrayIndexOutOfBoundsException.
   */
  public static int[] noticeLevelIcons = new int[]{
      R.drawable.icon_notice_lv_0,
      R.drawable.icon_notice_lv_1,
      R.drawable.icon_notice_lv_2,
      R.drawable.icon_notice_lv_3,
      R.drawable.icon_notice_lv_4,
      R.drawable.icon_notice_lv_5,
      R.drawable.icon_notice_lv_6,
      R.drawable.icon_notice_lv_7,
      R.drawable.icon_notice_lv_8,
      R.drawable.icon_notice_lv_9,
      R.drawable.icon_notice_lv_10
  };


    /**
     * Maps server notices to stored beans for the current user and tab. When senders is not null
     * but empty, the avatar is stored as an empty string.
     */
    @NonNull
    public static List<NotificationBean> convertNotices(int tabType,List<NoticeInfo> noticeInfos) {
        List<NotificationBean> notices = new ArrayList<>();
        //将noticeInfos某些字段赋值给NotificationBean
        long userId = AldatorApplication.getUserId_2();
        for (NoticeInfo noticeInfo : noticeInfos) {
            NotificationBean notificationBean = new NotificationBean();
            // A null senders list leaves the title, avatar and sender fields unset, while the
            // other fields are still copied.
            if (noticeInfo.getSenders() != null) {
                //消息发送者
                List<UserBean> distinctSenders = distinctUsers(noticeInfo.getSenders());
                boolean singleSender = distinctSenders.size() == 1;
                StringBuffer senderAvatars = new StringBuffer();
                StringBuffer senderNames = new StringBuffer();
                boolean senderIsOfficialUser = false;
                for (UserBean sender : distinctSenders) {
                    senderAvatars.append(sender.getAvatar()).append("|");

                    senderNames.append("<a href=\"")
                            .append(String.format("user://%d", sender.getUserId()))
                            .append("\">");

                    // Level 0 notices show the fixed administrator label instead of the name and
                    // leave senderIsOfficialUser false. Other levels HTML-encode the name and take
                    // the official flag from the sender.
                    if (noticeInfo.getLevel() == 0) {
                        senderNames.append("管理员");
                    } else {
                        senderIsOfficialUser = sender.isOfficial();
                        senderNames.append(TextUtils.htmlEncode(String.valueOf(sender.getName())));
                    }
                    if (sender.isOfficial()) {
                        senderNames.append("<img src='")
                                .append(R.drawable.mark_v_large_notice)
                                .append("' />");
                    }

                    senderNames.append("、").append("</a>");
                    // Only a single sender gets the level icon, skipped for official accounts, and
                    // has its id, name and official flag stored on the bean.
                    if (singleSender) {
                        if (!sender.isOfficial()) {
                            senderNames.append("<img src='")
                                    .append(noticeLevelIcons[sender.getLevel()])
                                    .append("' />");
                        }
                        notificationBean.setSenderUserId(sender.getUserId());
                        notificationBean.setSenderUserName(sender.getName());
                        notificationBean.setOfficial(senderIsOfficialUser);
                    }
                }
                // Only the last separator is removed, and it always belongs to the final sender.
                // The example above therefore ends with B</a>, followed by a space and the action
                // text.
                if (senderNames.lastIndexOf("、") != -1) {
                    senderNames.deleteCharAt(senderNames.lastIndexOf("、"));
                }

                notificationBean.setTitle(senderNames.append(" " + noticeInfo.getAction()).toString());
                // Avatars are joined with |, so "a|b|" is trimmed to "a|b".
                if (senderAvatars.lastIndexOf("|") != -1) {
                    senderAvatars.deleteCharAt(senderAvatars.lastIndexOf("|"));
                }
                notificationBean.setAvatar(senderAvatars.toString());
            }
            notificationBean.setTime(noticeInfo.getCreateTime());
            notificationBean.setContent(noticeInfo.getContent());
            notificationBean.setLink(noticeInfo.getLink());
            notificationBean.setNoticeId(noticeInfo.getNoticeId());
            notificationBean.setIcon(noticeInfo.getIcon());
            notificationBean.setComment(noticeInfo.getComment());
            notificationBean.setUserId(userId);
            notificationBean.setTab(tabType);
            notificationBean.setUnread(noticeInfo.isUnread());
            notices.add(notificationBean);
        }
        return notices;
    }

  /**
   * LinkedHashSet drops entries that are equal under UserBean's equals and hashCode and keeps the
   * order in which each user first appears.
   */
  public static List<UserBean> distinctUsers(List<UserBean> senders) {
    LinkedHashSet<UserBean> hashSet = new LinkedHashSet<>(senders);
    return new ArrayList<>(hashSet);
  }

  /**
   * Stored tab info for the current user, copied out of Realm before it is returned.
   */
  @Override
  public List<NoticeTabInfo> getLocalTabData() {
    RealmResults realmResults = realmHelper.queyDataByUserId(NoticeTabInfo.class, AldatorApplication.getUserId_2());
        return realmHelper.copyFromRealm(realmResults);
    }

    /**
     * Converts and saves in one step, and returns the same list that was stored.
     */
    @NonNull
    public final List<NotificationBean> buildAndSaveNotifications(int tabType,List<NoticeInfo> noticeInfos) {
        List<NotificationBean> notices=convertNotices(tabType,noticeInfos);
        realmHelper.insertOrUpdate(notices);
        return notices;
    }

    /**
     * Fetches one page for tabType, converts and saves it inside map, then shows it. A refresh
     * that returns nothing shows the empty view, but an empty later page is still passed to
     * setNoticeData.
     */
    @Override
    public void loadNotificationListData(int page,final int tabType,final boolean isRefresh) {
        Map<String, Object> params = getPageParams(page);
        addDisposable(ApiClient.noticeService().getNoticeListV3(tabType, params)
                .compose(RxTransformers.<List<NoticeInfo>>unwrapFlowable())
                .map(new Function<List<NoticeInfo>, List<NotificationBean>>() {
                    @Override
                    public List<NotificationBean> apply(List<NoticeInfo> noticeInfos) {
                        for (int i = 0; i < noticeInfos.size(); i++) {
                            String ii = i + "apply:" + noticeInfos.get(i).isUnread();
                        }
                        return buildAndSaveNotifications(tabType,noticeInfos);
                    }
                })
                .subscribeWith(new ErrorHandlingObserver<List<NotificationBean>>(view) {

                    @Override
                    public void onNext(List<NotificationBean> notificationBeans) {
                        if (isRefresh && notificationBeans.isEmpty()) {
                            view.setEmptyView();
                        } else {
                            for (int i = 0; i < notificationBeans.size(); i++) {
                                String ii = i + "onNext:" + notificationBeans.get(i).isUnread();
                            }
                            view.setNoticeData(notificationBeans, isRefresh);
                        }
                    }
                }));
    }

    /**
     * Shows stored notices for the tab, highest noticeId first, always as a refresh. The copies
     * are marked read before display, but the stored records keep their unread flag.
     */
    @Override
    public void loadNotificationListDataFromLocal(int tabType) {
        RealmResults realmResults = realmHelper.queyNoticeData(NotificationBean.class, AldatorApplication.getUserId_2(), tabType);
        realmResults = realmResults.sort("noticeId", Sort.DESCENDING);

        List<NotificationBean> notices = realmHelper.copyFromRealm(realmResults);
        if (notices != null) {
            for (NotificationBean notice : notices) {
                notice.setUnread(false);
            }
        }
        view.setNoticeData(notices, true);
    }

    /**
     * Marks one notice read and writes it back; the list overload below does the same for many
     * notices in a single insertOrUpdate.
     */
    @Override
    public void updateNoticeUnReadState(NotificationBean notice) {
        notice.setUnread(false);
        realmHelper.insertOrUpdate(notice);
    }

    /**
     * Zeroes the tab's count and stores the tab again.
     */
    @Override
    public void updateTabNum(NoticeTabInfo mTab) {
        mTab.setCount(0);
        realmHelper.insertOrUpdate(mTab);
    }

    @Override
    public void updateNoticeUnReadState(List<NotificationBean> notices) {
        for (NotificationBean notice : notices) {
            notice.setUnread(false);
        }
        realmHelper.insertOrUpdate(notices);
    }


}
