/*
 * Declares a shared composable lambda whose body renders nothing.
 */
package zenlatro.affiliate.addtocollection

import androidx.compose.runtime.Composable

public object AddToCollectionComposables {

    // Empty composable content.
    public val wrapperLambda: @Composable () -> Unit = {
    }
}
