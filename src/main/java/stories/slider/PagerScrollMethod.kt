package stories.slider

/**
 * How the stories pager moves from one slide to the next; [StoriesSliderConfiguration] carries one.
 */
sealed interface PagerScrollMethod
