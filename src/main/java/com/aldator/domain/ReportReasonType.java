/*
 * Int codes for report reasons, shared as interface constants; OTHER is 19.
 */
package com.aldator.domain;

public interface ReportReasonType {
  int OTHER = 19;
  int AD = 1;
  int PORNOGRAPHIC = 4;
  int PERSONAL_ATTACK = 2;
  int POLITICAL_SENSITIVE = 3;
}
