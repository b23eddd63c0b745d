/*
 * Holds Turkish wording for the prompts that ask the user to get, enable or update Google Play
 * services, as ten key and text pairs. The getContents override returns this table to GmsStrings
 * unchanged.
 */
package com.google.android.gms.common.strings;

/**
 * Defines the resources in Turkish.
 */
public class GmsStrings_tr extends GmsStrings {

    /**
     * The install and enable buttons reuse their title text, and the phone and tablet install
     * texts differ only in the device noun. The Turkish letters are literal characters, so they
     * depend on the source encoding used at compile time.
     */
    private static final Object[][] messages = {
        {"installPlayServicesTitle", "Google Play Hizmetleri'ni edin"},
        {"installPlayServicesTextPhone",
            "Google Play Hizmetleri telefonunuzda yok ve bu uygulama Google Play Hizmetleri olmadan çalışmaz."},
        {"installPlayServicesTextTablet",
            "Google Play Hizmetleri tabletinizde yok ve bu uygulama Google Play Hizmetleri olmadan çalışmaz."},
        {"installPlayServicesButton", "Google Play Hizmetleri'ni edin"},
        {"enablePlayServicesTitle",
            "Google Play Hizmetleri'ni etkinleştir"},
        {"enablePlayServicesText",
            "Bu uygulama, Google Play Hizmetleri etkinleştirilmeden çalışmaz"},
        {"enablePlayServicesButton", "Google Play Hizmetleri'ni etkinleştir"},
        {"updatePlayServicesTitle",
            "Google Play Hizmetleri'ni Güncelle"},
        {"updatePlayServicesText",
            "Bu uygulama Google Play Hizmetleri güncellenmeden çalışmaz."},
        {"updatePlayServicesButton", "Güncelle"},
    };

    /**
     * Every call returns the same static array, without copying it.
     */
    @Override
    protected Object[][] getContents() {
        return messages;
    }
}
