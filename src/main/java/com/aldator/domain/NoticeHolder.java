/*
 * Wraps a nested summary that pairs total and limit counts with an optional list of NoticeInfo
 * items.
 */
package com.aldator.domain;

import com.aldator.domain.network.NoticeInfo;

import java.util.List;

public class NoticeHolder {

  public static class NoticeSummary {
    public int total, limit;
    public List<NoticeInfo> items;

    /**
     * Leaves items null, so callers must check it before iterating the list.
     */
    public NoticeSummary(int total, int limit) {
      this(total, limit, null);
    }

    public NoticeSummary(int total, int limit, List<NoticeInfo> items) {
      this.total = total;
      this.limit = limit;
      this.items = items;
    }
  }

}
