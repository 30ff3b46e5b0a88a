package com.aldator.client;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aldator.adapter.TopicDetailAdapter;
import com.aldator.domain.network.PostInfo;
import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import testing.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The topic page's post list. */
@RunWith(RobolectricTestRunner.class)
public class TopicFindsTest extends AppTest {

    @Test
    public void aPostWithoutAnAuthorIsShownAndOpensWhenTapped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PostInfo post = JSON.parseObject("{\"postId\":5,\"type\":2,\"desc\":\"没有作者的帖子\",\"status\":1}", PostInfo.class);
        TopicDetailAdapter adapter = new TopicDetailAdapter(activity);
        adapter.setItemList(new ArrayList<>(Collections.singletonList(post)));

        View row = adapter.getView(0, null, new ListView(activity));
        assertEquals("没有作者的帖子", ((TextView) row.findViewById(R.id.tv_hot_content)).getText().toString());
        row.findViewById(R.id.ll).performClick();
        assertTrue(nextStarted().toUri(0).contains("5"));
    }
}
