/*
 * Requests fine location permission through Dexter and turns its listener callbacks into two plain
 * callbacks, success on grant and fail on denial.
 */
package com.obvaza.transportzt.utils

import android.Manifest
import android.app.Activity
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

class PermissionUtils {

    companion object {
        /**
         * Returns at once, and the outcome arrives later through success or fail.
         */
        fun requestLocationPermission(activity: Activity, success: () -> Unit, fail: () -> Unit) {
            Dexter.withActivity(activity)
                    .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .withListener(object : PermissionListener {
                        // Continues the request without showing any rationale, so the system
                        // prompt appears again straight away.
                        override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest?, token: PermissionToken?) {
                            token?.continuePermissionRequest()
                        }

                        override fun onPermissionGranted(response: PermissionGrantedResponse) = success.invoke()

                        // The response is ignored, so fail cannot tell a permanent denial from a
                        // single one.
                        override fun onPermissionDenied(response: PermissionDeniedResponse) = fail.invoke()
                    }).check()
        }
    }

}
