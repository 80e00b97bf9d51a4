/*
 * Exercises the request layer against StandIn's server. SearchViewModel fills hot words and
 * suggestions, and the generic refresh view model loads a page once given a URL, parameters and a
 * response type. The raw request executor turns a server error code into a ServerException.
 * Asynchronous results are awaited through StandIn.await before they are checked.
 */
package com.daltatra.music

import app.error.ServerException
import app.music.MusicTrack
import com.base.library.net.parser.RequestExecutor
import com.base.library.net.parser.ResponseParser
import com.daltatra.music.base.viewmodel.DefaultRefreshViewModel
import com.daltatra.music.viewmodel.SearchViewModel
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import request.RequestFactory
import testutil.StandIn

/** The music request layer the music screens rest on, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class MusicRequestTest {
    @Before
    fun standIn() {
        // Reading the property brings the server up before any request; that read is the whole
        // setup.
        StandIn.server
    }

    @Test
    fun searchSuggestionsAndHotWordsReachTheViewModel() {
        val viewModel = SearchViewModel()
        viewModel.loadHotKeywords()
        viewModel.search("light")
        // The two requests run independently, so both LiveData values are awaited.
        StandIn.await { viewModel.keywordsData.value != null && viewModel.itemListData.value != null }
        assertEquals(listOf("Light", "Night", "Rain", "Ada"), viewModel.keywordsData.value)
        assertEquals(
            listOf("Morning Light" to 1, "Light Years" to 1, "Cleo Lights" to 2, "Light and Easy" to 4),
            viewModel.itemListData.value!!.map { it.name to it.type })
    }

    @Test
    fun listViewModelPublishesThePageItsUrlAnswers() {
        val viewModel = DefaultRefreshViewModel<MusicTrack>()
        // Url, params and responseType must all be set before refresh. The TypeToken keeps the
        // List of MusicTrack element type that erasure would otherwise lose for Gson.
        viewModel.url = api.ApiUrls.rankSongs()
        viewModel.params = mapOf("key" to "r1-week")
        viewModel.responseType = object : TypeToken<List<MusicTrack>>() {}.type
        viewModel.refresh(true)
        // The second half of the published pair is a Result, awaited until it is a success.
        StandIn.await { viewModel.stateLiveData2.value?.second?.isSuccess == true }
        @Suppress("UNCHECKED_CAST")
        val songs = viewModel.stateLiveData2.value!!.second.value as List<MusicTrack>
        assertEquals(listOf("Light Years", "Morning Light", "Night Drive"), songs.map { it.musicName })
    }

    @Test
    fun serverErrorCodeIsThrownWithItsMessage() {
        val error = runCatching {
            runBlocking {
                // An empty KeyWord makes the server answer with an error code. execute throws a
                // ServerException carrying the server's message, and runCatching captures it.
                RequestExecutor(
                    RequestFactory.get(api.ApiUrls.searchResult()).add("KeyWord", "").build(),
                    ResponseParser<List<MusicTrack>>(object : TypeToken<List<MusicTrack>>() {}.type)
                ).execute()
            }
        }.exceptionOrNull()
        assertTrue(error is ServerException)
        assertEquals("empty keyword", error!!.message)
    }
}
