/*
 * Holds the Traditional Chinese (zh_TW) table of Google Play services prompt texts: install,
 * enable and update, each with a title, a message and a button label. The install message comes in
 * phone and tablet forms, and getContents hands the table to GmsStrings.
 */
package com.google.android.gms.common.strings;

public class GmsStrings_zh_TW extends GmsStrings {
  private static final Object[][] stringPairs = {
    {"installPlayServicesTitle", "取得 Google Play 服務"},
    {"installPlayServicesTextPhone", "您的手機並未安裝 Google Play 服務，所以無法執行這個應用程式。"},
    {"installPlayServicesTextTablet", "您的平板電腦並未安裝 Google Play 服務，所以無法執行這個應用程式。"},
    {"installPlayServicesButton", "取得 Google Play 服務"},
    {"enablePlayServicesTitle", "啟用 Google Play 服務"},
    {"enablePlayServicesText", "您必須啟用 Google Play 服務，這個應用程式才能運作。"},
    {"enablePlayServicesButton", "啟用 Google Play 服務"},
    {"updatePlayServicesTitle", "更新 Google Play 服務"},
    {"updatePlayServicesText", "您必須更新 Google Play 服務，才能執行這個應用程式。"},
    {"updatePlayServicesButton", "更新"}
  };

  @Override
  protected Object[][] getContents() {
    return stringPairs;
  }
}
