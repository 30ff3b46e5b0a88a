/*
 * Drataren tests, driven through ARouter paths and AppTest helpers. They cover the home feed and a
 * post's detail with its reply dialog, following an author from the collection list (accepted and
 * refused), a comment's replies screen, and the share editor (picking a topic, photo results, the
 * text-to-image entry and votes). They also cover creating a topic, the topic square and the
 * drafts store. Picked photos are handed straight to SharedDratarenActivity.onActivityResult as
 * ClipData, so no picker screen is needed there. Most tests check the request sent and what ends
 * up on screen or in the editor's adapter.
 */
package com.aldator.talicaiclient.ui.drataren;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.DratarenBean;
import com.aldator.talicaiclient.model.bean.ShareDratarenSavedBean;
import com.aldator.talicaiclient.ui.drataren.activity.DratarenDetailActivity;
import com.aldator.talicaiclient.ui.drataren.activity.SharedDratarenActivity;
import com.aldator.utils.PermissionRequestHelper;
import com.aldator.utils.PromptManager;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.drataren.drafts.ShareDratarenDrafts;
import app.util.RouterNavigator;
import testing.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drataren feed, a post read and replied to, a comment's replies, publishing with a topic, a new topic. */
@RunWith(RobolectricTestRunner.class)
public class DratarenJobsTest extends AppTest {
    /**
     * Feed card template for String.format: %d takes the post id and %s the title. For example, 31
     * and "家常菜" give a single-item card for post 31.
     */
    private static final String CARD = "{\"type\":1,\"list\":[{\"id\":%d,\"title\":\"%s\",\"author\":{\"name\":\"达人甲\"}}]}";

    @Test
    public void feedCardOpensThePostAndAReplyIsSent() {
        logIn();
        // Two categories, the first with an empty category code and the second with "food" and id
        // 1.
        answer("GET", "/api/v3/category", "{\"error_code\":0,\"data\":[{\"name\":\"关注\",\"category_code\":\"\"},"
                + "{\"name\":\"美食\",\"category_code\":\"food\",\"category_id\":\"1\"}]}");
        // the follow tab has no posts: it recommends authors instead
        answer("GET", "/api/v3/following/timeline", "{\"error_code\":0,\"data\":{\"feeds\":[],\"recommended\":[{\"author\":{\"name\":\"推荐达人\",\"user_id\":9}}]}}");
        answer("GET", "/api/v3/homefeed/feeds", "{\"error_code\":0,\"data\":[" + String.format(CARD, 31, "家常菜") + "]}");
        answer("GET", "/api/v3/post/counts", "{\"error_code\":0,\"data\":[{\"id\":31,\"likes\":4}]}");
        String post = "{\"post_id\":31,\"title\":\"家常菜\",\"content\":\"做法如下\",\"price\":9,\"user\":{\"name\":\"达人甲\"}}";
        // The detail screen gets post 31 from the recommend reply; its price of 9 must be shown as
        // "￥9".
        answer("GET", "/api/v3/drataren/31/recommend", "{\"error_code\":0,\"data\":[" + post + "]}");
        answer("POST", "/api/v3/post/31/comments", "{\"error_code\":0,\"data\":{\"commentId\":1,\"content\":\"好文章\",\"author\":{\"userId\":42}}}");
        ARouter.getInstance().build("/drataren/home").withInt("position", 1).navigation(RuntimeEnvironment.getApplication());
        Activity feed = next(Activity.class);
        awaitText(feed, "推荐达人");
        awaitText(feed, "家常菜");

        idle(1000);
        tap(viewWithText(feed.getWindow().getDecorView(), "家常菜"));

        Activity detail = next(Activity.class);
        assertEquals(DratarenDetailActivity.class, detail.getClass());
        awaitText(detail, "￥9");
        // Clicking the non-focusable field opens the reply dialog fragment, which is looked up by
        // its tag after the looper has run.
        detail.findViewById(R.id.et_no_focusable).performClick();
        idle(300);
        View reply = ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("ReplyDiologFragment").getView();
        // Sending with an empty box must only raise the prompt_replay_content_null toast; the
        // typed text is then sent as the comment.
        reply.findViewById(R.id.bn_send).performClick();
        assertEquals(detail.getString(R.string.prompt_replay_content_null), ShadowToast.getTextOfLatestToast());
        ((EditText) reply.findViewById(R.id.et_reply_content)).setText("好文章");
        reply.findViewById(R.id.bn_send).performClick();
        // The expected content has backslash-escaped quotes, matching the body as the request
        // records it.
        assertTrue(awaitRequest("POST", "/api/v3/post/31/comments").contains("\\\"content\\\":\\\"好文章\\\""));
    }

    @Test
    public void theAuthorOfACollectedPostIsFollowedFromItsRow() {
        logIn();
        answer("GET", "/api/v1/user/42/collect/posts", "{\"error_code\":0,\"data\":[{\"post_id\":31,\"desc\":\"家常菜\",\"user\":{\"name\":\"达人甲\",\"user_id\":9}}]}");
        // The collection screen is opened with type 3; touching the tab with the label "值物" brings
        // up the collected post.
        ARouter.getInstance().build("/my/post").withInt("type", 3).navigation(RuntimeEnvironment.getApplication());
        Activity collection = next(Activity.class);
        touch(viewWithText(collection.getWindow().getDecorView(), "值物"));
        awaitText(collection, "家常菜");

        tap(viewWithText(collection.getWindow().getDecorView(), "关注"));

        awaitRequest("POST", "/api/v1/user/follow/9");
        idle(300);
        // After the follow POST, no DELETE on the same path may appear in the recorded requests,
        // so one tap follows once and does not undo itself.
        assertFalse(requests(), requests().contains("\"method\":\"DELETE\",\"path\":\"/api/v1/user/follow/9\""));
    }

    @Test
    public void aFollowTheServerRefusesLeavesTheAuthorShownAsNotFollowed() {
        logIn();
        answer("GET", "/api/v1/user/42/collect/posts", "{\"error_code\":0,\"data\":[{\"post_id\":31,\"desc\":\"家常菜\",\"user\":{\"name\":\"达人甲\",\"user_id\":9}}]}");
        // The follow reply carries error_code 500 and a message.
        answer("POST", "/api/v1/user/follow/9", "{\"error_code\":500,\"message\":\"服务繁忙\"}");
        ARouter.getInstance().build("/my/post").withInt("type", 3).navigation(RuntimeEnvironment.getApplication());
        Activity collection = next(Activity.class);
        touch(viewWithText(collection.getWindow().getDecorView(), "值物"));
        awaitText(collection, "家常菜");

        tap(viewWithText(collection.getWindow().getDecorView(), "关注"));

        awaitRequest("POST", "/api/v1/user/follow/9");
        idle(300);
        // After the refusal, the row must still show the post, and no followed label may appear
        // anywhere on the screen.
        String shown = texts(collection.getWindow().getDecorView());
        assertTrue(shown, shown.contains("家常菜"));
        assertFalse(shown, shown.contains("已关注"));
    }

    @Test
    public void aCommentsRepliesScreenShowsTheCommentAndItsReplies() {
        answer("GET", "/api/v3/post/31/comments/5", "{\"error_code\":0,\"data\":{\"commentId\":5,\"content\":\"楼主好\",\"author\":{\"userId\":8,\"name\":\"读者乙\"}}}");
        answer("GET", "/api/v3/post/31/comments/5/children", "{\"error_code\":0,\"data\":[{\"commentId\":6,\"content\":\"同意\",\"author\":{\"userId\":9,\"name\":\"读者丙\"}}]}");

        // Opens the replies screen directly; the 31 and 5 passed here match the post and comment
        // ids in the paths answered above.
        RouterNavigator.openPathComment(31, 0, 5, 8);

        String shown = awaitText(next(Activity.class), "同意");
        // The replies screen must show the comment itself and the name of the replier, not only
        // the reply text.
        assertTrue(shown, shown.contains("楼主好") && shown.contains("读者丙"));
    }

    @Test
    public void aPickedTopicAndImageArePublishedUpToTheUpload() throws IOException {
        logIn();
        answer("GET", "/api/v1/topic/square/tabs", "{\"error_code\":0,\"data\":{\"tabs\":[{\"id\":\"3\",\"name\":\"美食\"}]}}");
        answer("GET", "/api/v1/topic/square/tabs/3/topics", "{\"error_code\":0,\"data\":[{\"topic_id\":77,\"name\":\"早餐\",\"avatar\":\"http://127.0.0.1:1/t.png\"}]}");
        ARouter.getInstance().build("/drataren/share").navigation(RuntimeEnvironment.getApplication());
        SharedDratarenActivity share = next(SharedDratarenActivity.class);
        share.findViewById(R.id.rl_topic).performClick();
        Activity topics = next(Activity.class);
        awaitText(topics, "早餐");

        tap(viewWithText(topics.getWindow().getDecorView(), "早餐"));

        // Tapping a topic must close the topic list and put the topic's name on the editor.
        assertTrue(topics.isFinishing());
        awaitText(share, "早餐");
        // the picker's answer: one photo
        File photo = new File(share.getCacheDir(), "dish.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent picked = new Intent();
        picked.setClipData(ClipData.newRawUri("", Uri.fromFile(photo)));
        // The picker's result is delivered by hand with request code 54 and RESULT_OK.
        share.onActivityResult(54, Activity.RESULT_OK, picked);
        share.findViewById(R.id.tv_publish).performClick();
        // Publishing must reach the image token request, and its body must mention images.
        assertTrue(awaitRequest("POST", "/api/v1/fs/token/image").contains("images"));
    }

    @Test
    public void morePickedPhotosThanFitLeaveEighteenOnThePost() {
        logIn();
        ARouter.getInstance().build("/drataren/share").navigation(RuntimeEnvironment.getApplication());
        SharedDratarenActivity share = next(SharedDratarenActivity.class);
        // the picker's answer: 20 photos
        ClipData photos = ClipData.newRawUri("", Uri.fromFile(new File(share.getCacheDir(), "p0.jpg")));
        for (int i = 1; i < 20; i++) {
            photos.addItem(new ClipData.Item(Uri.fromFile(new File(share.getCacheDir(), "p" + i + ".jpg"))));
        }
        Intent picked = new Intent();
        picked.setClipData(photos);

        share.onActivityResult(54, Activity.RESULT_OK, picked);

        // Of the 20 picked, the adapter must end with 18 items.
        assertEquals(18, share.mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void photosPickedOntoAPostAreReportedAsInsertedBeforeTheAddCell() {
        logIn();
        ARouter.getInstance().build("/drataren/share").navigation(RuntimeEnvironment.getApplication());
        SharedDratarenActivity share = next(SharedDratarenActivity.class);
        Intent picked = new Intent();
        picked.setClipData(ClipData.newRawUri("", Uri.fromFile(new File(share.getCacheDir(), "a.jpg"))));
        picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(new File(share.getCacheDir(), "b.jpg"))));
        share.onActivityResult(54, Activity.RESULT_OK, picked);
        // Changes are recorded only after the first pick of two, so the recorded text covers only
        // the second pick.
        StringBuilder reported = changesReportedBy(share.mRecyclerView.getAdapter());

        share.onActivityResult(54, Activity.RESULT_OK, picked);

        // Two picks of two give 5 items. The recorded notifications must equal the expected text
        // exactly, so any extra or reordered notification fails.
        assertEquals(5, share.mRecyclerView.getAdapter().getItemCount());
        assertEquals(" changed 2+1 inserted 3+2", reported.toString());
    }

    @Test
    public void theTextEntryOnThePickerMakesAnImageThatComesBackOntoThePost() {
        logIn();
        // With camera and storage granted up front, the editor opens MatisseActivity next without
        // a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionRequestHelper.CAMERA_AND_STORAGE_PERMISSIONS);
        ARouter.getInstance().build("/drataren/share").navigation(RuntimeEnvironment.getApplication());
        SharedDratarenActivity share = next(SharedDratarenActivity.class);
        MatisseActivity picker = next(MatisseActivity.class);
        awaitText(picker, "文字");
        picker.findViewById(R.id.ll_text2image).performClick();
        Activity text = next(Activity.class);
        type(text, R.id.et_content, "今天的早餐");
        text.findViewById(R.id.tv_next).performClick();
        // The screen after the text screen is passed with its own next button, and the generated
        // image comes back onto the post.
        next(Activity.class).findViewById(R.id.tv_next).performClick();

        awaitText(share, "今天的早餐");
        // The editor must show the typed text and hold two adapter items, and the picker must be
        // finishing.
        assertEquals(2, share.mRecyclerView.getAdapter().getItemCount());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void theTextImageScreenOpenedWithNoTextLeavesNoLoadingUp() {
        logIn();
        // Any loading dialog left from earlier is cancelled first, so the check sees only what
        // this screen shows.
        PromptManager.cancelLoadingDialog();
        ARouter.getInstance().build("/drataren/text/to_image").withString("content", "").navigation(RuntimeEnvironment.getApplication());
        next(Activity.class);

        Dialog loading = ShadowDialog.getLatestDialog();
        // Either no dialog at all or one that is not showing passes.
        assertTrue(loading == null || !loading.isShowing());
    }

    @Test
    public void aNewTopicIsCreatedInThePickedCategory() {
        logIn();
        answer("GET", "/api/v3/category", "{\"error_code\":0,\"data\":[{\"name\":\"美食\",\"category_id\":\"1\"}]}");
        // The topic's title and content travel as extras to the group picker.
        ARouter.getInstance().build("/drataren/topic/select_group").withString("topicTitle", "早餐")
                .withString("topicContent", "每天的早餐").navigation(RuntimeEnvironment.getApplication());
        Activity groups = next(Activity.class);
        awaitText(groups, "美食");

        tap(viewWithText(groups.getWindow().getDecorView(), "美食"));
        viewWithText(groups.getWindow().getDecorView(), "创建").performClick();

        // The create request goes to the topics path of group 10002. Its body must hold a
        // category_id field and the text 202.
        String request = awaitRequest("POST", "/api/v1/group/10002/topics");
        assertTrue(request, request.contains("category_id") && request.contains("202"));
    }
    @Test
    public void theTopicSquareShowsTheTopicsOfATappedCategory() {
        answer("GET", "/api/v1/topic/square/tabs", "{\"error_code\":0,\"data\":{\"tabs\":[{\"id\":\"3\",\"name\":\"美食\"},{\"id\":\"4\",\"name\":\"旅行\"}]}}");
        answer("GET", "/api/v1/topic/square/tabs/3/topics", "{\"error_code\":0,\"data\":[{\"topic_id\":77,\"name\":\"早餐\"}]}");
        answer("GET", "/api/v1/topic/square/tabs/4/topics", "{\"error_code\":0,\"data\":[{\"topic_id\":78,\"name\":\"海边\"}]}");
        ARouter.getInstance().build("/path/topic_square").navigation(RuntimeEnvironment.getApplication());
        Activity square = next(Activity.class);
        awaitText(square, "早餐");

        // Touching the second tab must load and show the topics answered for tab 4.
        touch(viewWithText(square.getWindow().getDecorView(), "旅行"));
        awaitText(square, "海边");
    }

    @Test
    public void aVoteWithTwoTypedOptionsIsSentWithThePost() {
        logIn();
        answer("PUT", "/api/v3/drataren/31", "{\"error_code\":0,\"data\":{\"post_id\":31}}");
        // An existing post with one image, parsed into DratarenBean, is passed through the
        // edit_drataren extra. Publishing it must then send a PUT to the post's path.
        DratarenBean post = JSON.parseObject("{\"post_id\":31,\"img_url_list\":[\"http://127.0.0.1:1/a.jpg\"]}", DratarenBean.class);
        ARouter.getInstance().build("/drataren/share").withSerializable("edit_drataren", post).navigation(RuntimeEnvironment.getApplication());
        SharedDratarenActivity share = next(SharedDratarenActivity.class);
        share.findViewById(R.id.tv_vote_name).performClick();
        idle(300);
        // The vote editor is the latest dialog, and its fields are reached through its window's
        // decor view.
        View vote = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        texts(vote);
        RecyclerView options = (RecyclerView) vote.findViewById(R.id.recyclerView);
        ((EditText) vote.findViewById(R.id.et_title)).setText("早餐吃什么");
        ((EditText) options.getChildAt(0).findViewById(R.id.et_item)).setText("包子");
        ((EditText) options.getChildAt(1).findViewById(R.id.et_item)).setText("油条");
        idle(100);
        // The title and both typed options must then be sent in the PUT body.
        vote.findViewById(R.id.tv_next).performClick();
        idle(300);

        share.findViewById(R.id.tv_publish).performClick();
        String put = awaitRequest("PUT", "/api/v3/drataren/31");
        assertTrue(put, put.contains("早餐吃什么") && put.contains("包子") && put.contains("油条"));
    }

    @Test
    public void aVoteIsNotTakenWhileAClearedOptionIsEmpty() {
        logIn();
        DratarenBean post = JSON.parseObject("{\"post_id\":31,\"img_url_list\":[\"http://127.0.0.1:1/a.jpg\"]}", DratarenBean.class);
        ARouter.getInstance().build("/drataren/share").withSerializable("edit_drataren", post).navigation(RuntimeEnvironment.getApplication());
        SharedDratarenActivity share = next(SharedDratarenActivity.class);
        share.findViewById(R.id.tv_vote_name).performClick();
        idle(300);
        View vote = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        texts(vote);
        RecyclerView options = (RecyclerView) vote.findViewById(R.id.recyclerView);
        ((EditText) vote.findViewById(R.id.et_title)).setText("早餐吃什么");
        ((EditText) options.getChildAt(0).findViewById(R.id.et_item)).setText("包子");
        // The second option is filled and then cleared, and only afterwards is the title edited,
        // so the last change made is not to the emptied option.
        EditText second = (EditText) options.getChildAt(1).findViewById(R.id.et_item);
        second.setText("油条");
        idle(100);
        second.setText("");
        idle(100);
        ((EditText) vote.findViewById(R.id.et_title)).setText("早餐吃什么呢");
        idle(100);
        vote.findViewById(R.id.tv_next).performClick();
        idle(300);

        // The vote must not be taken: the editor's vote label must not show the title.
        assertFalse(((TextView) share.findViewById(R.id.tv_vote_name)).getText().toString().contains("早餐"));
    }

    @Test
    public void aClosedEditorLeavesNoTextEntryOnTheNotesPicker() {
        logIn();
        ARouter.getInstance().build("/drataren/share").navigation(RuntimeEnvironment.getApplication());
        // The editor is built by hand from the started intent, so the controller can later take it
        // through pause, stop and destroy. The negative button of the dialog shown on opening is
        // clicked first.
        ActivityController<SharedDratarenActivity> share = Robolectric.buildActivity(SharedDratarenActivity.class, nextStarted()).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        share.get().onBackPressed();
        share.pause().stop().destroy();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionRequestHelper.CAMERA_AND_STORAGE_PERMISSIONS);
        // After the editor is gone, the picker reached from /note/auto through its automatic-input
        // button must not show the text entry label.
        ARouter.getInstance().build("/note/auto").navigation(RuntimeEnvironment.getApplication());
        next(Activity.class).findViewById(R.id.tv_automatic_input).performClick();
        MatisseActivity picker = next(MatisseActivity.class);
        idle(1000);
        assertFalse(texts(picker.getWindow().getDecorView()).contains("文字"));
    }

    @Test
    public void deletingADraftKeepsTheOneSavedInPlaceOfTheOldest() {
        logIn();
        // The drafts store is reached through getInstance, and this test works on that one
        // instance.
        ShareDratarenDrafts drafts = ShareDratarenDrafts.getInstance();
        ShareDratarenSavedBean second = new ShareDratarenSavedBean();
        // Three drafts titled 一, 二 and 三 are added in order; the one titled 二 is kept as second so
        // that it can be deleted by reference.
        for (String title : new String[]{"一", "二", "三"}) {
            ShareDratarenSavedBean draft = title.equals("二") ? second : new ShareDratarenSavedBean();
            draft.setDratarenTitle(title);
            drafts.addDraft(draft);
        }
        ShareDratarenSavedBean newest = new ShareDratarenSavedBean();
        newest.setDratarenTitle("新");
        // Saving the new draft replaces the oldest one.
        drafts.saveDraftReplacingOldest(newest);

        drafts.deleteDraft(second, false);
        // After 二 is deleted, two drafts remain, and the new draft must sit at index 0.
        assertEquals("新", drafts.getDrafts().get(0).getDratarenTitle());
        assertEquals(2, drafts.getDrafts().size());
    }
}
