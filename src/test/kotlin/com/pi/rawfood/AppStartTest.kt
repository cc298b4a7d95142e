package com.pi.rawfood

import com.pi.rawfood.manager.PreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Test

class AppStartTest : AppTestBase() {

    @Test
    fun firstRunSeedsAllBooksAndRegistersTheRepository() {
        assertEquals(7, repository.getBooks().size)
        assertEquals(1, PreferencesManager.databaseVersion)
    }
}
