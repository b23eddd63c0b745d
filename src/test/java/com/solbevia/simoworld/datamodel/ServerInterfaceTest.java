package com.solbevia.simoworld.datamodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solbevia.simoworld.datamodel.SimoServerInterface.SimoShotsAndCocktail;
import com.solbevia.simoworld.datamodel.SimoServerInterface.SimoType;
import com.solbevia.simoworld.datamodel.SimoServerInterface.SimoVideo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import videoserver.VideoServer;

/** The app's server layer (SimoServerInterface) against the video server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerInterfaceTest {

    private static String base;

    @BeforeClass
    public static void startServer() {
        base = VideoServer.shared();
    }

    private static List<String> names(List<SimoVideo> videos) {
        List<String> names = new ArrayList<String>();
        for (SimoVideo v : videos) {
            names.add(v.movie_name);
        }
        return names;
    }

    private static List<String> tagNames(List<SimoShotsAndCocktail> tags) {
        List<String> names = new ArrayList<String>();
        for (SimoShotsAndCocktail t : tags) {
            names.add(t.tagName);
        }
        return names;
    }

    @Test
    public void homeListsAndTypesComeBackWithTheirFields() throws Exception {
        ArrayList<SimoType> types = SimoServerInterface.getSimoType(false);
        assertEquals(Arrays.asList("Movies", "TV Shows", "Trailers", "Shots & Cocktails"),
                Arrays.asList(types.get(0).type_name, types.get(1).type_name, types.get(2).type_name,
                        types.get(3).type_name));
        assertTrue(types.get(1).url.startsWith(base + "/subscribers/index.php?route=api/"));
        assertTrue(types.get(0).recent_mov_thumb.endsWith("/thumb/105.png"));

        SimoVideo trend = SimoServerInterface.getSimoTrendList(false).get(0);
        assertEquals("Harbour Lights", trend.movie_name);
        assertEquals(1, Integer.parseInt(trend.movie_type_id));
        assertNotNull(trend.movie_thumb);
        assertNotNull(trend.movie_descrpition);
        assertEquals(Arrays.asList("Harbour Lights", "Paper Kites", "Market Street", "Winter Ferry (Trailer)"),
                names(SimoServerInterface.getSimoPicsList(false)));
        assertNotNull(SimoServerInterface.getWhatsHotList(false).get(0).movie_poster);
        assertNotNull(SimoServerInterface.getSpotLightList(false).get(0).movie_posterpath);
        assertNotNull(SimoServerInterface.getRecentShots(false).get(0).thumb);
        assertEquals(Arrays.asList("Winter Ferry (Trailer)", "Northbound (Trailer)", "The Glass Orchard (Trailer)"),
                names(SimoServerInterface.getSimoRecenlyAdded(false, 3)));
    }

    @Test
    public void listingPagesFiltersByLanguageAndGenreAndSearchFindsByKeyword() throws Exception {
        String movies = SimoServerInterface.getSimoType(false).get(0).url;
        assertEquals(Arrays.asList("Harbour Lights", "The Glass Orchard", "Paper Kites", "Northbound", "Salt and Cedar"),
                names(SimoServerInterface.getSimoVideoByType(false, movies, "", "", 1, 0)));
        assertEquals(Arrays.asList("Paper Kites", "Northbound", "Salt and Cedar"),
                names(SimoServerInterface.getSimoVideoByType(false, movies, "", "", 1, 2)));
        assertTrue(SimoServerInterface.getSimoVideoByType(false, movies, "", "", 1, 5).isEmpty());

        assertEquals("2", SimoServerInterface.getSimoLanguage(false).get(1).language_id);
        assertEquals("Comedy", SimoServerInterface.getSimoGenre(false).get(2).genere_name);
        assertEquals(Arrays.asList("Paper Kites"),
                names(SimoServerInterface.getSimoVideoByType(false, movies, "2", "", 1, 0)));
        assertEquals(Arrays.asList("Paper Kites", "Salt and Cedar"),
                names(SimoServerInterface.getSimoVideoByType(false, movies, "0", "3", 1, 0)));
        assertEquals(Arrays.asList("Salt and Cedar"),
                names(SimoServerInterface.getSimoVideoByType(false, movies, "1", "3", 1, 0)));

        List<SimoVideo> found = SimoServerInterface.getSimoVideoByType(false,
                SimoServerInterface.URL_RETRIEVE_VIDEO + "&keyword=" + URLEncoder.encode(" orchard ", "UTF-8"),
                "", "", 5, 0);
        assertEquals(Arrays.asList("The Glass Orchard", "The Glass Orchard (Trailer)"), names(found));
        assertEquals(Arrays.asList("1", "3"), Arrays.asList(found.get(0).movie_type_id, found.get(1).movie_type_id));
    }

    @Test
    public void movieDetailBringsSuggestionsForAMovieAndEpisodesForATvShow() {
        SimoVideo movie = SimoServerInterface.getSimoVideoByMovieId(false, "102", 1).get(0);
        assertEquals("The Glass Orchard", movie.movie_name);
        assertEquals(3, Math.round(Float.valueOf(movie.movie_rent)));
        assertNotNull(movie.movie_url);
        assertNotNull(movie.trailer_url);
        assertEquals("Mira Cole, Jon Haas", movie.movie_cast);
        assertEquals(Arrays.asList("The Glass Orchard (Trailer)", "Harbour Lights"), SimoVideo.getMovieNameList(0));
        assertEquals(Arrays.asList("301", "101"), SimoVideo.getMovieIdList(0));

        SimoVideo show = SimoServerInterface.getSimoVideoByMovieId(false, "201", 2).get(0);
        assertEquals("Night Shift", show.movie_name);
        assertEquals("201", show.movie_id);
        assertEquals(Arrays.asList("Admissions", "Code Blue", "First Light"), SimoVideo.getEpisodeNameList(0));
        assertEquals(Arrays.asList("2011", "2012", "2013"), SimoVideo.getEpisodeIdList(0));
        assertTrue(SimoVideo.getEpisodeUrlList(0).get(1).endsWith("/videos/night-shift-2.mp4"));
    }

    @Test
    public void registeredUserValidatesOnlyWithTheRightPasswordAndTheNameCannotBeTakenAgain() {
        assertEquals("OK", SimoServerInterface.registerUser("new.member@simo.example", "s3cret&more").status);
        assertEquals("Success", SimoServerInterface.validateUser("new.member@simo.example", "s3cret&more").status);
        assertEquals("Failure", SimoServerInterface.validateUser("new.member@simo.example", "s3cret").status);
        assertEquals("Failure", SimoServerInterface.registerUser("new.member@simo.example", "other").status);
        assertEquals("OK", SimoServerInterface.registerFacebookUser("fb.member@simo.example").status);
    }

    @Test
    public void shotInsertedIsListedForItsUserAndGoneAfterDelete() throws Exception {
        String user = "shot.maker@simo.example";
        SimoServerInterface.createShots("Harbour view", "101", "2000", "7000", user);

        List<SimoShotsAndCocktail> shots = SimoServerInterface.getUserShotsOrCocktail(true, "shots", user);
        assertEquals(Arrays.asList("Harbour view"), tagNames(shots));
        SimoShotsAndCocktail shot = shots.get(0);
        assertEquals(Arrays.asList("shot", "101", "2000", "7000", "Harbour Lights"),
                Arrays.asList(shot.tagType, shot.movieID, shot.startTime, shot.endTime, shot.movieName));
        assertTrue(shot.moviePath.endsWith("/videos/harbour-lights.mp4"));
        assertEquals("Harbour view", SimoServerInterface.getRecentShots(true).get(0).tagName);
        assertTrue(SimoServerInterface.getUserShotsOrCocktail(true, "shots", "someone@simo.example").isEmpty());

        SimoServerInterface.deleteShots(user, shot.shotId);
        assertTrue(SimoServerInterface.getUserShotsOrCocktail(true, "shots", user).isEmpty());
        assertFalse(tagNames(SimoServerInterface.getRecentShots(true)).contains("Harbour view"));
    }

    @Test
    public void cocktailComesBackWithItsShotsInTheOrderSent() {
        String user = "mixer@simo.example";
        SimoServerInterface.createShots("Gate", "102", "1000", "4000", user);
        SimoServerInterface.createShots("Lamp", "101", "5000", "9000", user);
        List<SimoShotsAndCocktail> shots = SimoServerInterface.getUserShotsOrCocktail(true, "shots", user);
        assertEquals(Arrays.asList("Gate", "Lamp"), tagNames(shots));

        SimoServerInterface.createCocktails("Night & day", user,
                "&shots[]=" + shots.get(1).shotId + "&shots[]=" + shots.get(0).shotId);

        List<SimoShotsAndCocktail> cocktails = SimoServerInterface.getUserShotsOrCocktail(true, "cocktails", user);
        assertEquals(Arrays.asList("Night & day"), tagNames(cocktails));
        assertEquals("cocktail", cocktails.get(0).tagType);
        assertEquals(Arrays.asList("Lamp", "Gate"), SimoShotsAndCocktail.getTagNameList(0));
        assertEquals(Arrays.asList("101", "102"), SimoShotsAndCocktail.getMovieIdList(0));
        assertEquals(Arrays.asList("5000", "1000"), SimoShotsAndCocktail.getStartTimeList(0));

        String id = cocktails.get(0).shotId;
        assertEquals("Night & day",
                SimoServerInterface.getTagInfoShotsOrCocktail(true, "cocktail", user, id).get(0).tagName);
        SimoServerInterface.deleteCocktails(user, id);
        assertTrue(SimoServerInterface.getUserShotsOrCocktail(true, "cocktails", user).isEmpty());
    }
}
