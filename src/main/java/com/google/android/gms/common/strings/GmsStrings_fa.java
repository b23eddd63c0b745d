/*
 * Returns Persian texts for the ten prompt keys to GmsStrings via getContents. The values are
 * right-to-left Persian strings, while the keys are the same English identifiers used by every
 * table here, in the same order.
 */
package com.google.android.gms.common.strings;

public class GmsStrings_fa extends GmsStrings {
    /**
     * Ten rows, each a key followed by its text, built once in the static block.
     */
    private static final Object[][] persianContents;

    static {
        persianContents = new Object[][]{new Object[]{"installPlayServicesTitle", "دریافت سرویس‌های Google Play"}, new Object[]{"installPlayServicesTextPhone", "این برنامه بدون سرویس‌های Google Play اجرا نمی‌شود، این سرویس‌ها در تلفن شما وجود ندارد."}, new Object[]{"installPlayServicesTextTablet", "این برنامه بدون سرویس‌های Google Play اجرا نمی‌شود، این سرویس‌ها در رایانه لوحی شما وجود ندارد."}, new Object[]{"installPlayServicesButton", "دریافت سرویس‌های Google Play"}, new Object[]{"enablePlayServicesTitle", "فعال کردن سرویس‌های Google Play"}, new Object[]{"enablePlayServicesText", "این برنامه کار نمی‌کند مگر اینکه سرویس‌های Google Play را فعال کنید."}, new Object[]{"enablePlayServicesButton", "فعال کردن سرویس‌های Google Play"}, new Object[]{"updatePlayServicesTitle", "به‌روزرسانی سرویس‌های Google Play"}, new Object[]{"updatePlayServicesText", "این برنامه اجرا نمی‌شود مگر اینکه سرویس‌های Google Play را به‌روز کنید."}, new Object[]{"updatePlayServicesButton", "به‌روزرسانی"}};
    }

    @Override
    protected Object[][] getContents() {
        // Returns the shared table instance.
        return persianContents;
    }
}
