/*
 * Lists courses; tapping a row records statistics and analytics, then opens the course's link
 * through LinkRouter. The first row carries a divider. When the context is a CourseTabActivity,
 * that row also carries a sort header whose checked radio follows shortType. Choosing a sort radio
 * stores the new shortType and asks that activity to reload, and the rebound first row then checks
 * the matching radio. Data is appended or replaced in batches.
 */
package com.aldator.adapter;
import com.aldator.statistics.tracker.StatisticsTracker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.CourseTabActivity;
import com.aldator.client.R;
import com.aldator.domain.gen.CourseInfoExt;

import app.image.ImageLoader2;
import app.util2.LinkRouter;

import java.util.List;
import app.core.analytics.Analytics;

public class CourseListAdapter extends BaseAdapter implements View.OnClickListener {
  public List<CourseInfoExt> data;
  public Context context;
  public LayoutInflater inflater;
  public int shortType = 0;//0.默认，推荐排序 1.更新时间排序，2.热门排序
  public String pageSource;
  public String keyword;
  public long courseTopicId;
  public boolean isCourseTopicPage;

  private static final DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_image).showImageForEmptyUri(R.drawable.default_image).showImageOnFail(R.drawable.default_image).displayer(new RoundedBitmapDisplayer(10)).cacheInMemory(true).cacheOnDisc(true).build();

  public CourseListAdapter(Context context, boolean isCourseTopicPage, long courseTopicId) {
    this(context);
    this.isCourseTopicPage = isCourseTopicPage;
    this.courseTopicId = courseTopicId;
  }

  public CourseListAdapter(Context context) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  public void setKeyword(String keyword) {
    this.keyword = keyword;
  }

  /**
   * Search variant: sets pageSource and keyword, which the search analytics event reports. The
   * other constructors leave both null unless setKeyword is called.
   */
  public CourseListAdapter(Context context, String keyword, String pageSource, String searchTitle) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.pageSource = pageSource;
    this.keyword = keyword;
  }

  /**
   * The first non-null batch becomes the list object itself, and later batches are appended to it;
   * null input is ignored.
   */
  public void addDataAndNotify(List<CourseInfoExt> data) {
    if (null != data) {
      if (this.data == null) {
        this.data = data;
      } else {
        this.data.addAll(data);
      }
      notifyDataSetChanged();
    }
  }

  public void replaceDataAndNotify(List<CourseInfoExt> data) {
    if (null != data) {
      this.data = data;
      notifyDataSetChanged();
    }
  }

  @Override
  public int getCount() {
    return null == data ? 0 : data.size();
  }

  @Override
  public long getItemId(int id) {
    return id;
  }

  @Override
  public Object getItem(int id) {
    return null == data ? null : data.get(id);
  }

  @Override
  public View getView(final int id, View convertView, ViewGroup parent) {
    CourseViewHolder holder = null;
    if (convertView == null) {
      // The sort radios share this adapter as their click listener, and the row listener is set
      // only once per inflated view. Everything that depends on position is read from tags or the
      // holder at click time.
      convertView = inflater.inflate(R.layout.course_item, null, false);
      holder = new CourseViewHolder();
      holder.layoutView = convertView.findViewById(R.id.ll);
      holder.dividerView = convertView.findViewById(R.id.line);
      RadioGroup group = (RadioGroup) convertView.findViewById(R.id.rg_sort_type);
      holder.recommendRadio = (RadioButton) convertView.findViewById(R.id.tv_recommend);
      holder.newRadio = (RadioButton) convertView.findViewById(R.id.tv_new);
      holder.hotRadio = (RadioButton) convertView.findViewById(R.id.tv_hot);
      holder.recommendRadio.setOnClickListener(this);
      holder.newRadio.setOnClickListener(this);
      holder.hotRadio.setOnClickListener(this);
      holder.coverView = (ImageView) convertView.findViewById(R.id.course_item_iv);
      holder.nameView = (TextView) convertView.findViewById(R.id.course_item_name);
      holder.difficultyView = (TextView) convertView.findViewById(R.id.course_item_difficult_degree);
      holder.categoryView = (TextView) convertView.findViewById(R.id.course_category);
      ImageView learnedView = (ImageView) convertView.findViewById(R.id.course_item_is_learn);
      TextView learnedListNum = (TextView) convertView.findViewById(R.id.course_item_learn_num);
      convertView.setTag(holder);
      convertView.setOnClickListener(new View.OnClickListener() {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
          // The item and position come from tags refreshed on each bind, so a recycled row reports
          // and opens what it currently shows. The position goes into the analytics event under
          // the category 课程.
          CourseInfoExt item = (CourseInfoExt) (v.getTag(R.id.course_item_name));
          long courseId = item.getCourseId();
          StatisticsTracker.getInstance(CourseListAdapter.this.context).trackEvent("courselist_course");
          LinkRouter.openLink(context, item.getUrl());

          track("课程", ((CourseViewHolder) v.getTag()).position);
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

      });
    } else {
      holder = (CourseViewHolder) convertView.getTag();
    }
    holder.position = id;
    // Decided on every bind, so a recycled view follows the position it now shows.
    if (id == 0) {
      holder.dividerView.setVisibility(View.VISIBLE);
    } else {
      holder.dividerView.setVisibility(View.GONE);
    }
    // The sort header appears only in CourseTabActivity and only on row 0; for example, shortType
    // 2 checks the hot radio when that row is bound. In other contexts the header's visibility is
    // left as inflated.
    if (context instanceof CourseTabActivity) {
      if (id == 0) {
        switch (shortType) {
          case 0://推荐
            holder.recommendRadio.setChecked(true);
            break;
          case 1://新品
            holder.newRadio.setChecked(true);
            break;
          case 2://热门
            holder.hotRadio.setChecked(true);
            break;
          default:
            break;
        }
        holder.layoutView.setVisibility(View.VISIBLE);
      } else {
        holder.layoutView.setVisibility(View.GONE);
      }
    }

    CourseInfoExt item = (CourseInfoExt) getItem(id);
    initData(holder, item);
    convertView.setTag(R.id.course_item_name, item);
    return convertView;
  }

  public void initData(CourseViewHolder holder, CourseInfoExt item) {
    if (null == item) return;
    ImageLoader2.loadImageFromContext(context, item.getIcon(), holder.coverView);
    holder.nameView.setText(item.getName());
    holder.difficultyView.setText(item.getLevelStr());
    // The category label is hidden when the course has none, so a recycled row does not keep an
    // earlier course's category.
    if (item.getCategory() != null) {
      holder.categoryView.setText(item.getCategory().getName());
      holder.categoryView.setVisibility(View.VISIBLE);
    } else {
      holder.categoryView.setVisibility(View.GONE);
    }
    if (item.getHasEnrolled()) {
      String finish = item.getLearnedLessonsCount() + "";
      String total = item.getLessonsCount() + "";
    }
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    // Ids other than the three radios leave shortType unchanged but still trigger the reload. The
    // cast requires the context to be a CourseTabActivity, which receives true and the current
    // shortType.
    switch (v.getId()) {
      case R.id.tv_recommend: {
        shortType = 0;
      }
      break;
      case R.id.tv_new: {
        shortType = 1;
      }
      break;
      case R.id.tv_hot: {
        shortType = 2;
      }
      break;
    }
    ((CourseTabActivity) context).loadDataBySort(true, shortType);
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  public void track(String category, int position) {
    // pageSource and keyword stay null unless they were set by the search constructor or
    // setKeyword.
    Analytics.track("SearchResultClick", "category_search", category, "row", position, "position_search", pageSource, "keyword", keyword);
  }

  public class CourseViewHolder {
    public View layoutView;
    public View dividerView;
    public ImageView coverView;
    public TextView nameView;
    public RadioButton recommendRadio;
    public RadioButton newRadio;
    public RadioButton hotRadio;
    public TextView difficultyView;
    public TextView categoryView;
    /**
     * Updated on every bind so the row click reports the position the row currently shows.
     */
    public int position;
  }

}
