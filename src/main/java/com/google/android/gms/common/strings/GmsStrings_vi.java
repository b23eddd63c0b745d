/*
 * Supplies Vietnamese wording for the prompts to install, enable or update Google Play services.
 * It keeps ten key and text pairs and returns them to GmsStrings through getContents.
 */
package com.google.android.gms.common.strings;

/**
 * Defines the resources in Vietnamese.
 */
public class GmsStrings_vi extends GmsStrings {

    /**
     * Unlike most of the other tables, the last row has no trailing comma. Java accepts either
     * form, so a comma has to be added before a new row is appended. The phone and tablet install
     * texts are each split into two sentences.
     */
    private static final Object[][] messages = {
        {"installPlayServicesTitle", "Cài đặt dịch vụ của Google Play"},
        {"installPlayServicesTextPhone",
            "Ứng dụng này sẽ không chạy nếu không có dịch vụ của Google Play. Điện thoại của bạn bị thiếu dịch vụ này."},
        {"installPlayServicesTextTablet",
            "Ứng dụng này sẽ không chạy nếu không có dịch vụ của Google Play. Máy tính bảng của bạn bị thiếu dịch vụ này."},
        {"installPlayServicesButton", "Cài dịch vụ của Google Play"},
        {"enablePlayServicesTitle", "Bật dịch vụ của Google Play"},
        {"enablePlayServicesText",
            "Ứng dụng này sẽ không hoạt động trừ khi bạn bật dịch vụ của Google Play."},
        {"enablePlayServicesButton", "Bật dịch vụ của Google Play"},
        {"updatePlayServicesTitle", "Cập nhật dịch vụ của Google Play"},
        {"updatePlayServicesText", "Ứng dụng này sẽ không chạy trừ khi bạn cập nhật dịch vụ của Google Play."},
        {"updatePlayServicesButton", "Cập nhật"}
    };


    /**
     * Hands back the shared static array itself, so callers must not alter it.
     */
    @Override
    protected Object[][] getContents() {
        return messages;
    }
}
