package com.aldator.talicaiclient.ui.topic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.TopicBean;
import com.aldator.talicaiclient.ui.drataren.fragment.DratarenListFragment;
import com.aldator.talicaiclient.ui.topic.activity.AskQuestionActivity;
import com.aldator.talicaiclient.ui.topic.activity.BaseTopicActivity;
import com.aldator.talicaiclient.ui.topic.activity.QuestionDetailActivity;
import com.aldator.talicaiclient.ui.topic.activity.QuestionTagsActivity;
import com.aldator.talicaiclient.ui.topic.activity.TopicCreateActivity;
import com.aldator.talicaiclient.ui.topic.activity.TopicDetailNewActivity;
import com.aldator.talicaiclient.ui.topic.activity.TopicGroundActivity;
import com.aldator.talicaiclient.ui.topic.activity.TopicRecommendGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import testing.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopicJobsTest extends AppTest {

    @Test
    public void createATopicRejectsATooShortTitle() {
        TopicCreateActivity create = Robolectric.buildActivity(TopicCreateActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.et_content)).setText("基金");
        create.findViewById(R.id.tv_next).performClick();
        assertEquals(create.getString(R.string.topic_title_count_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followATopic() {
        logIn();
        answer("GET", "/api/v1/topic/77", ok("{\"topicId\":77,\"name\":\"定投\",\"postsCount\":12,\"followed\":false,\"status\":1}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailNewActivity.class).putExtra("id", 77L);
        TopicDetailNewActivity topic = Robolectric.buildActivity(TopicDetailNewActivity.class, intent).setup().get();
        awaitText(topic, "定投");
        topic.mTvAttention.performClick();
        awaitRequest("POST", "/api/v1/topic/77/toggle/follow");
        idle(300);
        assertEquals("已关注", topic.mTvAttention.getText().toString());
    }

    @Test
    public void aDratarenTopicsNextPageStartsAfterItsPostsNotAfterTheSimilarTopicsCard() {
        StringBuilder posts = new StringBuilder("{\"posts\":[");
        for (int i = 1; i <= 20; i++) {
            posts.append(i > 1 ? "," : "").append("{\"post_id\":").append(i).append(",\"title\":\"帖子").append(i).append("\"}");
        }
        answer("GET", "/api/v1/topic/77", ok("{\"topicId\":77,\"name\":\"定投\",\"type\":202,\"status\":1}"));
        answer("GET", "/api/v1/topic/77/posts", ok(posts + "]}"));
        answer("GET", "/api/v1/topic/77/recommend-topics", ok("[{\"topicId\":78,\"name\":\"基金\"}]"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailNewActivity.class).putExtra("id", 77L);
        TopicDetailNewActivity topic = Robolectric.buildActivity(TopicDetailNewActivity.class, intent).setup().get();
        awaitRequest("GET", "/api/v1/topic/77/posts");
        idle(500);
        for (Fragment f : topic.getSupportFragmentManager().getFragments()) {
            if (f instanceof DratarenListFragment) {
                ((DratarenListFragment) f).onLoadMoreRequested(); // 20 posts and the card are shown
            }
        }
        for (int i = 0; i < 100 && !requests().contains("start=2"); i++) {
            idle(50);
        }
        assertTrue(requests(), requests().contains("start=20") && !requests().contains("start=21"));
    }

    @Test
    public void askAQuestion() {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskQuestionActivity.class).putExtra("id", 3L);
        AskQuestionActivity ask = Robolectric.buildActivity(AskQuestionActivity.class, intent).setup().get();
        ask.mEtTitle.setText("怎么挑选基金？");
        ask.mEtContent.setText("想了解一下挑选基金的方法");
        ask.findViewById(R.id.title_right_text).performClick();

        QuestionTagsActivity tags = next(QuestionTagsActivity.class);
        tags.findViewById(R.id.tv_publish).performClick();
        String request = awaitRequest("POST", "/api/v3/post");
        assertTrue(request, request.contains("怎么挑选基金") && request.contains("\\\"groupId\\\":3"));
    }

    @Test
    public void askAQuestionAddsAPickedImageBeforeTheAddCell() {
        AskQuestionActivity ask = Robolectric.buildActivity(AskQuestionActivity.class).setup().get();
        StringBuilder reported = changesReportedBy(ask.mRecyclerView.getAdapter());
        ask.getImage();
        shadowOf(ask).receiveResult(shadowOf(ask).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("file:///sdcard/DCIM/fund.jpg")));
        assertEquals(2, ask.mRecyclerView.getAdapter().getItemCount());
        assertEquals(" inserted 0+1", reported.toString());
    }

    @Test
    public void topicSquareShowsTheTopicsOfATab() {
        answer("GET", "/api/v1/topic/square/tabs", ok("{\"tabs\":[{\"id\":\"5\",\"name\":\"基金\"}]}"));
        answer("GET", "/api/v1/topic/square/tabs/5/topics", ok("[{\"topic_id\":77,\"name\":\"定投\",\"postsCount\":\"12\"}]"));
        TopicGroundActivity square = Robolectric.buildActivity(TopicGroundActivity.class).setup().get();
        awaitText(square, "帖子12");
    }

    /** Opens question 31, whose body, votes and ad slot the backend answers. */
    private QuestionDetailActivity openQuestion() {
        answer("GET", "/api/v1/post/31", ok("{\"postId\":31,\"createTime\":1500000000,\"type\":3,\"status\":1,\"groupName\":\"基金\",\"groupAvatar\":\"g.png\",\"title\":\"怎么挑选基金？\",\"content\":\"<p>先看费率</p>\"}"));
        answer("GET", "/api/v3/post/31/vote", ok("{}"));
        answer("GET", "/api/v1/mobile/ad/location/64", ok("[]"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class).putExtra("id", 31L);
        return Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
    }

    @Test
    public void questionDetailShowsItsBody() {
        QuestionDetailActivity question = openQuestion();
        awaitRequest("GET", "/api/v1/post/31");
        idle(500);
        texts(question.getWindow().getDecorView());
        String page = shadowOf(webView(question.getWindow().getDecorView())).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("怎么挑选基金？") && page.contains("<p>先看费率</p>") && page.contains("aldator://reward"));
    }

    @Test
    public void tappingTheNoCommentsRowOfAQuestionOpensNoCommentMenu() {
        logIn();
        answer("GET", "/api/v1/post/31/comments", ok("{\"comments\":[]}"));
        QuestionDetailActivity question = openQuestion();
        awaitText(question, "快来评论抢沙发吧～");
        tap(viewWithText(question.getWindow().getDecorView(), "快来评论抢沙发吧～"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The comment list leads with an empty entry, which the screen leaves out. */
    @Test
    public void deletingOwnCommentOfAQuestionRemovesIt() {
        logIn();
        answer("GET", "/api/v1/post/31/comments", ok("{\"comments\":[null,{\"commentId\":8,\"content\":\"我也想知道\",\"isAuthor\":true,\"author\":{\"userId\":42,\"name\":\"小明\"}}]}"));
        answer("DELETE", "/api/v1/post/31/comment/8", ok("{\"commentId\":8}"));
        QuestionDetailActivity question = openQuestion();
        awaitText(question, "我也想知道");
        tap(viewWithText(question.getWindow().getDecorView(), "我也想知道"));
        View item = viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        while (!(item.getParent() instanceof ListView)) {
            item = (View) item.getParent();
        }
        ((ListView) item.getParent()).performItemClick(item, 2, 2);
        viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        awaitRequest("DELETE", "/api/v1/post/31/comment/8");
        idle(300);
        assertNull(viewWithText(question.getWindow().getDecorView(), "我也想知道"));
    }

    @Test
    public void allTopicsShowTheirCounts() {
        TopicBean topic = new TopicBean();
        topic.setName("定投");
        topic.setFollowerCount(12);
        topic.setPostsCount(3);
        ArrayList<TopicBean> topics = new ArrayList<>();
        topics.add(topic);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseTopicActivity.class).putExtra("topic_list", topics);
        BaseTopicActivity all = Robolectric.buildActivity(BaseTopicActivity.class, intent).setup().get();
        awaitText(all, "关注12 ・ 帖子3");
    }

    @Test
    public void theTopicChoosersCreateEntryOpensTopicCreation() {
        answer("GET", "/api/v1/topic/type/tabs", ok("[{\"id\":0,\"name\":\"推荐\"}]"));
        answer("GET", "/api/v1/topic/recommend/list", ok("{}"));
        TopicRecommendGroupActivity chooser = Robolectric.buildActivity(TopicRecommendGroupActivity.class).setup().get();
        awaitText(chooser, "创建新话题");
        tap(viewWithText(chooser.getWindow().getDecorView(), "创建新话题"));
        assertEquals(TopicCreateActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
