package resources

import android.content.Context

/**
 * The identity (sign-in) flow's access to the app's resources, through the [context] it runs in.
 */
class ResourceHelper(val context: Context)
