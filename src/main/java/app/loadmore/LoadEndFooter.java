/*
 * Load-more footer for the list adapter library: names the footer layout and its loading, failed
 * and end view ids, and writes endText into the end view.
 */
package app.loadmore;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.aldator.client.R;

public class LoadEndFooter extends LoadMoreView {

  public String endText = "已经到底部啦";

  @Override public void visibleLoadEnd(BaseViewHolder holder, boolean isDataError) {
    int endViewId = getLoadEndViewId();
    if (endViewId != 0) {
      // setGone shows the end view when the flag is true and hides it when false; the text is set
      // either way.
      holder.setGone(endViewId, isDataError).setText(endViewId, endText);
    }
  }

  @Override public int getLayoutId() {
    return R.layout.load_more_footer;
  }

  @Override public int getLoadEndViewId() {
    return com.aldator.common.R.id.listview_load_end;
  }

  @Override public int getLoadFailViewId() {
    return com.aldator.common.R.id.fillView;
  }

  @Override public int getLoadingViewId() {
    return com.aldator.common.R.id.ll_loading;
  }
}
