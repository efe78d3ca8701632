/*
 * Gives access to the single BelvaTiaQueryFactory object, so every call returns the same instance.
 */
package renvotra

import y42.TemplateFactory

class BelvaTiaQueryFactoryProvider {
    fun getQueryFactory(): TemplateFactory {
        return BelvaTiaQueryFactory
    }
}
