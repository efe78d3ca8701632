package publicprofile

import androidx.navigation.d_2

import kotlinx.coroutines.CoroutineScope

class ResultSetterCoroutine(val navController: d_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Calls navigate with ProfileRoute.Target's route and a builder that applies popUpTo to
        // ProfileRoute.Origin's route.
        navController.navigate(ProfileRoute.Target.route()) {
            popUpTo(ProfileRoute.Origin.route()) {
                c(true)
            }
        }
    }
}
