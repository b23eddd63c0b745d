/*
 * Holds Russian wording for the get, enable and update prompts about Google Play services, as ten
 * key and text pairs. The getContents override returns this table to GmsStrings.
 */
package com.google.android.gms.common.strings;

/**
 * Defines the resources in Russian.
 */
public class GmsStrings_ru extends GmsStrings {

    /**
     * The phone and tablet install texts are identical here, so Russian users see the same
     * sentence whichever of the two keys is asked for. The install button is a short verb rather
     * than a copy of the title.
     */
    private static final Object[][] messages = {
        {"installPlayServicesTitle", "Установите Сервисы Google Play"},
        {"installPlayServicesTextPhone",
            "Для работы этого приложения требуется установить Сервисы Google Play."},
        {"installPlayServicesTextTablet",
            "Для работы этого приложения требуется установить Сервисы Google Play."},
        {"installPlayServicesButton", "Установить"},
        {"enablePlayServicesTitle",
            "Включите Сервисы Google Play"},
        {"enablePlayServicesText",
            "Для работы этого приложения требуется включить Сервисы Google Play."},
        {"enablePlayServicesButton", "Включить Сервисы Google Play"},
        {"updatePlayServicesTitle",
            "Обновите Сервисы Google Play"},
        {"updatePlayServicesText",
            "Для работы этого приложения требуется обновить Сервисы Google Play."},
        {"updatePlayServicesButton", "Обновить"},
    };

    /**
     * Returns the static array directly, not a copy.
     */
    @Override
    protected Object[][] getContents() {
        return messages;
    }
}
