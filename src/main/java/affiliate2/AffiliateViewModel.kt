package affiliate2

import androidx.lifecycle.ViewModel

/**
 * The view model that the affiliate screens share (the creator toolbox hands it on to the states
 * its actions open). Its state comes with the screens that read it.
 */
class AffiliateViewModel : ViewModel()
