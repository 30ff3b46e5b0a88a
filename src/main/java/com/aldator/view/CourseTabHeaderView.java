/*
 * Shows course topics in a four-column grid and opens a topic's page when a cell is tapped. The
 * constructor inflates the layout, then loadData binds any topics cached as JSON and requests
 * fresh ones from the course API. A successful reply replaces the cached list on screen and is
 * written back to the cache, so the next instance starts from it. bindData is the single place a
 * list reaches the grid, and the adapter it builds is what onItemClick reads from.
 */
package com.aldator.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.CourseSpcialAdapter;
import com.aldator.client.CourseTopicActivity;
import com.aldator.client.R;
import com.aldator.domain.network.CourseTopic;
import com.aldator.domain.network.ErrorInfo;

import aldator.db.cache.CacheHelper;
import app.network.TypedCallback;
import app.api.CourseApi;
import app.util2.AppLogger;

import java.util.List;

public class CourseTabHeaderView extends FrameLayout implements AdapterView.OnItemClickListener {
    public LayoutInflater inflater;
    public CourseSpcialAdapter adapter;
    public boolean hasResized = false;
    private MyGridView course_topic_gridview;
    private Context context;


    /**
     * initView must run before loadData, because both the cache path and the network callback call
     * bindData, which needs the grid view to exist.
     */
    public CourseTabHeaderView(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initView();
        loadData();
    }

    /**
     * A null list is ignored, so the current contents stay visible; any other list, even an empty
     * one, gets a new adapter that replaces the grid's current one.
     */
    public void bindData(List<CourseTopic> list) {
        if (list == null) {
            return;
        }
        if (adapter == null) {
            adapter = new CourseSpcialAdapter(list, inflater);
        } else {
            adapter = new CourseSpcialAdapter(list, inflater);
            adapter.notifyDataSetChanged();
        }
        course_topic_gridview.setAdapter(adapter);
    }

    public void initView() {
        inflater.inflate(R.layout.course_tab_header, this, true);
        course_topic_gridview = (MyGridView) findViewById(R.id.course_topic_gridview);
        course_topic_gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        course_topic_gridview.setNumColumns(4);
        course_topic_gridview.setOnItemClickListener(this);
    }

    public void loadData() {
        loadDataFromLocal();
        loadDataFromRemote();
    }

    public void loadDataFromLocal() {
        // Null means nothing has been saved yet, and the grid then stays empty until the network
        // reply arrives.
        String cacheString = CacheHelper.getInstance().getCourseTopicsJson();
        if (cacheString != null) {
            List<CourseTopic> list = JSON.parseArray(cacheString, CourseTopic.class);
            bindData(list);
        }
    }

    public void loadDataFromRemote() {
        CourseApi.getCourseTopics(new TypedCallback<CourseTopic>() {
            @Override
            public void onFailure(int errorCode, ErrorInfo errorInfo) {
                if (errorInfo != null) {
                    AppLogger.log(errorInfo.getMessage());
                }
            }

            @Override
            public void onSuccess(int id, CourseTopic data) {
                // A missing body or topic list leaves both the grid and the cache untouched.
                if (data == null || data.getCourses_topics() == null) {
                    return;
                }
                bindData(data.getCourses_topics());
                String cacheString = JSON.toJSONString(data.getCourses_topics());
                CacheHelper.getInstance().saveCourseTopicsJson(cacheString);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter from the latest bindData call, so the opened topic
        // matches the cell currently shown.
        CourseTopicActivity.invoke(getContext(), (CourseTopic) adapter.getItem(position));
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }
}
