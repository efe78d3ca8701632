package renvotra

import y42.ListingsHeaderArgs

class BelvaTiaQueryFactoryProvider {
    fun getQueryFactory(): ListingsHeaderArgs {
        // Always returns the same singleton factory object.
        return BelvaTiaQueryFactory
    }
}
