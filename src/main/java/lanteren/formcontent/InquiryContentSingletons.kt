package lanteren.formcontent

import androidx.compose.runtime.Composable

// Shared composable that renders nothing.
internal val inquiryContentLambda: @Composable () -> Unit = { }
