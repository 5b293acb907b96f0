/*
 * Holds an application id and a details object, and supplies value equality, hashing and a
 * readable form. The device model, OS release, the hard-coded "3.0.7" and the production log
 * environment also appear in the hash and the text, but equality compares only the two constructor
 * values.
 */
package unnamed

import android.os.Build

/**
 * Holds information about the running application.
 */
class ApplicationInfo(
    val appId: String,
    val androidAppInfo: ApplicationInfoDetails,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApplicationInfo) return false

        if (appId != other.appId) return false
        if (androidAppInfo != other.androidAppInfo) return false

        return true
    }

    /**
     * The device model, OS release, literal and environment terms are the same for every instance
     * in a process, so two equal objects still hash alike.
     */
    override fun hashCode(): Int {
        var result = appId.hashCode()
        result = 31 * result + Build.MODEL.hashCode()
        result = 31 * result + "3.0.7".hashCode()
        result = 31 * result + Build.VERSION.RELEASE.hashCode()
        result = 31 * result + LogEnvironment.LOG_ENVIRONMENT_PROD.hashCode()
        result = 31 * result + androidAppInfo.hashCode()
        return result
    }

    override fun toString(): String =
        "ApplicationInfo(" +
            "appId=$appId, " +
            "deviceModel=${Build.MODEL}, " +
            "sessionSdkVersion=3.0.7, " +
            "osVersion=${Build.VERSION.RELEASE}, " +
            "logEnvironment=${LogEnvironment.LOG_ENVIRONMENT_PROD}, " +
            "androidAppInfo=$androidAppInfo" +
            ")"
}
