/*
 * Keeps every setting under its own key in one private SharedPreferences file. Every write goes
 * through apply, which updates memory at once and writes to disk in the background.
 */
package com.obvaza.transportzt.settings

import android.content.Context

class SharedPreferencesRepository(context: Context) : SettingsRepository {

    private val DB_VERSION = "DB_VERSION"
    private val APP_LAUNCH_TIMES = "APP_LAUNCH_TIMES"
    private val TRACKED_ROUTES_IDS = "TRACKED_ROUTES_IDS"
    private val TRACKING_FEATURE_AVAILABILITY = "TRACKING_FEATURE_AVAILABILITY"

    private val preferences = context.getSharedPreferences("TRANSPORT_PREFS", Context.MODE_PRIVATE)

    /**
     * Returns 0 until a version has been saved.
     */
    override fun getDBVersion(): Int = preferences.getInt(DB_VERSION, 0)

    override fun setDBVersion(version: Int) {
        preferences.edit().putInt(DB_VERSION, version).apply()
    }

    override fun getAppLaunchTimes(): Int = preferences.getInt(APP_LAUNCH_TIMES, 0)

    /**
     * Starts from the stored default of 0, so the first call stores 1.
     */
    override fun increaseAppLaunchTimes() {
        val times = getAppLaunchTimes()
        preferences.edit().putInt(APP_LAUNCH_TIMES, times + 1).apply()
    }

    /**
     * The ids are held as one comma-separated string, e.g. "3,12A" gives ["3", "12A"]. The empty
     * default gives an empty list rather than [""].
     */
    override fun getTrackedRoutesIds(): List<String> {
        val trackedIds = preferences.getString(TRACKED_ROUTES_IDS, "")
        return if (trackedIds.isEmpty()) emptyList() else trackedIds.split(',')
    }

    /**
     * The string is stored as given, so the ids must already be joined with commas to match the
     * split in getTrackedRoutesIds.
     */
    override fun saveTrackedRoutesIds(ids: String) {
        preferences.edit().putString(TRACKED_ROUTES_IDS, ids).apply()
    }

    /**
     * Returns false until it has been set.
     */
    override fun isTrackingFeatureAvailable(): Boolean =
            preferences.getBoolean(TRACKING_FEATURE_AVAILABILITY, false)

    override fun setTrackingFeatureAvailability(available: Boolean) {
        preferences.edit().putBoolean(TRACKING_FEATURE_AVAILABILITY, available).apply()
    }
}
