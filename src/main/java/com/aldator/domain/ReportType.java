/*
 * Maps six report targets to int codes 0 through 4 and 6, and back; code 5 is not assigned to any
 * constant.
 */
package com.aldator.domain;

public enum ReportType {
  Report_Type_Diary(0),
  Report_Type_Diary_Comment(1),
  Report_Type_Post(2),
  Report_Type_Post_Comment(3),
  Report_Type_User(4),
  Report_Type_Topic(6);

  private final int value;
  private ReportType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  /**
   * Code 5, like any other unlisted code, returns null; each case here must stay in step with the
   * constructor arguments above.
   */
  public static ReportType findByValue(int value) {
    switch (value) {
      case 0:
        return Report_Type_Diary;
      case 1:
        return Report_Type_Diary_Comment;
      case 2:
        return Report_Type_Post;
      case 3:
        return Report_Type_Post_Comment;
      case 4:
        return Report_Type_User;
      case 6:
        return Report_Type_Topic;
      default:
        return null;
    }
  }
}
