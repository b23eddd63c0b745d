/*
 * Provides Simplified Chinese wording for the prompts that ask the user to get, enable or update
 * Google Play services. The ten key and text pairs are returned to GmsStrings through getContents.
 */
package com.google.android.gms.common.strings;

/**
 * Defines the resources in Chinese (Simplified).
 */
public class GmsStrings_zh_CN extends GmsStrings {

    /**
     * The full-width punctuation and the spaces around the brand name are part of each value, so
     * they should be kept when the text is edited. The install and enable buttons repeat their
     * titles.
     */
    private static final Object[][] messages = {
        {"installPlayServicesTitle", "获取 Google Play 服务"},
        {"installPlayServicesTextPhone",
            "您的手机中没有 Google Play 服务，您必须先安装该服务才能运行此应用。"},
        {"installPlayServicesTextTablet",
            "您的平板电脑中没有 Google Play 服务，您必须先安装该服务才能运行此应用。"},
        {"installPlayServicesButton", "获取 Google Play 服务"},
        {"enablePlayServicesTitle", "启用 Google Play 服务"},
        {"enablePlayServicesText",
            "您必须先启用 Google Play 服务才能运行此应用。"},
        {"enablePlayServicesButton", "启用 Google Play 服务"},
        {"updatePlayServicesTitle", "更新 Google Play 服务"},
        {"updatePlayServicesText",
            "您必须先更新 Google Play 服务才能运行此应用。"},
        {"updatePlayServicesButton", "更新"},
    };


    /**
     * Returns the static table directly rather than a copy.
     */
    @Override
    protected Object[][] getContents() {
        return messages;
    }
}
