/*
 * Holds one page of notice tabs with its page index and size; the two-argument constructor leaves
 * tabs null.
 */
package app.model;

import com.aldator.domain.network.NoticeTabInfo;

import java.util.List;

public class NoticeTabPage {

  public List<NoticeTabInfo> tabs;
  public int pageIndex;
  public int pageSize;

  public NoticeTabPage(int pageIndex, int pageSize) {
    this.pageIndex = pageIndex;
    this.pageSize = pageSize;
  }

  public NoticeTabPage(List<NoticeTabInfo> tabs, int pageIndex, int pageSize) {
    this.pageIndex = pageIndex;
    this.pageSize = pageSize;
    this.tabs = tabs;
  }
}
