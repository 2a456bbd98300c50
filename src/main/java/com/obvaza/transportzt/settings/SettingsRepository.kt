/*
 * Declares read and write access to app settings: database version, launch count, tracked route
 * ids and tracking availability.
 */
package com.obvaza.transportzt.settings

interface SettingsRepository {
    fun getDBVersion(): Int
    fun setDBVersion(version: Int)
    fun getAppLaunchTimes(): Int
    fun increaseAppLaunchTimes()
    fun getTrackedRoutesIds(): List<String>
    /**
     * Takes the ids as one string, while the getter returns a list.
     */
    fun saveTrackedRoutesIds(ids: String)
    fun isTrackingFeatureAvailable(): Boolean
    fun setTrackingFeatureAvailability(available: Boolean)
}
