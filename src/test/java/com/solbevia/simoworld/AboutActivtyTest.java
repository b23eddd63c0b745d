/*
 * Starts AboutActivty and checks the texts shown in its about layout: the heading comes first and
 * a version line is among them.
 */
package com.solbevia.simoworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AboutActivtyTest {

    @Test
    public void aboutShowsItsText() {
        AboutActivty about = Robolectric.buildActivity(AboutActivty.class).setup().get();
        List<String> texts = AppTestSupport.visibleTexts(about.findViewById(R.id.about_text_layout));
        assertEquals("About SimoWorld", texts.get(0));
        // The whole list is the failure message, so a miss shows every text found.
        assertTrue(texts.toString(), texts.contains("Version 1.0"));
    }
}
