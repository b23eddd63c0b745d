/*
 * Supplies Swahili wording for the prompts that ask the user to get, enable or update Google Play
 * services. The wording is kept as ten key and text pairs, which getContents returns to
 * GmsStrings.
 */
package com.google.android.gms.common.strings;

/**
 * Defines the resources in Swahili.
 */
public class GmsStrings_sw extends GmsStrings {

    /**
     * Each row is {key, text}. The phone and tablet texts differ only in the closing device
     * phrase, and the update text sits on one line, unlike its neighbours. The install and enable
     * buttons repeat their titles word for word.
     */
    private static final Object[][] messages = {
        {"installPlayServicesTitle", "Pata huduma za Google Play"},
        {"installPlayServicesTextPhone",
            "Programu hii haiwezi kuendeshwa bila huduma za Google Play, ambazo hazipo kwenye simu yako."},
        {"installPlayServicesTextTablet",
            "Programu hii haiwezi kuendeshwa bila huduma za Google Play, ambazo hazipo kwenye kompyuta kibao yako."},
        {"installPlayServicesButton", "Pata huduma za Google Play"},
        {"enablePlayServicesTitle", "Wezesha huduma za Google Play"},
        {"enablePlayServicesText",
            "Programu hii haitafanyakazi isipokuwa uwezeshe huduma za Google Play."},
        {"enablePlayServicesButton", "Wezesha huduma za Google Play"},
        {"updatePlayServicesTitle", "Sasisha huduma za Google Play"},
        {"updatePlayServicesText", "Programu hii haiwezi kuendeshwa ila tu usasishe huduma za Google Play."},
        {"updatePlayServicesButton", "Sasisha"},
    };


    /**
     * Returns the static table itself; every call yields the same array instance.
     */
    @Override
    protected Object[][] getContents() {
        return messages;
    }
}
