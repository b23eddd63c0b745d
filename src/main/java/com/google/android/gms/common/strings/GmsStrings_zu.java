/*
 * Holds the Zulu (zu) table of Google Play services prompt texts as key/text rows, which
 * getContents hands to the parent GmsStrings. It has the same ten keys as the zh_TW table, so both
 * locales resolve the same lookups.
 */
package com.google.android.gms.common.strings;

public class GmsStrings_zu extends GmsStrings {
  /**
   * Each row is a two-element array of key then text, and the order of rows does not affect lookup
   * by key.
   */
  private static final Object[][] stringPairs = {
    {"installPlayServicesTitle", "Thola amasevisi e-Google Play"},
    {
      "installPlayServicesTextPhone",
      "Lolu hlelo lokusebenza ngeke lusebenze ngaphandle kwamasevisi e-Google Play, angekho efonini yakho."
    },
    {
      "installPlayServicesTextTablet",
      "Lolu hlelo lokusebenza ngeke lusebenze ngaphandle kwamasevisi e-Google Play, angekho kuthebhulethi yakho."
    },
    {"installPlayServicesButton", "Thola amasevisi e-Google Play"},
    {"enablePlayServicesTitle", "Nika amandla amasevisi e-Google Play"},
    {
      "enablePlayServicesText",
      "Lolu hlelo lokusebenza ngeke lisebenze ngaphandle nje kokuthi unike amandla amasevisi e-Google Play."
    },
    {"enablePlayServicesButton", "Nika amandla amasevisi e-Google Play"},
    {"updatePlayServicesTitle", "Buyekeza amasevisi e-Google Play"},
    {
      "updatePlayServicesText",
      "Lolu hlelo lokusebenza ngeke lusebenze ngaphandle nje kokuthi ubuyekeze amasevisi e-Google Play."
    },
    {"updatePlayServicesButton", "Buyekeza"}
  };

  @Override
  protected Object[][] getContents() {
    return stringPairs;
  }
}
