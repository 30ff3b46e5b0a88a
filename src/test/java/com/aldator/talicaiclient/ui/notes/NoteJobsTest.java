/*
 * Drives the note screens end to end under Robolectric. Each test logs in where the action needs a
 * user and registers JSON replies for the note endpoints. It then builds or routes to an activity,
 * clicks real views and waits for either the outgoing request or text on screen. The publish flows
 * go from the entrance or target search to an edit screen, then the publish screen, then detail.
 * Each next screen is picked up with next(...) after the previous click started it. openNote is
 * the shared setup for the detail tests.
 */
package com.aldator.talicaiclient.ui.notes;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.ui.notes.activity.NoteCollectionActivity;
import com.aldator.talicaiclient.ui.notes.activity.NoteDetailActivity;
import com.aldator.talicaiclient.ui.notes.activity.NoteEditActivity;
import com.aldator.talicaiclient.ui.notes.activity.NoteEditListActivity;
import com.aldator.talicaiclient.ui.notes.activity.NoteEntranceActivity;
import com.aldator.talicaiclient.ui.notes.activity.NotePublishActivity;
import com.aldator.talicaiclient.ui.notes.activity.NoteTargetSearchActivity;
import com.aldator.talicaiclient.ui.notes.fragment.NoteMoreActionFragment;
import com.aldator.talicaiclient.ui.notes.fragment.NoteReplyDiologFragment;
import com.aldator.talicaiclient.ui.notes.fragment.NoteTargetSearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NoteJobsTest extends AppTest {
    /**
     * Reply for GET /hermes/note/9001: one item with code 600036, type 1 and op 1, comment_count
     * 1, and author user 7. Tests look for its content and author name on screen.
     */
    private static final String NOTE = "{\"note_id\":9001,\"content\":\"长期持有\",\"status\":1,\"comment_count\":1,"
            + "\"author\":{\"user_id\":7,\"name\":\"老王\"},\"items\":[{\"name\":\"招商银行\",\"code\":\"600036\",\"type\":1,\"op\":1}]}";

    @Test
    public void publishANoteFromTheEntrance() {
        logIn();
        answer("GET", "/hermes/record/channels", ok("{\"header\":\"记一笔\",\"channels\":[]}"));
        answer("POST", "/s/poppy/api/v1/products/search", ok("[{\"name\":\"招商银行\",\"code\":\"600036\",\"type\":1}]"));
        answer("POST", "/hermes/note", ok("{\"note_id\":9001}"));
        answer("GET", "/hermes/note/9001", ok(NOTE));
        // All four replies are registered before the activity is built, because setup() takes it
        // through creation and resume, where it may request them at once.
        NoteEntranceActivity entrance = Robolectric.buildActivity(NoteEntranceActivity.class).setup().get();
        entrance.findViewById(R.id.tv_hand_input).performClick();

        NoteEditListActivity edit = next(NoteEditListActivity.class);
        // The wait lets the edit screen show its target search sheet, which is then fetched by its
        // fragment tag and cast.
        idle(1200);
        NoteTargetSearchFragment sheet = (NoteTargetSearchFragment) edit.getSupportFragmentManager()
                .findFragmentByTag("NoteTargetSearchFragment");
        sheet.mEtSearchInput.setText("招商");
        // Setting the text alone is enough to trigger the search. The assertion checks that the
        // typed keyword travels in the POST body.
        assertTrue(awaitRequest("POST", "/s/poppy/api/v1/products/search").contains("招商"));
        idle(500);
        // The result row is picked by its code. The idle that follows lets the chosen item appear
        // in the edit list before its operation label is tapped and its fields are typed.
        tap(sheet.mRecyclerView, "600036");

        idle(800);
        tap(edit.recyclerView, "卖出");
        type(edit, R.id.et_price, "35.5");
        type(edit, R.id.et_num, "100");
        type(edit, R.id.et_earnings, "50");
        type(edit, R.id.et_yield, "3.5");
        edit.findViewById(R.id.tv_next).performClick();

        NotePublishActivity publish = next(NotePublishActivity.class);
        awaitText(publish, "招商银行");
        publish.etContent.setText("长期持有");
        publish.findViewById(R.id.title_right_text).performClick();
        String request = awaitRequest("POST", "/hermes/note");
        // The note travels as an escaped JSON string inside the outer body, hence the
        // backslash-quotes around yield_rate. The value 3.5 is what was typed into et_yield.
        assertTrue(request, request.contains("600036") && request.contains("长期持有") && request.contains("\\\"yield_rate\\\":3.5"));

        // The POST reply's note_id is 9001, the id whose GET is answered with NOTE, so the detail
        // screen opened next can show the published content.
        NoteDetailActivity detail = next(NoteDetailActivity.class);
        awaitText(detail, "长期持有");
    }

    @Test
    public void noteDetailShowsItsItemsAndReplies() {
        NoteDetailActivity detail = openNote();
        // awaitText's result is the screen text once the reply is shown. The same string is then
        // checked for the item name, the content and the author.
        String shown = awaitText(detail, "说得好");
        assertTrue(shown, shown.contains("招商银行") && shown.contains("长期持有") && shown.contains("老王"));
    }

    @Test
    public void replyToANote() {
        logIn();
        // Unlike the other tests, this one also stores a bind_phone preference before the detail
        // opens and the reply button is clicked.
        AldatorApplication.setSharedPreferences("bind_phone", "13800000000");
        NoteDetailActivity detail = openNote();
        awaitText(detail, "回复 老王");
        detail.tvReply.performClick();
        // The reply dialog is a fragment, so a short idle comes before looking it up by its tag.
        idle(300);
        NoteReplyDiologFragment dialog = (NoteReplyDiologFragment) detail.getSupportFragmentManager()
                .findFragmentByTag("NoteReplyDiologFragment");
        dialog.mChatKeyboard.getEditText().setText("同意");
        dialog.mChatKeyboard.findViewById(R.id.bn_send).performClick();
        assertTrue(awaitRequest("POST", "/hermes/comment").contains("同意"));
    }

    @Test
    public void collectANote() {
        logIn();
        NoteDetailActivity detail = openNote();
        awaitText(detail, "长期持有");
        // The title icon opens the more-actions panel first. ll_collect inside it is what sends
        // the collect request carrying the note id.
        detail.findViewById(R.id.title_right_icon).performClick();
        detail.findViewById(R.id.ll_collect).performClick();
        assertTrue(awaitRequest("POST", "/hermes/collection").contains("9001"));
        // After the request completes, the collect label must show the cancel-collection text.
        idle(300);
        assertEquals("取消收藏", detail.tvCollect.getText().toString());
    }

    @Test
    public void collectionListOpensTheTappedNote() {
        logIn();
        answer("GET", "/hermes/collection/tags", ok("[{\"tag_id\":1,\"name\":\"全部\"}]"));
        // Two notes are served. Tapping the first must start detail with its note_id 9001 rather
        // than 9002.
        answer("GET", "/hermes/collection", ok("[{\"note_id\":9001,\"content\":\"第一条\"},{\"note_id\":9002,\"content\":\"第二条\"}]"));
        NoteCollectionActivity list = Robolectric.buildActivity(NoteCollectionActivity.class).setup().get();
        awaitText(list, "第一条");
        tap(list.recyclerView, "第一条");
        NoteDetailActivity detail = next(NoteDetailActivity.class);
        // 0 is the fallback, so a missing or int-typed extra fails the assertion.
        assertEquals(9001L, detail.getIntent().getLongExtra("id", 0));
    }

    @Test
    public void moreOnACollectedNoteWithoutAuthorOpensTheActionSheet() {
        logIn();
        answer("GET", "/hermes/collection/tags", ok("[{\"tag_id\":1,\"name\":\"全部\"}]"));
        // This collection entry has no author object. The test checks that the more button still
        // opens the action sheet and that the sheet shows the already-collected state.
        answer("GET", "/hermes/collection", ok("[{\"note_id\":9001,\"content\":\"第一条\"}]"));
        NoteCollectionActivity list = Robolectric.buildActivity(NoteCollectionActivity.class).setup().get();
        awaitText(list, "第一条");
        tap(list.recyclerView, "更多");
        idle(300);
        NoteMoreActionFragment sheet = (NoteMoreActionFragment) list.getSupportFragmentManager()
                .findFragmentByTag("NoteMoreActionFragment");
        assertEquals("取消收藏", sheet.tvCollect.getText().toString());
    }

    @Test
    public void aSecondReplyWithoutRepliedTargetIsShown() {
        // No login here. Comment 5 has two children: 6 carries a replied author and 7 has no
        // replied field. The test passes only if 7's content is shown as well.
        answer("GET", "/hermes/note/9001", ok(NOTE));
        answer("GET", "/hermes/note/9001/comments", ok("[{\"comment_id\":5,\"content\":\"说得好\",\"author\":{\"user_id\":8,\"name\":\"小李\"},"
                + "\"children\":[{\"comment_id\":6,\"content\":\"赞同\",\"author\":{\"user_id\":9,\"name\":\"小张\"},\"replied\":{\"author\":{\"user_id\":8,\"name\":\"小李\"}}},"
                + "{\"comment_id\":7,\"content\":\"我也是\",\"author\":{\"user_id\":10,\"name\":\"小赵\"}}]}]"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteDetailActivity.class).putExtra("id", 9001L);
        NoteDetailActivity detail = Robolectric.buildActivity(NoteDetailActivity.class, intent).setup().get();
        awaitText(detail, "我也是");
    }

    @Test
    public void aTargetPickedInTargetSearchIsEditedAndPublished() {
        logIn();
        answer("POST", "/s/poppy/api/v1/products/search", ok("[{\"name\":\"招商银行\",\"code\":\"600036\",\"type\":1}]"));
        answer("POST", "/hermes/note", ok("{\"note_id\":9001}"));
        // Routed through ARouter with the application context rather than built directly, so the
        // route itself has to resolve to the target search activity.
        ARouter.getInstance().build("/note/publish1").navigation(RuntimeEnvironment.getApplication());
        NoteTargetSearchActivity search = next(NoteTargetSearchActivity.class);
        search.mEtSearchInput.setText("招商");
        awaitRequest("POST", "/s/poppy/api/v1/products/search");
        idle(500);
        tap(search.mRecyclerView, "600036");

        NoteEditActivity edit = next(NoteEditActivity.class);
        type(edit, R.id.et_price, "35.5");
        type(edit, R.id.et_num, "100");
        // Here tv_buy picks the operation, where the list flow above tapped a label. The idle lets
        // that choice apply before tv_next is clicked.
        edit.findViewById(R.id.tv_buy).performClick();
        idle(100);
        edit.findViewById(R.id.tv_next).performClick();

        NotePublishActivity publish = next(NotePublishActivity.class);
        awaitText(publish, "招商银行");
        publish.etContent.setText("长期持有");
        publish.findViewById(R.id.title_right_text).performClick();
        assertTrue(awaitRequest("POST", "/hermes/note").contains("600036"));
    }

    /**
     * Serves note 9001 with one top-level comment and builds detail with id 9001 as a long extra.
     * It does not log in, so callers that need a user call logIn first.
     */
    private static NoteDetailActivity openNote() {
        answer("GET", "/hermes/note/9001", ok(NOTE));
        answer("GET", "/hermes/note/9001/comments", ok("[{\"comment_id\":5,\"content\":\"说得好\",\"author\":{\"user_id\":8,\"name\":\"小李\"}}]"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteDetailActivity.class).putExtra("id", 9001L);
        return Robolectric.buildActivity(NoteDetailActivity.class, intent).setup().get();
    }

}
