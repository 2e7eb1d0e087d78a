package renault.glue.kamareon.exceptions

import renault.glue.kamareon.models.AttributeType

/**
 * A car gateway answer without the attributes of the [attributeType] it was asked for.
 */
class MissingAttributeException(val attributeType: AttributeType) :
    Exception("The answer has no $attributeType attributes")
