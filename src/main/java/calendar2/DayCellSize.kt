package calendar2

import androidx.compose.ui.unit.Dp

sealed interface DayCellSize {
    /**
     * Day cell whose width and height are the same.
     *
     * @param minHeight minimum cell height, zero by default.
     */
    class Square(val minHeight: Dp = Dp(0f)) : DayCellSize {
        /**
         * Equality rests only on minHeight, so two Squares with the same minimum height compare
         * equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Square) return false
            return minHeight == other.minHeight
        }

        override fun hashCode(): Int = minHeight.hashCode()

        /**
         * The text names only the variant; minHeight is not shown in it.
         */
        override fun toString(): String = "Square"
    }

    /**
     * Day cell that is not forced to be square.
     */
    class Stretchy(var size: Dp = Dp(0f)) : DayCellSize {
        /**
         * Equality and hash follow size, which is mutable, so both change when size is reassigned.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Stretchy) return false
            return size == other.size
        }

        override fun hashCode(): Int = size.hashCode()

        override fun toString(): String = "Stretchy"
    }
}
