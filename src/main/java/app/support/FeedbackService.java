package app.support;

import android.content.Context;
import android.text.TextUtils;

import com.lanbelio.AndroidBaseLibrary;
import com.lanbelio.feedback.CustMessageBean;
import com.lanbelio.feedback.CustService;
import com.lanbelio.feedback.CustServiceEventBean;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.ChatMessageInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.NoticeTabInfo;

import de.greenrobot.event.EventBus;

import app.core.config.PrefKeys;
import app.core.db.cache.DataCache;
import app.model.NoticeTabPage;
import app.dao.session.ChatMessageExt;
import app.network.TypedCallback;
import app.api.ChatApi;
import app.api.NoticeApi;
import app.util2.AppLogger;
import app.util2.FeedbackManager;
import app.util2.LinkRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class FeedbackService implements CustService.CustServiceListener {

    /**
     * Both counts are written from the notice-tab callback. If a response has no "chat" entry,
     * chatCount keeps its previous value.
     */
    public int chatCount = 0;
    public int totalCount = 0;

    public void loadChatMessages(final Context context) {
        ChatApi.getUnreadMessages(new TypedCallback<ChatMessageInfo>() {
            @Override
            public void onSuccess(int statusCode, ChatMessageInfo response) {
                // Only a non-empty message list is cached and announced. Failures are ignored and
                // leave the cache as it was.
                if (response != null && response.getMessages() != null && !response.getMessages().isEmpty()) {
                    AppLogger.log("= = =refreshDataNew:" + response.toString());
                    List<ChatMessageExt> data = ChatMessageExt.fromMessageInfos(response.getMessages());
                    DataCache.getInstance(context).saveChatMessagesAndThreads(data);
                    EventBus.getDefault().post(PrefKeys.CHAT_MESSAGES_UPDATED);
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public final void loadNoticeTabs(final Context context, final boolean highlight) {
        NoticeApi.getUnread(new TypedCallback<NoticeTabInfo>() { //加载各tab的数字
            @Override
            public void onSuccess(int statusCode, NoticeTabInfo info) {
                if (info != null && info.getData() != null) {
                    List<NoticeTabInfo> data = new ArrayList<>();
                    for (NoticeTabInfo item : info.getData()) {
                        item.setUserId(AldatorApplication.getCurrentUserId());
                        if ("chat".equals(item.getType())) {
                            chatCount = item.getCount();
                        }
                        // Items without an icon are left out of the posted list but still count
                        // towards chatCount and totalCount.
                        if (!TextUtils.isEmpty(item.getIcon())) {
                            data.add(item);
                        }
                    }
                    // The total is the sum of the first three entries in server order, so the data
                    // must hold at least three.
                    totalCount = info.getData().get(0).getCount() + info.getData().get(1).getCount() + info.getData().get(2).getCount();
                    if (chatCount > 0) { //有未读聊天时加载消息
                        loadChatMessages(context);
                    }
                    EventBus.getDefault().post(new NoticeTabPage(data, chatCount, totalCount));
                }
            }
            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
            }
            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public boolean handleURL(String url) {
        LinkRouter.openUri(url, AldatorApplication.instance.getCurrentActivity());
        return true;
    }

    @Override
    public void onEventReceived(CustServiceEventBean eventBean) {
        if ("event_new_notice".equals(eventBean.getMsgType())) {
            // Waits a random 0 to 9999 ms before refreshing, since nextInt(10000) excludes 10000.
            // Each event creates its own Timer.
            Timer timer = new Timer();
            Random random = new Random();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    refreshNotices(FeedbackService.this, AndroidBaseLibrary.getContext(), false);
                }
            }, random.nextInt(10000));
        } else if ("event_new_msg".equals(eventBean.getMsgType())) {
            // A new message refreshes the tab counts at once, with no delay.
            loadNoticeTabs(AndroidBaseLibrary.getContext(), true);
        }
    }

    @Override
    public void onMessageReceived(CustMessageBean messageBean) {
        FeedbackManager.Stats feedbackCount = new FeedbackManager.Stats();
        feedbackCount.count = FeedbackManager.getInstance().getUnreadCount("feedback");
        EventBus.getDefault().post(feedbackCount);
    }

    public static void refreshNotices(FeedbackService service, Context context, boolean highlight) {
        service.loadNoticeTabs(context, highlight);
    }
}
