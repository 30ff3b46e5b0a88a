/*
 * Shows the first audio course as a header card with an image and a status label, loading it from
 * a JSON cache first and then from the network. The constructor inflates the layout, then runs
 * loadData. A successful remote result replaces the shown course and is written back to the cache
 * for the next start. Taps open the course's introduction or the full live course list.
 */
package com.aldator.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.client.CourseIntroduceActivity;
import com.aldator.client.LiveCourseActivity;
import com.aldator.client.R;
import com.aldator.domain.network.CourseInfo;
import com.aldator.domain.network.ErrorInfo;

import aldator.db.cache.CacheHelper;
import app.network.TypedCallback;
import app.api.CourseApi;
import app.util2.ActivityHelper;

public class CourseTab2HeaderView extends FrameLayout implements View.OnClickListener {
    public LayoutInflater inflater;
    /**
     * 顶部课程的内容
     */
    private ImageView course_direct_sedding;
    private TextView bt_state;
    /**
     * All three placeholder cases use the default course image, and loaded images are cached in
     * memory and on disc.
     */
    public DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_image_course)
            .showImageForEmptyUri(R.drawable.default_image_course)
            .showImageOnFail(R.drawable.default_image_course)
            .cacheInMemory(true).cacheOnDisc(true).build();
    private Context context;
    private CourseInfo info;

    public CourseTab2HeaderView(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initView();
        loadData();

    }

    /**
     * Only the first entry of getCourses() is shown, so the list must not be empty. A course whose
     * start time is at or before the stored network_time value reads 已开课; otherwise the label
     * depends on enrollment. Example: a start of 1000 against a stored 1200 gives 已开课, while a
     * start of 1500 gives 报名中 or 等待上课.
     */
    private void setData(CourseInfo listBean) {
        CourseInfo courseInfo = listBean.getCourses().get(0);
        long startTime = courseInfo.getStartTime();
        long loadNetWorkTime = AldatorApplication.getSharedPreferencesLong("network_time");
        if (startTime <= loadNetWorkTime) {
            bt_state.setText("已开课");
        } else {
            if (!(courseInfo.isHasEnrolled())) {
                //如果没有报名的 按钮显示 报名中
                bt_state.setText("报名中");
            } else {
                //如果报名了 显示等待上课
                bt_state.setText("等待上课");

            }
        }


        ImageLoader.getInstance().displayImage(listBean.getCourses().get(0).getIcon(), course_direct_sedding, options);
    }


    public void initView() {
        // attachToRoot true puts the inflated layout inside this FrameLayout, so the findViewById
        // calls below search it.
        inflater.inflate(R.layout.course_tab2_header, this, true);
        course_direct_sedding = (ImageView) findViewById(R.id.course_direct_sedding);
        bt_state = (TextView) findViewById(R.id.bt_state);

        course_direct_sedding.setOnClickListener(this);
        findViewById(R.id.tv_more).setOnClickListener(this);

    }

    public void loadData() {
        // The cache is read first so the header fills immediately; the remote call can then
        // overwrite it.
        loadDataFromLocal();
        loadDataFromRemote();
    }

    public void loadDataFromLocal() {
        String topcourse = CacheHelper.getInstance().getString("topcourse");
        if (!TextUtils.isEmpty(topcourse)) {
            // A malformed cache string, or a cached result with no courses, throws here and is
            // ignored, leaving the header at its layout defaults.
            try {
                info = JSON.parseObject(topcourse, CourseInfo.class);
                setData(info);
            } catch (Exception e) {

            }

        }
    }

    public void loadDataFromRemote() {
        // A failure, a null result or an empty course list leaves whatever the cache already showed.
        CourseApi.getAudioCourses(0, 1, new TypedCallback<CourseInfo>() {
            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }

            @Override
            public void onSuccess(int statusCode, CourseInfo result) {
                // The empty check keeps the get(0) in setData from failing. info is set before
                // caching, so taps use the new course.
                if (result != null && !result.getCourses().isEmpty()) {
                    CourseTab2HeaderView.this.info = result;
                    String s = JSON.toJSONString(result);
                    CacheHelper.getInstance().putString("topcourse", s);
                    setData(result);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.course_direct_sedding://点击图标
                // info stays null until a cached or remote result has been parsed, so a tap before
                // that does nothing.
                if (info != null && info.getCourses().get(0) != null) {
                    CourseIntroduceActivity.invoke(context, info.getCourses().get(0).getCourseId());
                }

                break;
            case R.id.tv_more://点击更多
                ActivityHelper.startActivityWithSlide(context, LiveCourseActivity.class);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
