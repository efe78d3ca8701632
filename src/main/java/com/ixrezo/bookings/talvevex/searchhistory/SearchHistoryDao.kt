/*
 * Room access to stored searched trips: watch a user's row as a flow, replace it on save, or empty
 * the table.
 */
package com.ixrezo.bookings.talvevex.searchhistory

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixrezo.bookings.vo.SearchedTrips
import kotlinx.coroutines.flow.Flow

@Dao
interface SearchHistoryDao {

    @Transaction
    @Query("SELECT * FROM TripsSearched WHERE id = :userId ")
    fun loadSearchedTrips(userId: String): Flow<SearchedTrips?>

    /**
     * A conflicting row is overwritten instead of raising an error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveSearchedTrips(trips: SearchedTrips)

    /**
     * Removes the rows of every user, not just one.
     */
    @Query("DELETE FROM TripsSearched")
    suspend fun deleteSearchedTrips()
}
