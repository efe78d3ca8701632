package mg

import og.FieldRule

/**
 * A form field's validation schema; each of its rules wraps one [FieldRule].
 */
class ValidationSchema {
    data class SchemaRule(val fieldRule: FieldRule)
}
