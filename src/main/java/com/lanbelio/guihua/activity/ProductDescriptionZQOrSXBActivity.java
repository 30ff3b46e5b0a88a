/*
 * Shows a product's detail page. The caller registers a ProductDescriptionZQOrSXBImpl in a global
 * link map and starts the screen with only the returned key; initData(Bundle) resolves that key
 * back to the impl and takes its description bean, or builds a bare one from its base bean. The
 * private initData() then fills the header figures, the optional description card and one inflated
 * row per product info entry, wiring rows whose value is a URL to open a web page. A row whose
 * value is the GETDUEDATE marker computes a date offset and asks the presenter, which answers
 * through setDueDate. The buy button, back icon and help text hand control back to the impl or to
 * web pages.
 */
package com.lanbelio.guihua.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lanbelio.guihua.R;
import com.lanbelio.guihua.activityipresenter.ProductDescriptionIPresenter;
import com.lanbelio.guihua.activityiview.ProductDescriptionIView;
import com.lanbelio.guihua.activitypresenter.ProductDescripitionPresenter;
import com.lanbelio.guihua.base.modules.toast.GHToast;
import com.lanbelio.guihua.base.mvp.GHABActivity;
import com.lanbelio.guihua.base.mvp.presenter.GHHelper;
import com.lanbelio.guihua.base.mvp.presenter.Presenter;
import com.lanbelio.guihua.bean.ProductDescriptionZQOrSXBBean;
import com.lanbelio.guihua.constants.GHSDKGlobalVariable;
import com.lanbelio.guihua.impl.ProductDescriptionZQOrSXBImpl;
import com.lanbelio.guihua.utils.GHSDKAppUtils;
import com.lanbelio.guihua.utils.GHSDKViewUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

@Presenter(ProductDescripitionPresenter.class)
public class ProductDescriptionZQOrSXBActivity extends GHABActivity<ProductDescriptionIPresenter>
    implements View.OnClickListener, ProductDescriptionIView {
  @BindView(R.id.tv_year_return)
  TextView tvYearReturn;
  @BindView(R.id.tv_year_return_content)
  TextView tvYearReturnContent;
  @BindView(R.id.tv_year_return_content_unit)
  TextView tvYearReturnContentUnit;
  @BindView(R.id.tv_custom_product_date)
  TextView tvCustomProductDate;
  @BindView(R.id.tv_custom_product_date_content)
  TextView tvCustomProductDateContent;
  @BindView(R.id.tv_custom_product_date_content_unit)
  TextView tvCustomProductDateContentUnit;
  @BindView(R.id.tv_description_title)
  TextView tvDescriptionTitle;
  @BindView(R.id.cv_newcomer)
  CardView cvNewcomer;
  @BindView(R.id.tv_description_introduction)
  TextView tvDescriptionIntroduction;
  @BindView(R.id.ll_product_info)
  LinearLayout llProductInfo;
  @BindView(R.id.tv_go_next)
  TextView tvGoNext;
  @BindView(R.id.tv_left)
  ImageView tvLeft;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_right)
  TextView tvRight;
  @BindView(R.id.v_line_product_info)
  View vLineProductInfo;
  @BindView(R.id.rl_go_next)
  RelativeLayout rlGoNext;
  @BindView(R.id.v_line_go_next)
  View vLineGoNext;
  /**
   * Intent extra key for the link map key. initData(Bundle) reads it back with getStringExtra,
   * which works because the starter stores a String under it.
   */
  public static final String productDescriptionZQOrSXBTag = "ProductDescriptionZQOrSXBTag";
  public static final String PRODUCTDESCRIPTIONZQOrSXBIMPLTag = "ProductDescriptionZQOrSXBImplTag";
  private String linkMapkey;
  private ProductDescriptionZQOrSXBImpl mProductDescriptionZQOrSXBImpl;
  /**
   * Content view of the due date row, set only when a product info value equals GETDUEDATE and
   * otherwise left null, which setDueDate checks. If several rows carry the marker, the last one
   * inflated wins.
   */
  private TextView tvExpectedExpirationTimeContent;
  private ProductDescriptionZQOrSXBBean mProductDescriptionZQOrSXBBean;
  /**
   * Marker value in productInfoList meaning the row shows a computed due date instead of literal
   * text.
   */
  public static final String GETDUEDATE = "getDueDate";

  @Override
  public int layoutId() {
    return R.layout.gh_activity_description_zq_sxb;
  }

  @Override
  public int actionBarLayoutID() {
    return R.layout.gh_actionbar;
  }

  /**
   * The title is cast to String, so callers must pass a String or null.
   */
  @Override
  public void setActionbarTitle(Object o, int id) {
    super.setActionbarTitle(o, id);
    tvTitle.setText((String) o);
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    tvRight.setText(GHHelper.getInstance().getString(R.string.gh_help));
    // Only the key travels in the intent; the impl object is fetched from GHSDKGlobalVariable, so
    // this screen depends on the starter below having registered it in the same process.
    linkMapkey = getIntent().getStringExtra(PRODUCTDESCRIPTIONZQOrSXBIMPLTag);
    mProductDescriptionZQOrSXBImpl = (ProductDescriptionZQOrSXBImpl) GHSDKGlobalVariable
        .getInstance()
        .getBaseImplForKey(linkMapkey);
    if (StringUtils.isNotEmpty(mProductDescriptionZQOrSXBImpl.getHelpUrl())) {
      tvRight.setVisibility(View.VISIBLE);
    } else {
      tvRight.setVisibility(View.GONE);
    }
    // Without a prepared description bean, a new bean carrying just the base bean is used, and
    // every other field keeps whatever value the new bean starts with.
    if (mProductDescriptionZQOrSXBImpl.getProductForDescriptionBean() == null) {
      mProductDescriptionZQOrSXBBean = new ProductDescriptionZQOrSXBBean();
      mProductDescriptionZQOrSXBBean
          .setProductBaseBean(mProductDescriptionZQOrSXBImpl.getProductBaseBean());
    } else {
      mProductDescriptionZQOrSXBBean = mProductDescriptionZQOrSXBImpl.getProductForDescriptionBean();
    }
    if (mProductDescriptionZQOrSXBBean != null) {
      initData();
    }
    // The buy row and its separator are shown or hidden together.
    if (mProductDescriptionZQOrSXBImpl.isShowGoNext()) {
      rlGoNext.setVisibility(View.VISIBLE);
      vLineGoNext.setVisibility(View.VISIBLE);
    } else {
      rlGoNext.setVisibility(View.GONE);
      vLineGoNext.setVisibility(View.GONE);
    }
  }


  public static void startProductDescriptionZQOrSXBActivity(Context context,
                                                            ProductDescriptionZQOrSXBImpl productDescriptionZQOrSXBImpl) {
    // Registering first yields the key that initData(Bundle) later resolves.
    String linkMapKey = GHSDKGlobalVariable.getInstance().setBaseImplToLinkMap(productDescriptionZQOrSXBImpl);
    Bundle bundle = new Bundle();
    bundle.putSerializable(PRODUCTDESCRIPTIONZQOrSXBIMPLTag, linkMapKey);
    Intent intent = new Intent();
    intent.setClass(context, ProductDescriptionZQOrSXBActivity.class);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  @OnClick(R.id.tv_left)
  public void finish(View view) {
    activityFinish();
  }

  private void initData() {
    // Help visibility is recomputed here with the same rule as in initData(Bundle), so both paths
    // agree.
    setActionbarTitle(mProductDescriptionZQOrSXBBean.title, 0);
    if (StringUtils.isNotEmpty(mProductDescriptionZQOrSXBImpl.getHelpUrl())) {
      tvRight.setVisibility(View.VISIBLE);
    } else {
      tvRight.setVisibility(View.GONE);
    }
    // A colour of 0 is treated as unset and leaves the layout's colours in place; any other int is
    // applied as an ARGB colour to all six header texts.
    if (mProductDescriptionZQOrSXBBean.titleColor != 0) {
      tvYearReturn.setTextColor(mProductDescriptionZQOrSXBBean.titleColor);
      tvYearReturnContent.setTextColor(mProductDescriptionZQOrSXBBean.titleColor);
      tvYearReturnContentUnit.setTextColor(mProductDescriptionZQOrSXBBean.titleColor);
      tvCustomProductDate.setTextColor(mProductDescriptionZQOrSXBBean.titleColor);
      tvCustomProductDateContent.setTextColor(mProductDescriptionZQOrSXBBean.titleColor);
      tvCustomProductDateContentUnit.setTextColor(mProductDescriptionZQOrSXBBean.titleColor);
    }
    if (mProductDescriptionZQOrSXBBean.lineColor != 0) {
      vLineProductInfo.setBackgroundColor(mProductDescriptionZQOrSXBBean.lineColor);
    }
    tvYearReturn.setText(mProductDescriptionZQOrSXBBean.leftTitle);
    tvYearReturnContent.setText(mProductDescriptionZQOrSXBBean.leftTitleContent);
    if (StringUtils.isNotEmpty(mProductDescriptionZQOrSXBBean.leftTitleContentUnit)) {
      tvYearReturnContentUnit.setVisibility(View.VISIBLE);
      tvYearReturnContentUnit.setText(mProductDescriptionZQOrSXBBean.leftTitleContentUnit);
    } else {
      tvYearReturnContentUnit.setVisibility(View.GONE);
    }
    tvCustomProductDate.setText(mProductDescriptionZQOrSXBBean.rightTitle);
    tvCustomProductDateContent.setText(mProductDescriptionZQOrSXBBean.rightTitleContent);
    if (StringUtils.isNotEmpty(mProductDescriptionZQOrSXBBean.rightTitleContentUnit)) {
      tvCustomProductDateContentUnit.setVisibility(View.VISIBLE);
      tvCustomProductDateContentUnit.setText(mProductDescriptionZQOrSXBBean.rightTitleContentUnit);
      // setTextSize is given the pixel dimension converted with px2dp. The value gets the larger
      // 26 size when a unit is shown beside it and the smaller 14 size when it stands alone.
      tvCustomProductDateContent.setTextSize(GHSDKViewUtils.px2dp(GHHelper.getInstance().getResources()
          .getDimension(R.dimen.gh_text_size_26)));
    } else {
      tvCustomProductDateContentUnit.setVisibility(View.GONE);
      tvCustomProductDateContent.setTextSize(GHSDKViewUtils.px2dp(GHHelper.getInstance().getResources()
          .getDimension(R.dimen.gh_text_size_14)));
    }
    // The card appears only when both the title and the content are non-empty.
    if (StringUtils.isNotEmpty(mProductDescriptionZQOrSXBBean.descriptionTitle) &&
        StringUtils.isNotEmpty(mProductDescriptionZQOrSXBBean.descriptionContent)) {
      cvNewcomer.setVisibility(View.VISIBLE);
      tvDescriptionTitle.setText(mProductDescriptionZQOrSXBBean.descriptionTitle);
      tvDescriptionIntroduction.setText(mProductDescriptionZQOrSXBBean.descriptionContent);
    } else {
      cvNewcomer.setVisibility(View.GONE);
    }
    // Rows are appended in the map's iteration order. A row is clickable only if its value is a
    // URL, and it stores the whole entry as its tag for onClick.
    if (mProductDescriptionZQOrSXBBean.productInfoList != null) {
      llProductInfo.setVisibility(View.VISIBLE);
      for (Map.Entry<String, String> entry : mProductDescriptionZQOrSXBBean.productInfoList.entrySet()) {
        View view = getProductInfo(entry.getKey(), entry.getValue());
        if (GHSDKAppUtils.isUrl(entry.getValue())) {
          view.setTag(entry);
          view.setOnClickListener(this);
        }
        llProductInfo.addView(view);
      }
    } else {
      llProductInfo.setVisibility(View.GONE);
    }
    tvGoNext.setText(mProductDescriptionZQOrSXBBean.buyStr);
    // A buyBgRes of 0 removes the background, as setBackgroundResource does for 0.
    tvGoNext.setBackgroundResource(mProductDescriptionZQOrSXBBean.buyBgRes);
  }

  /**
   * Builds one info row: the name goes to tv_name, and the content is shown as text or, for a URL,
   * replaced by the icon.
   */
  private View getProductInfo(String name, String content) {
    View v = View.inflate(this, R.layout.gh_item_product_info, null);
    TextView tv = (TextView) v.findViewById(R.id.tv_name);
    TextView tvC = (TextView) v.findViewById(R.id.tv_content);
    ImageView iv = (ImageView) v.findViewById(R.id.iv_icon);
    tv.setText(name);
    // Switching on a String calls content.hashCode(), so a null value in productInfoList throws
    // NullPointerException here.
    switch (content) {
      case GETDUEDATE:
        // the due date text is filled in later by setDueDate once the presenter answers
        Calendar instance = Calendar.getInstance();
        tvExpectedExpirationTimeContent = tvC;
        // The offset treats a month as 30 days. Unit "month" with rightTitleContent "3" adds 90
        // days; unit "day" with "10" adds 10 days; any other unit sends today's date. For those
        // two units, rightTitleContent must parse as an int, or parseInt throws
        // NumberFormatException.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if ("month".equals(mProductDescriptionZQOrSXBBean.rightTitleContentUnit)) {
          instance.add(Calendar.DATE, 30 * Integer.parseInt(mProductDescriptionZQOrSXBBean.rightTitleContent));
        }
        if ("day".equals(mProductDescriptionZQOrSXBBean.rightTitleContentUnit)) {
          instance.add(Calendar.DATE, Integer.parseInt(mProductDescriptionZQOrSXBBean.rightTitleContent));
        }
        // The formatted yyyy-MM-dd date goes to the presenter and is not shown directly.
        getPresenter().getDueDate(sdf.format(instance.getTime()));
        break;
      default:
        tvC.setText(content);
        break;
    }
    // URL values show the icon in place of text; the caller sets click handling for those rows.
    if (GHSDKAppUtils.isUrl(content)) {
      tvC.setVisibility(View.GONE);
      iv.setVisibility(View.VISIBLE);
    } else {
      tvC.setVisibility(View.VISIBLE);
      iv.setVisibility(View.GONE);
    }
    return v;

  }

  @OnClick(R.id.tv_go_next)
  public void goToActivity(View view) {
    // A non-empty bugToast blocks the buy flow and only shows that message. Otherwise the impl's
    // callback decides what buying does, receiving this activity, the base bean and the help URL.
    if (StringUtils.isNotEmpty(mProductDescriptionZQOrSXBBean.bugToast)) {
      GHToast.show(mProductDescriptionZQOrSXBBean.bugToast);
    } else {
      mProductDescriptionZQOrSXBImpl.productDescriptionCallBack(this, mProductDescriptionZQOrSXBImpl.getProductBaseBean(), mProductDescriptionZQOrSXBImpl.getHelpUrl());
    }
  }

  @Instrumented
  @Override
  public void onClick(View v) {
    // The VdsAgent call comes first, so the click is recorded even when the tag is null.
    VdsAgent.onClick(this, v);
    // Only rows wired in initData() carry an entry tag; any other view using this listener has a
    // null tag, and its click does nothing.
    Map.Entry<String, String> tag = (Map.Entry<String, String>) v.getTag();
    if (tag != null) {
      Bundle bundle = new Bundle();
      // The entry's value becomes the page URL and its key the page title.
      bundle.putString(WebForParameterActivity.URL, tag.getValue());
      bundle.putString(WebForParameterActivity.TITLE, tag.getKey());
      intent2Activity(WebForParameterActivity.class, bundle)
      ;
    }
  }

  @Override
  public void setDueDate(String dueDate) {
    // A due date that arrives when no GETDUEDATE row exists is ignored.
    if (tvExpectedExpirationTimeContent != null) {
      tvExpectedExpirationTimeContent.setText(dueDate);
    }
  }


  @OnClick(R.id.tv_right)
  public void right(View view) {
    // The impl's clickTitleRight receives the click first, with the button text and the help URL.
    // Only when it returns false does the activity open the help URL itself, and an empty URL
    // leaves the click with no effect.
    if (!mProductDescriptionZQOrSXBImpl.clickTitleRight(tvRight.getText().toString(), mProductDescriptionZQOrSXBImpl.getHelpUrl())) {
      if (StringUtils.isNotEmpty(mProductDescriptionZQOrSXBImpl.getHelpUrl())) {
        GHSDKAppUtils.goWebForParameter(mProductDescriptionZQOrSXBImpl.getHelpUrl());
      }
    }
  }
}
